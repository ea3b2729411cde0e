/*
 * As a Runnable, reads two strings from the context through h_2 and, when non-empty, hands them to
 * the target under keys "gaid" and "lat", the second parsed with Boolean.parseBoolean. Any
 * exception is dropped, and target.b is set false afterward in every case.
 */
package app.device;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.environment.c.b_2;
import com.ironsource.environment.h_2;

public final class AdIdLoader implements Runnable {
    public final b_2 target;
    public final Context context;
    public AdIdLoader(b_2 target, Context context) {
        this.target = target;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            if (context != null) {
                String gaid = h_2.C(context);
                if (!TextUtils.isEmpty(gaid)) {
                    target.b("gaid", gaid);
                }
                String lat = h_2.D(context);
                if (!TextUtils.isEmpty(lat)) {
                    target.b("lat", Boolean.parseBoolean(lat));
                }
            }
        } catch (Exception e) {
        }
        target.b.set(false);
    }
}
