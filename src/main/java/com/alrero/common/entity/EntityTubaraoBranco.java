/*
 * Implements a GeckoLib-animated water mob whose server update in m_8107_ picks one mode per tick:
 * hopping toward water on land, pausing after a bite, chasing a target that carries
 * CHEIRANDO_SANGUE, steering to meat drops, or cruising with obstacle turns. The scans set
 * targetFood or the target through m_6710_, which refuses targets behind blocks or during
 * cooldownCacaTimer, and a stuck check abandons either chase after seven still checks and starts
 * that cooldown. Attacks are two-step: iniciarAtaqueComDano starts a synced 20-tick animation
 * counter and the hit lands six ticks later. Four bites set pacificarTimer, which pauses food
 * scanning, while being hurt clears it and retaliates. The synced ATTACK_TICKS and IS_EATING let
 * the client animation controller mirror server state.
 */
package com.alrero.common.entity;

import com.alrero.common.item.ModItems;
import com.alrero.common.registry.ModEffects;
import com.alrero.core.init.ModSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class EntityTubaraoBranco extends WaterAnimal implements GeoEntity {


	/**
	 * GeckoLib per-instance animation state, handed back by getAnimatableInstanceCache.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	/**
	 * Synced count of attack-animation ticks left: set to 20 by triggerAttackAnimation and lowered
	 * by one per server tick, so the client plays the attack while it is above zero.
	 */
	private static final EntityDataAccessor<Integer> ATTACK_TICKS = SynchedEntityData.m_135353_(EntityTubaraoBranco.class,
			EntityDataSerializers.f_135028_);
	/**
	 * Synced flag read by the client controller; true from a bite until eatingTimer runs out.
	 */
	private static final EntityDataAccessor<Boolean> IS_EATING = SynchedEntityData.m_135353_(EntityTubaraoBranco.class,
			EntityDataSerializers.f_135035_);


	/**
	 * Ticks left in an obstacle turn; while above zero handleTurningLogic replaces cruising and
	 * the obstacle probe is skipped.
	 */
	private int turnTimer = 0;
	private float targetYaw;


	/**
	 * Drop being chased; kept across bites until its stack is empty.
	 */
	private ItemEntity targetFood = null;
	/**
	 * Ticks left in the pause after a bite; set to 35 per bite.
	 */
	private int eatingTimer = 0;
	/**
	 * Calm ticks, saved to NBT; scanForFoodDrops ignores drops while this exceeds 100, and being
	 * hurt sets it to 0.
	 */
	private int pacificarTimer = 0;
	/**
	 * Bites since the last calm period; the fourth bite sets pacificarTimer to 600 and resets this
	 * to 0.
	 */
	private int itensComidos = 0;


	/**
	 * Target and countdown for the delayed hit scheduled by iniciarAtaqueComDano.
	 */
	private LivingEntity pendingDamageTarget = null;
	private int damageDelayTimer = 0;


	/**
	 * While above zero m_6710_ rejects new targets and the scans skip candidates; set to 200 after
	 * a blocked sight line or a stuck chase.
	 */
	private int cooldownCacaTimer = 0;
	/**
	 * stuckTimer grows by 20 for each 20-tick check with almost no movement from lastStuckPos;
	 * lastStuckPos is null when nothing is chased.
	 */
	private int stuckTimer = 0;
	private Vec3 lastStuckPos = null;

	public EntityTubaraoBranco(EntityType<? extends WaterAnimal> type, Level level) {
		super(type, level);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_().m_22268_(Attributes.f_22276_, 60.0D).m_22268_(Attributes.f_22281_, 10.0D)
				.m_22268_(Attributes.f_22279_, 1.2D);
	}

	/**
	 * Both synced values get their defaults here, before any getter or setter on them runs.
	 */
	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(ATTACK_TICKS, 0);
		this.f_19804_.m_135372_(IS_EATING, false);
	}

	/**
	 * Only these two values persist; targets, the other timers and the stuck state restart from
	 * field defaults after loading.
	 */
	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		compound.m_128405_("ItensComidos", itensComidos);
		compound.m_128405_("PacificarTimer", pacificarTimer);
	}

	/**
	 * Tags without these keys load as 0, so the shark starts with no bites counted and no calm.
	 */
	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		this.itensComidos = compound.m_128451_("ItensComidos");
		this.pacificarTimer = compound.m_128451_("PacificarTimer");
	}


	public void triggerAttackAnimation() {
		this.f_19804_.m_135381_(ATTACK_TICKS, 20);
	}

	/**
	 * Starts the 20-tick animation and schedules the hit; m_8107_ counts damageDelayTimer down
	 * from 6 and strikes when it reaches 0. A second call before then replaces the pending target.
	 */
	public void iniciarAtaqueComDano(LivingEntity target) {
		this.triggerAttackAnimation();
		this.pendingDamageTarget = target;
		this.damageDelayTimer = 6;
	}

	public boolean isAttackingAnim() {
		return this.f_19804_.m_135370_(ATTACK_TICKS) > 0;
	}

	public void setEating(boolean eating) {
		this.f_19804_.m_135381_(IS_EATING, eating);
	}

	public boolean isEating() {
		return this.f_19804_.m_135370_(IS_EATING);
	}

	/**
	 * A drop counts only while alive and in water; once this fails, handleEatingLogic clears
	 * targetFood.
	 */
	public boolean hasTargetFood() {
		return targetFood != null && targetFood.m_6084_() && this.targetFood.m_20069_();
	}

	public int getPacificarTimer() {
		return this.pacificarTimer;
	}

	public void setPacificarTimer(int tempo) {
		this.pacificarTimer = tempo;
	}


	@Override
	protected void m_8099_() {
		super.m_8099_();
		// Lower numbers are higher goal priority, so the three goals are considered in this order.
		this.f_21345_.m_25352_(1, new TubaraoBrancoAtaqueBote(this));
		this.f_21345_.m_25352_(2, new TubaraoBrancoAtaqueJogador(this));
		this.f_21345_.m_25352_(3, new TubaraoBrancoCaca(this));
	}


	@Override
	public EntityDimensions m_6972_(Pose pose) {
		return super.m_6972_(pose);
	}

	@Override
	public boolean m_6040_() {
		return true;
	}


	/**
	 * Casts from the eye to destino against block collision shapes with fluids ignored, so water
	 * never blocks; true unless a block is hit.
	 */
	public boolean podeAteAlvoComRaycast(Vec3 destino) {
		Vec3 inicio = this.m_146892_();

		BlockHitResult result = this.m_9236_().m_45547_(new ClipContext(inicio, destino, ClipContext.Block.COLLIDER,
				ClipContext.Fluid.NONE, this));

		return result.m_6662_() != HitResult.Type.BLOCK;
	}

	/**
	 * Only a non-null target that differs from the current one is checked, so clearing with null
	 * always passes. During cooldownCacaTimer the call is dropped; if the target's mid-height
	 * point is out of sight it is dropped and a 200-tick cooldown starts. Callers that must bypass
	 * this use super.m_6710_, as the stuck check and m_6469_ do.
	 */
	@Override
	public void m_6710_(@Nullable LivingEntity target) {

		if (target != null && target != this.m_5448_()) {

			if (this.cooldownCacaTimer > 0)
				return;

			Vec3 centroAlvo = new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() / 2.0D, target.m_20189_());
			if (!podeAteAlvoComRaycast(centroAlvo)) {
				this.cooldownCacaTimer = 200;
				return;
			}

			// A fresh chase measures stuckness from the current position.
			this.stuckTimer = 0;
			this.lastStuckPos = this.m_20182_();
		}

		super.m_6710_(target);
	}

	/**
	 * Server-side per-tick update. Order matters: timers and the pending hit run first, then one
	 * movement mode is chosen, and finally pitch is eased toward the motion direction and the
	 * shark is pulled down when its top is exposed.
	 */
	@Override
	public void m_8107_() {
		super.m_8107_();
		// The client gets the results only through synced data and movement.
		if (this.m_9236_().f_46443_)
			return;


		if (cooldownCacaTimer > 0)
			cooldownCacaTimer--;


		// Gives up the chase when it has barely moved for a while
		if (this.hasTargetFood() || this.m_5448_() != null) {
			if (this.lastStuckPos == null)
				this.lastStuckPos = this.m_20182_();

			// Checked every 20 ticks: movement below 0.05 by m_82557_ adds 20, any larger move
			// resets to 0, so seven still checks in a row reach 140.
			if (this.f_19797_ % 20 == 0) {
				double distanceMoved = this.m_20182_().m_82557_(this.lastStuckPos);

				if (distanceMoved < 0.05D) {
					stuckTimer += 20;
				} else {
					stuckTimer = 0;
				}
				this.lastStuckPos = this.m_20182_();

				// Gives up: 200-tick cooldown, food and eating cleared, and the target dropped
				// unless it equals m_21188_() (m_6469_ hands each attacker to m_6703_); then a
				// random shove of up to 0.25 on each horizontal axis and 0.2 up tries to free the
				// shark.
				if (stuckTimer >= 140) {
					cooldownCacaTimer = 200;

					this.targetFood = null;
					this.setEating(false);
					if (this.m_5448_() != this.m_21188_()) {
						super.m_6710_(null);
					}
					stuckTimer = 0;

					this.m_20334_((this.f_19796_.m_188501_() - 0.5D) * 0.5D, 0.2D,
							(this.f_19796_.m_188501_() - 0.5D) * 0.5D);
				}
			}
		} else {
			// With no chase, the next one measures from its own start.
			stuckTimer = 0;
			lastStuckPos = null;
		}


		if (pacificarTimer > 0)
			pacificarTimer--;

		int atkTicks = this.f_19804_.m_135370_(ATTACK_TICKS);
		if (atkTicks > 0)
			this.f_19804_.m_135381_(ATTACK_TICKS, atkTicks - 1);


		// On the tick the delay hits 0, a living target within 25.0 by m_20280_ takes m_7327_; a
		// hit plays the attack sound at pitch 0.7 to 1.3, and a kill calls aoMatarVitima at the
		// victim's position. The pending target is cleared either way.
		if (damageDelayTimer > 0) {
			damageDelayTimer--;
			if (damageDelayTimer == 0 && pendingDamageTarget != null && pendingDamageTarget.m_6084_()) {
				if (this.m_20280_(pendingDamageTarget) <= 25.0D) {
					boolean acertou = this.m_7327_(pendingDamageTarget);
					if (acertou) {
						float pitchAtaque = 0.7F + this.f_19796_.m_188501_() * 0.6F;
						this.m_5496_(ModSounds.TUBARAO_BRANCO_ATAQUE.get(), 1.0F, pitchAtaque);

						if (!pendingDamageTarget.m_6084_())
							aoMatarVitima(pendingDamageTarget.m_20182_());
					}
				}
				pendingDamageTarget = null;
			}
		}


		// Out of water overrides everything, then an eating pause, then blood scan and chase
		// versus food, then cruising.
		if (!this.m_20069_()) {
			handleLandLogic();
		}

		else if (eatingTimer > 0) {
			handleEatingLogic();
		}

		else {

			if (this.f_19797_ % 10 == 0 && !isAttackingAnim())
				scanForBloodTargets();

			// A target carrying CHEIRANDO_SANGUE outranks food, so targetFood is ignored while it
			// holds.
			boolean isChasingBloodTarget = (this.m_5448_() != null)
					&& this.m_5448_().m_21023_(ModEffects.CHEIRANDO_SANGUE.get());


			if (eatingTimer > 0 || (this.hasTargetFood() && !isChasingBloodTarget)) {
				handleEatingLogic();
			}

			else {

				// Every 3 ticks, when the block one or two below passes m_280555_, pitch eases
				// toward -25 (nose up) by 2 degrees.
				if (this.f_19797_ % 3 == 0) {
					if (this.m_9236_().m_8055_(this.m_20183_().m_7495_()).m_280555_()
							|| this.m_9236_().m_8055_(this.m_20183_().m_6625_(2)).m_280555_()) {
						this.m_146926_(Mth.m_14148_(this.m_146909_(), -25.0F, 2.0F));
					}
				}


				if (this.f_19797_ % 10 == 0 && !isAttackingAnim()) {
					scanForFoodDrops();
				}


				// Every 5 ticks when not turning or attacking, tests one block at mid-height, half
				// the width plus 1.2 ahead (width 2 gives 2.2). A block passing m_280555_, a fluid
				// without FluidTags.f_13131_, or f_19862_ starts a 40-tick turn of 120 to 180
				// degrees to a random side; at 5 degrees per tick a 180-degree turn takes 36
				// ticks.
				if (this.f_19797_ % 5 == 0 && turnTimer <= 0 && !isAttackingAnim()) {
					Vec3 lookVec = this.m_20154_();
					double checkDistance = this.m_20205_() * 0.5 + 1.2;
					double checkY = this.m_20186_() + (this.m_20206_() * 0.5);

					BlockPos checkPos = BlockPos.m_274561_(this.m_20185_() + lookVec.f_82479_ * checkDistance, checkY,
							this.m_20189_() + lookVec.f_82481_ * checkDistance);

					boolean hasObstacle = this.m_9236_().m_8055_(checkPos).m_280555_()
							|| !this.m_9236_().m_6425_(checkPos).m_205070_(FluidTags.f_13131_);

					if (hasObstacle || this.f_19862_) {
						this.turnTimer = 40;
						float turnAngle = 120.0F + (this.f_19796_.m_188501_() * 60.0F);
						this.targetYaw = Mth.m_14177_(this.m_146908_() + (this.f_19796_.m_188499_() ? turnAngle
								: -turnAngle));
					}
				}

				// During the attack animation the shark adds no thrust; otherwise a turn in
				// progress replaces cruising.
				if (!isAttackingAnim()) {
					if (this.turnTimer > 0)
						handleTurningLogic();
					else
						handleConstantSwim();
				}
			}
		}


		// Vertical speed beyond 0.15 either way snaps the goal to -45 or 45; otherwise the climb
		// angle is used, e.g. 0.05 up over 0.1 horizontal gives about -26.6. Near-zero horizontal
		// speed keeps 0.
		Vec3 deltaMove = this.m_20184_();
		double horizontalSpeed = Math.sqrt(deltaMove.f_82479_ * deltaMove.f_82479_ + deltaMove.f_82481_ * deltaMove.f_82481_);
		float targetPitch = 0.0F;

		if (deltaMove.f_82480_ > 0.15D)
			targetPitch = -45.0F;
		else if (deltaMove.f_82480_ < -0.15D)
			targetPitch = 45.0F;
		else if (horizontalSpeed > 0.01D)
			targetPitch = (float) -(Mth.m_14136_(deltaMove.f_82480_, horizontalSpeed) * (180.0D / Math.PI));


		// Pulls the shark back down when its upper body is out of the water
		double alturaMaximaPermitida = this.m_20186_() + (this.m_20206_() * 0.75D);
		BlockPos checkTopPos = BlockPos.m_274561_(this.m_20185_(), alturaMaximaPermitida, this.m_20189_());

		// Only nudges when vertical speed is between -0.05 and 0.2, so a 0.85 leap and a steady
		// dive are left alone.
		if (this.m_9236_().m_8055_(checkTopPos).m_60795_() && deltaMove.f_82480_ < 0.2D && deltaMove.f_82480_ > -0.05D) {
			this.m_20334_(deltaMove.f_82479_, deltaMove.f_82480_ - 0.05D, deltaMove.f_82481_);
		}

		// Eases by at most 8 degrees per tick; running after every mode, it also bends pitch set
		// earlier this tick, such as a leap's -45.
		this.m_146926_(Mth.m_14148_(this.m_146909_(), targetPitch, 8.0F));
	}


	/**
	 * Takes the first drop within 16 that is alive, in water, passes m_41472_, counts as isMeat
	 * and not isVegano, is in sight and outside cooldown. Does nothing while food is set,
	 * pacificarTimer exceeds 100 or a blood target is held.
	 */
	private void scanForFoodDrops() {
		if (this.hasTargetFood() || this.getPacificarTimer() > 100)
			return;
		if (this.m_5448_() != null && this.m_5448_().m_21023_(ModEffects.CHEIRANDO_SANGUE.get()))
			return;

		List<ItemEntity> items = this.m_9236_().m_45976_(ItemEntity.class, this.m_20191_().m_82400_(16.0D));

		for (ItemEntity item : items) {
			if (!item.m_6084_() || !item.m_20069_())
				continue;

			ItemStack stack = item.m_32055_();
			if (!stack.m_41720_().m_41472_())
				continue;

			String itemName = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).m_135815_().toLowerCase();


			// Substring match on the lowercased registry path; any hit excludes the item even when
			// it also counts as meat.
			boolean isVegano = itemName.contains("apple") || itemName.contains("melon") || itemName.contains("banana")
					|| itemName.contains("coco") || itemName.contains("carrot") || itemName.contains("potato")
					|| itemName.contains("berry") || itemName.contains("seed") || itemName.contains("fruit")
					|| itemName.contains("kelp") || itemName.contains("bread") || itemName.contains("cookie")
					|| itemName.contains("pie") || itemName.contains("cake") || itemName.contains("wheat")
					|| itemName.contains("beetroot") || itemName.contains("mushroom") || itemName.contains("pumpkin");


			// Fish pass by item tag or path substring and count as meat without meat food data.
			boolean isFish = stack.m_204117_(ItemTags.f_13156_) || itemName.contains("fish") || itemName.contains("cod")
					|| itemName.contains("salmon") || itemName.contains("puffer");


			boolean isMeat = (stack.m_41720_().m_41473_() != null && stack.m_41720_().m_41473_()
					.m_38746_()) || isFish;
			if (!isMeat || isVegano)
				continue;


			Vec3 centroDrop = item.m_20191_().m_82399_();
			if (cooldownCacaTimer > 0 || !podeAteAlvoComRaycast(centroDrop))
				continue;

			this.targetFood = item;
			// Food and target are exclusive chases.
			this.m_6710_(null);
			this.stuckTimer = 0;
			this.lastStuckPos = this.m_20182_();
			break;
		}
	}

	/**
	 * While the current target has CHEIRANDO_SANGUE, this only renews a 40-tick
	 * MobEffects.f_19619_ on it every 10 ticks so the effect never lapses. Otherwise it takes the
	 * first living, in-water entity within 32 with CHEIRANDO_SANGUE that is in sight, skipping
	 * itself and players for whom m_7500_ or m_5833_ holds; the new target gets 60 ticks of that
	 * effect and food and eating are cleared.
	 */
	private void scanForBloodTargets() {
		if (this.m_5448_() != null
				&& this.m_5448_().m_21023_(ModEffects.CHEIRANDO_SANGUE.get())) {
			this.m_5448_().m_7292_(new MobEffectInstance(MobEffects.f_19619_, 40, 0, false, false, true));
			return;
		}

		List<LivingEntity> entities = this.m_9236_().m_45976_(LivingEntity.class,
				this.m_20191_().m_82400_(32.0D));

		for (LivingEntity entity : entities) {
			if (entity == this || !entity.m_6084_() || !entity.m_20069_())
				continue;

			if (entity instanceof Player p && (p.m_7500_() || p.m_5833_()))
				continue;

			if (entity.m_21023_(ModEffects.CHEIRANDO_SANGUE.get())) {
				Vec3 centroAlvo = entity.m_20191_().m_82399_();


				if (cooldownCacaTimer > 0 || !podeAteAlvoComRaycast(centroAlvo))
					continue;

				this.m_6710_(entity);
				this.targetFood = null;
				this.setEating(false);
				this.eatingTimer = 0;

				this.stuckTimer = 0;
				this.lastStuckPos = this.m_20182_();

				entity.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 60, 0, false, false, true));
				break;
			}
		}
	}

	/**
	 * During the pause it brakes by 0.92 per tick in water and clears IS_EATING when the count
	 * hits 0. Otherwise it steers to the drop, turning up to 12 degrees per tick and adding 0.06
	 * horizontally and 0.05 vertically along the unit direction.
	 */
	private void handleEatingLogic() {
		if (eatingTimer > 0) {
			eatingTimer--;
			if (this.m_20069_())
				this.m_20256_(this.m_20184_().m_82490_(0.92D));

			if (eatingTimer <= 0)
				setEating(false);
			return;
		}

		if (!this.hasTargetFood()) {
			this.targetFood = null;
			setEating(false);
			return;
		}

		Vec3 foodPos = this.targetFood.m_20182_();
		this.rotateTowards(foodPos, 12.0F);

		Vec3 dir = foodPos.m_82546_(this.m_20182_()).m_82541_();
		this.m_20256_(this.m_20184_().m_82520_(dir.f_82479_ * 0.06D, dir.f_82480_ * 0.05D, dir.f_82481_ * 0.06D));

		double distSq = this.m_20280_(this.targetFood);

		// Below distSq 9 it takes one bite and pauses 35 ticks; the same drop stays targeted, so a
		// stack of 3 takes three bites with pauses between.
		if (distSq < 9.0D) {
			// Read before the bite because consumirComidaAlvo may null targetFood.
			BlockPos posComida = this.targetFood.m_20183_();

			
			// A block passing m_60795_ one or two above the drop marks it near the surface; if the
			// shark is at most 0.5 above the food, a leap of 0.85 up and 0.4 toward it follows.
			boolean pertoDaSuperficie = this.m_9236_().m_8055_(posComida.m_7494_()).m_60795_() || 
			                            this.m_9236_().m_8055_(posComida.m_6630_(2)).m_60795_();

			consumirComidaAlvo();

			setEating(true);
			eatingTimer = 35;

			if (pertoDaSuperficie && this.m_20186_() <= foodPos.f_82480_ + 0.5D) {
				
				Vec3 dirSalto = foodPos.m_82546_(this.m_20182_()).m_82541_();
				this.m_20334_(dirSalto.f_82479_ * 0.4D, 0.85D, dirSalto.f_82481_ * 0.4D);
				this.m_146926_(-45.0F);
			}
		}
	}

	/**
	 * Takes one item, heals 6, plays a sound and spawns 6 particles. Every fourth bite starts a
	 * 600-tick calm, which keeps scanForFoodDrops idle for the first 500 ticks. An emptied stack's
	 * entity is removed and the target cleared.
	 */
	private void consumirComidaAlvo() {
		if (this.hasTargetFood()) {
			ItemStack foodStack = this.targetFood.m_32055_();
			foodStack.m_41774_(1);
			this.m_5634_(6.0F);
			this.m_5496_(SoundEvents.f_11912_, 1.0F, 0.9F);

			if (this.m_9236_() instanceof ServerLevel serverLevel) {
				serverLevel.m_8767_(ParticleTypes.f_123748_, this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), 6,
						0.3D, 0.3D, 0.3D, 0.1D);
			}

			itensComidos++;
			if (itensComidos >= 4) {
				setPacificarTimer(600);
				itensComidos = 0;
			}

			if (foodStack.m_41619_()) {
				this.targetFood.m_146870_();
				this.targetFood = null;
				this.stuckTimer = 0;
			}
		}
	}

	/**
	 * Ensures at least 60 calm ticks, which does not block food scanning, clears the target, then
	 * makes targetFood the first in-sight drop in water within 4 on each axis of deathPos with
	 * meat food data. Unlike scanForFoodDrops it applies no name filter and no cooldown check.
	 */
	public void aoMatarVitima(Vec3 deathPos) {
		if (this.getPacificarTimer() < 60)
			this.setPacificarTimer(60);

		this.m_6710_(null);

		List<ItemEntity> items = this.m_9236_().m_45976_(ItemEntity.class,
				new AABB(deathPos.f_82479_ - 4, deathPos.f_82480_ - 4, deathPos.f_82481_ - 4, deathPos.f_82479_ + 4,
						deathPos.f_82480_ + 4, deathPos.f_82481_ + 4));
		for (ItemEntity item : items) {
			if (!item.m_6084_() || !item.m_20069_())
				continue;

			ItemStack stack = item.m_32055_();
			if (!stack.m_41720_().m_41472_())
				continue;
			if (stack.m_41720_().m_41473_() == null || !stack.m_41720_().m_41473_().m_38746_())
				continue;


			Vec3 centroDrop = item.m_20191_().m_82399_();

			if (podeAteAlvoComRaycast(centroDrop)) {
				this.targetFood = item;
				this.stuckTimer = 0;
				this.lastStuckPos = this.m_20182_();
				break;
			}
		}
	}

	/**
	 * Ignores the attacker while chasing a blood target. Otherwise retaliation skips m_6710_'s
	 * checks via super.m_6710_ and clears cooldown, food and pacificarTimer, so a fed shark still
	 * fights back.
	 */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (source.m_7639_() instanceof LivingEntity attacker && attacker != this) {

			if (this.m_5448_() != null
					&& this.m_5448_().m_21023_(ModEffects.CHEIRANDO_SANGUE.get())) {
				return super.m_6469_(source, amount);
			}


			this.cooldownCacaTimer = 0;

			super.m_6710_(attacker);
			this.m_6703_(attacker);
			this.targetFood = null;
			this.setEating(false);
			this.pacificarTimer = 0;

			this.stuckTimer = 0;
			this.lastStuckPos = this.m_20182_();
		}
		return super.m_6469_(source, amount);
	}

	/**
	 * Yaw is the horizontal atan2 minus 90 and pitch the elevation from the eye; both approach the
	 * goal by at most speed degrees, and body and head yaw are copied so the model faces the same
	 * way.
	 */
	private void rotateTowards(Vec3 target, float speed) {
		double dx = target.f_82479_ - this.m_20185_();
		double dy = target.f_82480_ - this.m_20188_();
		double dz = target.f_82481_ - this.m_20189_();
		double dh = Math.sqrt(dx * dx + dz * dz);
		float yaw = (float) (Mth.m_14136_(dz, dx) * (180.0D / Math.PI)) - 90.0F;
		float pitch = (float) -(Mth.m_14136_(dy, dh) * (180.0D / Math.PI));

		this.m_146922_(Mth.m_14148_(this.m_146908_(), yaw, speed));
		this.m_146926_(Mth.m_14148_(this.m_146909_(), pitch, speed));

		this.f_20883_ = this.m_146908_();
		this.f_20885_ = this.m_146908_();
	}

	/**
	 * Thrust of 0.015 along look plus a sine bob of 0.008 with a period near 251 ticks; against
	 * the 0.9 damping in m_7023_ this thrust alone settles near 0.135.
	 */
	private void handleConstantSwim() {
		Vec3 look = this.m_20154_();
		double speed = 0.015D;
		double oscillation = Math.sin(this.f_19797_ * 0.025D) * 0.008D;
		this.m_20256_(this.m_20184_().m_82520_(look.f_82479_ * speed, look.f_82480_ * speed + oscillation, look.f_82481_ * speed));
	}

	/**
	 * One call per tick consumes one turnTimer tick, turning at most 5 degrees with slight 0.02
	 * thrust.
	 */
	private void handleTurningLogic() {
		this.m_146922_(Mth.m_14148_(this.m_146908_(), this.targetYaw, 5.0F));
		this.f_20883_ = this.m_146908_();
		Vec3 look = this.m_20154_();
		this.m_20256_(this.m_20184_().m_82520_(look.f_82479_ * 0.02D, look.f_82480_ * 0.02D, look.f_82481_ * 0.02D));
		this.turnTimer--;
	}

	/**
	 * While m_21515_ holds in water, the travel vector is applied at 0.01, the mob moves, then
	 * velocity is scaled by 0.9, the drag every thrust above works against.
	 */
	@Override
	public void m_7023_(Vec3 travelVector) {
		if (this.m_21515_() && this.m_20069_()) {
			this.m_19920_(0.01F, travelVector);
			this.m_6478_(MoverType.SELF, this.m_20184_());
			this.m_20256_(this.m_20184_().m_82490_(0.9D));
		} else {
			super.m_7023_(travelVector);
		}
	}

	// Out of water: takes damage and hops towards the nearest water
	private void handleLandLogic() {
		// 1 damage every 20 ticks from the m_269291_ source.
		if (this.f_19797_ % 20 == 0)
			this.m_6469_(this.m_269291_().m_269063_(), 1.0F);
		// Every 10 ticks while m_20096_ holds: a hop at 0.8 horizontal and 0.4 up toward the
		// nearest water, facing it; with none found, a random hop within 90 degrees of the current
		// yaw, at most 0.2 per horizontal axis and 0.5 up.
		if (this.m_20096_() && this.f_19797_ % 10 == 0) {
			BlockPos waterPos = findNearestWater();
			if (waterPos != null) {
				Vec3 targetWater = Vec3.m_82512_(waterPos);
				Vec3 diff = targetWater.m_82546_(this.m_20182_());
				Vec3 jumpDir = diff.m_82541_();
				this.m_146922_((float) (Mth.m_14136_(jumpDir.f_82481_, jumpDir.f_82479_) * (180.0D / Math.PI)) - 90.0F);
				this.f_20885_ = this.m_146908_();
				this.f_20883_ = this.m_146908_();
				this.m_20334_(jumpDir.f_82479_ * 0.8D, 0.4D, jumpDir.f_82481_ * 0.8D);
			} else {
				float randomYaw = this.m_146908_() + (this.f_19796_.m_188501_() * 180.0F - 90.0F);
				this.m_146922_(randomYaw);
				this.f_20885_ = randomYaw;
				this.f_20883_ = randomYaw;
				this.m_20334_((this.f_19796_.m_188501_() * 2 - 1) * 0.2, 0.5, (this.f_19796_.m_188501_() * 2 - 1) * 0.2);
			}
		}
	}

	/**
	 * Scans 21 by 5 by 21 positions (2205) and keeps the first strictly closest by m_123331_; null
	 * when none match. m_7949_ copies because the iterator may reuse its position object.
	 */
	private BlockPos findNearestWater() {
		BlockPos mobPos = this.m_20183_();
		Iterable<BlockPos> checkPos = BlockPos.m_121940_(mobPos.m_7918_(-10, -2, -10), mobPos.m_7918_(10, 2, 10));
		BlockPos closestWater = null;
		double closestDistance = Double.MAX_VALUE;
		for (BlockPos pos : checkPos) {
			if (this.m_9236_().m_6425_(pos).m_205070_(FluidTags.f_13131_)) {
				double dist = pos.m_123331_(mobPos);
				if (dist < closestDistance) {
					closestDistance = dist;
					closestWater = pos.m_7949_();
				}
			}
		}
		return closestWater;
	}

	@Override
	protected void m_7355_(BlockPos pos, BlockState state) {
	}

	/**
	 * Always a head and two meat; a tooth with chance 0.30 plus 0.02 per looting level, e.g. 0.36
	 * at level 3.
	 */
	@Override
	protected void m_7472_(DamageSource source, int looting, boolean hitByPlayer) {
		super.m_7472_(source, looting, hitByPlayer);
		this.m_19983_(new ItemStack(ModItems.CABECA_TUBARAO_BRANCO.get(), 1));
		this.m_19983_(new ItemStack(ModItems.SHARK_MEAT.get(), 2));
		float chanceDente = 0.30F + (looting * 0.02F);
		if (this.f_19796_.m_188501_() < chanceDente)
			this.m_19983_(new ItemStack(ModItems.DENTE_TUBARAO.get(), 1));
	}

	@Override
	protected @Nullable SoundEvent m_7515_() {
		return ModSounds.TUBARAO_BRANCO_AMBIENT.get();
	}

	@Override
	protected SoundEvent m_7975_(DamageSource damageSource) {
		return ModSounds.TUBARAO_HURT.get();
	}

	@Override
	protected SoundEvent m_5592_() {
		return ModSounds.TUBARAO_BRANCO_DEATH.get();
	}

	/**
	 * Random pitch from 0.5 to 1.5 per call.
	 */
	@Override
	public float m_6100_() {
		return 0.5F + (this.f_19796_.m_188501_() * 1.0F);
	}

	/**
	 * Runs on the client from synced state; checks in priority order, so the out-of-water loop
	 * wins over eating and eating over attack, with 2-tick transitions.
	 */
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		controllers.add(new AnimationController<>(this, "controller", 2, state -> {
			if (!this.m_20069_())
				return state.setAndContinue(RawAnimation.begin().thenLoop("sufocando"));
			if (this.isEating())
				return state.setAndContinue(RawAnimation.begin().thenPlay("engolindo").thenLoop("nadando"));
			if (this.isAttackingAnim())
				return state.setAndContinue(RawAnimation.begin().thenPlay("ataque").thenLoop("nadando"));
			return state.setAndContinue(RawAnimation.begin().thenLoop("nadando"));
		}));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}

	/**
	 * Requires a fluid with FluidTags.f_13131_ at pos; when isBeach holds, only a roll of at most
	 * 0.08 proceeds. The next profundidadeMinima blocks from pos downward must hold it too, 4 when
	 * only isDeepOcean holds, else 3, before the standard water-animal check.
	 */
	public static boolean checkTubaraoBrancoSpawnRules(EntityType<EntityTubaraoBranco> type, LevelAccessor level,
			MobSpawnType spawnType, BlockPos pos, RandomSource random) {


		if (!level.m_6425_(pos).m_205070_(FluidTags.f_13131_))
			return false;

		Holder<Biome> biome = level.m_204166_(pos);
		boolean isBeach = biome.m_203656_(BiomeTags.f_207604_);
		boolean isDeepOcean = biome.m_203656_(BiomeTags.f_207602_);

		if (isBeach && random.m_188501_() > 0.08F)
			return false;


		int profundidadeMinima = isBeach ? 3 : (isDeepOcean ? 4 : 3);

		for (int i = 0; i < profundidadeMinima; i++) {
			if (!level.m_6425_(pos.m_6625_(i)).m_205070_(FluidTags.f_13131_)) {
				return false;
			}
		}

		return WaterAnimal.m_218282_(type, level, spawnType, pos, random);
	}
}
