/*
 * Reads and writes ints in the varint layout on Netty buffers: 300 becomes ac 02 and -1 becomes ff
 * ff ff ff 0f.
 */
package dev.ixvatec.sonus.common.protocol.util;

import io.netty.buffer.ByteBuf;

import org.jspecify.annotations.NullMarked;

/**
 * Ints in 7 bits a byte, low bits first, the high bit set on every byte but the last. At most 5.
 */
@NullMarked
public final class VarInt {
    public static int read(ByteBuf buf) {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            // A byte is signed, so b >= 0 means its high bit is clear and this is the last byte.
            if (b >= 0) {
                return value;
            }
        }
        throw new IllegalArgumentException("VarInt longer than 5 bytes");
    }

    public static void write(ByteBuf buf, int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
    }
}
