package da;

import bus.EventHub;

/**
 * Posts on the app's bus: b() is the default poster, e(event) posts the event through EventHub.
 */
public final class b_2 {

    private static final b_2 DEFAULT = new b_2();

    public static b_2 b() {
        return DEFAULT;
    }

    public final void e(Object event) {
        EventHub.getDefault().post(event);
    }
}
