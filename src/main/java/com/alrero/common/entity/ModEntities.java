/*
 * Declares the mod's entity types as RegistryObject constants, each added to one shared
 * DeferredRegister through a supplier lambda that chains EntityType.Builder calls, starting from
 * the entity's constructor reference and a MobCategory. Because every builder sits inside a
 * supplier, no EntityType is built when this class loads; the register invokes the suppliers
 * later, and each RegistryObject resolves to its type only after that. For every entry the string
 * given to register equals the one given to m_20712_, so a new entry should keep the two in step.
 */
package com.alrero.common.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers every entity type of the mod under the "alrero" namespace. The
 * DeferredRegister has to be attached to the mod event bus before any of these types exist.
 */
public class ModEntities {
    /**
     * The single register shared by every constant below; it rejects a second entry under a name
     * already used, so each name string passed to register must be unique here.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "alrero");

    /**
     * The lambda only runs when the register fires, so EntityCanibal::new is not called here;
     * MONSTER is also used by RUTIA and XAMA, and this entry passes 0.6f and 1.95f to m_20699_.
     */
    public static final RegistryObject<EntityType<EntityCanibal>> CANIBAL =
            ENTITIES.register("canibal",
                    () -> EntityType.Builder.<EntityCanibal>m_20704_(EntityCanibal::new, MobCategory.MONSTER)
                            .m_20699_(0.6f, 1.95f)
                            .m_20712_("canibal"));

    /**
     * WATER_AMBIENT is shared with TUBARAO_AZUL, SARDINHA, LULA_GIGANTE and TUBARAO_BRANCO, so
     * these five fall under one MobCategory even though their m_20699_ pairs range from 0.3f/0.2f
     * up to 2.6f/1.4f.
     */
    public static final RegistryObject<EntityType<EntityRaiaPintada>> RAIA_PINTADA =
            ENTITIES.register("raia_pintada",
                    () -> EntityType.Builder.<EntityRaiaPintada>m_20704_(EntityRaiaPintada::new, MobCategory.WATER_AMBIENT)
                            .m_20699_(1.2f, 0.5f)
                            .m_20712_("raia_pintada"));

    public static final RegistryObject<EntityType<EntityTubaraoAzul>> TUBARAO_AZUL =
            ENTITIES.register("tubarao_azul",
                    () -> EntityType.Builder.<EntityTubaraoAzul>m_20704_(EntityTubaraoAzul::new, MobCategory.WATER_AMBIENT)
                            .m_20699_(1.6f, 0.9f)
                            .m_20712_("tubarao_azul"));

    public static final RegistryObject<EntityType<EntitySardinha>> SARDINHA =
            ENTITIES.register("sardinha",
                    () -> EntityType.Builder.<EntitySardinha>m_20704_(EntitySardinha::new, MobCategory.WATER_AMBIENT)
                            .m_20699_(0.3f, 0.2f)
                            .m_20712_("sardinha"));

    /**
     * CARANGUEJO is the only entry using MobCategory.AMBIENT rather than one of the water
     * categories or CREATURE.
     */
    public static final RegistryObject<EntityType<EntityCaranguejo>> CARANGUEJO =
            ENTITIES.register("caranguejo",
                    () -> EntityType.Builder.<EntityCaranguejo>m_20704_(EntityCaranguejo::new, MobCategory.AMBIENT)
                            .m_20699_(0.7f, 0.5f)
                            .m_20712_("caranguejo"));

    /**
     * Projectile entries (this one, DARDO and FACA_JAVALI_PROJETIL) share MISC, a 0.5f by 0.5f
     * m_20699_ pair, m_20702_(4) and m_20717_(20); a new projectile copied from them gets the same
     * values.
     */
    public static final RegistryObject<EntityType<EntityLancaTubarao>> LANCA_TUBARAO_PROJETIL =
            ENTITIES.register("lanca_tubarao_projetil",
                    () -> EntityType.Builder.<EntityLancaTubarao>m_20704_(EntityLancaTubarao::new, MobCategory.MISC)
                            .m_20699_(0.5f, 0.5f)
                            .m_20702_(4)
                            .m_20717_(20)
                            .m_20712_("lanca_tubarao_projetil"));

    /**
     * WATER_CREATURE is shared with SEREIA, OZGUM, AGUA_VIVA_ABISSAL and TUBARAO_MARTELO, a
     * different MobCategory from the WATER_AMBIENT fish and sharks above.
     */
    public static final RegistryObject<EntityType<EntityCavaloMarinho>> CAVALO_MARINHO =
            ENTITIES.register("cavalo_marinho",
                    () -> EntityType.Builder.<EntityCavaloMarinho>m_20704_(EntityCavaloMarinho::new, MobCategory.WATER_CREATURE)
                            .m_20699_(0.5f, 1.0f)
                            .m_20712_("cavalo_marinho"));

    public static final RegistryObject<EntityType<EntityRutia>> RUTIA =
            ENTITIES.register("rutia",
                    () -> EntityType.Builder.<EntityRutia>m_20704_(EntityRutia::new, MobCategory.MONSTER)
                            .m_20699_(1.0f, 1.0f)
                            .m_20712_("rutia"));

    /**
     * MASCARA_GIGANTE and PRESAS_OZGUM_GIGANTE differ only in entity class and name: both are MISC
     * with 1.25f by 1.25f, m_20702_(6) and m_20717_(20), a larger m_20702_ value than the
     * projectile entries' 4.
     */
    public static final RegistryObject<EntityType<ItemMascaraGiganteEntity>> MASCARA_GIGANTE =
            ENTITIES.register("mascara_gigante",
                    () -> EntityType.Builder.<ItemMascaraGiganteEntity>m_20704_(ItemMascaraGiganteEntity::new, MobCategory.MISC)
                            .m_20699_(1.25f, 1.25f)
                            .m_20702_(6)
                            .m_20717_(20)
                            .m_20712_("mascara_gigante"));

    public static final RegistryObject<EntityType<ItemPresasOzgumGiganteEntity>> PRESAS_OZGUM_GIGANTE =
            ENTITIES.register("presas_ozgum_gigante",
                    () -> EntityType.Builder.<ItemPresasOzgumGiganteEntity>m_20704_(ItemPresasOzgumGiganteEntity::new, MobCategory.MISC)
                            .m_20699_(1.25f, 1.25f)
                            .m_20702_(6)
                            .m_20717_(20)
                            .m_20712_("presas_ozgum_gigante"));

    /**
     * CREATURE is shared with MACACO_PREGO, JAVALI and ALBATROZ; none of these four call m_20702_
     * or m_20717_.
     */
    public static final RegistryObject<EntityType<EntityGaivota>> GAIVOTA =
            ENTITIES.register("gaivota",
                    () -> EntityType.Builder.<EntityGaivota>m_20704_(EntityGaivota::new, MobCategory.CREATURE)
                            .m_20699_(0.4f, 0.4f)
                            .m_20712_("gaivota"));

    public static final RegistryObject<EntityType<EntityMacacoPrego>> MACACO_PREGO =
            ENTITIES.register("macaco_prego",
                    () -> EntityType.Builder.<EntityMacacoPrego>m_20704_(EntityMacacoPrego::new, MobCategory.CREATURE)
                            .m_20699_(0.6f, 0.8f)
                            .m_20712_("macaco_prego"));

    public static final RegistryObject<EntityType<EntityLulaGigante>> LULA_GIGANTE =
            ENTITIES.register("lula_gigante",
                    () -> EntityType.Builder.<EntityLulaGigante>m_20704_(EntityLulaGigante::new, MobCategory.WATER_AMBIENT)
                            .m_20699_(1.2f, 1.2f)
                            .m_20712_("lula_gigante"));

    public static final RegistryObject<EntityType<EntitySereia>> SEREIA =
            ENTITIES.register("sereia",
                    () -> EntityType.Builder.<EntitySereia>m_20704_(EntitySereia::new, MobCategory.WATER_CREATURE)
                            .m_20699_(0.8f, 1.8f)
                            .m_20712_("sereia"));

    public static final RegistryObject<EntityType<DardoEntity>> DARDO =
            ENTITIES.register("dardo",
                    () -> EntityType.Builder.<DardoEntity>m_20704_(DardoEntity::new, MobCategory.MISC)
                            .m_20699_(0.5f, 0.5f)
                            .m_20702_(4)
                            .m_20717_(20)
                            .m_20712_("dardo"));

    public static final RegistryObject<EntityType<EntityOzgum>> OZGUM =
            ENTITIES.register("ozgum",
                    () -> EntityType.Builder.<EntityOzgum>m_20704_(EntityOzgum::new, MobCategory.WATER_CREATURE)
                            .m_20699_(2.0f, 1.5f)
                            .m_20712_("ozgum"));

    public static final RegistryObject<EntityType<EntityAguaVivaAbissal>> AGUA_VIVA_ABISSAL =
            ENTITIES.register("agua_viva_abissal",
                    () -> EntityType.Builder.<EntityAguaVivaAbissal>m_20704_(EntityAguaVivaAbissal::new, MobCategory.WATER_CREATURE)
                            .m_20699_(0.8f, 1.3f)
                            .m_20712_("agua_viva_abissal"));

    public static final RegistryObject<EntityType<EntityTubaraoBranco>> TUBARAO_BRANCO =
            ENTITIES.register("tubarao_branco",
                    () -> EntityType.Builder.<EntityTubaraoBranco>m_20704_(EntityTubaraoBranco::new, MobCategory.WATER_AMBIENT)
                            .m_20699_(2.6f, 1.4f)
                            .m_20712_("tubarao_branco"));

    public static final RegistryObject<EntityType<EntityJavali>> JAVALI =
            ENTITIES.register("javali",
                    () -> EntityType.Builder.<EntityJavali>m_20704_(EntityJavali::new, MobCategory.CREATURE)
                            .m_20699_(1.0f, 1.2f)
                            .m_20712_("javali"));

    public static final RegistryObject<EntityType<EntityFacaJavali>> FACA_JAVALI_PROJETIL =
            ENTITIES.register("faca_javali_projetil",
                    () -> EntityType.Builder.<EntityFacaJavali>m_20704_(EntityFacaJavali::new, MobCategory.MISC)
                            .m_20699_(0.5f, 0.5f)
                            .m_20702_(4)
                            .m_20717_(20)
                            .m_20712_("faca_javali_projetil"));

    public static final RegistryObject<EntityType<EntityAlbatroz>> ALBATROZ =
            ENTITIES.register("albatroz",
                    () -> EntityType.Builder.<EntityAlbatroz>m_20704_(EntityAlbatroz::new, MobCategory.CREATURE)
                            .m_20699_(0.7f, 0.7f)
                            .m_20712_("albatroz"));

    /**
     * XAMA calls m_20702_(10) but, unlike the MISC entries, no m_20717_, so that builder setting
     * stays at whatever EntityType.Builder starts with.
     */
    public static final RegistryObject<EntityType<EntityXama>> XAMA =
            ENTITIES.register("xama",
                    () -> EntityType.Builder.<EntityXama>m_20704_(EntityXama::new, MobCategory.MONSTER)
                            .m_20699_(0.9f, 2.6f)
                            .m_20702_(10)
                            .m_20712_("xama"));

    /**
     * ONDA_DE_CHOQUE has the largest m_20702_ value in this class (64) and the smallest m_20717_
     * value (1), against 4 to 10 and 20 elsewhere.
     */
    public static final RegistryObject<EntityType<EntityOndaDeChoque>> ONDA_DE_CHOQUE =
            ENTITIES.register("onda_de_choque",
                    () -> EntityType.Builder.<EntityOndaDeChoque>m_20704_(EntityOndaDeChoque::new, MobCategory.MISC)
                            .m_20699_(0.5f, 0.5f)
                            .m_20702_(64)
                            .m_20717_(1)
                            .m_20712_("onda_de_choque"));
    /**
     * Among the three shark entries only TUBARAO_MARTELO uses WATER_CREATURE and m_20702_(10);
     * TUBARAO_AZUL and TUBARAO_BRANCO are WATER_AMBIENT with neither call.
     */
    public static final RegistryObject<EntityType<EntityTubaraoMartelo>> TUBARAO_MARTELO =
            ENTITIES.register("tubarao_martelo",
                    () -> EntityType.Builder.<EntityTubaraoMartelo>m_20704_(EntityTubaraoMartelo::new, MobCategory.WATER_CREATURE)
                            .m_20699_(1.2f, 0.8f)
                            .m_20702_(10)
                            .m_20712_("tubarao_martelo"));
}
