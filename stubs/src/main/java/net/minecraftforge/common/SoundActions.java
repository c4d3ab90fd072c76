// Stand-in for Forge's SoundActions: only what this mod calls.
package net.minecraftforge.common;

/** Names of the moments a fluid type plays a sound for. */
public final class SoundActions {
    public static final SoundAction BUCKET_FILL = SoundAction.get("bucket_fill");
    public static final SoundAction BUCKET_EMPTY = SoundAction.get("bucket_empty");

    private SoundActions() {
    }
}
