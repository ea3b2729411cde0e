// Stand-in for Firebase's Performance MemoryGaugeCollector: reads the Java heap in use at a time and keeps the readings.
package gauges;

import com.google.firebase.perf.util.Timer;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MemoryReadingCollector {
    public final Queue<Reading> memoryReadings = new ConcurrentLinkedQueue<>();

    public Reading readMemory(Timer timer) {
        if (timer == null) {
            return null;
        }
        Runtime runtime = Runtime.getRuntime();
        return new Reading(timer.micros, (runtime.totalMemory() - runtime.freeMemory()) / 1024);
    }

    public static final class Reading {
        public final long clientTimeUs;
        public final long usedKb;

        public Reading(long clientTimeUs, long usedKb) {
            this.clientTimeUs = clientTimeUs;
            this.usedKb = usedKb;
        }
    }
}
