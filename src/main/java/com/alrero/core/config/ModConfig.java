/*
 * Declares the mod's editable settings as public static fields that MidnightConfig picks up
 * through their annotations, so other code reads them directly as ModConfig fields. Fields marked
 * Entry become options. Fields of type Comment serve as centered section headings. The
 * initializers give the default values.
 */
package com.alrero.core.config;

import eu.midnightdust.lib.config.MidnightConfig;

public class ModConfig extends MidnightConfig {

    // =========================================================
    // GERAÇÃO AMBIENTAL E VEGETAÇÃO DE PRAIA
    // =========================================================
    @Comment(centered = true)
    public static Comment headerMundoGeracao;

    /**
     * A plain boolean Entry appears as an on/off toggle.
     */
    @Entry
    public static boolean espalharMatoPraia = true;

    @Entry
    public static boolean bonemealMatoPraia = true;

    /**
     * A slider Entry keeps the int between min and max, with 0 as the lowest choice, and the
     * default of 100 sits at the middle of this 0 to 200 range.
     */
    @Entry(isSlider = true, min = 0, max = 200)
    public static int densidadeCoqueiros = 100;

    /**
     * With a max of 400, the default of 100 sits a quarter of the way along this slider.
     */
    @Entry(isSlider = true, min = 0, max = 400)
    public static int densidadePalafitaGrande = 100;

    @Entry(isSlider = true, min = 0, max = 400)
    public static int densidadePalafitaPequena = 100;

    /**
     * Defaults to 50, a quarter of its 0 to 200 range, so it starts lower than the other sliders
     * in this section.
     */
    @Entry(isSlider = true, min = 0, max = 200)
    public static int densidadePalafitaSuspensa = 50; 

    // --- Opção do Templo ---
    @Entry(isSlider = true, min = 0, max = 200)
    public static int densidadeTemploRutia = 100; 

    // =========================================================
    // COMPORTAMENTOS E DENSIDADE DE MOBS
    // =========================================================
    @Comment(centered = true)
    public static Comment headerMobs;

    @Entry
    public static boolean gaivotaRoubarComidaPlayer = true;

    @Entry
    public static boolean gaivotaDefenderFilhote = true;

    @Entry
    public static boolean tubaraoQuebrarBarcos = true;

    @Entry
    public static boolean sereiaCantoAtrair = true;

    /**
     * This range stops at 150, so the default of 100 sits two thirds of the way along.
     */
    @Entry(isSlider = true, min = 0, max = 150)
    public static int densidadeSardinha = 100;

    @Entry(isSlider = true, min = 0, max = 200)
    public static int densidadeTubaraoAzul = 100;

    @Entry(isSlider = true, min = 0, max = 200)
    public static int densidadeGaivota = 100;

    @Entry(isSlider = true, min = 0, max = 200)
    public static int densidadeAlbatroz = 100;

    // =========================================================
    // JOGABILIDADE E MECÂNICAS
    // =========================================================
    @Comment(centered = true)
    public static Comment headerJogabilidade;

    @Entry
    public static boolean brilhoFeridosLiderCanibal = true;

    /**
     * This is the only boolean here that defaults to false, so it stays off until changed.
     */
    @Entry
    public static boolean playerDroparCarneHumana = false;
    
}
