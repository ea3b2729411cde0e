/*
 * Calls AdIdLoader.run directly on a b_2 target whose flag b starts true. With the Robolectric
 * application, the map a should hold "gaid" equal to h_2.C for the same context and "lat" set to
 * false. With a null context the map should stay empty, and in both cases b must end false.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ironsource.environment.c.b_2;
import com.ironsource.environment.h_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdIdLoaderTest {

    @Test
    public void fillsGaidAndLatThenClearsFlag() {
        Context context = RuntimeEnvironment.getApplication();
        b_2 target = new b_2();
        // Set true first, so the assertion that b ends false shows that run cleared it.
        target.b.set(true);
        new AdIdLoader(target, context).run();
        assertEquals(h_2.C(context), target.a.get("gaid"));
        assertEquals(Boolean.FALSE, target.a.get("lat"));
        assertFalse(target.b.get());
    }

    @Test
    public void withoutContextLeavesNoValuesAndClearsFlag() {
        b_2 target = new b_2();
        target.b.set(true);
        new AdIdLoader(target, null).run();
        assertTrue(target.a.isEmpty());
        assertFalse(target.b.get());
    }
}
