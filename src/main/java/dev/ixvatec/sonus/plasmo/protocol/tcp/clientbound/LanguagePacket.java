/*
 * TCP packet with no fields, so its encoded body is empty.
 */
package dev.ixvatec.sonus.plasmo.protocol.tcp.clientbound;

import dev.ixvatec.sonus.plasmo.protocol.tcp.TcpPlasmoPacket;

public final class LanguagePacket implements TcpPlasmoPacket<LanguagePacket> {
}
