/*
 * Looks up the advertising ID on a background thread through AdvertisingIdClient, then publishes
 * it to the shared AppData.advertisingId field from onPostExecute, which AsyncTask runs on the
 * main thread.
 */
package ads;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import app.AppData;

public final class AdvertisingIdTask extends AsyncTask<Void, Void, String> {

    public final Context context;

    public AdvertisingIdTask(Context context) {
        this.context = context;
    }

    @Override
    public final String doInBackground(Void... voids) {
        String adId;
        try {
            adId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (Exception e) {
            e.printStackTrace();
            adId = "";
        }
        return adId;
    }

    @Override
    public final void onPostExecute(String adId) {
        AppData.advertisingId = adId;
    }
}
