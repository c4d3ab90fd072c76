// Stand-in for Forge's Tags: only what this mod calls.
package net.minecraftforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;

public class Tags {
    private Tags() {
    }

    /**
     * Forge defines more entity type tags; this stub has only bosses.
     */
    public static class EntityTypes {
        public static final TagKey<EntityType<?>> BOSSES = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge", "bosses"));

        private EntityTypes() {
        }
    }
}
