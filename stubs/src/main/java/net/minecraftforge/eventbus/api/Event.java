// Stand-in for Forge's Event: only what this mod calls.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.Annotation;

import net.neoforged.bus.api.ICancellableEvent;

/**
 * Base of every Forge event. Dispatch is handed on to the served NeoForged bus, so this extends its
 * Event (and its cancel flag). An event class marked @Cancelable (itself or a super class) may be
 * cancelled; setCanceled on any other throws, as in Forge. One marked @HasResult carries a result.
 */
public class Event extends net.neoforged.bus.api.Event implements ICancellableEvent {
    public enum Result {
        DENY, DEFAULT, ALLOW
    }

    private Result result = Result.DEFAULT;
    private EventPriority phase;

    public Event() {
    }

    private boolean marked(Class<? extends Annotation> annotation) {
        for (Class<?> c = getClass(); c != null && c != Event.class; c = c.getSuperclass()) {
            if (c.isAnnotationPresent(annotation)) {
                return true;
            }
        }
        return false;
    }

    public boolean isCancelable() {
        return marked(Cancelable.class);
    }

    @Override
    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException(
                    "Attempted to call Event#setCanceled() on a non-cancelable event of type: " + getClass().getName());
        }
        ICancellableEvent.super.setCanceled(cancel);
    }

    public boolean hasResult() {
        return marked(HasResult.class);
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result value) {
        this.result = value;
    }

    public EventPriority getPhase() {
        return phase;
    }

    public void setPhase(EventPriority value) {
        this.phase = value;
    }
}
