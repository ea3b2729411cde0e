// Stand-in for Firebase's components OptionalProvider: a delegate that is set once, and the handler waiting for it.
package components;

import inject.Deferred;
import inject.Provider;

public class DeferredProvider {
    public static final Provider EMPTY_PROVIDER = () -> null;
    public Provider delegate = EMPTY_PROVIDER;
    public Deferred.DeferredHandler handler;

    public DeferredProvider(Deferred.DeferredHandler handler) {
        this.handler = handler;
    }
}
