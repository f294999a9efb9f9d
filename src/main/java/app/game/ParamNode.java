/*
 * Decodes kind, flag, source index, amount and chat items. These apply only when the tournaments
 * window is open and its counter for the flagged side equals kind. Pages are rebuilt first, then
 * items fill model B when flagged, else model A.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ParamNode extends PacketReader {

    public byte kind;
    public boolean flagged;
    public short sourceIndex;
    public int amount;
    public ChatItem[] items;

    public ParamNode(final CompressedSession st, final ByteBuffer sb) {
        super(st, sb);
    }

    @Override
    public final void read() {
        this.kind = this.readByte();
        // Only a count of exactly 1 sets the flag, and 0, 2 or any other value leaves it false.
        this.flagged = (this.readCount() == 1);
        this.sourceIndex = this.readShort();
        this.amount = this.readInt();
        this.items = new ChatItem[this.readCount()];
        for (int i = 0; i < this.items.length; ++i) {
            this.items[i] = this.readChatItem();
        }
    }

    @Override
    public final void apply() {
        final GameSession2 session = this.getSession();
        final byte kind = this.kind;
        final boolean flagged = this.flagged;
        final short sourceIndex = this.sourceIndex;
        final int amount = this.amount;
        final ChatItem[] items = this.items;
        final HudManager hud;
        StatsWindow tournamentsWindow;
        // The flag picks the counter index: flagged with counters[1] = 3 accepts kind 3 and
        // ignores kind 4.
        if ((hud = ((Controller4) session).session.hud) != null && (tournamentsWindow = hud.tournamentsWindow) != null && tournamentsWindow.counters[flagged ? 1 : 0] == kind) {
            tournamentsWindow.filterState.buildPages(sourceIndex, amount);
            if (items != null) {
                if (flagged) {
                    tournamentsWindow.statsModelB.setEntries(items);
                } else {
                    tournamentsWindow.statsModelA.setEntries(items);
                }
            }
        }
    }
}
