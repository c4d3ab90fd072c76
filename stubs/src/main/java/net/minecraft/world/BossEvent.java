// Stand-in for Minecraft's BossEvent: only what this mod calls.
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.network.chat.Component;

/**
 * Keeps only id, name, progress, color and overlay; Minecraft's BossEvent also has darken-screen,
 * boss-music and world-fog flags, which this stub lacks.
 */
public abstract class BossEvent {
    private final UUID id;
    protected Component f_18840_; // name
    protected float f_146638_ = 1.0F; // progress
    protected BossBarColor f_18842_; // color
    protected BossBarOverlay f_18843_; // overlay

    public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        this.id = id;
        this.f_18840_ = name;
        this.f_18842_ = color;
        this.f_18843_ = overlay;
    }

    public UUID m_18860_() { // getId
        return this.id;
    }

    public Component m_18861_() { // getName
        return this.f_18840_;
    }

    public void m_6456_(Component name) { // setName
        this.f_18840_ = name;
    }

    public float m_142717_() { // getProgress
        return this.f_146638_;
    }

    public void m_142711_(float progress) { // setProgress
        this.f_146638_ = progress;
    }

    public BossBarColor m_18862_() { // getColor
        return this.f_18842_;
    }

    public BossBarOverlay m_18863_() { // getOverlay
        return this.f_18843_;
    }

    public enum BossBarColor {
        PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE
    }

    public enum BossBarOverlay {
        PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20
    }
}
