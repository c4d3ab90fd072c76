// Stand-in for Minecraft's FogShape: only what this mod calls.
package com.mojang.blaze3d.shaders;

public enum FogShape {
    SPHERE,
    CYLINDER;
}
