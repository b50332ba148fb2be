/*
 * Maps 16-bit opcodes to the handler object that processes each kind of packet, and falls back to
 * one shared default handler for any opcode without an entry. A static initializer fills the table
 * once, when the class is first initialized, and creates a single handler instance per opcode.
 * After that, getHandler only reads the table. Callers pass an opcode and get back a
 * PacketHandler, and an unregistered opcode gives defaultHandler rather than a missing result. The
 * registered opcodes run from 16385 to 16442, except 16389 to 16391 and 16439, which resolve to
 * the default.
 */
package app.client.core.net.protocol.packet.registry;

import app.client.core.net.protocol.packet.handler.DefaultPacketHandler;
import app.client.core.net.protocol.packet.handler.PacketHandler16424;
import app.client.core.net.protocol.packet.handler.PacketHandler16442;
import app.client.core.net.protocol.packet.handler.PacketHandler16406;
import app.client.core.net.protocol.packet.handler.PacketHandler16395;
import app.client.core.net.protocol.packet.handler.PacketHandler16436;
import app.client.core.net.protocol.packet.handler.PacketHandler16392;
import app.client.core.net.protocol.packet.handler.PacketHandler16417;
import app.client.core.net.protocol.packet.handler.PacketHandler16433;
import app.client.core.net.protocol.packet.handler.PacketHandler16428;
import app.client.core.net.protocol.packet.handler.PacketHandler16421;
import app.client.core.net.protocol.packet.handler.PacketHandler16414;
import app.client.core.net.protocol.packet.handler.PacketHandler16405;
import app.client.core.net.protocol.packet.handler.PacketHandler16387;
import app.client.core.net.protocol.packet.handler.PacketHandler16394;
import app.client.core.net.protocol.packet.handler.PacketHandler16411;
import app.client.core.net.protocol.packet.handler.PacketHandler16393;
import app.client.core.net.protocol.packet.handler.PacketHandler16425;
import app.client.core.net.protocol.packet.handler.PacketHandler16388;
import app.client.core.net.protocol.packet.handler.PacketHandler16401;
import app.client.core.net.protocol.packet.handler.PacketHandler16432;
import app.client.core.net.protocol.packet.handler.PacketHandler16437;
import app.client.core.net.protocol.packet.handler.PacketHandler16419;
import app.client.core.net.protocol.packet.handler.PacketHandler16438;
import app.client.core.net.protocol.packet.handler.PacketHandler16435;
import app.client.core.net.protocol.packet.handler.PacketHandler16400;
import app.client.core.net.protocol.packet.handler.PacketHandler16403;
import app.client.core.net.protocol.packet.handler.PacketHandler16386;
import app.client.core.net.protocol.packet.handler.PacketHandler16416;
import app.client.core.net.protocol.packet.handler.PacketHandler16404;
import app.client.core.net.protocol.packet.handler.PacketHandler16415;
import app.client.core.net.protocol.packet.handler.PacketHandler16440;
import app.client.core.net.protocol.packet.handler.PacketHandler16422;
import app.client.core.net.protocol.packet.handler.PacketHandler16427;
import app.client.core.net.protocol.packet.handler.PacketHandler16396;
import app.client.core.net.protocol.packet.handler.PacketHandler16410;
import app.client.core.net.protocol.packet.handler.PacketHandler16408;
import app.client.core.net.protocol.packet.handler.PacketHandler16420;
import app.client.core.net.protocol.packet.handler.PacketHandler16423;
import app.client.core.net.protocol.packet.handler.PacketHandler16413;
import app.client.core.net.protocol.packet.handler.PacketHandler16407;
import app.client.core.net.protocol.packet.handler.PacketHandler16426;
import app.client.core.net.protocol.packet.handler.PacketHandler16418;
import app.client.core.net.protocol.packet.handler.PacketHandler16430;
import app.client.core.net.protocol.packet.handler.PacketHandler16412;
import app.client.core.net.protocol.packet.handler.PacketHandler16398;
import app.client.core.net.protocol.packet.handler.PacketHandler16431;
import app.client.core.net.protocol.packet.handler.PacketHandler16399;
import app.client.core.net.protocol.packet.handler.PacketHandler16434;
import app.client.core.net.protocol.packet.handler.PacketHandler16441;
import app.client.core.net.protocol.packet.handler.PacketHandler16429;
import app.client.core.net.protocol.packet.handler.PacketHandler16409;
import app.client.core.net.protocol.packet.handler.PacketHandler16402;
import app.client.core.net.protocol.packet.handler.PacketHandler16385;
import app.client.core.net.protocol.packet.handler.PacketHandler16397;
import app.geo.layer.core.collections.IntMap;

/**
 * Holds no instance state; all data lives in the two static fields below, so every caller in the
 * program sees the same table.
 */
public final class PacketRegistry {
    /**
     * Fallback returned for every opcode with no entry in handlers. One instance serves all such
     * lookups, so any state it keeps is shared across unrelated unknown opcodes.
     */
    public static final DefaultPacketHandler defaultHandler = new DefaultPacketHandler();
    /**
     * Keyed by boxed Short opcodes. The reference is final, but the field is public, so entries
     * added elsewhere through putEntry would also be returned by getHandler. Static initializers
     * run in textual order, so this map exists before the block below fills it, and that block
     * must stay after this declaration.
     */
    public static final IntMap<Short, PacketHandler> handlers = new IntMap<>();

    /**
     * Example: getHandler((short) 16437) returns the PacketHandler16437 instance created at class
     * initialization. getHandler((short) 16390) finds no key and returns defaultHandler, as does
     * any negative short.
     */
    public static PacketHandler getHandler(short opcode) {
        IntMap<Short, PacketHandler> map = handlers;
        // Checking containsKey before getEntry means an absent opcode never reaches getEntry, so
        // the caller gets defaultHandler instead of whatever getEntry yields for a missing key.
        // This costs two map lookups and two boxings of the opcode per call.
        return map.containsKey(Short.valueOf(opcode)) ? (PacketHandler) map.getEntry(Short.valueOf(opcode)) : defaultHandler;
    }

    static {
        // Runs once, when the JVM initializes this class, which happens before any getHandler call
        // from another class can proceed, so lookups always see the full table. Each opcode gets
        // one handler instance for the life of the class, shared by every packet with that opcode.
        // The order of these lines does not affect results, since no opcode appears twice.
        handlers.putEntry(((short) 16437), new PacketHandler16437());
        handlers.putEntry(((short) 16433), new PacketHandler16433());
        handlers.putEntry(((short) 16435), new PacketHandler16435());
        handlers.putEntry(((short) 16434), new PacketHandler16434());
        handlers.putEntry(((short) 16436), new PacketHandler16436());
        handlers.putEntry(((short) 16387), new PacketHandler16387());
        handlers.putEntry(((short) 16386), new PacketHandler16386());
        handlers.putEntry(((short) 16388), new PacketHandler16388());
        // 16385 is the lowest registered opcode. Together with 16386 to 16388 it forms the first
        // run, and the next registered value is 16392.
        handlers.putEntry(((short) 16385), new PacketHandler16385());
        handlers.putEntry(((short) 16393), new PacketHandler16393());
        handlers.putEntry(((short) 16402), new PacketHandler16402());
        handlers.putEntry(((short) 16409), new PacketHandler16409());
        handlers.putEntry(((short) 16407), new PacketHandler16407());
        handlers.putEntry(((short) 16408), new PacketHandler16408());
        handlers.putEntry(((short) 16438), new PacketHandler16438());
        handlers.putEntry(((short) 16399), new PacketHandler16399());
        handlers.putEntry(((short) 16410), new PacketHandler16410());
        handlers.putEntry(((short) 16411), new PacketHandler16411());
        handlers.putEntry(((short) 16397), new PacketHandler16397());
        handlers.putEntry(((short) 16405), new PacketHandler16405());
        handlers.putEntry(((short) 16401), new PacketHandler16401());
        handlers.putEntry(((short) 16395), new PacketHandler16395());
        handlers.putEntry(((short) 16412), new PacketHandler16412());
        handlers.putEntry(((short) 16406), new PacketHandler16406());
        handlers.putEntry(((short) 16398), new PacketHandler16398());
        handlers.putEntry(((short) 16404), new PacketHandler16404());
        handlers.putEntry(((short) 16400), new PacketHandler16400());
        handlers.putEntry(((short) 16396), new PacketHandler16396());
        handlers.putEntry(((short) 16394), new PacketHandler16394());
        handlers.putEntry(((short) 16403), new PacketHandler16403());
        handlers.putEntry(((short) 16392), new PacketHandler16392());
        // 16440 is registered but 16439 is not, so getHandler((short) 16439) returns
        // defaultHandler.
        handlers.putEntry(((short) 16440), new PacketHandler16440());
        handlers.putEntry(((short) 16414), new PacketHandler16414());
        handlers.putEntry(((short) 16419), new PacketHandler16419());
        handlers.putEntry(((short) 16420), new PacketHandler16420());
        handlers.putEntry(((short) 16417), new PacketHandler16417());
        handlers.putEntry(((short) 16418), new PacketHandler16418());
        handlers.putEntry(((short) 16413), new PacketHandler16413());
        handlers.putEntry(((short) 16416), new PacketHandler16416());
        handlers.putEntry(((short) 16415), new PacketHandler16415());
        handlers.putEntry(((short) 16423), new PacketHandler16423());
        handlers.putEntry(((short) 16424), new PacketHandler16424());
        handlers.putEntry(((short) 16425), new PacketHandler16425());
        handlers.putEntry(((short) 16422), new PacketHandler16422());
        handlers.putEntry(((short) 16421), new PacketHandler16421());
        // 16442 is the highest registered opcode, and every value above it falls to
        // defaultHandler.
        handlers.putEntry(((short) 16442), new PacketHandler16442());
        handlers.putEntry(((short) 16441), new PacketHandler16441());
        handlers.putEntry(((short) 16428), new PacketHandler16428());
        handlers.putEntry(((short) 16427), new PacketHandler16427());
        handlers.putEntry(((short) 16431), new PacketHandler16431());
        handlers.putEntry(((short) 16430), new PacketHandler16430());
        handlers.putEntry(((short) 16432), new PacketHandler16432());
        handlers.putEntry(((short) 16426), new PacketHandler16426());
        // A new packet type needs its handler import and a putEntry line in this block. An opcode
        // left out still resolves to defaultHandler without raising any error, so an omission
        // shows up only as default handling.
        handlers.putEntry(((short) 16429), new PacketHandler16429());
    }

}
