// Stand-in for the transport runtime's SynchronizationGuard and its critical section.
package sync;

public interface Guard {
    interface CriticalSection {
        Object execute();
    }
}
