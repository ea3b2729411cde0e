// Stand-in for the transport runtime's LogEventDropped and its reasons.
package app.events;

public final class DroppedEvent {
    public enum Reason {
        MAX_RETRIES_REACHED
    }
}
