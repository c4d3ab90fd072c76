// Stand-in for Minecraft's EntityType: only what this mod calls.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import javax.annotation.Nullable;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * An entity type: its factory, category and size. Registered types are found through
 * ForgeRegistries.ENTITY_TYPES; the few vanilla types named here are in the game's registry.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<FallingBlockEntity> f_20450_ = vanilla("falling_block", FallingBlockEntity::new, MobCategory.MISC, 0.98F, 0.98F); // FALLING_BLOCK
    public static final EntityType<ItemEntity> f_20461_ = vanilla("item", ItemEntity::new, MobCategory.MISC, 0.25F, 0.25F); // ITEM
    public static final EntityType<LightningBolt> f_20465_ = vanilla("lightning_bolt", LightningBolt::new, MobCategory.MISC, 0.0F, 0.0F); // LIGHTNING_BOLT
    public static final EntityType<Villager> f_20492_ = vanilla("villager", Villager::new, MobCategory.MISC, 0.6F, 1.95F); // VILLAGER
    public static final EntityType<EnderMan> f_20566_ = vanilla("enderman", EnderMan::new, MobCategory.MONSTER, 0.6F, 2.9F); // ENDERMAN
    public static final EntityType<net.minecraft.world.entity.player.Player> f_20532_ = vanilla("player", null, MobCategory.MISC, 0.6F, 1.8F); // PLAYER
    public static final EntityType<net.minecraft.world.entity.projectile.ThrownPotion> f_20486_ = vanilla("potion", net.minecraft.world.entity.projectile.ThrownPotion::new, MobCategory.MISC, 0.25F, 0.25F); // POTION
    public static final EntityType<net.minecraft.world.entity.projectile.Arrow> f_20548_ = vanilla("arrow", net.minecraft.world.entity.projectile.Arrow::new, MobCategory.MISC, 0.5F, 0.5F); // ARROW

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final boolean fireImmune;
    private final int clientTrackingRange;
    private final int updateInterval;
    private final Set<TagKey<EntityType<?>>> tags = new HashSet<>();
    @Nullable
    private String descriptionId;

    public EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, boolean fireImmune, int clientTrackingRange, int updateInterval) {
        this.factory = factory;
        this.category = category;
        this.dimensions = dimensions;
        this.fireImmune = fireImmune;
        this.clientTrackingRange = clientTrackingRange;
        this.updateInterval = updateInterval;
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, EntityFactory<T> factory, MobCategory category, float width, float height) {
        // Every vanilla type here gets fire immunity off, tracking range 8 and update interval 3,
        // whereas the game sets these per type.
        EntityType<T> type = new EntityType<>(factory, category, EntityDimensions.m_20395_(width, height), false, 8, 3);
        BuiltInRegistries.f_256780_.register(new ResourceLocation("minecraft", name), type);
        return type;
    }

    // ---- lookup ----

    @Nullable
    public static ResourceLocation m_20613_(EntityType<?> type) { // getKey
        return ForgeRegistries.ENTITY_TYPES.getKey(type);
    }

    public static Optional<EntityType<?>> m_20632_(String id) { // byString
        ResourceLocation key = ResourceLocation.m_135820_(id);
        if (key == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(ForgeRegistries.ENTITY_TYPES.getValue(key));
    }

    public static Optional<EntityType<?>> m_20637_(CompoundTag tag) { // by
        return m_20632_(tag.m_128461_("id"));
    }

    /** Creates the entity the tag's "id" names and loads the tag into it. */
    public static Optional<Entity> m_20642_(CompoundTag tag, Level level) { // create
        // An unknown or unregistered id yields an empty result silently, while the game logs a
        // warning that it is skipping the entity.
        return m_20637_(tag).map(type -> type.m_20615_(level)).map(entity -> {
            entity.m_20258_(tag);
            return entity;
        });
    }

    @Nullable
    public static Entity m_20645_(CompoundTag tag, Level level, Function<Entity, Entity> onLoad) { // loadEntityRecursive
        // Unlike the game, the tag's "Passengers" list is not read, so riders are neither loaded
        // nor mounted, and exceptions while loading are not caught and logged.
        return m_20642_(tag, level).map(onLoad).orElse(null);
    }

    // ---- instances ----

    @Nullable
    public T m_20615_(Level level) { // create
        return this.factory == null ? null : this.factory.m_20721_(this, level);
    }

    /**
     * Spawns one from an item (bucket, egg) at the block's centre with a random yaw: a mob's
     * finalizeSpawn gets the stack's tag, then the stack's custom name is applied and the entity
     * added. The game's lift onto collision shapes inside the block is left out.
     */
    @Nullable
    public T m_20592_(net.minecraft.server.level.ServerLevel level, @Nullable net.minecraft.world.item.ItemStack stack, @Nullable net.minecraft.world.entity.player.Player player, net.minecraft.core.BlockPos pos, MobSpawnType spawnType, boolean alignPosition, boolean invertY) { // spawn
        T entity = this.m_20615_(level);
        if (entity == null) {
            return null;
        }
        // The yaw stays in 0 to 360 without the game's wrapping, head and body yaw are not set,
        // and the player, alignPosition and invertY arguments are ignored.
        entity.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        if (entity instanceof Mob mob) {
            mob.m_6518_(level, level.m_6436_(mob.m_20183_()), spawnType, null, stack == null ? null : stack.m_41783_());
        }
        if (stack != null && stack.m_41788_()) {
            entity.m_6593_(stack.m_41786_());
        }
        // The stack's EntityTag data is not applied, and only the entity itself is added, where
        // the game adds it together with its passengers.
        level.m_7967_(entity);
        return entity;
    }

    @Nullable
    public T create(Level level) {
        return this.m_20615_(level);
    }

    public MobCategory m_20674_() { // getCategory
        return this.category;
    }

    public EntityDimensions m_20680_() { // getDimensions
        return this.dimensions;
    }

    public float m_20678_() { // getWidth
        return this.dimensions.f_20377_;
    }

    public float m_20679_() { // getHeight
        return this.dimensions.f_20378_;
    }

    public boolean m_20672_() { // fireImmune
        return this.fireImmune;
    }

    public int m_20681_() { // clientTrackingRange
        return this.clientTrackingRange;
    }

    public int m_20682_() { // updateInterval
        return this.updateInterval;
    }

    public String m_20675_() { // getDescriptionId
        if (this.descriptionId == null) {
            ResourceLocation key = m_20613_(this);
            // An unregistered type gets "entity.unregistered" here, while the game's description
            // id helper gives "entity.unregistered_sadface".
            this.descriptionId = key == null ? "entity.unregistered" : "entity." + key.m_135827_() + "." + key.m_135815_();
        }
        return this.descriptionId;
    }

    public Component m_20676_() { // getDescription
        return Component.m_237115_(this.m_20675_());
    }

    public String m_147048_() { // toShortString
        ResourceLocation key = m_20613_(this);
        return key == null ? "unregistered" : key.m_135815_();
    }

    public boolean m_204039_(TagKey<EntityType<?>> tag) { // is
        // Membership comes only from addTag calls, not from data-pack tags as in the game.
        return this.tags.contains(tag);
    }

    /** Host side: puts this type in an entity type tag. */
    public void addTag(TagKey<EntityType<?>> tag) {
        this.tags.add(tag);
    }

    @Override
    public String toString() {
        ResourceLocation key = m_20613_(this);
        return key == null ? "EntityType[unregistered]" : "EntityType[" + key + "]";
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level); // create
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);
        private boolean fireImmune;
        private int clientTrackingRange = 5;
        private int updateInterval = 3;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { // of
            return new Builder<>(factory, category);
        }

        public static <T extends Entity> Builder<T> m_20710_(MobCategory category) { // createNothing
            return new Builder<>((type, level) -> null, category);
        }

        public Builder<T> m_20699_(float width, float height) { // sized
            this.dimensions = EntityDimensions.m_20395_(width, height);
            return this;
        }

        public Builder<T> m_20719_() { // fireImmune
            this.fireImmune = true;
            return this;
        }

        public Builder<T> m_20702_(int range) { // clientTrackingRange
            this.clientTrackingRange = range;
            return this;
        }

        public Builder<T> m_20717_(int interval) { // updateInterval
            this.updateInterval = interval;
            return this;
        }

        public EntityType<T> m_20712_(String id) { // build
            return new EntityType<>(this.factory, this.category, this.dimensions, this.fireImmune, this.clientTrackingRange, this.updateInterval);
        }
    }
}
