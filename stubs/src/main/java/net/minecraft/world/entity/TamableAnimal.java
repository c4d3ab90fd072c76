// Stand-in for Minecraft's TamableAnimal: only what this mod calls.
package net.minecraft.world.entity;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** Tame flag, owner UUID, sitting pose and sit order as plain fields, saved with the entity. */
public abstract class TamableAnimal extends Animal implements OwnableEntity {
    private boolean tame;
    private boolean inSittingPose;
    private boolean orderedToSit;
    @Nullable
    private UUID ownerUUID;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public boolean m_21824_() { // isTame
        return this.tame;
    }

    public void m_7105_(boolean tame) { // setTame
        this.tame = tame;
    }

    public void m_21828_(Player player) { // tame
        this.m_7105_(true);
        // Only the flag and owner are set here, while the game also fires the taming advancement
        // trigger for a server player.
        this.m_21816_(player.m_20148_());
    }

    @Nullable
    @Override
    public UUID m_21805_() { // getOwnerUUID
        return this.ownerUUID;
    }

    public void m_21816_(@Nullable UUID uuid) { // setOwnerUUID
        this.ownerUUID = uuid;
    }

    @Nullable
    @Override
    public LivingEntity m_269323_() { // getOwner
        UUID uuid = this.m_21805_();
        return uuid == null || this.m_9236_() == null ? null : this.m_9236_().m_46003_(uuid);
    }

    public boolean m_21830_(LivingEntity entity) { // isOwnedBy
        return entity == this.m_269323_();
    }

    public boolean m_21825_() { // isInSittingPose
        return this.inSittingPose;
    }

    public void m_21837_(boolean sitting) { // setInSittingPose
        this.inSittingPose = sitting;
    }

    public boolean m_21827_() { // isOrderedToSit
        return this.orderedToSit;
    }

    public void m_21839_(boolean orderedToSit) { // setOrderedToSit
        this.orderedToSit = orderedToSit;
    }

    /**
     * Empty in this stub, while the game spawns heart or smoke particles.
     */
    protected void m_21834_(boolean tamed) { // spawnTamingParticles
    }

    @Override
    public boolean m_6779_(LivingEntity target) { // canAttack
        return !this.m_21830_(target) && super.m_6779_(target);
    }

    @Override
    public boolean m_7307_(Entity other) { // isAlliedTo
        if (this.m_21824_()) {
            LivingEntity owner = this.m_269323_();
            if (other == owner) {
                return true;
            }
            if (owner != null) {
                return owner.m_7307_(other);
            }
        }
        return super.m_7307_(other);
    }

    @Override
    public void m_7380_(CompoundTag tag) { // addAdditionalSaveData
        super.m_7380_(tag);
        if (this.ownerUUID != null) {
            tag.m_128362_("Owner", this.ownerUUID);
        }
        tag.m_128379_("Sitting", this.orderedToSit);
    }

    @Override
    public void m_7378_(CompoundTag tag) { // readAdditionalSaveData
        super.m_7378_(tag);
        // Only a UUID owner is read here, while the game also converts an owner stored as a name
        // string.
        if (tag.m_128403_("Owner")) {
            this.ownerUUID = tag.m_128342_("Owner");
            this.m_7105_(true);
        }
        this.orderedToSit = tag.m_128471_("Sitting");
        this.m_21837_(this.orderedToSit);
    }
}
