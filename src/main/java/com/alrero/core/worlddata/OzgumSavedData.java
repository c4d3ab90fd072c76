/*
 * Keeps three boss flags for Ozgum in the given level's saved data under the name
 * alrero_ozgum_data: summoned, defeated and allowed to respawn. Because get uses the level it is
 * passed, each dimension holds its own copy. get builds the instance with load when a saved copy
 * exists, and otherwise with the empty constructor, where all flags start false. Each setter flags
 * the data as changed after writing its field, so the new value is written with the level.
 */
package com.alrero.core.worlddata;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class OzgumSavedData extends SavedData {
    private static final String DATA_NAME = "alrero_ozgum_data";

    private boolean ozgumSummonado = false;
    private boolean ozgumDerrotado = false;
    private boolean canRespawnOzgum = false;

    public static OzgumSavedData get(ServerLevel world) {
        return world.m_8895_().m_164861_(
                OzgumSavedData::load, OzgumSavedData::new, DATA_NAME
        );
    }

    /**
     * load reads the same three keys that m_7176_ writes; renaming a key on only one side would
     * lose that flag for existing worlds.
     */
    public static OzgumSavedData load(CompoundTag tag) {
        OzgumSavedData data = new OzgumSavedData();
        data.ozgumSummonado = tag.m_128471_("OzgumSummonado");
        data.ozgumDerrotado = tag.m_128471_("OzgumDerrotado");
        data.canRespawnOzgum = tag.m_128471_("CanRespawnOzgum");
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128379_("OzgumSummonado", ozgumSummonado);
        tag.m_128379_("OzgumDerrotado", ozgumDerrotado);
        tag.m_128379_("CanRespawnOzgum", canRespawnOzgum);
        return tag;
    }

    // ---------- Métodos para acessar/atualizar ----------
    public boolean isOzgumSummonado() { return ozgumSummonado; }
    public void setOzgumSummonado(boolean val) { ozgumSummonado = val; m_77762_(); }

    public boolean isOzgumDerrotado() { return ozgumDerrotado; }
    public void setOzgumDerrotado(boolean val) { ozgumDerrotado = val; m_77762_(); }

    public boolean canRespawnOzgum() { return canRespawnOzgum; }
    public void setCanRespawnOzgum(boolean val) { canRespawnOzgum = val; m_77762_(); }
}
