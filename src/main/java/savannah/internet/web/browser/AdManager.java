/*
 * Eager singleton that owns the one interstitial ad and a flag for whether it is being shown; the
 * application loads the ad at start and later code reads both back.
 */
package savannah.internet.web.browser;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {
    private static final AdManager instance = new AdManager();

    private InterstitialAd interstitialAd;

    boolean showingAd;

    public static AdManager getInstance() {
        return instance;
    }

    public void loadInterstitialAd(Context context) {
        // Each call replaces any earlier ad; before the first call, getInterstitialAd returns
        // null.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public void setShowingAd(boolean showingAd) {
        this.showingAd = showingAd;
    }
}
