// Stand-in for Minecraft's DifficultyInstance: only what this mod calls.
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty base;

    public DifficultyInstance(Difficulty base, long levelTime, long chunkInhabitedTime, float moonBrightness) {
        this.base = base;
    }
}
