// Stand-in for Minecraft's Blocks: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;

/**
 * The game's blocks the mod names. Blocks whose states the mod reads or sets have their own class
 * and properties; the rest are plain solid blocks.
 */
public class Blocks {
    /**
     * Only DIRT goes into the block registry in this class, while the game registers every block
     * here by name, so these lines give the other fields no registry name.
     */
    public static final Block f_49990_ = new LiquidBlock(() -> Fluids.f_76193_, Properties.m_284310_().m_60910_().m_60978_(100.0F).m_222994_().m_280170_().m_278788_()); // WATER
    public static final Block f_49991_ = new LiquidBlock(() -> Fluids.f_76195_, Properties.m_284310_().m_60910_().m_60978_(100.0F).m_222994_().m_280170_().m_278788_()); // LAVA
    public static final Block f_49992_ = new FallingBlock(Properties.m_284310_().m_60978_(0.5F).m_60918_(SoundType.f_56746_)); // SAND
    public static final Block f_49993_ = new FallingBlock(Properties.m_284310_().m_60978_(0.5F).m_60918_(SoundType.f_56746_)); // RED_SAND
    public static final Block f_49994_ = new FallingBlock(Properties.m_284310_().m_60978_(0.6F).m_60918_(SoundType.f_56740_)); // GRAVEL
    /**
     * Each bare Block like this one has strength 1.5 and no behaviour of its own, whatever
     * hardness and class the game gives that block.
     */
    public static final Block f_50000_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50002_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50004_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50007_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50011_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50012_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50014_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50016_ = new AirBlock(Properties.m_284310_().m_60910_().m_222994_().m_60996_().m_280170_()); // AIR
    public static final Block f_50026_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    /**
     * The game's cobweb slows entities inside it; this plain Block does not.
     */
    public static final Block f_50033_ = new Block(Properties.m_284310_().m_60910_().m_60999_().m_60978_(4.0F)); // COBWEB
    /**
     * The game's grass is a bonemealable tall-grass block; this bush keeps only the placement
     * rules.
     */
    public static final Block f_50034_ = new BushBlock(Properties.m_284310_().m_60910_().m_60966_().m_280170_()); // GRASS
    public static final Block f_50043_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50047_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50053_ = new LeavesBlock(Properties.m_284310_().m_60978_(0.2F).m_60977_().m_60955_()); // JUNGLE_LEAVES
    public static final Block f_50061_ = new DispenserBlock(Properties.m_284310_().m_60999_().m_60978_(3.5F)); // DISPENSER
    public static final Block f_50062_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50069_ = new Block(Properties.m_284310_().m_60999_().m_60913_(1.5F, 6.0F)); // STONE
    public static final Block f_50079_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    /**
     * The block entity type supplier gives null, where the game's chest supplies the chest block
     * entity type.
     */
    public static final Block f_50087_ = new ChestBlock(Properties.m_284310_().m_60978_(2.5F).m_60918_(SoundType.f_56736_), () -> null); // CHEST
    public static final Block f_50090_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50093_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50104_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50108_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50129_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50134_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50155_ = new LadderBlock(Properties.m_284310_().m_60978_(0.4F).m_60955_()); // LADDER
    public static final Block f_50164_ = new LeverBlock(Properties.m_284310_().m_60910_().m_60978_(0.5F)); // LEVER
    public static final Block f_50170_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50184_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50219_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50254_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50267_ = new TripWireBlock(Properties.m_284310_().m_60910_()); // TRIPWIRE
    public static final Block f_50269_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50271_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50310_ = new SkullBlock(Properties.m_284310_().m_60978_(1.0F)); // SKELETON_SKULL
    public static final Block f_50311_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50330_ = new PoweredBlock(Properties.m_284310_().m_60999_().m_60913_(5.0F, 6.0F)); // REDSTONE_BLOCK
    public static final Block f_50334_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50352_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50373_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50374_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50386_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50394_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50399_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50401_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50403_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50440_ = new Block(Properties.m_284310_().m_60977_().m_60978_(0.6F).m_60918_(SoundType.f_56740_)); // GRASS_BLOCK
    public static final Block f_50453_ = new RotatedPillarBlock(Properties.m_284310_().m_60999_().m_60978_(2.0F)); // BONE_BLOCK
    public static final Block f_50476_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50479_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50481_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50483_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50486_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50493_ = register("dirt", new Block(Properties.m_284310_().m_60978_(0.5F).m_60918_(SoundType.f_56740_))); // DIRT
    public static final Block f_50546_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50547_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50548_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50549_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50550_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50551_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50552_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50553_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50554_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50555_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50556_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50571_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50589_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50590_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50591_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50592_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50593_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50594_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50595_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50596_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50597_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50598_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50599_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50618_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50652_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50680_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50683_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50684_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50741_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50743_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50745_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    /**
     * A plain Block, so unlike the game's sapling it neither grows into a tree nor takes bone
     * meal.
     */
    public static final Block f_50749_ = new Block(Properties.m_284310_().m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_)); // JUNGLE_SAPLING
    public static final Block f_152480_ = new LightBlock(Properties.m_284310_().m_60910_().m_222994_().m_280170_().m_60953_(state -> state.m_61143_(LightBlock.f_153657_))); // LIGHT
    public static final Block f_152481_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_152497_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_152543_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_152549_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_220831_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_220832_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_220833_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_220834_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_220835_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_220836_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_220837_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_220838_ = new LeavesBlock(Properties.m_284310_().m_60978_(0.2F).m_60977_().m_60955_());
    public static final Block f_220843_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_220864_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_256831_ = new Block(Properties.m_284310_().m_60978_(1.5F));

    /** Named in the block registry, for the game's data that names it (the tree data's dirt). */
    private static Block register(String name, Block block) {
        BuiltInRegistries.f_256975_.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
