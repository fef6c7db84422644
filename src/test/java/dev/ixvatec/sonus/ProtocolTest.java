/*
 * Checks the wire bytes that the TCP and web socket registries write and accept, the VarInt
 * layout, and the order of codecs in a ContextedRegistry. JUnit makes a new instance for each test
 * method, so every test writes into its own empty buffer and compares hexDump strings.
 */
package dev.ixvatec.sonus;

import static io.netty.buffer.ByteBufUtil.hexDump;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import dev.ixvatec.sonus.common.protocol.registry.ContextedRegistry;
import dev.ixvatec.sonus.common.protocol.util.VarInt;
import dev.ixvatec.sonus.plasmo.protocol.tcp.TcpPacketRegistry;
import dev.ixvatec.sonus.plasmo.protocol.tcp.clientbound.ConfigPlayerInfoPacket;
import dev.ixvatec.sonus.web.protocol.WsPacketContext;
import dev.ixvatec.sonus.web.protocol.packets.WsPacketRegistry;
import dev.ixvatec.sonus.web.protocol.packets.clientbound.RtcConnectPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class ProtocolTest {
    static final WsPacketContext CTX = new WsPacketContext() {};
    final ByteBuf buf = Unpooled.buffer();

    @Test
    void tcpEncodesOneByteIdFromOne() {
        TcpPacketRegistry.REGISTRY.encode(buf, new ConfigPlayerInfoPacket());
        assertEquals("04", hexDump(buf));
    }

    @Test
    void tcpDecodesServerboundIdsOnly() {
        assertEquals("PlayerInfoPacket", TcpPacketRegistry.REGISTRY.decode(Example.hex("0a")).getClass().getSimpleName());
        // Both ids are refused, either by the range check or by the direction check, and each
        // message names its id.
        assertRefused("id 0", () -> TcpPacketRegistry.REGISTRY.decode(Example.hex("00")));
        assertRefused("id 1", () -> TcpPacketRegistry.REGISTRY.decode(Example.hex("01")));
    }

    @Test
    void wsEncodesVarIntIdFromZero() {
        WsPacketRegistry.REGISTRY.encode(buf, RtcConnectPacket.INSTANCE, CTX);
        // Decoding 0e and encoding the result writes 0e again, so the id survives a round trip
        // after the 0a written for RtcConnectPacket.
        WsPacketRegistry.REGISTRY.encode(buf, WsPacketRegistry.REGISTRY.decode(Example.hex("0e"), CTX), CTX);
        assertEquals("0a0e", hexDump(buf));
    }

    @Test
    void wsDecodesServiceboundPacketsThatItWillNotEncode() {
        var packet = WsPacketRegistry.REGISTRY.decode(Example.hex("13"), CTX);
        assertEquals("VolumePacket", packet.getClass().getSimpleName());
        // VolumePacket decodes, but no entry for its class allows encoding, so the message carries
        // its class name.
        assertRefused("VolumePacket", () -> WsPacketRegistry.REGISTRY.encode(buf, packet, CTX));
    }

    @Test
    void varIntTakesSevenBitsAByteAndAtMostFive() {
        VarInt.write(buf, 300);
        VarInt.write(buf, -1);
        // 300 is 256 + 44, so the low seven bits 0x2c plus the high bit give ac, and 300 >>> 7 = 2
        // gives 02. -1 takes five bytes, the last holding the remaining four bits as 0f.
        assertEquals("ac02ffffffff0f", hexDump(buf));
        assertEquals(300, VarInt.read(buf));
        assertEquals(-1, VarInt.read(buf));
        assertThrows(IllegalArgumentException.class, () -> VarInt.read(Example.hex("ffffffffff01")));
    }

    @Test
    void decodeRunsTheFirstCodecAndEncodeTheSecond() {
        var registry = ContextedRegistry.Builder.<ByteBuf, int[], Integer>createContext()
                .codec((in, packet, ctx) -> packet[0] = in.readByte() - ctx, (out, packet, ctx) -> out.writeByte(packet[0] + ctx))
                .idCodec((in, ctx) -> in.readByte(), (out, id, ctx) -> out.writeByte(id))
                .register(int[].class, () -> new int[1], ContextedRegistry.MessageDirection.ANY)
                .build();
        registry.encode(buf, new int[] {7}, 5);
        // Id 0 comes from the first entry at offset 0, and the body is 7 + 5 = 12, or 0c; decoding
        // reads 12 and subtracts the context to get 7.
        assertEquals("000c", hexDump(buf));
        assertEquals(7, registry.decode(buf, 5)[0]);
    }

    static void assertRefused(String named, Executable call) {
        // Decode messages contain "id N" and encode messages contain the class's name, so a
        // fragment of either identifies the refusal.
        assertEquals(true, assertThrows(IllegalArgumentException.class, call).getMessage().contains(named));
    }
}
