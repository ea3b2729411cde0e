// Stand-in for the transport runtime's SQLiteEventStore: its database function and tryWithCursor.
package storage;

import android.database.Cursor;

public class SQLiteStore {
    public interface Function {
        Object apply(Object input);
    }

    public static Object withCursor(Cursor cursor, Function function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
