// Stand-in for AndroidEventBus (org.simple.eventbus.EventBus): register() finds an object's
// @Subscriber methods, post(event, tag) calls those registered for the tag whose parameter takes
// the event, on the main thread (at once when posted there), and unregister() drops an object.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    static final String DEFAULT_TAG = "default_tag";
    private static final EventBus DEFAULT = new EventBus();

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.subscriber == subscriber) {
                return;
            }
        }
        for (Class<?> type = subscriber.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation != null && method.getParameterTypes().length == 1) {
                    method.setAccessible(true);
                    subscriptions.add(new Subscription(subscriber, method, annotation.tag()));
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.subscriber == subscriber) {
                subscriptions.remove(s);
            }
        }
    }

    public void post(Object event, String tag) {
        for (Subscription s : subscriptions) {
            if (s.tag.equals(tag) && s.takes(event)) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    s.deliver(event);
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> s.deliver(event));
                }
            }
        }
    }

    private final class Subscription {
        final Object subscriber;
        final Method method;
        final String tag;

        Subscription(Object subscriber, Method method, String tag) {
            this.subscriber = subscriber;
            this.method = method;
            this.tag = tag;
        }

        boolean takes(Object event) {
            Class<?> type = method.getParameterTypes()[0];
            if (type.isPrimitive()) {
                // the boxed type, as the class of the primitive's default value
                type = Array.get(Array.newInstance(type, 1), 0).getClass();
            }
            return type.isInstance(event);
        }

        void deliver(Object event) {
            // an object unregistered after the post hears nothing more
            if (!subscriptions.contains(this)) {
                return;
            }
            try {
                method.invoke(subscriber, event);
            } catch (InvocationTargetException e) {
                // An exception from a subscriber is thrown on here, where AndroidEventBus prints
                // its stack trace and goes on.
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
