/*
 * Immutable holder of one string key, set once in the constructor.
 */
package com.appnext.base.data.model;

public class AppOperation {

    private final String key;

    public AppOperation(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
