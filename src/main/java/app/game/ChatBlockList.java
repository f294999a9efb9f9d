package app.game;

import java.util.HashMap;

/**
 * The senders whose chat the player has blocked, by their id (a chat message's channelId), with
 * their names. Their messages are neither logged nor dispatched (Controller4.dispatchMessage).
 */
public final class ChatBlockList {
    // Nothing in the tree adds to it yet, so no sender is blocked.
    public static final HashMap<Integer, String> blockedChannels = new HashMap<>();

    private ChatBlockList() {
    }
}
