// Stand-in for Minecraft's Camera: only what this mod calls.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.material.FogType;

/**
 * Holds the entity it looks from and the fluid the host says the eye is in.
 */
public class Camera {
    private Entity entity;
    private FogType fluidInCamera = FogType.NONE;

    public Entity m_90592_() { // getEntity
        return this.entity;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    public FogType m_167685_() { // getFluidInCamera
        return this.fluidInCamera;
    }

    public void setFluidInCamera(FogType fluidInCamera) {
        this.fluidInCamera = fluidInCamera;
    }
}
