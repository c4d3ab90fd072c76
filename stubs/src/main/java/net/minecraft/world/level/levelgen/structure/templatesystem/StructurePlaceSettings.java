// Stand-in for Minecraft's StructurePlaceSettings: only what this mod calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;

public class StructurePlaceSettings {
    private Mirror mirror = Mirror.NONE;
    private Rotation rotation = Rotation.NONE;
    private BlockPos rotationPivot = BlockPos.f_121853_;
    private boolean ignoreEntities;
    private final List<StructureProcessor> processors = new ArrayList<>();

    public StructurePlaceSettings m_74377_(Mirror mirror) { // setMirror
        this.mirror = mirror;
        return this;
    }

    public StructurePlaceSettings m_74379_(Rotation rotation) { // setRotation
        this.rotation = rotation;
        return this;
    }

    public StructurePlaceSettings m_74392_(boolean ignoreEntities) { // setIgnoreEntities
        this.ignoreEntities = ignoreEntities;
        return this;
    }

    public StructurePlaceSettings m_74383_(StructureProcessor processor) { // addProcessor
        this.processors.add(processor);
        return this;
    }

    public Mirror m_74401_() { // getMirror
        return this.mirror;
    }

    public Rotation m_74404_() { // getRotation
        return this.rotation;
    }

    /**
     * The pivot always stays at the origin here, since nothing sets it; Minecraft's settings let
     * callers choose the pivot.
     */
    public BlockPos m_74407_() { // getRotationPivot
        return this.rotationPivot;
    }

    public List<StructureProcessor> m_74411_() { // getProcessors
        return this.processors;
    }
}
