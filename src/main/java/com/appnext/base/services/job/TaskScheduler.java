/*
 * Abstract contract for running an AppOperation once, periodically or with extra Bundle data, and
 * for cancelling one operation or a list of them; subclasses decide how start times, tolerances
 * and bundles become real jobs.
 */
package com.appnext.base.services.job;

import android.os.Bundle;

import com.appnext.base.data.model.AppOperation;

import java.util.List;

public abstract class TaskScheduler {

    public abstract void cancel(AppOperation appOperation);

    public abstract void cancelAll(List<AppOperation> appOperationList);

    protected abstract void scheduleOnce(AppOperation appOperation, long startTime, long tolerance);

    protected abstract void schedulePeriodic(AppOperation appOperation, long startTime, long tolerance);

    protected abstract void scheduleWithBundle(AppOperation appOperation, long startTime, Bundle bundle);
}
