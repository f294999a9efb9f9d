package app.game;

/**
 * What the game server last told the session (GameSession2.state): the list of shorts of
 * InventoryPacket and the epoch second that TimestampPacket fixes.
 */
public final class SessionValues {

   public ShortList items = new ShortList();
   public int timestamp;
}
