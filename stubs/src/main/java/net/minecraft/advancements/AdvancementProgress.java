// Stand-in for Minecraft's AdvancementProgress: only what this mod calls.
package net.minecraft.advancements;

public class AdvancementProgress {
}
