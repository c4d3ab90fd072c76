// Stand-in for DataFixerUpper's MapCodec: only what this mod calls.
// Stand-in model: reads from and writes into a Map of plain data (see Codec).
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public abstract class MapCodec<A> {
    /** Stand-in: reads the value from the fields of a map. */
    public abstract A decode(Map<String, ?> input);

    /** Stand-in: writes the value into the fields of a map. */
    public abstract void encode(A value, Map<String, Object> output);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            @Override
            public S decode(Map<String, ?> input) {
                return to.apply(self.decode(input));
            }

            @Override
            public void encode(S value, Map<String, Object> output) {
                self.encode(from.apply(value), output);
            }
        };
    }

    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            @Override
            public A decode(Object input) {
                if (!(input instanceof Map<?, ?> map)) throw new IllegalArgumentException("Not a map: " + input);
                @SuppressWarnings("unchecked")
                Map<String, ?> fields = (Map<String, ?>) map;
                return self.decode(fields);
            }

            @Override
            public Object encode(A value) {
                Map<String, Object> out = new LinkedHashMap<>();
                self.encode(value, out);
                return out;
            }
        };
    }
}
