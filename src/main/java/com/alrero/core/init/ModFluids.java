/*
 * Defines a blood fluid from three linked registrations: a FluidType carrying its physical
 * properties and client look, a source fluid and a flowing fluid. Both fluids are built from one
 * shared ForgeFlowingFluid.Properties, which ties the type, the two fluids, the block and the
 * bucket together through suppliers, so nothing is looked up until the registers fire. The two
 * DeferredRegisters feed separate registries, and each must be attached to the mod event bus for
 * its entries to exist.
 */
package com.alrero.core.init;

import com.alrero.common.item.ModItems;
import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.function.Consumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.common.SoundActions;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class ModFluids {

    // 1. Cadastradores Oficiais
    public static final DeferredRegister<FluidType> FLUID_TYPES = DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES, "alrero");
    /**
     * Kept apart from FLUID_TYPES because Forge holds fluid types and fluids in different
     * registries; the Properties below need entries from both.
     */
    public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(ForgeRegistries.FLUIDS, "alrero");

    // 2. Propriedades Físicas
    public static final RegistryObject<FluidType> BLOOD_FLUID_TYPE = FLUID_TYPES.register("blood_fluid_type",
            () -> new FluidType(FluidType.Properties.create()
                    .descriptionId("block.alrero.blood") // Nome de visualização
                    .canPushEntity(true)
                    .canSwim(true)
                    .canDrown(true)
                    .sound(SoundActions.BUCKET_FILL, SoundEvents.f_11781_)
                    .sound(SoundActions.BUCKET_EMPTY, SoundEvents.f_11778_)
                    .density(1500) // Mais denso que a água
                    .viscosity(4000) // Mais viscoso (anda mais lento, "de leve")
                    .temperature(37) // Temperatura humana
            ) {
                // Runs on the client only; it hands the game one extension object that supplies
                // the textures and overrides the fog while the camera is inside this fluid.
                @Override
                public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
                    consumer.accept(new IClientFluidTypeExtensions() {
                        // Mapeando as texturas visuais
                        private static final ResourceLocation STILL = new ResourceLocation("alrero", "block/blood_still");
                        // These resolve to alrero:block/blood_still and block/blood_flow
                        // on the block atlas. Renaming the texture files means changing these
                        // paths.
                        private static final ResourceLocation FLOW = new ResourceLocation("alrero", "block/blood_flow");

                        @Override
                        public ResourceLocation getStillTexture() { return STILL; }

                        @Override
                        public ResourceLocation getFlowingTexture() { return FLOW; }

                        // EFEITO DE FOG: Vermelho Abissal (RGB: 0.2f, 0.0f, 0.0f)
                        @Override
                        public @NotNull Vector3f modifyFogColor(Camera camera, float partialTick, ClientLevel level, int renderDistance, float darkenWorldAmount, Vector3f fluidFogColor) {
                            // Every argument, including the fluidFogColor passed in, is ignored,
                            // so the fog stays this fixed dark red whatever the biome or light; a
                            // new vector is made on each call.
                            return new Vector3f(0.2f, 0.0f, 0.0f);
                        }

                        // Clareza/Densidade (Quase não vê nada a frente, visão turva)
                        @Override
                        public void modifyFogRender(Camera camera, FogRenderer.FogMode mode, float renderDistance, float partialTick, float nearDistance, float farDistance, FogShape shape) {
                            // Mode, near and far distances and render distance are all ignored;
                            // the fog starts right at the eye.
                            RenderSystem.setShaderFogStart(0.0F);
                            RenderSystem.setShaderFogEnd(1.5F); // Você só enxerga 1.5 blocos dentro do sangue
                        }
                    });
                }
            });

    // 3. Fluidos (Instâncias Lógicas)
    public static final RegistryObject<FlowingFluid> SOURCE_BLOOD = FLUIDS.register("blood_fluid",
            () -> new ForgeFlowingFluid.Source(ModFluids.BLOOD_PROPERTIES));
    /**
     * Both lambdas name ModFluids.BLOOD_PROPERTIES by its class-qualified name, which lets them
     * refer to a field declared further down; they run only when the register fires, after class
     * initialization has set that field, so they never see it as null.
     */
    public static final RegistryObject<FlowingFluid> FLOWING_BLOOD = FLUIDS.register("blood_flowing",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.BLOOD_PROPERTIES));

    // 4. Liga o tipo, os fluidos, o bloco e o balde
    public static final ForgeFlowingFluid.Properties BLOOD_PROPERTIES = new ForgeFlowingFluid.Properties(
            BLOOD_FLUID_TYPE, SOURCE_BLOOD, FLOWING_BLOOD)
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2)
            // Bloco que representa o fluido no mundo
            .block(() -> (LiquidBlock) ModBlocks.BLOOD_BLOCK.get())
            .bucket(() -> (Item) ModItems.BLOOD_BUCKET.get());
}
