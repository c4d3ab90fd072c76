// Stand-in for Forge's IEventBus: only what this mod calls.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A class registers its static @SubscribeEvent methods, an object its instance ones. */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer);

    void unregister(Object target);

    /** Posts the event; true when a listener cancelled it. */
    boolean post(Event event);
}
