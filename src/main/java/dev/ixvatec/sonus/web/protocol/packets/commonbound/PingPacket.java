/*
 * Web socket packet with no fields, so its body is empty.
 */
package dev.ixvatec.sonus.web.protocol.packets.commonbound;

import dev.ixvatec.sonus.web.protocol.packets.WebSocketPacket;

public final class PingPacket implements WebSocketPacket {
}
