/*
 * Converts an Android Bundle into a PersistableBundle by checking each value's type and calling
 * the matching put method, and gives up on the first value type it can't store.
 */
package com.appnext.base.util;

import android.os.Bundle;
import android.os.PersistableBundle;

public final class BundleConverter {

    /** Copies each entry; null when a value has a type that a PersistableBundle can't hold. */
    public static PersistableBundle toPersistableBundle(Bundle bundle) {
        // The input must not be null, since its key set is iterated directly.
        PersistableBundle result = new PersistableBundle();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // A null value is stored as a null String, so the key survives with no type; boxed
            // Integer, Long, Double and Boolean values are unboxed by the casts below.
            if (value == null || value instanceof String) result.putString(key, (String) value);
            else if (value instanceof Integer) result.putInt(key, (Integer) value);
            else if (value instanceof Long) result.putLong(key, (Long) value);
            else if (value instanceof Double) result.putDouble(key, (Double) value);
            else if (value instanceof Boolean) result.putBoolean(key, (Boolean) value);
            else if (value instanceof String[]) result.putStringArray(key, (String[]) value);
            else if (value instanceof int[]) result.putIntArray(key, (int[]) value);
            else if (value instanceof long[]) result.putLongArray(key, (long[]) value);
            else if (value instanceof double[]) result.putDoubleArray(key, (double[]) value);
            else if (value instanceof boolean[]) result.putBooleanArray(key, (boolean[]) value);
            else if (value instanceof PersistableBundle) result.putPersistableBundle(key, (PersistableBundle) value);
            else return null;
        }
        // Example: a Bundle holding only count=3 gives a result whose getInt("count") is 3, while
        // adding a float makes the whole call return null and drops entries already copied.
        return result;
    }
}
