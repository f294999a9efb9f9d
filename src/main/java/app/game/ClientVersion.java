package app.game;

/**
 * The client's build number, sent in the login-server login (LoginPacket) and the game-server
 * login (LoginPacketWriter).
 */
public final class ClientVersion {
    // Not in the tree; 0 until a build sets it.
    public static int number = 0;
}
