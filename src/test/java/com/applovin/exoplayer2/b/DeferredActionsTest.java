/*
 * Plain JUnit tests that run g0_2 with cases 8 and 9 and check the outcome on a DeferredProvider
 * and on a SettableScheduledFuture.
 */
package com.applovin.exoplayer2.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

import components.DeferredProvider;
import concurrent.SettableScheduledFuture;
import inject.Provider;

public class DeferredActionsTest {
    @Test
    public void deferredProviderIsSetOnlyOnce() {
        List<Provider> handed = new ArrayList<>();
        // The handler records every delegate it is handed, so the test can check that it ran once
        // with the right one.
        DeferredProvider provider = new DeferredProvider(handed::add);
        Provider delegate = () -> "value";

        new g0_2(8, provider, delegate).run();

        // The first run stores the delegate and passes it to the handler exactly once.
        assertSame(delegate, provider.delegate);
        assertEquals(Arrays.asList(delegate), handed);
        // After the delegate is set, the handler field is cleared.
        assertNull(provider.handler);
        // A second set throws IllegalStateException and leaves the first delegate in place.
        assertThrows(IllegalStateException.class, () -> new g0_2(8, provider, (Provider) () -> "other").run());
        assertSame(delegate, provider.delegate);
    }

    @Test
    public void futureCompletesOrFailsWithTheCommand() throws Exception {
        SettableScheduledFuture done = new SettableScheduledFuture();
        new g0_2(9, (Runnable) () -> { }, done.completer).run();
        // A command that returns normally completes the future with null.
        assertNull(done.get());

        SettableScheduledFuture failed = new SettableScheduledFuture();
        IllegalStateException fault = new IllegalStateException("boom");
        new g0_2(9, (Runnable) () -> { throw fault; }, failed.completer).run();
        ExecutionException e = assertThrows(ExecutionException.class, failed::get);
        // A thrown exception fails the future, and get wraps that same exception object as its
        // cause.
        assertSame(fault, e.getCause());
    }
}
