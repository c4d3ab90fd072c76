// Stand-in for Minecraft's Block: only what this mod calls.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    private static final List<BlockState> STATE_BY_ID = new ArrayList<>();
    private static final Map<BlockState, Integer> ID_BY_STATE = new IdentityHashMap<>();

    protected final StateDefinition<Block, BlockState> f_49792_; // stateDefinition
    private BlockState defaultBlockState;
    private String descriptionId;
    private Item item;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        this.m_7926_(builder);
        this.f_49792_ = builder.m_61101_(Block::m_49966_, BlockState::new);
        this.m_49959_(this.f_49792_.m_61090_());
    }

    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) { // box
        return Shapes.m_83048_(x1 / 16.0D, y1 / 16.0D, z1 / 16.0D, x2 / 16.0D, y2 / 16.0D, z2 / 16.0D); // in pixels
    }

    public static synchronized int m_49956_(BlockState state) { // getId
        if (state == null) {
            return 0;
        }
        // Unlike the game, whose ids are fixed at startup, a state gets the next free id the first
        // time it is asked for, so ids follow call order.
        Integer id = ID_BY_STATE.get(state);
        if (id == null) {
            id = STATE_BY_ID.size();
            STATE_BY_ID.add(state);
            ID_BY_STATE.put(state, id);
        }
        return id;
    }

    public static synchronized BlockState m_49803_(int id) { // stateById
        return id >= 0 && id < STATE_BY_ID.size() ? STATE_BY_ID.get(id) : Blocks.f_50016_.m_49966_();
    }

    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) { // popResource
        if (!level.f_46443_ && !stack.m_41619_()) {
            // The game drops with a small random offset and only when the block-drop game rule
            // allows; here the item appears at the block's centre.
            ItemEntity item = new ItemEntity(level, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, stack);
            level.m_7967_(item);
        }
    }

    /** On the server, each item the block's loot table gives pops out at the position. */
    public static void m_49950_(BlockState state, Level level, BlockPos pos) { // dropResources
        if (level instanceof ServerLevel serverLevel) {
            for (ItemStack stack : m_49869_(state, serverLevel, pos, level.m_7702_(pos))) {
                m_49840_(level, pos, stack);
            }
        }
    }

    /** What the state's loot table gives, rolled with the level's random source. */
    public static List<ItemStack> m_49869_(BlockState state, ServerLevel level, BlockPos pos, @Nullable BlockEntity blockEntity) { // getDrops
        ResourceLocation table = state.m_60734_().m_60589_();
        if (table.equals(BuiltInLootTables.f_78712_)) {
            return List.of();
        }
        // The block entity and position are ignored here, though the game passes both into the
        // loot parameters.
        return level.m_7654_().m_278653_().m_278676_(table).getRandomItems(new LootContext(level.f_46441_, state));
    }

    /**
     * Block tags come from data packs in the game; the stand-in answers the vanilla tags the mod
     * asks about from the block's kind. Tags of other namespaces hold nothing.
     */
    public static boolean inBuiltInTag(Block block, TagKey<Block> tag) {
        ResourceLocation location = tag.f_203868_();
        if (!"minecraft".equals(location.m_135827_())) {
            return false;
        }
        return switch (location.m_135815_()) {
            case "sand" -> block == Blocks.f_49992_ || block == Blocks.f_49993_;
            case "dirt" -> block == Blocks.f_50493_ || block == Blocks.f_50440_;
            case "leaves" -> block instanceof LeavesBlock;
            case "logs" -> block instanceof RotatedPillarBlock && !(block instanceof ChainBlock) && block != Blocks.f_50453_;
            case "beds" -> block instanceof BedBlock;
            case "fences", "wooden_fences" -> block instanceof FenceBlock;
            case "campfires" -> block instanceof CampfireBlock;
            case "wooden_stairs" -> block instanceof StairBlock;
            case "wooden_slabs" -> block instanceof SlabBlock;
            case "doors" -> block instanceof DoorBlock;
            default -> false;
        };
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { // createBlockStateDefinition
    }

    protected final void m_49959_(BlockState state) { // registerDefaultState
        this.defaultBlockState = state;
    }

    public final BlockState m_49966_() { // defaultBlockState
        return this.defaultBlockState;
    }

    public StateDefinition<Block, BlockState> m_49965_() { // getStateDefinition
        return this.f_49792_;
    }

    @Override
    protected Block m_7374_() {
        return this;
    }

    @Override
    public Item m_5456_() { // asItem
        // The game keeps a block -> item map filled when block items register; the stand-in finds
        // the registered BlockItem of this block instead, and answers air while there is none.
        if (this.item == null) {
            for (Item candidate : ForgeRegistries.ITEMS) {
                if (candidate instanceof BlockItem blockItem && blockItem.m_40614_() == this) {
                    this.item = candidate;
                    break;
                }
            }
        }
        return this.item != null ? this.item : Items.f_41852_;
    }

    public BlockState m_5573_(BlockPlaceContext context) { // getStateForPlacement
        return this.m_49966_();
    }

    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) { // setPlacedBy
    }

    /** The break effect (level event 2001), before a player's break removes the block. */
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) { // playerWillDestroy
        level.m_46796_(2001, pos, m_49956_(state));
    }

    /** After a player broke the block: its resources drop. */
    public void m_6240_(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool) { // playerDestroy
        // The game also adds stats and exhaustion and drops with the tool, so its enchantments
        // count; here the tool is ignored.
        m_49950_(state, level, pos);
    }

    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) { // stepOn
    }

    public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) { // fallOn
        entity.m_142535_(fallDistance, 1.0F, entity.m_269291_().m_268989_());
    }

    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) { // animateTick
    }

    public SoundType m_49962_(BlockState state) { // getSoundType
        return this.f_60446_;
    }

    public String m_7705_() { // getDescriptionId
        if (this.descriptionId == null) {
            ResourceLocation key = ForgeRegistries.BLOCKS.getKey(this);
            this.descriptionId = key != null
                    ? "block." + key.m_135827_() + "." + key.m_135815_().replace('/', '.')
                    : "block." + this.getClass().getSimpleName().toLowerCase(java.util.Locale.ROOT);
        }
        return this.descriptionId;
    }

    public float m_49958_() { // getFriction
        return this.f_60447_;
    }

    public float m_49961_() { // getSpeedFactor
        return this.f_60448_;
    }

    public float m_49964_() { // getJumpFactor
        return this.f_60449_;
    }

    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) { // getCloneItemStack
        return new ItemStack(this);
    }

    // Forge's IForgeBlock

    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        return state.m_60791_();
    }

    public SoundType getSoundType(BlockState state, net.minecraft.world.level.LevelReader level, BlockPos pos, Entity entity) {
        return this.m_49962_(state);
    }

    public BlockPathTypes getBlockPathType(BlockState state, BlockGetter level, BlockPos pos, Mob mob) {
        // Always null here; Forge's default reports lava and burning blocks.
        return null;
    }

    @Override
    public String toString() {
        // The game prints the block's registry name instead.
        return "Block{" + this.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(this)) + "}";
    }
}
