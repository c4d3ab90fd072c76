// Stand-in for Minecraft's EntityModel: only what this mod calls.
package net.minecraft.client.model;

import java.util.function.Function;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Holds attack, riding and young state, which m_102624_ copies to another model; rendering
 * defaults to m_110458_.
 */
public abstract class EntityModel<T extends Entity> extends Model {
    public float f_102608_; // attackTime
    public boolean f_102609_; // riding
    public boolean f_102610_ = true; // young

    protected EntityModel() {
        this(RenderType::m_110458_);
    }

    protected EntityModel(Function<ResourceLocation, RenderType> renderType) {
        super(renderType);
    }

    public abstract void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch); // setupAnim

    public void m_6839_(T entity, float limbSwing, float limbSwingAmount, float partialTick) { // prepareMobModel
    }

    public void m_102624_(EntityModel<T> other) { // copyPropertiesTo
        other.f_102608_ = this.f_102608_;
        other.f_102609_ = this.f_102609_;
        other.f_102610_ = this.f_102610_;
    }
}
