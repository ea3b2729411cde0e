// Stand-in for Firebase's concurrent DelegatingScheduledFuture: a future its Completer finishes with a value or an exception.
package concurrent;

import java.util.concurrent.CompletableFuture;

public class SettableScheduledFuture extends CompletableFuture<Object> {
    public interface Completer {
        void set(Object value);

        void setException(Throwable t);
    }

    public final Completer completer = new Completer() {
        @Override
        public void set(Object value) {
            complete(value);
        }

        @Override
        public void setException(Throwable t) {
            completeExceptionally(t);
        }
    };
}
