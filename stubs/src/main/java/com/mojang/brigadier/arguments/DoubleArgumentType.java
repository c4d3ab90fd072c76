// Stand-in for Brigadier's DoubleArgumentType: only what this mod calls.
package com.mojang.brigadier.arguments;

public class DoubleArgumentType {
}
