package com.ja.openchat;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

/** Robolectric keeps the default EventBus across tests: screens left open by an earlier test must not hear this one's events. */
public final class TestSupport {
    private TestSupport() {
    }

    public static void dropStaleSubscribers() {
        try {
            EventBus bus = EventBus.getDefault();
            Field f = EventBus.class.getDeclaredField("typesBySubscriber");
            f.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) f.get(bus)).keySet())) {
                bus.unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
