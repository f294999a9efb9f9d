/*
 * Decodes blocks of masked script text into strings and maps text indices through remapIndex.
 * decodeBlock reads a count and a key, unmasks per-entry offsets and lengths, then walks each
 * entry's 16-bit words, each XORed with a rolling key. Control codes become newlines or brace
 * tags, and other codes become characters from the table chosen by the ROM's language code, one
 * per word or as packed 9-bit values after a switch code. Results are cached in texts, and the
 * method is synchronized, so callers sharing one loader decode each block once.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ScriptTextLoader extends TextArchive {
    /**
     * Indexed by character code; codes at or beyond its length add nothing to the text.
     */
    public char[] charTable;
    public static final Logger2 logger= LoggerFactory.forClass(ScriptTextLoader.class);
    public ScriptTextLoader(DsRom rom, TextCategory category, FileSection section) {
        super(rom, category, section);
        // Only the exact code "zh" selects chineseTable; any other code, null included, gets
        // defaultTable.
        if ("zh".equals(rom.getLanguageCode())) {
            this.charTable= CharTable.chineseTable;
        } else {
            this.charTable= CharTable.defaultTable;
        }
    }

    /**
     * Decodes block i into texts[i] as a one-row array holding one string per entry.
     */
    @Override
    public final synchronized void decodeBlock(int i) {
        // Returns at once for a block already decoded.
        if (this.texts[i] != null) {
            return;
        }

        ByteBuffer buffer= ((FileSection)this.source.entries.get(i)).readBuffer(false);
        // A signed 16-bit count; a negative value makes the array allocations below throw
        // NegativeArraySizeException.
        int count= buffer.getShort();
        // The second header word times 765, kept to 16 bits, so a word of 3 gives 2295.
        int tableKey= buffer.getShort()*765&65535;
        short[] args= new short[4];
        int[] offsets= new int[count];
        int[] lengths= new int[count];
        // Slots of entries skipped below stay null.
        String[][] decoded= new String[1][count];

        // offsets and lengths are masked with a key that depends on the entry number
        for (int j= 0; j < count; j=j+1) {
            // The mask for entry j is tableKey*(j+1) in 16 bits, copied into both halves so one
            // XOR covers the 32-bit value; with tableKey 2, entry 1 uses 0x00040004.
            int mask= tableKey*(j+1)&65535;
            mask= (mask|(mask<<16));
            offsets[j]= ((buffer.getInt()^mask));
            lengths[j]= (buffer.getInt()^mask);
        }
        StringBuilder sb= new StringBuilder();

        for (int entry= 0; entry < count; entry=entry+1) {
            // every character word is masked with a rolling key
            int key= ((entry+1)*596947)&65535;
            // An offset below 0 or past the limit skips the entry, leaving its slot null.
            if (buffer.limit() >= offsets[entry] && offsets[entry] >= 0) {
                buffer.position(offsets[entry]);
                sb.setLength(0);
                boolean compressed= false;

                // lengths[entry] caps the words consumed; words read inside the packed loop also
                // count toward it.
                for (int j= 0; j < lengths[entry]; j=j+1) {

                    // With fewer than two bytes left, the remaining iterations read nothing.
                    if (buffer.remaining() >= 2) {
                        short code= (short)(buffer.getShort()^key);
                        // Every getShort is followed by this step; missing one would put the key
                        // out of step for all later words of the entry.
                        key = key+18749&65535;
                        // A word of all ones ends the entry.
                        if (code == -1) {
                            break;
                        }

                        switch (code) {
                            case -8192:
                                // Appends a newline unless the text already ends in two, so "a\n"
                                // becomes "a\n\n" and a further code adds nothing.
                                if (sb.length() < 2 || sb.charAt(sb.length()-2) != '\n' || sb.charAt(sb.length()-1) != '\n') {
                                    sb.append("\n");
                                }
                                break;
                            case -3840:
                                // From here to the end of this entry, plain codes are read as
                                // packed 9-bit values; the flag resets only at the next entry.
                                compressed= true;
                                break;
                            case -2:
                                // control command followed by its arguments
                                args[0]= 0;
                                // Clearing keeps args[3] zero for commands that carry only three
                                // words.
                                args[1]= 0;
                                args[2]= 0;
                                args[3]= 0;
                                args[0]= (short)((buffer.getShort()&65535)^key);
                                key= key+18749&65535;
                                // A command has three words including args[0] when remapIndices is
                                // set, otherwise four; the ids listed below always have three.
                                int argCount= remapIndices ? 3 : 4;
                                switch (args[0]) {
                                    case -256:
                                    case -255:
                                    case 512:
                                    case 513:
                                    case 514:
                                    case 515:
                                        argCount = 3;
                                        break;
                                    default:
                                        break;
                                }

                                // Each argument word is unmasked and advances the key even for
                                // commands that add no text, so later words stay in step.
                                for (int k= 1; k < argCount; ++k) {
                                    args[k]= (short)((buffer.getShort()&65535)^key);
                                    key= key+18749&65535;
                                }

                                switch (args[0]) {
                                    case -256:
                                    case -255:
                                    case 512:
                                    case 514:
                                    case 515:
                                        break;

                                    case 513:
                                        StringBuilder delayTag= StringUtil.newBuilder("{DELAY_");
                                        // args[2] prints as at least two hex digits, so 10 gives
                                        // {DELAY_0A}; a negative short prints four digits, so -1
                                        // gives {DELAY_FFFF}.
                                        sb.append(delayTag.append(String.format("%1$02X", args[2])).append("}").toString());
                                        break;

                                    default:
                                        // Commands 256 to 511 and 1536 to 1551 add args[2] in
                                        // braces, such as {0A}; any other unlisted command adds
                                        // nothing.
                                        if (args[0] >= 256 && args[0] < 512 || args[0] >= 1536 && args[0] < 1552) {
                                            short value= args[2];
                                            StringBuilder tag= StringUtil.newBuilder("{");
                                            sb.append(tag.append(String.format("%1$02X", value)).append("}").toString());
                                        }
                                        break;
                                }
                                break;
                            case 9660:
                            case 9661:
                                // Unlike the -8192 code, this always appends two newlines.
                                sb.append("\n\n");
                                break;
                            default:
                                if (compressed) {
                                    // 9-bit character codes packed across 16-bit words
                                    int shift= 0;
                                    int carry= 0;

                                    while (true) {
                                        if (shift >= 15) {
                                            shift= shift-15;
                                            if (shift > 0) {
                                                int packed= carry|(code&65535)<<9-shift&511;
                                                // A value whose low 8 bits are all set, 255 or 511,
                                                // ends the packed run; the outer loop then carries
                                                // on with the next word.
                                                if ((packed&255) == 255) {
                                                    break;
                                                }

                                                // Values 0 and 1 add nothing, and 480 and 481 add
                                                // fixed two-letter strings in place of a table
                                                // character.
                                                if (packed != 0 && packed != 1) {
                                                    if (packed < this.charTable.length) {
                                                        switch (packed) {
                                                            case 480:
                                                                sb.append("PK");
                                                                break;
                                                            case 481:
                                                                sb.append("MN");
                                                                break;
                                                            default:
                                                                sb.append(this.charTable[packed]);
                                                        }
                                                    } else {
                                                        // unmapped code: nothing is appended
                                                        String.format("%1$02X", code);
                                                    }
                                                }
                                            }
                                        } else {
                                            int word= code&65535;
                                            int packed= word>>shift&511;
                                            if ((packed&255) == 255) {
                                                break;
                                            }

                                            if (packed != 0 && packed != 1) {
                                                if (packed < this.charTable.length) {
                                                    switch (packed) {
                                                        case 480:
                                                            sb.append("PK");
                                                            break;
                                                        case 481:
                                                            sb.append("MN");
                                                            break;
                                                        default:
                                                            sb.append(this.charTable[packed]);
                                                    }
                                                } else {
                                                    // unmapped code: nothing is appended
                                                    String.format("%1$02X", code);
                                                }
                                            }

                                            int next= shift+9;
                                            if (next < 15) {
                                                carry= word>>next&511;
                                                shift= next+9;
                                            } else {
                                                shift= next;
                                            }

                                            // Running out of bytes ends the packed run.
                                            if (buffer.remaining() < 2) {
                                                break;
                                            }

                                            code= ((short)(buffer.getShort()^key));
                                            key= key+18749&65535;
                                            // Counting this word keeps the outer length limit in
                                            // step with the words actually read.
                                            j= j+1;
                                        }
                                    }
                                } else {
                                    // Unpacked mode takes one character per word with the same
                                    // handling of 0, 1, 480 and 481; negative codes fall outside
                                    // the table and add nothing.
                                    if (code != 0 && code != 1) {
                                        if (code >= 0 && code < this.charTable.length) {
                                            switch (code) {
                                                case 480:
                                                    sb.append("PK");
                                                    break;
                                                case 481:
                                                    sb.append("MN");
                                                    break;
                                                default:
                                                    sb.append(this.charTable[code]);
                                            }
                                        } else {
                                            // unmapped code: nothing is appended
                                            String.format("%1$02X", code);
                                            HexUtil.toHexLiteral(code, true);
                                        }
                                    }
                                }
                                break;
                        }
                    }
                }

                // Stored even when the entry ended early at an end code or the end of the buffer.
                decoded[0][entry]= sb.toString();
            }
        }
        // Caching makes later calls for block i return at once.
        this.texts[i]= decoded;

    }

    /**
     * Identity unless remapIndices or compressedText is set; otherwise 0 to 12 stay, 13 to 386
     * drop 1, 387 to 392 drop 2, 393 gives 390, 394 to 412 drop 4 and 413 gives 408, so 200 gives
     * 199.
     */
    @Override
    public final int remapIndex(int index) {
        if (this.remapIndices || this.compressedText) {
            if (index <= 12) {
                return index;
            }

            if (index <= 386) {
                return index-1;
            }

            if (index <= 392) {
                return index-2;
            }

            if (index == 393) {
                return 390;
            }

            if (index <= 412) {
                return index-4;
            }

            if (index == 413) {
                return 408;
            }

            // Taken whenever compressedText is set, whatever remapIndices holds: 414 to 610 drop
            // 5, so 500 gives 495, and 648 to 662 drop 11 while 631 to 647 and anything above 662
            // drop 10, so 650 gives 639 and 700 gives 690.
            if (this.compressedText) {
                if (index <= 610) {
                    return index-5;
                }

                if (index <= 619) {
                    return index-6;
                }

                if (index <= 626) {
                    return index-7;
                }

                if (index <= 628) {
                    return index-8;
                }

                if (index <= 630) {
                    return index-9;
                }

                if (index <= 647 || index > 662) {
                    return index-10;
                }

                return index-11;
            }

            // With only remapIndices set, 414 has no target and gives -1.
            if (index == 414) {
                return -1;
            }

            // Above 610 each range drops one more than in the compressedText branch, so 611 gives
            // 604 and 700 gives 688.
            if (index > 610) {
                if (index <= 619) {
                    return index-7;
                }

                if (index <= 626) {
                    return index-8;
                }

                if (index <= 628) {
                    return index-9;
                }

                if (index <= 630) {
                    return index-10;
                }

                if (index <= 647) {
                    return index-11;
                }

                return index-12;
            }

            // 415 to 610 drop 6, so 500 gives 494.
            return index-6;
        }

        return index;
    }
}
