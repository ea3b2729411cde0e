/*
 * Holds four untyped values whose meaning depends on which of its two callbacks runs. As a store
 * function it casts them to a store, a query string, an argument map and a result builder. As an
 * activity-created callback it casts them to debugger objects and forwards them with the new
 * activity.
 */
package com.applovin.impl.mediation.debugger.ui.a;

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;

import results.QueryResult;
import storage.CursorHandler;
import storage.SQLiteStore;

import java.util.Map;

/**
 * Shared callback holder: runs a raw query against a store database, or opens the
 * ad unit detail screen once its activity has been created.
 */
public final class g_2 implements com.applovin.impl.sdk.utils.b_2.a_2, SQLiteStore.Function {
    /**
     * Each field is cast in whichever callback fires, so values of the wrong type fail with
     * ClassCastException only at that point.
     */
    public final Object owner;
    public final Comparable query;
    public final Object arguments;
    public final Object options;

    public g_2(Object owner, Comparable query, Object arguments, Object options) {
        this.owner = owner;
        this.query = query;
        this.arguments = arguments;
        this.options = options;
    }

    @Override
    public final Object apply(Object database) {
        SQLiteStore owner = (SQLiteStore) this.owner;
        String query = (String) this.query;
        Map arguments = (Map) this.arguments;
        QueryResult.Builder options = (QueryResult.Builder) this.options;
        android.database.sqlite.SQLiteDatabase db = (android.database.sqlite.SQLiteDatabase) database;
        // The query runs with an empty bind array, so no bind values are supplied and the argument
        // map goes to the cursor handler instead.
        android.database.Cursor cursor = db.rawQuery(query, new String[0]);
        // Reading the cursor is delegated to withCursor with a handler built from the store, map
        // and builder.
        return (QueryResult) SQLiteStore.withCursor(cursor, new CursorHandler(owner, arguments, options, 2));
    }

    @Override
    public final void onActivityCreated(android.app.Activity activity) {
        a_2.b((com.applovin.impl.mediation.debugger.ui.d.c_2) this.owner, (com.applovin.impl.mediation.debugger.b.a.a_2) this.query,
                (com.applovin.impl.mediation.debugger.b.a.b_2) this.arguments, (com.applovin.impl.sdk.n_2) this.options,
                (MaxDebuggerAdUnitDetailActivity) activity);
    }
}
