/*
 * Works like the TCP packet interface, except that both body methods also receive the connection's
 * WsPacketContext, so a body's layout can depend on per-connection state.
 */
package dev.ixvatec.sonus.web.protocol.packets;

import dev.ixvatec.sonus.web.protocol.WsPacketContext;

import io.netty.buffer.ByteBuf;

import org.jspecify.annotations.NullMarked;

/**
 * A web socket packet. Its body is empty unless it overrides these.
 */
@NullMarked
public interface WebSocketPacket {
    default void encode(ByteBuf buf, WsPacketContext ctx) {
    }

    default void decode(ByteBuf buf, WsPacketContext ctx) {
    }
}
