// Stand-in for the transport runtime's SQLiteEventStore: its database function, encoding and event metadata.
package store;

import transport.Encoding;

import java.util.Objects;

/**
 * Holds the proto encoding and key-value metadata pairs that compare equal by both fields.
 */
public class EventStore {
    public interface Function {
        Object apply(Object input);
    }

    public static final Encoding ENCODING = new Encoding("proto");

    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Metadata && Objects.equals(key, ((Metadata) o).key) && Objects.equals(value, ((Metadata) o).value);
        }

        @Override
        public int hashCode() {
            return Objects.hash(key, value);
        }
    }
}
