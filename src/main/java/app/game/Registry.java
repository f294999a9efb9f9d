/*
 * Fills a shared static map, once at class initialization, with 104 entries from packed byte
 * triples to short values, spread over twelve distinct values. Every triple starts with 0, and no
 * triple is listed twice. Entries are grouped by value, and most groups mix a run of consecutive
 * third bytes under middle byte 1 or 3 with a few single triples under other middle bytes.
 */
package app.game;

public abstract class Registry {
    /**
     * Keys come from ByteUtil.packBytes over three bytes and values are shorts; since the field is
     * public, static and not final, any caller can add entries or replace the map for everyone.
     */
    public static IntShortHashMap registry = new IntShortHashMap();

    static {
        // The 2080 group holds two triples, (0, 1, 0) and (0, 6, 2). Each step overwrites _id and
        // puts it at once, so every put pairs with the pack call just above it.
        int _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 0);
        registry.put(_id, (short) 2080);
        _id = ByteUtil.packBytes((byte) 0, (byte) 6, (byte) 2);
        registry.put(_id, (short) 2080);
        // The 2081 group holds five triples: (0, 3, 21), (0, 1, 1) to (0, 1, 3), and (0, 7, 5);
        // triple (0, 1, 4) is absent from the whole table.
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 21);
        registry.put(_id, (short) 2081);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 1);
        registry.put(_id, (short) 2081);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 2);
        registry.put(_id, (short) 2081);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 3);
        registry.put(_id, (short) 2081);
        _id = ByteUtil.packBytes((byte) 0, (byte) 7, (byte) 5);
        registry.put(_id, (short) 2081);
        // The 2082 group, the largest at 29 triples, opens with (0, 3, 24) and (0, 9, 6).
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 24);
        registry.put(_id, (short) 2082);
        _id = ByteUtil.packBytes((byte) 0, (byte) 9, (byte) 6);
        registry.put(_id, (short) 2082);
        // An unbroken run from (0, 1, 5) through (0, 1, 29), 25 triples, all mapping to 2082; (0,
        // 1, 30) to (0, 1, 38) appear nowhere in the table.
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 5);
        registry.put(_id, (short) 2082);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 6);
        registry.put(_id, (short) 2082);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 7);
        registry.put(_id, (short) 2082);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 8);
        registry.put(_id, (short) 2082);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 9);
        registry.put(_id, (short) 2082);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 10);
        registry.put(_id, (short) 2082);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 11);
        registry.put(_id, (short) 2082);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 12);
        registry.put(_id, (short) 2082);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 13);
        registry.put(_id, (short) 2082);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 14);
        registry.put(_id, (short) 2082);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 15);
        registry.put(_id, (short) 2082);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 16);
        registry.put(_id, (short) 2082);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 17);
        registry.put(_id, (short) 2082);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 18);
        registry.put(_id, (short) 2082);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 19);
        registry.put(_id, (short) 2082);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 20);
        registry.put(_id, (short) 2082);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 21);
        registry.put(_id, (short) 2082);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 22);
        registry.put(_id, (short) 2082);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 23);
        registry.put(_id, (short) 2082);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 24);
        registry.put(_id, (short) 2082);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 25);
        registry.put(_id, (short) 2082);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 26);
        registry.put(_id, (short) 2082);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 27);
        registry.put(_id, (short) 2082);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 28);
        registry.put(_id, (short) 2082);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 29);
        registry.put(_id, (short) 2082);
        // (0, 3, 43) and (0, 3, 44) close the 2082 group; (0, 3, 41) and (0, 3, 42) are not
        // listed.
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 43);
        registry.put(_id, (short) 2082);
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 44);
        registry.put(_id, (short) 2082);
        // The 2083 group holds seven triples: (0, 3, 25) and (0, 3, 27) to (0, 3, 29), then (0, 1,
        // 81), (0, 1, 82) and (0, 10, 16); (0, 3, 26) lies between them numerically but maps to
        // 2084.
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 25);
        registry.put(_id, (short) 2083);
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 27);
        registry.put(_id, (short) 2083);
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 28);
        registry.put(_id, (short) 2083);
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 29);
        registry.put(_id, (short) 2083);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 81);
        registry.put(_id, (short) 2083);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 82);
        registry.put(_id, (short) 2083);
        _id = ByteUtil.packBytes((byte) 0, (byte) 10, (byte) 16);
        registry.put(_id, (short) 2083);
        // The 2084 group holds six triples: (0, 3, 26), (0, 11, 3) and the run (0, 1, 42) to (0,
        // 1, 45); (0, 1, 46) is skipped.
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 26);
        registry.put(_id, (short) 2084);
        _id = ByteUtil.packBytes((byte) 0, (byte) 11, (byte) 3);
        registry.put(_id, (short) 2084);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 42);
        registry.put(_id, (short) 2084);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 43);
        registry.put(_id, (short) 2084);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 44);
        registry.put(_id, (short) 2084);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 45);
        registry.put(_id, (short) 2084);
        // The 2085 group holds 25 triples, second only to 2082: (0, 3, 22), (0, 3, 34) to (0, 3,
        // 36), and (0, 14, 3) put before (0, 14, 2).
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 22);
        registry.put(_id, (short) 2085);
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 34);
        registry.put(_id, (short) 2085);
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 35);
        registry.put(_id, (short) 2085);
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 36);
        registry.put(_id, (short) 2085);
        _id = ByteUtil.packBytes((byte) 0, (byte) 14, (byte) 3);
        registry.put(_id, (short) 2085);
        _id = ByteUtil.packBytes((byte) 0, (byte) 14, (byte) 2);
        registry.put(_id, (short) 2085);
        // Twelve consecutive triples, (0, 1, 47) to (0, 1, 58), all map to 2085.
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 47);
        registry.put(_id, (short) 2085);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 48);
        registry.put(_id, (short) 2085);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 49);
        registry.put(_id, (short) 2085);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 50);
        registry.put(_id, (short) 2085);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 51);
        registry.put(_id, (short) 2085);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 52);
        registry.put(_id, (short) 2085);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 53);
        registry.put(_id, (short) 2085);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 54);
        registry.put(_id, (short) 2085);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 55);
        registry.put(_id, (short) 2085);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 56);
        registry.put(_id, (short) 2085);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 57);
        registry.put(_id, (short) 2085);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 58);
        registry.put(_id, (short) 2085);
        // A second 2085 run, (0, 1, 88) to (0, 1, 94), seven triples; (0, 1, 63) to (0, 1, 80) and
        // (0, 1, 83) to (0, 1, 87) are absent.
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 88);
        registry.put(_id, (short) 2085);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 89);
        registry.put(_id, (short) 2085);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 90);
        registry.put(_id, (short) 2085);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 91);
        registry.put(_id, (short) 2085);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 92);
        registry.put(_id, (short) 2085);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 93);
        registry.put(_id, (short) 2085);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 94);
        registry.put(_id, (short) 2085);
        // The 2086 group holds nine triples: (0, 3, 30) to (0, 3, 33), (0, 12, 0), and (0, 1, 59)
        // to (0, 1, 62), which directly follow the 2085 run ending at 58.
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 30);
        registry.put(_id, (short) 2086);
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 31);
        registry.put(_id, (short) 2086);
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 32);
        registry.put(_id, (short) 2086);
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 33);
        registry.put(_id, (short) 2086);
        _id = ByteUtil.packBytes((byte) 0, (byte) 12, (byte) 0);
        registry.put(_id, (short) 2086);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 59);
        registry.put(_id, (short) 2086);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 60);
        registry.put(_id, (short) 2086);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 61);
        registry.put(_id, (short) 2086);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 62);
        registry.put(_id, (short) 2086);
        // The 2087 group holds five triples, (0, 3, 37) to (0, 3, 40) and (0, 5, 1); with it,
        // middle byte 3 runs unbroken from 24 to 40 across the groups 2082 to 2087.
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 37);
        registry.put(_id, (short) 2087);
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 38);
        registry.put(_id, (short) 2087);
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 39);
        registry.put(_id, (short) 2087);
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 40);
        registry.put(_id, (short) 2087);
        _id = ByteUtil.packBytes((byte) 0, (byte) 5, (byte) 1);
        registry.put(_id, (short) 2087);
        // The 2092 group holds (0, 1, 39) to (0, 1, 41), just before the 2084 run that starts at
        // (0, 1, 42).
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 39);
        registry.put(_id, (short) 2092);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 40);
        registry.put(_id, (short) 2092);
        _id = ByteUtil.packBytes((byte) 0, (byte) 1, (byte) 41);
        registry.put(_id, (short) 2092);
        // The only value below 2080, 675, maps three triples: (0, 3, 45), (0, 3, 46) and (0, 3,
        // 48); (0, 3, 47) is skipped.
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 45);
        registry.put(_id, (short) 675);
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 46);
        registry.put(_id, (short) 675);
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 48);
        registry.put(_id, (short) 675);
        // The 2116 group covers (0, 3, 54) to (0, 3, 61), eight triples, put out of numeric order
        // (61 and 60 before 58 and 59); since no triple repeats, the order does not change the
        // contents.
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 54);
        registry.put(_id, (short) 2116);
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 55);
        registry.put(_id, (short) 2116);
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 56);
        registry.put(_id, (short) 2116);
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 57);
        registry.put(_id, (short) 2116);
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 61);
        registry.put(_id, (short) 2116);
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 60);
        registry.put(_id, (short) 2116);
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 58);
        registry.put(_id, (short) 2116);
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 59);
        registry.put(_id, (short) 2116);
        // The 2121 group ends the table with (0, 3, 63) and (0, 3, 64); (0, 3, 49) to (0, 3, 53)
        // and (0, 3, 62) have no entry.
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 63);
        registry.put(_id, (short) 2121);
        _id = ByteUtil.packBytes((byte) 0, (byte) 3, (byte) 64);
        registry.put(_id, (short) 2121);
    }
}
