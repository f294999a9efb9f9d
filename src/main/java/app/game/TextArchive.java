/*
 * Holds text lines by entry, page and line, decoding each entry from its file section the first
 * time it is used. The main constructor loads the entry list through ModelLoader2 and sizes the
 * caches without decoding anything. getText, setText and getTexts first map the requested index
 * through remapIndex, decode the entry on demand, and fall back to "--" or an empty array on bad
 * positions. decodeBlock parses a page and line table, then undoes a rotating 16-bit XOR key on
 * each line and turns plain values, control sequences and a packed 9-bit mode into a string.
 */
package app.game;

import java.nio.ByteBuffer;

public class TextArchive implements Strings2.Lines
{
    /**
     * Shared archive with no entries; every lookup on it falls back to "--" or EMPTY_LINES.
     */
    public static final TextArchive EMPTY;
    public static final String[] EMPTY_LINES;
    /**
     * Static and shared by all archives: when both remapIndices and versionTwo are set, getText
     * and getTexts read this page instead of the one asked for.
     */
    public static int fixedPage;
    /**
     * Indexed by entry, page and line; a null entry has not been decoded yet.
     */
    public String[][][] texts;
    /**
     * Same shape as texts, holding one 16-bit attribute per line taken from the page's line table
     * by decodeBlock.
     */
    public short[][][] attributes;
    /**
     * Set from file.isJapaneseRom(); it enables remapIndex's table outside STORYLINE mode and,
     * together with versionTwo, the fixedPage override.
     */
    public boolean remapIndices;
    public boolean versionTwo;
    public boolean compressedText;
    /**
     * Supplies one file section per entry; decodeBlock reads entry i from it.
     */
    public PendingState2 source;
    public TextCategory mode;
    
    public TextArchive(final DsRom file, final TextCategory type, final FileSection fat4) {
        this.mode = type;
        this.remapIndices = file.isJapaneseRom();
        this.compressedText = file.isKoreanRom();
        this.versionTwo = (file.getVersion() == 2);
        final PendingState2 fnt;
        // Both arrays get one slot per loaded entry, and all slots stay null until decoded.
        this.texts = new String[(fnt = (this.source = new ModelLoader2().load(file, fat4))).entries.size()][][];
        this.attributes = new short[this.source.entries.size()][][];
    }
    
    /**
     * Zero entries, so every index fails the bounds checks and decodeBlock, which would need
     * source, is never reached.
     */
    public TextArchive() {
        this.mode = TextCategory.MESSAGES;
        this.texts = new String[0][0][0];
        this.attributes = new short[0][0][0];
    }
    
    public final String getText(final int index, final int page, final int line) {
        final int n;
        // The bounds check applies to the remapped index, not to the one passed in.
        if ((n = this.remapIndex(index)) >= 0 && n < this.texts.length) {
            final int n2 = (this.remapIndices && this.versionTwo) ? TextArchive.fixedPage : page;
            if (this.texts[n] == null) {
                // Decoding happens on first access to an entry, so later reads are plain array
                // lookups.
                this.decodeBlock(n);
            }
            String s;
            // An out-of-range page or line returns "--" instead of throwing, so asking for page 3
            // of a two-page entry gives "--".
            if (n2 >= 0 && n2 < this.texts[n].length) {
                if (line >= 0 && line < this.texts[n][n2].length) {
                    s = this.texts[n][n2][line];
                }
                else {
                    s = "--";
                }
            }
            else {
                s = "--";
            }
            return s;
        }
        return "--";
    }
    
    /**
     * Takes text before line, unlike getText. Writes only into the decoded cache, ignores
     * out-of-range positions silently, and uses the page as given, without the fixedPage override.
     */
    public final void setText(final int index, final int page, final String text, final int line) {
        final int n2;
        if ((n2 = this.remapIndex(index)) >= 0 && n2 < this.texts.length) {
            if (this.texts[n2] == null) {
                this.decodeBlock(n2);
            }
            if (page >= 0 && page < this.texts[n2].length && line >= 0 && line < this.texts[n2][page].length) {
                this.texts[n2][page][line] = text;
            }
        }
    }
    
    /**
     * Returns the cached line array itself, so changing its elements changes what getText later
     * returns.
     */
    public final String[] getTexts(final int index) {
        String[] array;
        final int n;
        if ((n = this.remapIndex(index)) >= 0 && n < this.texts.length) {
            if (this.texts[n] == null) {
                this.decodeBlock(n);
            }
            int n2 = 0;
            if (this.remapIndices && this.versionTwo) {
                n2 = TextArchive.fixedPage;
            }
            // A page outside the entry falls back to page 0.
            array = this.texts[n][(n2 >= 0 && n2 < this.texts[n].length) ? n2 : 0];
        }
        else {
            // Indices outside the archive get the shared empty array.
            array = TextArchive.EMPTY_LINES;
        }
        return array;
    }
    
    /**
     * Decodes one entry into texts and attributes; being synchronized and rechecking for null, it
     * decodes an entry at most once even under concurrent calls.
     */
    public synchronized void decodeBlock(final int index) {
        if (this.texts[index] != null) {
            return;
        }
        final ByteBuffer buffer = ((FileSection)this.source.entries.get(index)).readBuffer(false);
        // The block header holds the page count and the line count, followed by two ints that are
        // skipped.
        final short pageCount = buffer.getShort();
        final short lineCount = buffer.getShort();
        buffer.getInt();
        buffer.getInt();
        // Page offsets are absolute positions within the block buffer.
        final int[] pageOffsets = new int[pageCount];
        final String[][] decoded = new String[pageCount][lineCount];
        this.attributes[index] = new short[pageCount][lineCount];
        for (int i = 0; i < pageCount; ++i) {
            pageOffsets[i] = buffer.getInt();
        }
        final short[] control = new short[3];
        final StringBuilder sb = new StringBuilder();
        for (int j = 0; j < pageCount; ++j) {
            // Every page restarts the line key from the same seed, so line k of each page starts
            // with the same key.
            int lineKey = 31881;
            buffer.position(pageOffsets[j]);
            // Skips the int that opens each page before its line table.
            buffer.getInt();
            final int[] lineOffsets = new int[lineCount];
            final short[] lineLengths = new short[lineCount];
            // Each line-table entry is an offset relative to the page start, a length in 16-bit
            // units and an attribute.
            for (int k = 0; k < lineCount; ++k) {
                lineOffsets[k] = buffer.getInt();
                lineLengths[k] = buffer.getShort();
                this.attributes[index][j][k] = buffer.getShort();
            }
            for (int l = 0; l < lineCount; ++l) {
                // One builder is reused across all lines and cleared here.
                sb.setLength(0);
                buffer.position(pageOffsets[j] + lineOffsets[l]);
                boolean packed = false;
                // every 16-bit value is XOR-ed with a key that is rotated after each read
                int key = lineKey;
                for (int n = 0; n < lineLengths[l]; ++n) {
                    short value = (short)(buffer.getShort() ^ key);
                    // Once packed mode starts, it lasts for the rest of the line.
                    if (packed) {
                        // 9-bit characters packed across consecutive 16-bit values
                        int bit = 0;
                        int carry = 0;
                        while (true) {
                            final int word = value & 0xFFFF;
                            if (bit >= 16) {
                                if ((bit -= 16) > 0) {
                                    final int c = carry | word << 9 - bit & 0x1FF;
                                    // A code whose low byte is 255 ends the line; codes 0 and 1
                                    // are skipped.
                                    if ((c & 0xFF) == 255) {
                                        break;
                                    }
                                    if (c != 0 && c != 1) {
                                        sb.append((char)c);
                                    }
                                }
                            }
                            else {
                                final int c = word >> bit & 0x1FF;
                                if ((c & 0xFF) == 255) {
                                    break;
                                }
                                if (c != 0 && c != 1) {
                                    sb.append((char)c);
                                }
                                int next = bit + 9;
                                if (next < 16) {
                                    carry = word >> next & 0x1FF;
                                    next += 9;
                                }
                                bit = next;
                                // Each further word uses a freshly rotated key, and n is advanced
                                // so the outer loop's count includes these words; the loop also
                                // stops when fewer than two bytes remain.
                                key = (key << 3 | key >> 13) & 0xFFFF;
                                if (buffer.remaining() < 2) {
                                    break;
                                }
                                value = (short)(buffer.getShort() ^ key);
                                ++n;
                            }
                        }
                    }
                    else {
                        // A value of -1 ends the line early.
                        if (value == -1) {
                            break;
                        }
                        if (value == -2) {
                            // A value of -2 adds a line break unless the text already ends in two,
                            // so a run of breaks never grows past two; "a\n\n" stays unchanged.
                            if (sb.length() < 2 || sb.charAt(sb.length() - 2) != '\n' || sb.charAt(sb.length() - 1) != '\n') {
                                sb.append("\n");
                            }
                        }
                        else if (value == -3840) {
                            // A value of -3840 switches the rest of the line to packed 9-bit mode.
                            packed = true;
                        }
                        else if (value == -4096) {
                            // A value of -4096 starts a control with up to three arguments, each
                            // decoded with a further rotated key; a zero argument stops early, and
                            // the remaining ones stay 0 from this reset.
                            control[0] = (control[1] = (control[2] = 0));
                            for (int m = 0; m < 3; ++m) {
                                key = (key << 3 | key >> 13) & 0xFFFF;
                                final short arg;
                                if ((arg = (short)(buffer.getShort() ^ key)) == 0) {
                                    break;
                                }
                                control[m] = arg;
                            }
                            final short command = control[0];
                            // Command -256 and the command values listed below with empty cases
                            // produce no text.
                            if (command != -256) {
                                switch (command) {
                                    case -17152:
                                    case -17151:
                                    case -17150:
                                    case -17149:
                                    case -17148:
                                    case -17147: {
                                        break;
                                    }
                                    default: {
                                        switch (command) {
                                            case -16896:
                                            case -16895: {
                                                // These two commands always insert two breaks,
                                                // whatever precedes them.
                                                sb.append("\n\n");
                                                break;
                                            }
                                            case -16894: {
                                                // Emits the third argument as at least two hex
                                                // digits; a negative short prints in its 16-bit
                                                // form, so -1 becomes {DELAY_FFFF}.
                                                sb.append(TextBuilders.newBuilder("{DELAY_").append(String.format("%1$02X", control[2])).append("}").toString());
                                                break;
                                            }
                                            case -16893:
                                            case -16892:
                                            case -16891:
                                            case -16890:
                                            case -16889:
                                            case -16888:
                                            case -16887: {
                                                break;
                                            }
                                            default: {
                                                // Any other command prints its third argument in
                                                // braces, so 5 becomes {05}.
                                                final short param = control[2];
                                                sb.append(TextBuilders.newBuilder("{").append(String.format("%1$02X", param)).append("}").toString());
                                                break;
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        else if (value == 9325) {
                            // These four values map to fixed symbols or two-letter strings instead
                            // of their own code points.
                            sb.append('\u2642');
                        }
                        else if (value == 9326) {
                            sb.append('\u2640');
                        }
                        else if (value == 9350) {
                            sb.append("PK");
                        }
                        else if (value == 9351) {
                            sb.append("MN");
                        }
                        else if (value < 0 || value > 10) {
                            sb.append((char)value);
                        }
                    }
                    // Rotates the 16-bit key left by 3 after every word, so 0x0001 becomes 0x0008
                    // and 0x8000 becomes 0x0004.
                    key = (key << 3 | key >> 13) & 0xFFFF;
                }
                // The line key advances by 10627 per line and wraps below 65536: 31881, 42508,
                // 53135, 63762, then 74389 wraps to 8853. It advances for every line, however that
                // line ended.
                if ((lineKey += 10627) > 65535) {
                    lineKey -= 65536;
                }
                decoded[j][l] = sb.toString();
            }
        }
        // Stored only after every page decodes, so an exception partway through leaves the entry
        // null and a later call retries, although attributes[index] has already been replaced.
        this.texts[index] = decoded;
    }
    
    /**
     * With remapIndices set and outside STORYLINE mode, maps indices through a fixed table: 1 to
     * 11 go to 4 to 14, 13 to 16 go to 15 to 18, 17 to 19 go to 1 to 3, 202 to 204 rotate, 34 and
     * 35 swap, 20 goes to 21, and 24 and 25 each go up by one. Every other index, 0 included, is
     * returned unchanged.
     */
    public int remapIndex(final int n) {
        if (!this.remapIndices) {
            return n;
        }
        if (this.mode == TextCategory.STORYLINE) {
            return n;
        }
        int n2 = 0;
        switch (n) {
            case 202: {
                n2 = 203;
                break;
            }
            case 203: {
                n2 = 204;
                break;
            }
            case 204: {
                n2 = 202;
                break;
            }
            case 0: {
                n2 = 0;
                break;
            }
            case 1: {
                n2 = 4;
                break;
            }
            case 2: {
                n2 = 5;
                break;
            }
            case 3: {
                n2 = 6;
                break;
            }
            case 4: {
                n2 = 7;
                break;
            }
            case 5: {
                n2 = 8;
                break;
            }
            case 6: {
                n2 = 9;
                break;
            }
            case 7: {
                n2 = 10;
                break;
            }
            case 8: {
                n2 = 11;
                break;
            }
            case 9: {
                n2 = 12;
                break;
            }
            case 10: {
                n2 = 13;
                break;
            }
            case 11: {
                n2 = 14;
                break;
            }
            case 13: {
                n2 = 15;
                break;
            }
            case 14: {
                n2 = 16;
                break;
            }
            case 15: {
                n2 = 17;
                break;
            }
            case 16: {
                n2 = 18;
                break;
            }
            case 17: {
                n2 = 1;
                break;
            }
            case 18: {
                n2 = 2;
                break;
            }
            case 19: {
                n2 = 3;
                break;
            }
            case 20: {
                n2 = 21;
                break;
            }
            case 24: {
                n2 = 25;
                break;
            }
            case 25: {
                n2 = 26;
                break;
            }
            case 34: {
                n2 = 35;
                break;
            }
            case 35: {
                n2 = 34;
                break;
            }
            default: {
                n2 = n;
                break;
            }
        }
        return n2;
    }
    
    static {
        // EMPTY is built through the no-argument constructor, which reads none of the static
        // fields, so initializing it first is harmless.
        EMPTY = new TextArchive();
        EMPTY_LINES = new String[0];
        TextArchive.fixedPage = 0;
    }
}
