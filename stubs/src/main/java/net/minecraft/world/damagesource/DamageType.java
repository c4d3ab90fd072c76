// Stand-in for Minecraft's DamageType: only what this mod calls.
package net.minecraft.world.damagesource;

public record DamageType(String f_268677_, float f_268633_) { // msgId, exhaustion
    public DamageType(String msgId) {
        this(msgId, 0.0F);
    }
}
