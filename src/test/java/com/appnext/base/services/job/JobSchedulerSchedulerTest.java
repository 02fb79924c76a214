/*
 * Robolectric tests that drive a JobSchedulerScheduler against the platform JobScheduler and read
 * back the pending JobInfo, checking the service, latency, period, extras and cancellation.
 */
package com.appnext.base.services.job;

import static org.junit.Assert.*;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.os.Bundle;

import com.appnext.base.data.model.AppOperation;
import com.appnext.base.services.OperationJobService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JobSchedulerSchedulerTest {
    private final JobScheduler jobScheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
    private final JobSchedulerScheduler scheduler = new JobSchedulerScheduler(RuntimeEnvironment.getApplication());
    private final AppOperation a = new AppOperation("a"), b = new AppOperation("b");

    private JobInfo job(AppOperation operation) {
        // Jobs are looked up by the hash code of the operation key, so scheduling the same
        // operation again replaces its pending job rather than adding another.
        return jobScheduler.getPendingJob(operation.getKey().hashCode());
    }

    @Test
    public void scheduleOnce() {
        scheduler.scheduleOnce(a, System.currentTimeMillis() + 20000, 0);
        assertEquals(OperationJobService.class.getName(), job(a).getService().getClassName());
        // A start 20 s ahead with zero tolerance is expected to give a 60000 ms minimum latency,
        // not the raw 20000 ms gap.
        assertEquals(60000, job(a).getMinLatencyMillis());
        assertEquals("a", job(a).getExtras().getString("key"));
        assertEquals("true", job(a).getExtras().getString("schedule"));

        scheduler.scheduleOnce(a, 0, 60000);
        // A nonzero tolerance is expected to make the job periodic with a 15-minute interval, the
        // platform's smallest period, while zero tolerance keeps b one-shot.
        assertEquals(15 * 60 * 1000, job(a).getIntervalMillis());
        scheduler.scheduleOnce(b, 0, 0);
        assertFalse(job(b).isPeriodic());
    }

    @Test
    public void schedulePeriodicRepeatsDaily() {
        scheduler.schedulePeriodic(a, 0, 0);
        // 86400000 ms is 24 hours.
        assertEquals(86400000L, job(a).getIntervalMillis());
    }

    @Test
    public void scheduleWithBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("count", 3);
        scheduler.scheduleWithBundle(a, 0, bundle);
        assertEquals(3, job(a).getExtras().getPersistableBundle("more_data").getInt("count"));

        // The same bundle is reused, so b gets both count and a float; BundleConverter can't store
        // the float, which leaves no "more_data" entry.
        bundle.putFloat("ratio", 0.5f);
        scheduler.scheduleWithBundle(b, 0, bundle);
        assertNull(job(b).getExtras().getPersistableBundle("more_data"));
    }

    @Test
    public void cancelAndCancelAll() {
        scheduler.schedulePeriodic(a, 0, 0);
        scheduler.schedulePeriodic(b, 0, 0);
        scheduler.cancel(a);
        assertNull(job(a));
        assertNotNull(job(b));
        // Passing null still removes every pending job, b included.
        scheduler.cancelAll(null);
        assertTrue(jobScheduler.getAllPendingJobs().isEmpty());
    }
}
