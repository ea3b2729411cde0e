// Stand-in for Firebase's Remote Config's ConfigCacheClient: loads its contents as a task.
package remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigStore {
    public Object contents;

    public Task<Object> load() {
        return Tasks.forResult(contents);
    }
}
