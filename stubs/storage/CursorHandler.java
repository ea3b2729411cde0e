// Stand-in for the transport runtime's client-metrics cursor callback: each row's column 0 to column 1 into the map, then the result.
package storage;

import android.database.Cursor;

import java.util.Map;

import results.QueryResult;

public class CursorHandler implements SQLiteStore.Function {
    public final Map<Object, Object> map;
    public final QueryResult.Builder builder;

    @SuppressWarnings("unchecked")
    public CursorHandler(SQLiteStore store, Map map, QueryResult.Builder builder, int kind) {
        this.map = map;
        this.builder = builder;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        while (cursor.moveToNext()) {
            map.put(cursor.getString(0), cursor.getLong(1));
        }
        return builder.build();
    }
}
