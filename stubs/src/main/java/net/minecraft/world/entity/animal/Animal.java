// Stand-in for Minecraft's Animal: only what this mod calls.
package net.minecraft.world.entity.animal;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;

/** An animal with love mode: fed its food it seeks a partner (BreedGoal) and breeds a baby. */
public abstract class Animal extends AgeableMob {
    private int inLove;
    @Nullable
    private UUID loveCause;

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public void m_8107_() { // aiStep
        super.m_8107_();
        if (this.m_146764_() != 0) {
            this.inLove = 0;
        }
        // Vanilla also shows heart particles every 10 ticks while the animal is in love; this stub
        // only counts the timer down.
        if (this.inLove > 0) {
            --this.inLove;
        }
    }

    public boolean m_6469_(DamageSource source, float amount) { // hurt
        // Vanilla returns false first for a damage source the animal is invulnerable to, which
        // keeps love mode; this stub clears love before any check.
        this.inLove = 0;
        return super.m_6469_(source, amount);
    }

    /** No vanilla food is named by the stand-in; subclasses say what they eat. */
    public boolean m_6898_(ItemStack stack) { // isFood
        return false;
    }

    public InteractionResult m_6071_(Player player, InteractionHand hand) { // mobInteract
        ItemStack stack = player.m_21120_(hand);
        if (this.m_6898_(stack)) {
            if (!this.m_9236_().f_46443_ && this.m_146764_() == 0 && this.m_5957_()) {
                this.m_142075_(player, hand, stack);
                this.m_27595_(player);
                return InteractionResult.SUCCESS;
            }
            if (this.m_6162_()) {
                this.m_142075_(player, hand, stack);
                this.m_146758_(-this.m_146764_() / 20 / 10);
                return InteractionResult.SUCCESS;
            }
            if (this.m_9236_().f_46443_) {
                return InteractionResult.CONSUME;
            }
        }
        return super.m_6071_(player, hand);
    }

    protected void m_142075_(Player player, InteractionHand hand, ItemStack stack) { // usePlayerItem
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
    }

    protected static boolean m_186209_(LevelReader level, BlockPos pos) { // isBrightEnoughToSpawn
        return level.m_45524_(pos, 0) > 8;
    }

    public boolean m_5957_() { // canFallInLove
        return this.inLove <= 0;
    }

    public void m_27595_(@Nullable Player player) { // setInLove
        // Vanilla also broadcasts the entity event that makes clients show hearts; this stub sends
        // nothing.
        this.inLove = 600;
        if (player != null) {
            this.loveCause = player.m_20148_();
        }
    }

    public void m_27601_(int ticks) { // setInLoveTime
        this.inLove = ticks;
    }

    public int m_27591_() { // getInLoveTime
        return this.inLove;
    }

    public boolean m_27593_() { // isInLove
        return this.inLove > 0;
    }

    public void m_27594_() { // resetLove
        this.inLove = 0;
    }

    public boolean m_7848_(Animal other) { // canMate
        return other != this && other.getClass() == this.getClass() && this.m_27593_() && other.m_27593_();
    }

    public void m_27563_(ServerLevel level, Animal partner) { // spawnChildFromBreeding
        AgeableMob child = this.m_142606_(level, partner);
        if (child == null) {
            return;
        }
        child.m_146762_(-24000);
        child.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0F, 0.0F);
        // Vanilla also credits the breeding to the love cause's player and drops experience orbs;
        // here only the cooldowns and love are reset.
        this.m_146762_(6000);
        partner.m_146762_(6000);
        this.m_27594_();
        partner.m_27594_();
        level.m_7967_(child);
    }

    public void m_7380_(CompoundTag tag) { // addAdditionalSaveData
        super.m_7380_(tag);
        tag.m_128405_("InLove", this.inLove);
        if (this.loveCause != null) {
            tag.m_128362_("LoveCause", this.loveCause);
        }
    }

    public void m_7378_(CompoundTag tag) { // readAdditionalSaveData
        super.m_7378_(tag);
        this.inLove = tag.m_128451_("InLove");
        this.loveCause = tag.m_128403_("LoveCause") ? tag.m_128342_("LoveCause") : null;
    }
}
