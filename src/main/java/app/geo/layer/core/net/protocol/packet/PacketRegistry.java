/*
 * Maps 16-bit packet ids to the handler objects that process them, and gives back a fallback
 * handler for any id without an entry. The class is loaded once, and its static initializer fills
 * the map with one new handler per id before any lookup can run. Callers then go only through
 * getHandler, which reads the shared map and never changes it, so every lookup for a given id gets
 * the same handler instance. Registered ids run from 16385 to 16442; 16389, 16390, 16391 and 16439
 * have no entry and resolve to the fallback.
 */
package app.geo.layer.core.net.protocol.packet;

import app.geo.layer.core.net.protocol.handler.Handler16429;
import app.geo.layer.core.net.protocol.handler.Handler16424;
import app.geo.layer.core.net.protocol.handler.Handler16398;
import app.geo.layer.core.net.protocol.handler.Handler16425;
import app.geo.layer.core.net.protocol.handler.Handler16420;
import app.geo.layer.core.net.protocol.handler.Handler16404;
import app.geo.layer.core.net.protocol.handler.Handler16432;
import app.geo.layer.core.net.protocol.handler.Handler16422;
import app.geo.layer.core.net.protocol.handler.Handler16410;
import app.geo.layer.core.net.protocol.handler.Handler16440;
import app.geo.layer.core.net.protocol.handler.Handler16434;
import app.geo.layer.core.net.protocol.handler.Handler16395;
import app.geo.layer.core.net.protocol.handler.Handler16409;
import app.geo.layer.core.net.protocol.handler.Handler16437;
import app.geo.layer.core.net.protocol.handler.Handler16397;
import app.geo.layer.core.net.protocol.handler.Handler16402;
import app.geo.layer.core.net.protocol.handler.Handler16406;
import app.geo.layer.core.net.protocol.handler.Handler16418;
import app.geo.layer.core.net.protocol.handler.Handler16412;
import app.geo.layer.core.net.protocol.handler.Handler16413;
import app.geo.layer.core.net.protocol.handler.Handler16427;
import app.geo.layer.core.net.protocol.handler.Handler16417;
import app.geo.layer.core.net.protocol.handler.Handler16428;
import app.geo.layer.core.net.protocol.handler.Handler16436;
import app.geo.layer.core.net.protocol.handler.Handler16393;
import app.geo.layer.core.net.protocol.handler.Handler16394;
import app.geo.layer.core.net.protocol.handler.Handler16433;
import app.geo.layer.core.net.protocol.handler.Handler16392;
import app.geo.layer.core.net.protocol.handler.Handler16442;
import app.geo.layer.core.net.protocol.handler.Handler16396;
import app.geo.layer.core.net.protocol.handler.Handler16441;
import app.geo.layer.core.net.protocol.handler.Handler16435;
import app.geo.layer.core.net.protocol.handler.Handler16431;
import app.geo.layer.core.net.protocol.handler.Handler16403;
import app.geo.layer.core.net.protocol.handler.Handler16405;
import app.geo.layer.core.net.protocol.handler.Handler16399;
import app.geo.layer.core.net.protocol.handler.Handler16388;
import app.geo.layer.core.net.protocol.handler.Handler16387;
import app.geo.layer.core.net.protocol.handler.Handler16415;
import app.geo.layer.core.net.protocol.handler.Handler16438;
import app.geo.layer.core.net.protocol.handler.Handler16385;
import app.geo.layer.core.net.protocol.handler.Handler16416;
import app.geo.layer.core.net.protocol.handler.Handler16414;
import app.geo.layer.core.net.protocol.handler.Handler16386;
import app.geo.layer.core.net.protocol.handler.Handler16400;
import app.geo.layer.core.net.protocol.handler.Handler16411;
import app.geo.layer.core.net.protocol.handler.Handler16419;
import app.geo.layer.core.net.protocol.handler.Handler16426;
import app.geo.layer.core.net.protocol.handler.Handler16408;
import app.geo.layer.core.net.protocol.handler.Handler16407;
import app.geo.layer.core.net.protocol.handler.Handler16423;
import app.geo.layer.core.net.protocol.handler.Handler16401;
import app.geo.layer.core.net.protocol.handler.Handler16421;
import app.geo.layer.core.net.protocol.handler.Handler16430;
import app.geo.layer.core.collections.IntMap;

/**
 * Final and package-private, with only static members, so it is used purely as a lookup table by
 * code in this package.
 */
final class PacketRegistry {
  /**
   * A single instance is shared by every unregistered id, so any state it keeps is seen by all of
   * those lookups.
   */
  private static FallbackHandler fallback = new FallbackHandler();
  /**
   * Keys are boxed Short values, so the primitive id passed to getHandler is autoboxed on each
   * lookup. This field must stay declared above the static block: the block names it as
   * PacketRegistry.handlers, which the forward-reference check does not catch, so moving the block
   * up would make the puts run while the field is still null.
   */
  private static IntMap<Short, PacketHandler> handlers = new IntMap<Short, PacketHandler>();

  static {
    // Each key is cast to short, and every registered value lies between 16385 and 16442, well
    // under the short maximum of 32767, so the cast keeps the number unchanged. Each key is paired
    // with the handler class carrying the same number. The keys are all distinct, so the order of
    // these puts does not change the final map.
    PacketRegistry.handlers.put((short)16437, new Handler16437());
    PacketRegistry.handlers.put((short)16433, new Handler16433());
    PacketRegistry.handlers.put((short)16435, new Handler16435());
    PacketRegistry.handlers.put((short)16434, new Handler16434());
    PacketRegistry.handlers.put((short)16436, new Handler16436());
    PacketRegistry.handlers.put((short)16387, new Handler16387());
    PacketRegistry.handlers.put((short)16386, new Handler16386());
    PacketRegistry.handlers.put((short)16388, new Handler16388());
    PacketRegistry.handlers.put((short)16385, new Handler16385());
    PacketRegistry.handlers.put((short)16393, new Handler16393());
    PacketRegistry.handlers.put((short)16402, new Handler16402());
    PacketRegistry.handlers.put((short)16409, new Handler16409());
    PacketRegistry.handlers.put((short)16407, new Handler16407());
    PacketRegistry.handlers.put((short)16408, new Handler16408());
    PacketRegistry.handlers.put((short)16438, new Handler16438());
    PacketRegistry.handlers.put((short)16399, new Handler16399());
    PacketRegistry.handlers.put((short)16410, new Handler16410());
    PacketRegistry.handlers.put((short)16411, new Handler16411());
    PacketRegistry.handlers.put((short)16397, new Handler16397());
    PacketRegistry.handlers.put((short)16405, new Handler16405());
    PacketRegistry.handlers.put((short)16401, new Handler16401());
    PacketRegistry.handlers.put((short)16395, new Handler16395());
    PacketRegistry.handlers.put((short)16412, new Handler16412());
    PacketRegistry.handlers.put((short)16406, new Handler16406());
    PacketRegistry.handlers.put((short)16398, new Handler16398());
    PacketRegistry.handlers.put((short)16404, new Handler16404());
    PacketRegistry.handlers.put((short)16400, new Handler16400());
    PacketRegistry.handlers.put((short)16396, new Handler16396());
    PacketRegistry.handlers.put((short)16394, new Handler16394());
    PacketRegistry.handlers.put((short)16403, new Handler16403());
    PacketRegistry.handlers.put((short)16392, new Handler16392());
    PacketRegistry.handlers.put((short)16440, new Handler16440());
    PacketRegistry.handlers.put((short)16414, new Handler16414());
    PacketRegistry.handlers.put((short)16419, new Handler16419());
    PacketRegistry.handlers.put((short)16420, new Handler16420());
    PacketRegistry.handlers.put((short)16417, new Handler16417());
    PacketRegistry.handlers.put((short)16418, new Handler16418());
    PacketRegistry.handlers.put((short)16413, new Handler16413());
    PacketRegistry.handlers.put((short)16416, new Handler16416());
    PacketRegistry.handlers.put((short)16415, new Handler16415());
    PacketRegistry.handlers.put((short)16423, new Handler16423());
    PacketRegistry.handlers.put((short)16424, new Handler16424());
    PacketRegistry.handlers.put((short)16425, new Handler16425());
    PacketRegistry.handlers.put((short)16422, new Handler16422());
    PacketRegistry.handlers.put((short)16421, new Handler16421());
    PacketRegistry.handlers.put((short)16442, new Handler16442());
    PacketRegistry.handlers.put((short)16441, new Handler16441());
    PacketRegistry.handlers.put((short)16428, new Handler16428());
    PacketRegistry.handlers.put((short)16427, new Handler16427());
    PacketRegistry.handlers.put((short)16431, new Handler16431());
    PacketRegistry.handlers.put((short)16430, new Handler16430());
    PacketRegistry.handlers.put((short)16432, new Handler16432());
    PacketRegistry.handlers.put((short)16426, new Handler16426());
    // Last of 54 entries. A new id needs its own put here plus an import. Without it, the id
    // quietly reaches the fallback instead of causing an error.
    PacketRegistry.handlers.put((short)16429, new Handler16429());
  }
  
  // Handler registered for the packet id, or the fallback handler for unknown ids.
  public static PacketHandler getHandler(final short id) {
    // containsKey is tested before get, so an id with no entry returns the shared fallback and not
    // whatever get yields for a missing key. Example: getHandler((short)16439) finds no key and
    // returns fallback, while getHandler((short)16440) returns the Handler16440 instance made in
    // the static block.
    return PacketRegistry.handlers.containsKey(id) ? PacketRegistry.handlers.get(id) : PacketRegistry.fallback;
  }
}
