// Stand-in for DataFixerUpper's Codec: only what this mod calls.
// Stand-in model: values are encoded to and decoded from plain Java data (Map, List, Number,
// String, Boolean), the shape a JSON tree read by Gson has.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public interface Codec<A> {
    /** Stand-in: reads a value from plain data; throws IllegalArgumentException when it does not fit. */
    A decode(Object input);

    /** Stand-in: writes a value as plain data. */
    Object encode(A value);

    Codec<Boolean> BOOL = of(input -> {
        if (input instanceof Boolean b) return b;
        if (input instanceof Number n) return n.intValue() != 0;
        throw new IllegalArgumentException("Not a boolean: " + input);
    }, b -> b);

    Codec<Integer> INT = of(input -> {
        if (input instanceof Number n) return n.intValue();
        throw new IllegalArgumentException("Not a number: " + input);
    }, i -> i);

    Codec<String> STRING = of(input -> {
        if (input instanceof String s) return s;
        throw new IllegalArgumentException("Not a string: " + input);
    }, s -> s);

    /** Stand-in helper: a codec from a reading and a writing function. */
    static <A> Codec<A> of(Function<Object, A> decoder, Function<A, Object> encoder) {
        return new Codec<>() {
            @Override
            public A decode(Object input) {
                return decoder.apply(input);
            }

            @Override
            public Object encode(A value) {
                return encoder.apply(value);
            }
        };
    }

    static Codec<Integer> intRange(int min, int max) {
        // Only decoding checks the range here; DataFixerUpper's intRange checks it on encoding
        // too, so this stub writes an out-of-range value without error.
        return INT.xmap(i -> {
            if (i < min || i > max) throw new IllegalArgumentException("Value " + i + " outside of range [" + min + ":" + max + "]");
            return i;
        }, i -> i);
    }

    static <A> Codec<A> unit(Supplier<A> value) {
        return of(input -> value.get(), a -> new java.util.LinkedHashMap<String, Object>());
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return of(input -> to.apply(self.decode(input)), s -> self.encode(from.apply(s)));
    }

    default Codec<java.util.List<A>> listOf() {
        Codec<A> self = this;
        return of(input -> {
            if (!(input instanceof java.util.List<?> list)) throw new IllegalArgumentException("Not a list: " + input);
            return list.stream().map(self::decode).toList();
        }, list -> list.stream().map(self::encode).toList());
    }

    /** A map whose {@code typeKey} field, read with this codec, picks the codec that reads the whole map. */
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends Codec<? extends E>> codec) {
        Codec<A> self = this;
        return of(input -> {
            if (!(input instanceof java.util.Map<?, ?> map)) throw new IllegalArgumentException("Not a map: " + input);
            return codec.apply(self.decode(map.get(typeKey))).decode(input);
        }, value -> {
            A kind = type.apply(value);
            @SuppressWarnings("unchecked")
            Codec<E> chosen = (Codec<E>) codec.apply(kind);
            @SuppressWarnings("unchecked")
            java.util.Map<String, Object> out = new java.util.LinkedHashMap<>((java.util.Map<String, Object>) chosen.encode(value));
            out.put(typeKey, self.encode(kind));
            return out;
        });
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public A decode(java.util.Map<String, ?> input) {
                if (!input.containsKey(name)) throw new IllegalArgumentException("No key " + name + " in " + input);
                return self.decode(input.get(name));
            }

            @Override
            public void encode(A value, java.util.Map<String, Object> output) {
                output.put(name, self.encode(value));
            }
        };
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public Optional<A> decode(java.util.Map<String, ?> input) {
                Object o = input.get(name);
                return o == null ? Optional.empty() : Optional.of(self.decode(o));
            }

            @Override
            public void encode(Optional<A> value, java.util.Map<String, Object> output) {
                value.ifPresent(a -> output.put(name, self.encode(a)));
            }
        };
    }
}
