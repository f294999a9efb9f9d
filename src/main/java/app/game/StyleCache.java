/*
 * Caches one RankInfo per key groupId*16 + variantIndex, creating it on first request; the group
 * becomes 0 when variants are off, so group 2 with index 3 maps to 35 only when enabled.
 */
package app.game;

import java.util.HashMap;

public final class StyleCache {
    public final HashMap entries = new HashMap();

    public final RankInfo get(byte group, TournamentFormat options) {
        byte groupId = options.variantsEnabled ? group : 0;
        int key = groupId * 16 + options.variantIndex;
        RankInfo info = (RankInfo)entries.get(key);
        if (info == null) {
            info = new RankInfo(options, groupId);
            entries.put(key, info);
        }

        return info;
    }
}
