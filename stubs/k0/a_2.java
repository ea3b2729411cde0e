// Stand-in for Glide's AppGlideModule (shrunk k0.a_2): the app's hook to register components.
package k0;

import android.content.Context;

import com.bumptech.glide.k_2;

public abstract class a_2 {
    public void a(Context context, k_2 registry) {
    }
}
