/*
 * Handles one rating update. read decodes it into a RankInfo. apply compares it with the cached
 * rating for the same level and owner, posts a battle chat line when the value changed, and then
 * caches the new entry.
 */
package app.game;

import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class RankPacket extends PacketReader {
    public RankInfo rating;

    public RankPacket(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
        // The leading int is read and discarded so the fields that follow line up.
        readInt();
        rating = new RankInfo(TournamentFormat.of(readByte()), readByte(), readFloat(), readShort(), readByte(), readInt(), readInt());
    }

    @Override
    public final void apply() {
        StyleCache list = session().styleCache;
        float prev = list.get(rating.level, rating.owner).rating;
        if (prev != rating.rating) {
            float change = rating.rating - prev;
            NumberFormat format = new DecimalFormat("#.00");
            // Uses two decimals with no forced leading digit, and adds "+" only for gains. For
            // example, 1500 to 1500.5 prints "1500.50 (+.50)."
            String text = TextBuilders.newBuilder("Your current ELO is now: ").append(format.format(rating.rating)).append(" (").append(change > 0.0F ? "+" : "").append(format.format(change)).append(").").toString();
            ChatMessage message = new ChatMessage(MessageType2.BATTLE, 0, "", null, (byte) 0, text);
            session().dispatchMessage(message);
        }

        StyleCache cache = session().styleCache;
        RankInfo entry = rating;
        // The key is level * 16 + owner index, so level 2 with index 3 gives 35; keys stay
        // distinct while the index is below 16. The entry is stored even when the rating did not
        // change.
        cache.entries.put(entry.level * 16 + entry.owner.index, entry);
    }
}
