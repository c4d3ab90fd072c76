/*
 * Registers the mod's block entity types with Forge under the alrero namespace through a deferred
 * register. Each field links one block entity constructor to one block from ModBlocks. The
 * suppliers run only when the register fires, so the ModBlocks entries they read with get() must
 * already be registered by then. Each field's own get() works only after that registration.
 */
package com.alrero.core.init;

import com.alrero.block.BauSubmersoBlockEntity;
import com.alrero.block.BombaArBlockEntity;
import com.alrero.block.entity.RedeCipoBlockEntity;
import com.alrero.common.entity.CocoArmadilhaBlockEntity;
import com.alrero.common.entity.EstatuaRutiaBlockEntity;
import com.alrero.common.entity.TubaraoBrancoMolduraBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {

    /**
     * Nothing in this register exists in the game until it is attached to a mod event bus.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "alrero");

    /**
     * The string is the type's id under alrero and is saved with each placed block entity, so
     * renaming it leaves existing ones unmatched.
     */
    public static final RegistryObject<BlockEntityType<CocoArmadilhaBlockEntity>> COCO_ARMADILHA_BE =
            BLOCK_ENTITIES.register("coco_armadilha_be",
                () -> BlockEntityType.Builder.m_155273_(CocoArmadilhaBlockEntity::new, ModBlocks.COCO_ARMADILHA.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<BauSubmersoBlockEntity>> BAU_SUBMERSO_BE =
            BLOCK_ENTITIES.register("bau_submerso_be",
                () -> BlockEntityType.Builder.m_155273_(BauSubmersoBlockEntity::new, ModBlocks.BAU_SUBMERSO.get()).m_58966_(null));
    
    /**
     * This id and the two below drop the _be suffix the others use, and each id is matched exactly
     * as written.
     */
    public static final RegistryObject<BlockEntityType<TubaraoBrancoMolduraBlockEntity>> TUBARAO_BRANCO_MOLDURA =
            BLOCK_ENTITIES.register("tubarao_branco_moldura",
                () -> BlockEntityType.Builder.m_155273_(TubaraoBrancoMolduraBlockEntity::new, ModBlocks.TUBARAO_BRANCO_MOLDURA.get()).m_58966_(null));
    
    
    public static final RegistryObject<BlockEntityType<BombaArBlockEntity>> BOMBA_AR_BE =
            BLOCK_ENTITIES.register("bomba_ar_be",
                () -> BlockEntityType.Builder.m_155273_(BombaArBlockEntity::new, ModBlocks.BOMBA_AR.get()).m_58966_(null));
    
    
    public static final RegistryObject<BlockEntityType<EstatuaRutiaBlockEntity>> ESTATUA_RUTIA =
            BLOCK_ENTITIES.register("estatua_rutia",
                () -> BlockEntityType.Builder.m_155273_(EstatuaRutiaBlockEntity::new, ModBlocks.ESTATUA_RUTIA.get()).m_58966_(null));

    /**
     * The type is built for the single block passed to it, so any other block cannot host this
     * block entity.
     */
    public static final RegistryObject<BlockEntityType<RedeCipoBlockEntity>> REDE_CIPO =
            BLOCK_ENTITIES.register("rede_cipo",
                () -> BlockEntityType.Builder.m_155273_(RedeCipoBlockEntity::new, ModBlocks.REDE_CIPO.get()).m_58966_(null));

}
