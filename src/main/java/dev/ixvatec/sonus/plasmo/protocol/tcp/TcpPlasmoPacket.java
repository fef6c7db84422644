/*
 * Lets each TCP packet write and read its own body on a Netty ByteBuf, apart from its id.
 */
package dev.ixvatec.sonus.plasmo.protocol.tcp;

import io.netty.buffer.ByteBuf;

import org.jspecify.annotations.NullMarked;

/**
 * A TCP packet; T is its own type. Its body is empty unless it overrides these.
 */
@NullMarked
public interface TcpPlasmoPacket<T> {
    default void encode(ByteBuf buf) {
    }

    default void decode(ByteBuf buf) {
    }
}
