// Stand-in for Minecraft's VertexFormat: only what this mod calls.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
}
