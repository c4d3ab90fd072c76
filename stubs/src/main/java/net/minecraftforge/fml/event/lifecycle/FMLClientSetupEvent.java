// Stand-in for Forge's FMLClientSetupEvent: only what this mod calls.
package net.minecraftforge.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;

public class FMLClientSetupEvent extends net.minecraftforge.eventbus.api.Event {
    /** The host runs setup on one thread, so the work runs at once. */
    public CompletableFuture<Void> enqueueWork(Runnable work) {
        work.run();
        return CompletableFuture.completedFuture(null);
    }
}
