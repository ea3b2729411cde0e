// Stand-in for Firebase's Performance DeviceCacheManager: its SharedPreferences, opened once.
package cache;

import android.content.SharedPreferences;

public class PreferencesCache {
    public SharedPreferences sharedPreferences;
}
