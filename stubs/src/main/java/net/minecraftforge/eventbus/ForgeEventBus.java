// Stand-in for Forge's EventBus: only what this mod calls.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.neoforged.bus.api.BusBuilder;

/**
 * Forge's event bus over the served NeoForged bus: Forge's @SubscribeEvent methods are found here
 * and each is added to the NeoForged bus as a listener, which does the dispatch (priority order,
 * listeners of super classes, cancelled events skipped unless receiveCanceled).
 */
public class ForgeEventBus implements IEventBus {
    static {
        // The served bus logs through log4j-api; without a logging implementation on the class path
        // its simple logger is chosen here so that it does not complain on first use.
        if (System.getProperty("log4j2.loggerContextFactory") == null) {
            System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        }
    }

    /**
     * This empty exception handler logs nothing when a listener throws, unlike the default handler
     * of Forge's bus, which logs the error.
     */
    private final net.neoforged.bus.api.IEventBus bus = BusBuilder.builder()
            .setExceptionHandler((b, event, listeners, index, error) -> { })
            .build();
    private final Map<Object, List<Consumer<? extends net.neoforged.bus.api.Event>>> registered = new ConcurrentHashMap<>();

    /** The NeoForged bus this one hands on to. */
    public net.neoforged.bus.api.IEventBus delegate() {
        return bus;
    }

    @Override
    public void register(Object target) {
        if (registered.containsKey(target)) {
            return;
        }
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method method : methods(type)) {
            SubscribeEvent sub = method.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(method.getModifiers()) != statics) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent but does not take one Event");
            }
            method.setAccessible(true);
            Object receiver = statics ? null : target;
            @SuppressWarnings("unchecked")
            Class<Event> eventType = (Class<Event>) params[0];
            Consumer<Event> listener = event -> invoke(method, receiver, event);
            bus.addListener(sub.priority().toBus(), sub.receiveCanceled(), eventType, listener);
            registered.computeIfAbsent(target, k -> new ArrayList<>()).add(listener);
        }
        registered.putIfAbsent(target, new ArrayList<>());
    }

    private static List<Method> methods(Class<?> type) {
        List<Method> out = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(SubscribeEvent.class)) {
                    out.add(m);
                }
            }
        }
        return out;
    }

    private static void invoke(Method method, Object receiver, Event event) {
        try {
            method.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException re) {
                throw re;
            }
            if (cause instanceof Error err) {
                throw err;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        bus.addListener(consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        bus.addListener(priority.toBus(), consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        bus.addListener(priority.toBus(), receiveCanceled, eventType, consumer);
    }

    @Override
    public void unregister(Object target) {
        List<Consumer<? extends net.neoforged.bus.api.Event>> list = registered.remove(target);
        if (list != null) {
            list.forEach(bus::unregister);
        } else {
            bus.unregister(target);
        }
    }

    @Override
    public boolean post(Event event) {
        bus.post(event);
        return event.isCanceled();
    }
}
