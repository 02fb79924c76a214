/*
 * Starts loading the shared interstitial ad as soon as the application process is created.
 */
package savannah.internet.web.browser;

import android.app.Application;

public class BrowserApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AdManager.getInstance().loadInterstitialAd(this);
    }
}
