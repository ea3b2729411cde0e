/*
 * Handles the promo link button. It schedules the promo dialog to close after two seconds, then
 * splits linkData on "|" into package, tracking value and link. It opens the package's launcher
 * activity if there is one, or else loads the link in the dialog's WebView, and logs the tracking
 * value.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import app.AppData;
import app.util.AppUtils;
import ads.AdvertisingIdTask;

public final class LinkClickListener implements  View.OnClickListener {
    public final PromoDialog dialog;
    public LinkClickListener(PromoDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        try {
            // This is posted before any parsing, so the dialog closes even when the link data is
            // bad.
            new Handler().postDelayed(new PromoDismissRunnable(dialog), 2000L);
            String[] data = dialog.linkData.split("\\|");
            // With fewer than three fields, such as "pkg|tag", nothing happens besides the delayed
            // close.
            if (data != null && data.length >= 3) {
                String packageName = data[0];
                String link = data[2];
                Context context = dialog.context;
                if (context != null) {
                    if ("".equals(AppData.advertisingId)) {
                        new AdvertisingIdTask(context).execute();
                    }

                    // The placeholder gets the advertising id held at this moment, which may still
                    // be empty.
                    link = link.replace("{mt_gaid}", AppData.advertisingId);

                    try {
                        if ("com.android.vending".equals(packageName)) {
                            packageName = "com.color.palette.oil.painting";
                        }

                        // A null launch intent means no launchable app for that package, so the
                        // link opens in the WebView instead.
                        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                        if (intent == null) {
                            WebView webView = dialog.webView;
                            if (webView != null) {
                                webView.loadUrl(link);
                            }
                        } else {
                            context.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                AppUtils.logEventWithInfo(dialog.getContext(), "track_link_click", data[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
