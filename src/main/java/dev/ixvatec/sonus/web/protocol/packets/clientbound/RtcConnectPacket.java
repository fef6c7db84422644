/*
 * Field-free web socket packet used only through the shared INSTANCE; the tests expect it encoded
 * as 0a.
 */
package dev.ixvatec.sonus.web.protocol.packets.clientbound;

import dev.ixvatec.sonus.web.protocol.packets.WebSocketPacket;

public final class RtcConnectPacket implements WebSocketPacket {
    public static final RtcConnectPacket INSTANCE = new RtcConnectPacket();

    private RtcConnectPacket() {
    }
}
