// Stand-in for the transport runtime's SQLiteEventStore: its clock and its database function.
package eventstore;

public class EventStore {
    public interface Clock {
        long now();
    }

    public interface Function<T, U> {
        U apply(T input);
    }

    public final Clock clock;

    public EventStore(Clock clock) {
        this.clock = clock;
    }
}
