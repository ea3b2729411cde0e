// Stand-in for the transport runtime's SQLiteEventStore (second shrunk copy): its database function and dropped-event counts by log source and reason.
package app.store;

import java.util.HashMap;
import java.util.Map;

import app.events.DroppedEvent;

public class EventStore {
    public interface Operation {
        Object apply(Object input);
    }

    public final Map<String, Integer> dropped = new HashMap<>();

    public void recordDropped(int count, DroppedEvent.Reason reason, String logSource) {
        dropped.merge(logSource + "/" + reason, count, Integer::sum);
    }
}
