// Stand-in for Minecraft's PlayerRideableJumping: only what this mod calls.
package net.minecraft.world.entity;

public interface PlayerRideableJumping {
    void m_7888_(int jumpPower); // onPlayerJump

    boolean m_7132_(); // canJump

    void m_7199_(int jumpPower); // handleStartJump

    void m_8012_(); // handleStopJump

    default int m_245614_() { // getJumpCooldown
        return 0;
    }
}
