package app.game;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The staff player info window a player lookup opens (ServerListPacket, Controller4.onQuest):
 * the player's name, client version, address, time, server and host, title, region and note,
 * the entries of the reply, the item list and the table the class-info replies fill (the
 * table asks for its first page when it is made), and a button that teleports the staff member
 * to the player (TeleportCommand).
 */
public final class PlayerInfoWindow extends Actor2 {
    public final GameSession owner;
    public final ItemListPanel itemList = new ItemListPanel();
    /** Forced choice: the slot the table asks its pages for (op 145). */
    public static final int LINES = 100;
    public final DialogLayoutPanel channelPanel = new DialogLayoutPanel(LINES);
    public final Button teleportButton = new Button();

    public PlayerInfoWindow(GameSession owner, TeleportRequest header, byte version, byte major, byte minor, byte patch,
            String ipAddress, long timestamp, int serverId, String hostName, String title, String region, String extra,
            CacheEntryKey[] entries) {
        this.owner = owner;
        this.setStyleName("admin-player-frame");
        this.setTitle(header == null ? "" : header.name);
        ArrayList<Widget> lines = new ArrayList<>();
        // Without a version the reply carries none of the client fields.
        if (version > 0) {
            lines.add(new TextLabel2(major + "." + minor + "." + patch));
            lines.add(new TextLabel2(ipAddress));
            // The time is in seconds, as in the staff log table.
            lines.add(new TextLabel2(new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a").format(new Date(timestamp * 1000L))));
            lines.add(new TextLabel2(serverId + " " + hostName));
            lines.add(new TextLabel2(title));
            lines.add(new TextLabel2(region));
        }
        if (extra != null) {
            lines.add(new TextLabel2(extra));
        }
        if (entries != null) {
            for (CacheEntryKey entry : entries) {
                lines.add(new TextLabel2(entry.description + ": " + entry.value));
            }
        }
        this.teleportButton.setTheme("adminteleport");
        this.teleportButton.addCallback(new TeleportCommand(header));
        lines.add(this.teleportButton);
        lines.add(this.itemList);
        lines.add(this.channelPanel);
        Widget[] widgets = lines.toArray(new Widget[0]);
        Panel root = new Panel();
        root.setHorizontalGroup(root.createParallelGroup(widgets));
        root.setVerticalGroup(root.createSequentialGroup(widgets));
        ScrollPane scroll = new ScrollPane(root);
        this.setContent(scroll);
        this.addCloseCallback(() -> {
            owner.removeComponent(this);
            if (owner.playerWindow == this) {
                owner.playerWindow = null;
            }
        });
    }
}
