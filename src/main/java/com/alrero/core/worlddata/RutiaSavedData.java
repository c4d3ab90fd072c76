/*
 * Stores one flag, whether Rutia was defeated, written under the key RutiaMorto inside the data
 * named alrero_rutia_data. get always reads it from a single fixed level looked up from the
 * server, so every dimension shares one copy.
 */
package com.alrero.core.worlddata;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

public class RutiaSavedData extends SavedData {
    private boolean rutiaDerrotado = false;

    public boolean isRutiaDerrotado() { return rutiaDerrotado; }
    public void setRutiaDerrotado(boolean derrotado) { this.rutiaDerrotado = derrotado; m_77762_(); }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128379_("RutiaMorto", rutiaDerrotado);
        return tag;
    }

    public static RutiaSavedData load(CompoundTag tag) {
        RutiaSavedData data = new RutiaSavedData();
        data.rutiaDerrotado = tag.m_128471_("RutiaMorto");
        return data;
    }

    public static RutiaSavedData get(ServerLevel level) {
        // Garante que pega do mundo Overworld
        ServerLevel overworld = level.m_7654_().m_129880_(Level.f_46428_);
        if (overworld != null) {
            return overworld.m_8895_().m_164861_(
                    RutiaSavedData::load, RutiaSavedData::new, "alrero_rutia_data"
            );
        }
        // Reached only when that level is missing. The new instance is not held by any level's
        // data storage, so changes made to it are not saved.
        return new RutiaSavedData(); // fallback
    }
}
