package app.game;

import java.nio.ByteBuffer;

/**
 * Packet carrying {@link ItemSlot4} entries that are shown on the status bar
 * when its category and slot match.
 */
public final class EffectBundle extends PacketReader
{
    public byte slot;
    public int groupId;
    public TournamentFormat category;

    public ItemSlot4[] entries;

    public EffectBundle(CompressedSession queue, ByteBuffer data)
    {
        super(queue, data);
    }

    @Override
    public final void read()
    {
        groupId = readInt();
        slot = readByte();
        category = TournamentFormat.fromCode(readByte());
        entries = new ItemSlot4[readLength()];
        for (int i = 0; i < entries.length; i++)
        {
            // Arguments evaluate left to right, so the wire order is int, float, short, int, int,
            // then the player (readSlot, which starts with the name).
            ItemSlot4 entry =
             new ItemSlot4(readInt(), this.category, slot, readFloat(), readShort(),
              readInt(), readInt());
            entry.item = readSlot();
            entries[i] = entry;
        }
    }

    @Override
    public final void apply()
    {
        Console game =
         ((Controller4) getHandler()).session;
        int groupId = this.groupId;
        byte slot = this.slot;
        TournamentFormat category = this.category;
        ItemSlot4[] entries = this.entries;

        HudManager hud;
        Report statusBar;
        // Slot is compared only when category is non-null. The table is posted to the loader, not
        // built here.
        if (((hud = game.hud) != null)
         && ((statusBar = hud.statusBar) != null)
         && (category == statusBar.category)
         && ((category == null) || (slot == statusBar.slot)))
        {
            GameContext2.loader.post(new RankingTableBuilder(
             statusBar, entries, groupId));
        }

    }
}
