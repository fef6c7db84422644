/*
 * TCP packet with no fields; the tests decode it from 0a.
 */
package dev.ixvatec.sonus.plasmo.protocol.tcp.serverbound;

import dev.ixvatec.sonus.plasmo.protocol.tcp.TcpPlasmoPacket;

public final class PlayerInfoPacket implements TcpPlasmoPacket<PlayerInfoPacket> {
}
