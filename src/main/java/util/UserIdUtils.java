/*
 * Returns a random UUID stored under "p_user_id", creating and saving it on the first call;
 * synchronized, so two first calls in one process cannot create different ids.
 */
package util;

import android.content.Context;

import java.util.UUID;

import app.util.ImageFileUtils;

public final class UserIdUtils {

    public static synchronized String getUserId(Context context) {
        String userId = ImageFileUtils.getString(context, "p_user_id");
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            ImageFileUtils.putString(context, "p_user_id", userId);
        }
        return userId;
    }
}
