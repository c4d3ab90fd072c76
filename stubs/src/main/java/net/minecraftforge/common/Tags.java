// Stand-in for Forge's Tags: only what this mod calls.
package net.minecraftforge.common;

public class Tags {
}
