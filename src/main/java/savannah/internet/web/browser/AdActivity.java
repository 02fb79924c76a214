/*
 * Plays a short progress animation, then shows the shared interstitial if it has finished loading,
 * and closes itself either way. ProgressTask advances the bar through eight steps of 80 ms each,
 * about 640 ms in all, before onPostExecute runs.
 */
package savannah.internet.web.browser;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.google.android.gms.ads.InterstitialAd;

public class AdActivity extends Activity {
    private InterstitialAd interstitialAd;

    AdManager adManager = AdManager.getInstance();

    Activity activity = this;

    private ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        interstitialAd = adManager.getInterstitialAd();
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        // The maximum of 8 matches the eight steps published by ProgressTask.
        progressBar.setMax(8);

        new ProgressTask().execute();
    }

    class ProgressTask extends AsyncTask<Integer, Integer, String> {
        @Override
        protected void onPreExecute() {
        }
    @Override
    protected String doInBackground(Integer... params) {
        for(int i=1;i<=8;i++){
            try {
                Thread.sleep(80);
                publishProgress(i);
            } catch (InterruptedException e) {
                // An interruption is only logged, and the loop goes on publishing the remaining
                // steps.
                e.printStackTrace();
            }
        }
        return "Task Completed.";
    }
    @Override
    protected void onProgressUpdate(Integer... values) {
        // Runs on the UI thread, so the bar can be updated here.
        progressBar.setProgress(values[0].intValue());
    }

        @Override
        protected void onPostExecute(String s) {

            if(interstitialAd != null && interstitialAd.isLoaded()){
                // The flag is set before show so that AdManager already sees the ad as showing.
                adManager.setShowingAd(true);
                interstitialAd.show();
            }

            // Runs whether or not an ad was shown.
            finish();
        }
    }

}
