// Stand-in for Firebase's inject Deferred: the handler that is told once a deferred provider is set.
package inject;

public interface Deferred {
    interface DeferredHandler {
        void handle(Provider provider);
    }
}
