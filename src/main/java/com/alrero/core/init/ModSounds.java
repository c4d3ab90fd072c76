/*
 * Queues the mod's sound events in one DeferredRegister, grouped by creature or object, with one
 * field per event for other code to play. All but the six gull events go through registerSound,
 * which uses a single string as both registry name and event location; the gull entries repeat
 * that string inline. Entries are queued as the static fields initialize, and the SoundEvent
 * objects are created only when the register fires on the event bus.
 */
package com.alrero.core.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Every name here becomes the sound event id "alrero:<name>". Each one needs a matching
 * key in the mod's sounds.json, or the event plays nothing.
 */
public class ModSounds {

    // 1. O Livro de Registros Oficial de Sons
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "alrero");

    /**
     * Keeping name and location in one parameter means the two cannot drift apart.
     * DeferredRegister rejects a name registered twice, so a copied line with an unchanged name
     * fails while the class initializes.
     */
    private static RegistryObject<SoundEvent> registerSound(String name) {
        // For the name canibal_hurt the lambda builds the location alrero:canibal_hurt; it runs
        // when the register fires, not when registerSound is called.
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("alrero", name)));
    }

    // 2. O Registro dos Sons
    public static final RegistryObject<SoundEvent> CANIBAL_AMBIENT = registerSound("canibal_ambient");
    public static final RegistryObject<SoundEvent> CANIBAL_HURT = registerSound("canibal_hurt");
    public static final RegistryObject<SoundEvent> CANIBAL_DEATH = registerSound("canibal_death");

    // Variantes Femininas
    public static final RegistryObject<SoundEvent> CANIBAL_FEM_AMBIENT = registerSound("canibal_fem_ambient");
    /**
     * The female set repeats the three male ids with fem_ after canibal_, e.g. canibal_hurt
     * becomes canibal_fem_hurt.
     */
    public static final RegistryObject<SoundEvent> CANIBAL_FEM_HURT = registerSound("canibal_fem_hurt");
    public static final RegistryObject<SoundEvent> CANIBAL_FEM_DEATH = registerSound("canibal_fem_death");

    // Grito de Guerra
    public static final RegistryObject<SoundEvent> CANIBAL_GRITO = registerSound("canibal_grito");
    public static final RegistryObject<SoundEvent> CANIBAL_FEM_GRITO = registerSound("canibal_fem_grito");

    // Ambiência de Vila e Outros
    public static final RegistryObject<SoundEvent> TAMBOR_RITUAL = registerSound("tambor_ritual");
    /**
     * The three snore variants are separate events, canibal_ronco1 to canibal_ronco3; choosing
     * among them is up to the code that plays them.
     */
    public static final RegistryObject<SoundEvent> CANIBAL_RONCO1 = registerSound("canibal_ronco1");
    public static final RegistryObject<SoundEvent> CANIBAL_RONCO2 = registerSound("canibal_ronco2");
    public static final RegistryObject<SoundEvent> CANIBAL_RONCO3 = registerSound("canibal_ronco3");

    /**
     * Same numbering for the female set: canibal_fem_ronco1 to canibal_fem_ronco3.
     */
    public static final RegistryObject<SoundEvent> CANIBAL_FEM_RONCO1 = registerSound("canibal_fem_ronco1");
    public static final RegistryObject<SoundEvent> CANIBAL_FEM_RONCO2 = registerSound("canibal_fem_ronco2");
    public static final RegistryObject<SoundEvent> CANIBAL_FEM_RONCO3 = registerSound("canibal_fem_ronco3");

    // Sons do Tubarão
    public static final RegistryObject<SoundEvent> TUBARAO_HURT = registerSound("tubarao_hurt");
    /**
     * This shark set holds hurt, death and attack; the great white ids further down also start
     * with tubarao_ but continue with branco_.
     */
    public static final RegistryObject<SoundEvent> TUBARAO_DEATH = registerSound("tubarao_death");
    public static final RegistryObject<SoundEvent> TUBARAO_ATTACK = registerSound("tubarao_attack");

    // Sons do Caranguejo
    public static final RegistryObject<SoundEvent> CARANGUEJO_STEP = registerSound("caranguejo_step");
    /**
     * Hurt, death and attack each come as two numbered ids ending in 1 and 2, while the step has a
     * single id.
     */
    public static final RegistryObject<SoundEvent> CARANGUEJO_DANO1 = registerSound("caranguejo_dano1");
    public static final RegistryObject<SoundEvent> CARANGUEJO_DANO2 = registerSound("caranguejo_dano2");
    public static final RegistryObject<SoundEvent> CARANGUEJO_DEATH1 = registerSound("caranguejo_death1");
    public static final RegistryObject<SoundEvent> CARANGUEJO_DEATH2 = registerSound("caranguejo_death2");
    public static final RegistryObject<SoundEvent> CARANGUEJO_ATAQUE1 = registerSound("caranguejo_ataque1");
    public static final RegistryObject<SoundEvent> CARANGUEJO_ATAQUE2 = registerSound("caranguejo_ataque2");

    // Sons da Rutia
    public static final RegistryObject<SoundEvent> RUTIA_AMBIENT = registerSound("rutia_ambient");
    public static final RegistryObject<SoundEvent> RUTIA_HURT = registerSound("rutia_hurt");
    public static final RegistryObject<SoundEvent> RUTIA_DEATH = registerSound("rutia_death");
    /**
     * rutia_rabada is the one rutia event outside the ambient, hurt and death trio.
     */
    public static final RegistryObject<SoundEvent> RUTIA_RABADA = registerSound("rutia_rabada");

    /**
     * The squid set has no group comment but follows the same ambient, hurt and death pattern as
     * the rutia above.
     */
    public static final RegistryObject<SoundEvent> LULA_AMBIENT = registerSound("lula_ambient");
    public static final RegistryObject<SoundEvent> LULA_HURT = registerSound("lula_hurt");
    public static final RegistryObject<SoundEvent> LULA_DEATH = registerSound("lula_death");

    /**
     * Mermaid events: three numbered ambient ids, death, hurt, a song and two numbered screams,
     * eight in all.
     */
    public static final RegistryObject<SoundEvent> SEREIA_AMB1 = registerSound("sereia_amb1");
    public static final RegistryObject<SoundEvent> SEREIA_AMB2 = registerSound("sereia_amb2");
    public static final RegistryObject<SoundEvent> SEREIA_AMB3 = registerSound("sereia_amb3");
    public static final RegistryObject<SoundEvent> SEREIA_DEATH = registerSound("sereia_death");
    public static final RegistryObject<SoundEvent> SEREIA_HURT = registerSound("sereia_hurt");
    public static final RegistryObject<SoundEvent> SEREIA_SONG = registerSound("sereia_song");
    public static final RegistryObject<SoundEvent> SEREIA_GRITO1 = registerSound("sereia_grito1");
    public static final RegistryObject<SoundEvent> SEREIA_GRITO2 = registerSound("sereia_grito2");

    // Sons da Gaivota
    public static final RegistryObject<SoundEvent> GAIVOTA_AMB1 = SOUNDS.register("gaivota_amb1",
            () -> SoundEvent.m_262824_(new ResourceLocation("alrero", "gaivota_amb1")));
    /**
     * Inline form of registerSound: the name appears both as the registry name and inside the
     * location, so a rename means editing both strings, or the registry name and event id will
     * differ.
     */
    public static final RegistryObject<SoundEvent> GAIVOTA_AMB2 = SOUNDS.register("gaivota_amb2",
            () -> SoundEvent.m_262824_(new ResourceLocation("alrero", "gaivota_amb2")));
    public static final RegistryObject<SoundEvent> GAIVOTA_AMB3 = SOUNDS.register("gaivota_amb3",
            () -> SoundEvent.m_262824_(new ResourceLocation("alrero", "gaivota_amb3")));
    public static final RegistryObject<SoundEvent> GAIVOTA_AMB4 = SOUNDS.register("gaivota_amb4",
            () -> SoundEvent.m_262824_(new ResourceLocation("alrero", "gaivota_amb4")));
    public static final RegistryObject<SoundEvent> GAIVOTA_HURT1 = SOUNDS.register("gaivota_hurt1",
            () -> SoundEvent.m_262824_(new ResourceLocation("alrero", "gaivota_hurt1")));
    public static final RegistryObject<SoundEvent> GAIVOTA_HURT2 = SOUNDS.register("gaivota_hurt2",
            () -> SoundEvent.m_262824_(new ResourceLocation("alrero", "gaivota_hurt2")));

    // Sons do Macaco
    public static final RegistryObject<SoundEvent> MACACO_AMBIENT = registerSound("macaco_ambient");
    public static final RegistryObject<SoundEvent> MACACO_HURT = registerSound("macaco_hurt");
    public static final RegistryObject<SoundEvent> MACACO_DEATH = registerSound("macaco_death");
    public static final RegistryObject<SoundEvent> MACACO_PASSO = registerSound("macaco_passo");
    /**
     * coco_fall_areia sits in the monkey group, but its id carries no macaco_ prefix.
     */
    public static final RegistryObject<SoundEvent> COCO_FALL_AREIA = registerSound("coco_fall_areia");

    // Vilas e Tambor
    public static final RegistryObject<SoundEvent> GRANDE_VILA = registerSound("grande_vila");
    /**
     * grande_vila, pequena_vila and som_tambor are distinct ids from tambor_ritual above, so the
     * two drum fields are different events.
     */
    public static final RegistryObject<SoundEvent> PEQUENA_VILA = registerSound("pequena_vila");
    public static final RegistryObject<SoundEvent> SOM_TAMBOR = registerSound("som_tambor");

    // Zarabatana
    public static final RegistryObject<SoundEvent> ZARABATANA_1 = registerSound("zarabatana1");
    /**
     * Field names put an underscore before the digit but the ids do not: ZARABATANA_1 is the event
     * alrero:zarabatana1.
     */
    public static final RegistryObject<SoundEvent> ZARABATANA_2 = registerSound("zarabatana2");
    public static final RegistryObject<SoundEvent> ZARABATANA_FINAL = registerSound("zarabatana_final");

    // Sons da Água-viva
    public static final RegistryObject<SoundEvent> AGUA_VIVA_HURT = registerSound("agua_viva_hurt");
    /**
     * Jellyfish ids start with agua_viva_ and cover hurt, death and attack.
     */
    public static final RegistryObject<SoundEvent> AGUA_VIVA_DEATH = registerSound("agua_viva_death");
    public static final RegistryObject<SoundEvent> AGUA_VIVA_ATAQUE = registerSound("agua_viva_ataque");

    // Sons do Tubarão Branco
    public static final RegistryObject<SoundEvent> TUBARAO_BRANCO_AMBIENT = registerSound("tubarao_branco_ambient");
    /**
     * Great white set: ambient, attack and death, kept apart from tubarao_hurt above, which
     * belongs to the other shark set.
     */
    public static final RegistryObject<SoundEvent> TUBARAO_BRANCO_ATAQUE = registerSound("tubarao_branco_ataque");
    public static final RegistryObject<SoundEvent> TUBARAO_BRANCO_DEATH = registerSound("tubarao_branco_death");

    // Falas Femininas
    public static final RegistryObject<SoundEvent> CAN_FEM_TALK1 = registerSound("can_fem_talk1");
    /**
     * Talk ids use the short prefix can_ rather than canibal_, so a search for canibal_ does not
     * find these seven female lines.
     */
    public static final RegistryObject<SoundEvent> CAN_FEM_TALK2 = registerSound("can_fem_talk2");
    public static final RegistryObject<SoundEvent> CAN_FEM_TALK3 = registerSound("can_fem_talk3");
    public static final RegistryObject<SoundEvent> CAN_FEM_TALK4 = registerSound("can_fem_talk4");
    public static final RegistryObject<SoundEvent> CAN_FEM_TALK5 = registerSound("can_fem_talk5");
    public static final RegistryObject<SoundEvent> CAN_FEM_TALK6 = registerSound("can_fem_talk6");
    public static final RegistryObject<SoundEvent> CAN_FEM_TALK7 = registerSound("can_fem_talk7");

    // Falas Masculinas
    public static final RegistryObject<SoundEvent> CAN_TALK1 = registerSound("can_talk1");
    /**
     * Eleven male talk lines, can_talk1 to can_talk11; two-digit ids are written can_talk10, with
     * no zero padding on the lower ones.
     */
    public static final RegistryObject<SoundEvent> CAN_TALK2 = registerSound("can_talk2");
    public static final RegistryObject<SoundEvent> CAN_TALK3 = registerSound("can_talk3");
    public static final RegistryObject<SoundEvent> CAN_TALK4 = registerSound("can_talk4");
    public static final RegistryObject<SoundEvent> CAN_TALK5 = registerSound("can_talk5");
    public static final RegistryObject<SoundEvent> CAN_TALK6 = registerSound("can_talk6");
    public static final RegistryObject<SoundEvent> CAN_TALK7 = registerSound("can_talk7");
    public static final RegistryObject<SoundEvent> CAN_TALK8 = registerSound("can_talk8");
    public static final RegistryObject<SoundEvent> CAN_TALK9 = registerSound("can_talk9");
    public static final RegistryObject<SoundEvent> CAN_TALK10 = registerSound("can_talk10");
    public static final RegistryObject<SoundEvent> CAN_TALK11 = registerSound("can_talk11");

    // Sons do Javali
    public static final RegistryObject<SoundEvent> JAVALI_AMB1 = registerSound("javali_amb1");
    /**
     * Four numbered ambient ids but a single attack and a single hurt, whose ids still end in 1.
     */
    public static final RegistryObject<SoundEvent> JAVALI_AMB2 = registerSound("javali_amb2");
    public static final RegistryObject<SoundEvent> JAVALI_AMB3 = registerSound("javali_amb3");
    public static final RegistryObject<SoundEvent> JAVALI_AMB4 = registerSound("javali_amb4");
    public static final RegistryObject<SoundEvent> JAVALI_ATAQUE1 = registerSound("javali_ataque1");
    public static final RegistryObject<SoundEvent> JAVALI_HURT1 = registerSound("javali_hurt1");
    /**
     * The death ids use morte rather than the death used by other groups: javali_morte1 and
     * javali_morte2.
     */
    public static final RegistryObject<SoundEvent> JAVALI_MORTE1 = registerSound("javali_morte1");
    public static final RegistryObject<SoundEvent> JAVALI_MORTE2 = registerSound("javali_morte2");

    // Sons do Albatroz
    public static final RegistryObject<SoundEvent> ALBATROZ_AMBIENT = registerSound("albatroz_ambient");
    public static final RegistryObject<SoundEvent> ALBATROZ_HURT = registerSound("albatroz_hurt");
    /**
     * Departure and return each have their own event beside ambient and hurt.
     */
    public static final RegistryObject<SoundEvent> ALBATROZ_PARTINDO = registerSound("albatroz_partindo");
    public static final RegistryObject<SoundEvent> ALBATROZ_RETORNANDO = registerSound("albatroz_retornando");

    // Apito
    public static final RegistryObject<SoundEvent> APITO = registerSound("apito");
    /**
     * apito_eco is a separate event from apito, so it has its own sounds.json entry.
     */
    public static final RegistryObject<SoundEvent> APITO_ECO = registerSound("apito_eco");

    /**
     * Same underscore rule as the blowgun fields: WILSON_1 is the event alrero:wilson1.
     */
    public static final RegistryObject<SoundEvent> WILSON_1 = registerSound("wilson1");
    public static final RegistryObject<SoundEvent> WILSON_2 = registerSound("wilson2");
}
