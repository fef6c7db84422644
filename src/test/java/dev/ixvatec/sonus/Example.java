/*
 * Command-line driver for both registries. The value "tcp" in args[0] picks the TCP registry, and
 * any other value picks web socket. Every later argument is hex to decode, and the class of each
 * decoded packet is printed. Finally one packet is encoded and its hex printed.
 */
package dev.ixvatec.sonus;

import dev.ixvatec.sonus.plasmo.protocol.tcp.TcpPacketRegistry;
import dev.ixvatec.sonus.plasmo.protocol.tcp.clientbound.ConnectionPacket;
import dev.ixvatec.sonus.web.protocol.WsPacketContext;
import dev.ixvatec.sonus.web.protocol.packets.WsPacketRegistry;
import dev.ixvatec.sonus.web.protocol.packets.clientbound.RtcConnectPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

public final class Example {
    public static void main(String[] args) {
        WsPacketContext ctx = new WsPacketContext() {};
        for (int i = 1; i < args.length; i++) {
            try {
                ByteBuf in = hex(args[i]);
                // One argument may carry several packets back to back; decoding repeats until no
                // bytes remain.
                while (in.isReadable()) {
                    Object packet = args[0].equals("tcp") ? TcpPacketRegistry.REGISTRY.decode(in) : WsPacketRegistry.REGISTRY.decode(in, ctx);
                    System.out.println(args[i] + ": " + packet.getClass().getSimpleName());
                }
            } catch (IllegalArgumentException e) {
                // A refused id ends this argument, while packets already printed from it stay
                // printed.
                System.out.println(args[i] + ": refused: " + e.getMessage());
            }
        }
        ByteBuf out = Unpooled.buffer();
        if (args[0].equals("tcp")) {
            TcpPacketRegistry.REGISTRY.encode(out, new ConnectionPacket());
        } else {
            WsPacketRegistry.REGISTRY.encode(out, RtcConnectPacket.INSTANCE, ctx);
        }
        System.out.println("sent: " + ByteBufUtil.hexDump(out));
    }

    static ByteBuf hex(String hex) {
        return Unpooled.wrappedBuffer(ByteBufUtil.decodeHexDump(hex));
    }
}
