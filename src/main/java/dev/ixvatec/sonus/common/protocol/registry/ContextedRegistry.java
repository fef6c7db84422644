/*
 * Turns packet objects into an id followed by a body, and back, using an id codec and a body codec
 * that the caller supplies. Ids are never stored: an entry's id is its list index plus idOffset,
 * so the order of register calls fixes the wire numbering. Decoding runs id reader, range and
 * direction check, supplier, then decoder. Encoding runs class scan, id writer, then encoder. Both
 * codecs must be set before use, since unset fields stay null and the first call would throw
 * NullPointerException.
 */
package dev.ixvatec.sonus.common.protocol.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.function.ToIntBiFunction;

import org.jspecify.annotations.NullMarked;
import org.jspecify.annotations.Nullable;

/**
 * Packets of type P in buffers of type B, with a context of type C. A packet's id is its place in
 * the order of registration plus the id offset, which is 0 unless set. The codec's decoder reads a
 * packet's body and its encoder writes it.
 */
@NullMarked
public final class ContextedRegistry<B, P, C extends @Nullable Object> {
    private final List<Entry<P>> entries = new ArrayList<>();
    private TriConsumer<B, P, C> decoder;
    private TriConsumer<B, P, C> encoder;
    private ToIntBiFunction<B, C> idReader;
    private TriConsumer<B, Integer, C> idWriter;
    /**
     * Package-private and 0 unless set; only SimpleRegistry.Builder sets it. With offset 1, the
     * entry at index 3 goes out as id 4.
     */
    int idOffset;

    /**
     * Reads an id, then a fresh packet of that id through the decoder.
     */
    public P decode(B buf, C ctx) {
        int id = idReader.applyAsInt(buf, ctx);
        int index = id - idOffset;
        // The range check comes first, so a bad id gives IllegalArgumentException rather than an
        // index error. With offset 1, id 0 gives index -1 and is refused, and so is an ENCODE-only
        // entry.
        if (index < 0 || index >= entries.size() || entries.get(index).direction == MessageDirection.ENCODE) {
            throw new IllegalArgumentException("No packet to decode with id " + id);
        }
        P packet = entries.get(index).supplier.get();
        decoder.accept(buf, packet, ctx);
        return packet;
    }

    public void encode(B buf, P packet, C ctx) {
        for (int index = 0; index < entries.size(); index++) {
            Entry<P> entry = entries.get(index);
            // Classes must match exactly, so a subclass of a registered type is not found; the
            // first matching entry that is not DECODE-only wins.
            if (entry.type == packet.getClass() && entry.direction != MessageDirection.DECODE) {
                idWriter.accept(buf, index + idOffset, ctx);
                encoder.accept(buf, packet, ctx);
                return;
            }
        }
        throw new IllegalArgumentException("No packet to encode of " + packet.getClass());
    }

    /**
     * ANY is both ENCODE and DECODE.
     */
    public enum MessageDirection {
        ENCODE, DECODE, ANY
    }

    public interface TriConsumer<X, Y, Z> {
        void accept(X x, Y y, Z z);
    }

    private record Entry<P>(Class<?> type, Supplier<? extends P> supplier, MessageDirection direction) {
    }

    public static final class Builder<B, P, C extends @Nullable Object> {
        final ContextedRegistry<B, P, C> registry = new ContextedRegistry<>();

        public static <B, P, C extends @Nullable Object> Builder<B, P, C> createContext() {
            return new Builder<>();
        }

        public Builder<B, P, C> codec(TriConsumer<B, P, C> decoder, TriConsumer<B, P, C> encoder) {
            registry.decoder = decoder;
            registry.encoder = encoder;
            return this;
        }

        public Builder<B, P, C> idCodec(ToIntBiFunction<B, C> idReader, TriConsumer<B, Integer, C> idWriter) {
            registry.idReader = idReader;
            registry.idWriter = idWriter;
            return this;
        }

        public <T extends P> Builder<B, P, C> register(Class<T> type, Supplier<T> supplier, MessageDirection direction) {
            registry.entries.add(new Entry<>(type, supplier, direction));
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy, so later builder calls still change the
         * built registry.
         */
        public ContextedRegistry<B, P, C> build() {
            return registry;
        }
    }
}
