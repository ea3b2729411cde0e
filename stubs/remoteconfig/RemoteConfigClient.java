// Stand-in for Firebase's Remote Config: its two config stores and its executor.
package remoteconfig;

import java.util.concurrent.Executor;

public class RemoteConfigClient {
    public final ConfigStore primaryStore;
    public final ConfigStore secondaryStore;
    public final Executor executor;

    public RemoteConfigClient(ConfigStore primaryStore, ConfigStore secondaryStore, Executor executor) {
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
        this.executor = executor;
    }
}
