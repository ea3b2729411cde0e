// Stand-in for the transport runtime's SynchronizationGuard and its critical section (second shrunk copy).
package app.sync;

public interface Guard {
    interface Section {
        Object execute();
    }
}
