// Stand-in for Minecraft's KeyMapping: only what this mod calls.
package net.minecraft.client;

/**
 * A key binding whose pressed state the host sets.
 */
public class KeyMapping {
    private final String name;
    private boolean isDown;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
    }

    public String m_90860_() { // getName
        return this.name;
    }

    public boolean m_90857_() { // isDown
        return this.isDown;
    }

    public void m_7249_(boolean down) { // setDown
        this.isDown = down;
    }
}
