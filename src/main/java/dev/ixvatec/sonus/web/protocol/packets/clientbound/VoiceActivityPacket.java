/*
 * Web socket packet with no fields, so its body is empty.
 */
package dev.ixvatec.sonus.web.protocol.packets.clientbound;

import dev.ixvatec.sonus.web.protocol.packets.WebSocketPacket;

public final class VoiceActivityPacket implements WebSocketPacket {
}
