// Stand-in for DataFixerUpper.
package com.mojang.serialization.codecs;

import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Function4;
import com.mojang.serialization.Codec;

public record RecordCodecBuilder<O, F>(String name, Codec<F> codec, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private void write(JsonObject json, O value) {
        json.add(name, codec.encode(getter.apply(value)));
    }

    private F read(JsonElement json) {
        // A missing field hands null to the field's codec, where DataFixerUpper fails with an
        // error result.
        return codec.decode(json.getAsJsonObject().get(name));
    }

    public static final class Instance<O> {
        /**
         * Only four-field groups, unlike DataFixerUpper's one to sixteen.
         */
        public <A, B, C, D> Group4<O, A, B, C, D> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b,
                                                        RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) {
            return new Group4<>(a, b, c, d);
        }
    }

    public record Group4<O, A, B, C, D>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b,
                                        RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) {
        public Codec<O> apply(Instance<O> instance, Function4<A, B, C, D, O> constructor) {
            return Codec.of(value -> {
                JsonObject json = new JsonObject();
                a.write(json, value);
                b.write(json, value);
                c.write(json, value);
                d.write(json, value);
                return json;
            }, json -> constructor.apply(a.read(json), b.read(json), c.read(json), d.read(json)));
        }
    }
}
