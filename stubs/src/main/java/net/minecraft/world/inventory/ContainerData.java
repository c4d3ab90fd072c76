// Stand-in for Minecraft's ContainerData: only what this mod calls.
package net.minecraft.world.inventory;

public interface ContainerData {
    int m_6413_(int index); // get

    void m_8050_(int index, int value); // set

    int m_6499_(); // getCount
}
