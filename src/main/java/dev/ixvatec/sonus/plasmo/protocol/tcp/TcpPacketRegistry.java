/*
 * Defines the table that ties each Plasmo TCP packet type to a one-byte id, so packets can be read
 * from and written to a Netty ByteBuf. Each packet reads and writes its own fields through its
 * decode and encode methods, while the registry reads and writes the id byte that goes with them.
 * The constructor reference given with each type supplies the object that decoding fills in. All
 * 26 entries carry a direction. The six serverbound packets are registered for DECODE and the
 * twenty clientbound ones for ENCODE, so this side reads what clients send and writes what clients
 * receive. The class holds nothing but the static registry, which is built once when the class is
 * initialized.
 */
package dev.ixvatec.sonus.plasmo.protocol.tcp;

import dev.ixvatec.sonus.common.protocol.registry.ContextedRegistry;
import dev.ixvatec.sonus.common.protocol.registry.SimpleRegistry;
import dev.ixvatec.sonus.plasmo.protocol.tcp.clientbound.ActivationRegisterPacket;
import dev.ixvatec.sonus.plasmo.protocol.tcp.clientbound.ActivationUnregisterPacket;
import dev.ixvatec.sonus.plasmo.protocol.tcp.clientbound.AnimatedActionBarPacket;
import dev.ixvatec.sonus.plasmo.protocol.tcp.clientbound.ConfigPacket;
import dev.ixvatec.sonus.plasmo.protocol.tcp.clientbound.ConfigPlayerInfoPacket;
import dev.ixvatec.sonus.plasmo.protocol.tcp.clientbound.ConnectionPacket;
import dev.ixvatec.sonus.plasmo.protocol.tcp.clientbound.DistanceVisualizePacket;
import dev.ixvatec.sonus.plasmo.protocol.tcp.clientbound.LanguagePacket;
import dev.ixvatec.sonus.plasmo.protocol.tcp.clientbound.PlayerDisconnectPacket;
import dev.ixvatec.sonus.plasmo.protocol.tcp.clientbound.PlayerInfoRequestPacket;
import dev.ixvatec.sonus.plasmo.protocol.tcp.clientbound.PlayerInfoUpdatePacket;
import dev.ixvatec.sonus.plasmo.protocol.tcp.clientbound.PlayerListPacket;
import dev.ixvatec.sonus.plasmo.protocol.tcp.clientbound.SelfSourceInfoPacket;
import dev.ixvatec.sonus.plasmo.protocol.tcp.clientbound.SourceAudioEndPacket;
import dev.ixvatec.sonus.plasmo.protocol.tcp.clientbound.SourceInfoPacket;
import dev.ixvatec.sonus.plasmo.protocol.tcp.clientbound.SourceLinePlayerAddPacket;
import dev.ixvatec.sonus.plasmo.protocol.tcp.clientbound.SourceLinePlayerRemovePacket;
import dev.ixvatec.sonus.plasmo.protocol.tcp.clientbound.SourceLinePlayersListPacket;
import dev.ixvatec.sonus.plasmo.protocol.tcp.clientbound.SourceLineRegisterPacket;
import dev.ixvatec.sonus.plasmo.protocol.tcp.clientbound.SourceLineUnregisterPacket;
import dev.ixvatec.sonus.plasmo.protocol.tcp.serverbound.LanguageRequestPacket;
import dev.ixvatec.sonus.plasmo.protocol.tcp.serverbound.PlayerActivationDistancesPacket;
import dev.ixvatec.sonus.plasmo.protocol.tcp.serverbound.PlayerAudioEndPacket;
import dev.ixvatec.sonus.plasmo.protocol.tcp.serverbound.PlayerInfoPacket;
import dev.ixvatec.sonus.plasmo.protocol.tcp.serverbound.PlayerStatePacket;
import dev.ixvatec.sonus.plasmo.protocol.tcp.serverbound.SourceInfoRequestPacket;

import io.netty.buffer.ByteBuf;

import org.jspecify.annotations.NullMarked;

/**
 * JSpecify's NullMarked makes every type use in this class non-null unless marked otherwise, so
 * REGISTRY and the codec lambdas' buffer and packet parameters are treated as never null.
 */
@NullMarked
public final class TcpPacketRegistry {
    /**
     * No register call names an id, so the ids come from the builder rather than from the packets
     * themselves; moving, inserting or removing an entry may shift the ids of the entries after
     * it, and the peer must use the same id for each type. The id travels as one byte: writeByte
     * keeps only the low eight bits and readByte returns a signed value, so ids must stay within
     * what a single byte carries, well above the 26 entries registered here. Adding a packet also
     * means choosing its direction: ENCODE for one this side sends, DECODE for one it receives.
     */
    public static final SimpleRegistry<ByteBuf, TcpPlasmoPacket<?>> REGISTRY = SimpleRegistry.Builder.createSimple()
            .<ByteBuf, TcpPlasmoPacket<?>>codec(
                    (buf, packet) -> packet.decode(buf),
                    (buf, packet) -> packet.encode(buf)
            )
            .idCodec(ByteBuf::readByte, ByteBuf::writeByte)
            .idOffset(1) // packet ids start at 1
            .register(ConnectionPacket.class, ConnectionPacket::new, ContextedRegistry.MessageDirection.ENCODE)
            .register(PlayerInfoRequestPacket.class, PlayerInfoRequestPacket::new, ContextedRegistry.MessageDirection.ENCODE)
            .register(ConfigPacket.class, ConfigPacket::new, ContextedRegistry.MessageDirection.ENCODE)
            .register(ConfigPlayerInfoPacket.class, ConfigPlayerInfoPacket::new, ContextedRegistry.MessageDirection.ENCODE)
            .register(LanguageRequestPacket.class, LanguageRequestPacket::new, ContextedRegistry.MessageDirection.DECODE)
            .register(LanguagePacket.class, LanguagePacket::new, ContextedRegistry.MessageDirection.ENCODE)
            .register(PlayerListPacket.class, PlayerListPacket::new, ContextedRegistry.MessageDirection.ENCODE)
            .register(PlayerInfoUpdatePacket.class, PlayerInfoUpdatePacket::new, ContextedRegistry.MessageDirection.ENCODE)
            .register(PlayerDisconnectPacket.class, PlayerDisconnectPacket::new, ContextedRegistry.MessageDirection.ENCODE)
            .register(PlayerInfoPacket.class, PlayerInfoPacket::new, ContextedRegistry.MessageDirection.DECODE)
            .register(PlayerStatePacket.class, PlayerStatePacket::new, ContextedRegistry.MessageDirection.DECODE)
            .register(PlayerAudioEndPacket.class, PlayerAudioEndPacket::new, ContextedRegistry.MessageDirection.DECODE)
            .register(PlayerActivationDistancesPacket.class, PlayerActivationDistancesPacket::new, ContextedRegistry.MessageDirection.DECODE)
            .register(DistanceVisualizePacket.class, DistanceVisualizePacket::new, ContextedRegistry.MessageDirection.ENCODE)
            .register(SourceInfoRequestPacket.class, SourceInfoRequestPacket::new, ContextedRegistry.MessageDirection.DECODE)
            .register(SourceInfoPacket.class, SourceInfoPacket::new, ContextedRegistry.MessageDirection.ENCODE)
            .register(SelfSourceInfoPacket.class, SelfSourceInfoPacket::new, ContextedRegistry.MessageDirection.ENCODE)
            .register(SourceAudioEndPacket.class, SourceAudioEndPacket::new, ContextedRegistry.MessageDirection.ENCODE)
            .register(ActivationRegisterPacket.class, ActivationRegisterPacket::new, ContextedRegistry.MessageDirection.ENCODE)
            .register(ActivationUnregisterPacket.class, ActivationUnregisterPacket::new, ContextedRegistry.MessageDirection.ENCODE)
            .register(SourceLineRegisterPacket.class, SourceLineRegisterPacket::new, ContextedRegistry.MessageDirection.ENCODE)
            .register(SourceLineUnregisterPacket.class, SourceLineUnregisterPacket::new, ContextedRegistry.MessageDirection.ENCODE)
            .register(SourceLinePlayerAddPacket.class, SourceLinePlayerAddPacket::new, ContextedRegistry.MessageDirection.ENCODE)
            .register(SourceLinePlayerRemovePacket.class, SourceLinePlayerRemovePacket::new, ContextedRegistry.MessageDirection.ENCODE)
            .register(SourceLinePlayersListPacket.class, SourceLinePlayersListPacket::new, ContextedRegistry.MessageDirection.ENCODE)
            .register(AnimatedActionBarPacket.class, AnimatedActionBarPacket::new, ContextedRegistry.MessageDirection.ENCODE)
            .build();
}
