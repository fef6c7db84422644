package dev.ixvatec.sonus.web.protocol;

/**
 * The connection's context, which the caller hands to the registry.
 */
public interface WsPacketContext {
}
