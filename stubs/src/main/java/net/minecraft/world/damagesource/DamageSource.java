// Stand-in for Minecraft's DamageSource: only what this mod calls.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
    private final Holder<DamageType> type;
    @Nullable
    private final Entity causingEntity;
    @Nullable
    private final Entity directEntity;
    @Nullable
    private final Vec3 damageSourcePosition;

    public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity, @Nullable Vec3 position) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
        this.damageSourcePosition = position;
    }

    public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this(type, directEntity, causingEntity, null);
    }

    public DamageSource(Holder<DamageType> type, @Nullable Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(Holder<DamageType> type) {
        this(type, null, null, null);
    }

    @Nullable
    public Entity m_7640_() { // getDirectEntity
        return this.directEntity;
    }

    @Nullable
    public Entity m_7639_() { // getEntity
        return this.causingEntity;
    }

    @Nullable
    public Vec3 m_7270_() { // getSourcePosition
        if (this.damageSourcePosition != null) {
            return this.damageSourcePosition;
        }
        return this.directEntity != null ? this.directEntity.m_20182_() : null;
    }

    public boolean m_7301_() { // isIndirect
        return this.causingEntity != this.directEntity;
    }

    public DamageType m_269415_() { // type
        return this.type.m_203334_();
    }

    public Holder<DamageType> m_269150_() { // typeHolder
        return this.type;
    }

    public String m_19385_() { // getMsgId
        return this.m_269415_().f_268677_();
    }

    public boolean m_276093_(ResourceKey<DamageType> key) { // is
        return this.type.m_203565_(key);
    }

    public boolean m_269533_(TagKey<DamageType> tag) { // is
        return this.type.m_203656_(tag);
    }

    @Override
    public String toString() {
        return "DamageSource (" + this.m_19385_() + ")";
    }
}
