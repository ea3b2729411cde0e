// Stand-in for FileDownloader's download event pool: publish hands the event to every listener.
package event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventPool {
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public boolean publish(Object event) {
        for (Listener listener : listeners) {
            listener.callback(event);
        }
        return !listeners.isEmpty();
    }

    public interface Listener {
        void callback(Object event);
    }
}
