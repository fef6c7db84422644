/*
 * Defines one shared, static registry that tells the WebSocket protocol layer how to turn each
 * packet type into bytes and back. For each packet class it records a factory and a direction:
 * ENCODE for packets only written out, DECODE for packets only read in, and ANY for packets that
 * travel both ways. The packet's own decode and encode methods handle its body, and the packet id
 * is written as a VarInt.
 */
package dev.ixvatec.sonus.web.protocol.packets;

import dev.ixvatec.sonus.common.protocol.registry.ContextedRegistry;
import dev.ixvatec.sonus.common.protocol.registry.ContextedRegistry.MessageDirection;
import dev.ixvatec.sonus.common.protocol.util.VarInt;
import dev.ixvatec.sonus.web.protocol.WsPacketContext;
import dev.ixvatec.sonus.web.protocol.packets.clientbound.CategoryAddPacket;
import dev.ixvatec.sonus.web.protocol.packets.clientbound.CategoryRemovePacket;
import dev.ixvatec.sonus.web.protocol.packets.clientbound.ConnectedPacket;
import dev.ixvatec.sonus.web.protocol.packets.clientbound.RoomAddPacket;
import dev.ixvatec.sonus.web.protocol.packets.clientbound.RoomJoinResponsePacket;
import dev.ixvatec.sonus.web.protocol.packets.clientbound.RoomLeaveResponsePacket;
import dev.ixvatec.sonus.web.protocol.packets.clientbound.RoomRemovePacket;
import dev.ixvatec.sonus.web.protocol.packets.clientbound.RtcConnectPacket;
import dev.ixvatec.sonus.web.protocol.packets.clientbound.StateRemovePacket;
import dev.ixvatec.sonus.web.protocol.packets.clientbound.StateUpdatePacket;
import dev.ixvatec.sonus.web.protocol.packets.clientbound.VoiceActivityPacket;
import dev.ixvatec.sonus.web.protocol.packets.commonbound.KeepAlivePacket;
import dev.ixvatec.sonus.web.protocol.packets.commonbound.PingPacket;
import dev.ixvatec.sonus.web.protocol.packets.commonbound.RtcIceCandidatePacket;
import dev.ixvatec.sonus.web.protocol.packets.commonbound.RtcOfferPacket;
import dev.ixvatec.sonus.web.protocol.packets.servicebound.RoomCreatePacket;
import dev.ixvatec.sonus.web.protocol.packets.servicebound.RoomJoinRequestPacket;
import dev.ixvatec.sonus.web.protocol.packets.servicebound.RoomLeavePacket;
import dev.ixvatec.sonus.web.protocol.packets.servicebound.StateInfoPacket;
import dev.ixvatec.sonus.web.protocol.packets.servicebound.VolumePacket;

import io.netty.buffer.ByteBuf;

import org.jspecify.annotations.NullMarked;

/**
 * Under JSpecify, NullMarked makes every type in this class non-null unless it is marked
 * otherwise, so the registry constant and its lambda parameters are treated as never null.
 */
@NullMarked
public final class WsPacketRegistry {
    /**
     * The first codec passes the buffer and WsPacketContext straight to the packet's own decode or
     * encode, so each packet class owns its wire layout. The id codec reads and writes the id
     * through VarInt, so small ids take few bytes. Each packet class is registered once, tagged
     * with the direction that suits where its package says it flows. RtcConnectPacket's factory
     * returns its shared INSTANCE rather than building a new object each time. Every other factory
     * is a constructor reference.
     */
    public static final ContextedRegistry<ByteBuf, WebSocketPacket, WsPacketContext> REGISTRY = ContextedRegistry.Builder.<ByteBuf, WebSocketPacket, WsPacketContext>createContext()
            .codec((buf, packet, ctx) -> packet.decode(buf, ctx), (buf, packet, ctx) -> packet.encode(buf, ctx))
            .idCodec((buf, ctx) -> VarInt.read(buf), (buf, id, ctx) -> VarInt.write(buf, id))
            // Clientbound
            .register(CategoryAddPacket.class, CategoryAddPacket::new, MessageDirection.ENCODE)
            .register(CategoryRemovePacket.class, CategoryRemovePacket::new, MessageDirection.ENCODE)
            .register(ConnectedPacket.class, ConnectedPacket::new, MessageDirection.ENCODE)
            .register(RoomAddPacket.class, RoomAddPacket::new, MessageDirection.ENCODE)
            .register(RoomJoinResponsePacket.class, RoomJoinResponsePacket::new, MessageDirection.ENCODE)
            .register(RoomLeaveResponsePacket.class, RoomLeaveResponsePacket::new, MessageDirection.ENCODE)
            .register(RoomRemovePacket.class, RoomRemovePacket::new, MessageDirection.ENCODE)
            .register(StateRemovePacket.class, StateRemovePacket::new, MessageDirection.ENCODE)
            .register(StateUpdatePacket.class, StateUpdatePacket::new, MessageDirection.ENCODE)
            .register(VoiceActivityPacket.class, VoiceActivityPacket::new, MessageDirection.ENCODE)
            .register(RtcConnectPacket.class, () -> RtcConnectPacket.INSTANCE, MessageDirection.ENCODE)
            // Commonbound
            .register(KeepAlivePacket.class, KeepAlivePacket::new, MessageDirection.ANY)
            .register(PingPacket.class, PingPacket::new, MessageDirection.ANY)
            .register(RtcOfferPacket.class, RtcOfferPacket::new, MessageDirection.ANY)
            .register(RtcIceCandidatePacket.class, RtcIceCandidatePacket::new, MessageDirection.ANY)
            // Servicebound
            .register(RoomCreatePacket.class, RoomCreatePacket::new, MessageDirection.DECODE)
            .register(RoomJoinRequestPacket.class, RoomJoinRequestPacket::new, MessageDirection.DECODE)
            .register(RoomLeavePacket.class, RoomLeavePacket::new, MessageDirection.DECODE)
            .register(StateInfoPacket.class, StateInfoPacket::new, MessageDirection.DECODE)
            .register(VolumePacket.class, VolumePacket::new, MessageDirection.DECODE)
            .build();

    /**
     * The private constructor stops the class from being instantiated, since it exists only to
     * hold the REGISTRY constant.
     */
    private WsPacketRegistry() {
    }
}
