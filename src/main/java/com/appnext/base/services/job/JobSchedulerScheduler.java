/*
 * Schedules AppOperation work on the platform JobScheduler, with each job run by
 * OperationJobService and identified by the hash of the operation's key, so cancel with the same
 * key finds it. The three scheduling entry points all funnel into scheduleJob, differing only in
 * the interval and optional Bundle they pass. Every job is persisted across reboots and needs any
 * network connection. Each platform call is wrapped so that any Throwable is swallowed silently.
 */
package com.appnext.base.services.job;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.RequiresApi;

import com.appnext.base.data.model.AppOperation;
import com.appnext.base.util.BundleConverter;
import com.appnext.base.util.OperationExtras;
import com.appnext.base.services.OperationJobService;

import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public final class JobSchedulerScheduler extends TaskScheduler {

    /**
     * 15 minutes, 900000 ms; positive intervals below this are raised to it.
     */
    private static final int MIN_PERIODIC_INTERVAL_MS = 15 * 60 * 1000;

    private JobScheduler jobScheduler;
    private Context mContext;

    public JobSchedulerScheduler(Context context) {
        try {
            mContext = context.getApplicationContext();
            jobScheduler = (JobScheduler) mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        } catch (Throwable t) {
        }
    }

    @Override
    public final void cancel(AppOperation appOperation) {
        try {
            // Uses the same key-hash id as scheduleJob, so only the job for this operation's key
            // is removed.
            jobScheduler.cancel(appOperation.getKey().hashCode());
        } catch (Throwable t) {
        }
    }

    @Override
    public final void cancelAll(List<AppOperation> appOperationList) {
        try {
            // The list is ignored; every job this app has scheduled is cancelled.
            jobScheduler.cancelAll();
        } catch (Throwable t) {
        }
    }

    @Override
    protected final void scheduleOnce(AppOperation appOperation, long startTime, long tolerance) {
        scheduleJob(appOperation, startTime, tolerance, null);
    }

    /**
     * The tolerance argument is ignored, and the job repeats only when startTime is not in the
     * future.
     */
    @Override
    protected final void schedulePeriodic(AppOperation appOperation, long startTime,
                                          long tolerance) {
        // repeats once a day
        scheduleJob(appOperation, startTime, 86400000L, null);
    }

    @Override
    protected final void scheduleWithBundle(AppOperation appOperation, long startTime, Bundle bundle) {
        // An interval of 0 keeps this job one-off.
        scheduleJob(appOperation, startTime, 0, bundle);
    }

    private void scheduleJob(AppOperation appOperation, long startTime, long interval, Bundle bundle) {
        try {
            JobInfo.Builder builder = new JobInfo.Builder(appOperation.getKey().hashCode(), new ComponentName(mContext, OperationJobService.class))
                    .setPersisted(true)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

            PersistableBundle persistableBundle = OperationExtras.toPersistableBundle(appOperation);

            if (bundle != null) {
                PersistableBundle bundlePersistableBundle = BundleConverter.toPersistableBundle(bundle);
                if (bundlePersistableBundle != null) {
                    // The caller's data is nested under "more_data"; it is dropped if conversion
                    // yields null.
                    persistableBundle.putPersistableBundle("more_data", bundlePersistableBundle);
                }
            }

            // Example: 60000 becomes 900000, while 0 or negative values stay and mean no repeat.
            if (interval > 0 && interval < MIN_PERIODIC_INTERVAL_MS)
                interval = MIN_PERIODIC_INTERVAL_MS;


            // A start time at or before the current wall-clock time means start now; such a job only
            // becomes periodic when a positive interval is given.
            if (startTime <= System.currentTimeMillis()) {
                // On API 24 and up, a periodic interval must be at least the minimum, which the
                // clamp above already guarantees for positive values.
                if (interval > 0 && (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || interval >= MIN_PERIODIC_INTERVAL_MS))
                    builder.setPeriodic(interval);
            } else {
                // Future starts are delayed by at least one minute and are never periodic: 30 s
                // ahead gives 60000 ms, 10 min ahead gives 600000 ms.
                builder.setMinimumLatency(Math.max(startTime - System.currentTimeMillis(), 60 * 1000));
                persistableBundle.putString("schedule", "true");
            }

            // Extras are attached only after every key has been added.
            builder.setExtras(persistableBundle);

            jobScheduler.schedule(builder.build());
        } catch (Throwable t) {
        }
    }
}
