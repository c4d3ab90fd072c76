// Stand-in for Minecraft's AttributeModifier: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

public class AttributeModifier {
    public static class Operation {
    }
}
