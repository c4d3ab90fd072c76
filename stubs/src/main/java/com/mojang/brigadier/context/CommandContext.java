// Stand-in for Brigadier's CommandContext: only what this mod calls.
package com.mojang.brigadier.context;

public class CommandContext<S> {
}
