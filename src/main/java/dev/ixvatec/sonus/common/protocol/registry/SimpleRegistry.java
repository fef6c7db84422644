/*
 * Wraps a ContextedRegistry whose context type is Void, so callers never pass a context, and
 * two-argument codecs are lifted into three-argument ones that ignore it.
 */
package dev.ixvatec.sonus.common.protocol.registry;

import java.util.function.BiConsumer;
import java.util.function.ObjIntConsumer;
import java.util.function.Supplier;
import java.util.function.ToIntFunction;

import org.jspecify.annotations.NullMarked;
import org.jspecify.annotations.Nullable;

/**
 * A {@link ContextedRegistry} without a context.
 */
@NullMarked
public record SimpleRegistry<B, P>(ContextedRegistry<B, P, @Nullable Void> registry) {
    public P decode(B buf) {
        // The context is always null here, and none of the lifted codecs read it.
        return registry.decode(buf, null);
    }

    public void encode(B buf, P packet) {
        registry.encode(buf, packet, null);
    }

    public static final class Builder<B, P> {
        private final ContextedRegistry.Builder<B, P, @Nullable Void> builder = ContextedRegistry.Builder.createContext();

        public static Builder<?, ?> createSimple() {
            return new Builder<>();
        }

        /**
         * Sets the buffer and packet types too.
         */
        public <B2, P2> Builder<B2, P2> codec(BiConsumer<B2, P2> decoder, BiConsumer<B2, P2> encoder) {
            // Starts a fresh builder with the new type parameters. Registrations, id codec and
            // offset already set on this builder are dropped, so codec must come first in the
            // chain.
            Builder<B2, P2> typed = new Builder<>();
            typed.builder.codec((buf, packet, ctx) -> decoder.accept(buf, packet), (buf, packet, ctx) -> encoder.accept(buf, packet));
            return typed;
        }

        public Builder<B, P> idCodec(ToIntFunction<B> idReader, ObjIntConsumer<B> idWriter) {
            builder.idCodec((buf, ctx) -> idReader.applyAsInt(buf), (buf, id, ctx) -> idWriter.accept(buf, id));
            return this;
        }

        public Builder<B, P> idOffset(int idOffset) {
            // Writes straight into the registry's package-private field, so it can come before or
            // after register calls.
            builder.registry.idOffset = idOffset;
            return this;
        }

        public <T extends P> Builder<B, P> register(Class<T> type, Supplier<T> supplier, ContextedRegistry.MessageDirection direction) {
            builder.register(type, supplier, direction);
            return this;
        }

        public SimpleRegistry<B, P> build() {
            return new SimpleRegistry<>(builder.build());
        }
    }
}
