package bus;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's event bus. register collects the subscriber's @EventHandler methods; post calls each
 * one whose parameter type takes the event, on the main thread for ThreadMode.MAIN and
 * MAIN_ORDERED, else on the posting thread.
 */
public final class EventHub {

    private static final EventHub DEFAULT = new EventHub();

    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();

    public static EventHub getDefault() {
        return DEFAULT;
    }

    public static void deliver(EventHub hub, Object event) {
        hub.post(event);
    }

    public synchronized void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
                method.setAccessible(true);
                methods.add(method);
            }
        }
        subscribers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    private synchronized boolean isRegistered(Object subscriber) {
        return subscribers.containsKey(subscriber);
    }

    public void post(final Object event) {
        List<Map.Entry<Object, List<Method>>> entries;
        synchronized (this) {
            entries = new ArrayList<>(subscribers.entrySet());
        }
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (Map.Entry<Object, List<Method>> entry : entries) {
            final Object subscriber = entry.getKey();
            for (final Method method : entry.getValue()) {
                if (!method.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                ThreadMode mode = method.getAnnotation(EventHandler.class).threadMode();
                if (mode == ThreadMode.MAIN_ORDERED || (mode == ThreadMode.MAIN && !onMain)) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (isRegistered(subscriber)) {
                            invoke(subscriber, method, event);
                        }
                    });
                } else {
                    invoke(subscriber, method, event);
                }
            }
        }
    }

    private static void invoke(Object subscriber, Method method, Object event) {
        try {
            method.invoke(subscriber, event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
