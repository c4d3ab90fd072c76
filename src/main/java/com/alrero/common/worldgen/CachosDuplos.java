/*
 * Tree decorator that hangs pairs of ModBlocks.CACHO_BANANA blocks under leaves. It holds no
 * fields, so the single INSTANCE serves both the codec and the type returned below.
 */
package com.alrero.common.worldgen;

import com.alrero.core.init.ModBlocks;
import com.alrero.core.init.ModTreeDecorators;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;

public class CachosDuplos extends TreeDecorator {
       /**
        * The decorator has no configuration, so decoding always yields INSTANCE.
        */
       public static final Codec<CachosDuplos> CODEC = Codec.unit(() -> CachosDuplos.INSTANCE);
       public static final CachosDuplos INSTANCE = new CachosDuplos();
   
       @Override
       protected TreeDecoratorType<?> m_6663_() {
           return ModTreeDecorators.CACHOS_DUPLOS.get();
       }
   
       @Override
       public void m_214187_(Context context) {
           RandomSource random = context.m_226067_();
           
           // Para cada folha, 20% de chance de pendurar cachos embaixo dela
           for (BlockPos leafPos : context.m_226069_()) {
               if (random.m_188501_() < 0.20f) {
                   BlockPos posCima = leafPos.m_7495_();
                   // The two blocks directly below the leaf, one and two down. Both must be air or
                   // neither is placed, so a pair is never left half built.
                   BlockPos posBaixo = leafPos.m_6625_(2);
                   
                   // Só coloca se houver ar para os dois cachos alinhados
                   if (context.m_226059_(posCima) && context.m_226059_(posBaixo)) {
                       context.m_226061_(posCima, ModBlocks.CACHO_BANANA.get().m_49966_());
                       context.m_226061_(posBaixo, ModBlocks.CACHO_BANANA.get().m_49966_());
                   }
               }
           }
       }
}
