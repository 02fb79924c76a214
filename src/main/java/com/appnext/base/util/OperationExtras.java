/*
 * Builds the job extras for an operation: a PersistableBundle holding only its key, stored under
 * "key" and read back with getString("key").
 */
package com.appnext.base.util;

import android.os.PersistableBundle;

import com.appnext.base.data.model.AppOperation;

public final class OperationExtras {

    public static PersistableBundle toPersistableBundle(AppOperation appOperation) {
        PersistableBundle persistableBundle = new PersistableBundle();
        persistableBundle.putString("key", appOperation.getKey());
        return persistableBundle;
    }
}
