// Stand-in for Minecraft's ReputationEventType: only what this mod calls.
package net.minecraft.world.entity.ai.village;

public enum ReputationEventType {
    ;
}
