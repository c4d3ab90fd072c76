// Stand-in for Minecraft's Minecraft: only what this mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;

/**
 * The client singleton. The host fills level, player and game mode when the client side joins a
 * world; nothing is drawn.
 */
public class Minecraft {
    private static Minecraft instance;

    public ClientLevel f_91073_; // level
    public LocalPlayer f_91074_; // player
    public MultiPlayerGameMode f_91072_; // gameMode
    public final Options f_91066_ = new Options(); // options
    public final Font f_91062_ = new Font(); // font
    public Screen f_91080_; // screen
    private final Window window = new Window(427, 240);
    private final EntityModelSet entityModels = new EntityModelSet();
    private final SoundManager soundManager = new SoundManager();
    private boolean pause;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() { // getInstance
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    public boolean m_91104_() { // isPaused
        return this.pause;
    }

    public void setPaused(boolean pause) {
        this.pause = pause;
    }

    public Window m_91268_() { // getWindow
        return this.window;
    }

    public EntityModelSet m_167973_() { // getEntityModels
        return this.entityModels;
    }

    public SoundManager m_91106_() { // getSoundManager
        return this.soundManager;
    }

    public void m_91152_(Screen screen) { // setScreen
        if (this.f_91080_ != null && screen != this.f_91080_) {
            this.f_91080_.m_7861_();
        }
        this.f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, this.window.m_85445_(), this.window.m_85446_());
        }
    }
}
