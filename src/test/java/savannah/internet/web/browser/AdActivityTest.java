/*
 * Robolectric test that launches AdActivity, waits for it to finish on its own, and checks the
 * progress bar and the shared AdManager state it leaves behind.
 */
package savannah.internet.web.browser;

import static org.junit.Assert.*;

import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {
    private final AdManager adManager = AdManager.getInstance();

    private AdActivity runToFinish() throws InterruptedException {
        AdActivity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        // Polls up to 500 times, 10 ms apart (about 5 s), and runs queued main-looper work on each
        // pass so posted steps can execute.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void showsTheLoadedAdOnceTheBarIsFull() throws InterruptedException {
        ProgressBar progressBar = runToFinish().findViewById(R.id.progressBar);
        assertEquals(8, progressBar.getMax());
        assertEquals(8, progressBar.getProgress());
        assertTrue(adManager.showingAd);
        assertFalse(adManager.getInterstitialAd().isLoaded());

        // The first launch used the ad and nothing reloads it, so the second launch is expected to
        // finish without setting the flag again.
        adManager.setShowingAd(false);
        runToFinish();
        assertFalse(adManager.showingAd);
    }
}
