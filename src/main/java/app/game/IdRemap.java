/*
 * Converts between two numberings of ids using static lookups. shiftIndex raises an id by an
 * amount that grows at fixed boundary ids, and at each boundary a flag chooses between two
 * neighbouring results. unshiftIndex takes a value carrying a 4095 base and walks the same
 * boundaries back down, so both results of a boundary return the same id. remapSpecial is a fixed
 * table that shiftIndex consults for ids above 493, and remapHighCodes is a separate table for
 * codes 1003 to 1046.
 */
package app.game;

public abstract class IdRemap {

    /**
     * Each listed id gives one fixed value; only 585 depends on variant, giving 217 to 220 for
     * variants 0 to 3 and 0 for any other variant. Unlisted ids give 0, which shiftIndex treats as
     * having no mapping.
     */
    public static short remapSpecial(int variant, short id) {
        switch (id) {
            case 494:
                return 125;
            case 504:
                return 128;
            case 517:
                return 126;
            case 518:
                return 127;
            case 546:
                return 209;
            case 548:
                return 129;
            case 552:
                return 131;
            case 570:
                return 195;
            case 572:
                return 130;
            case 585:
                switch (variant) {
                default:
                    return 0;
                case 0:
                    return 217;
                case 1:
                    return 218;
                case 2:
                    return 219;
                case 3:
                    return 220;
                }
            case 638:
                return 115;
            case 639:
                return 116;
            case 640:
                return 117;
            case 647:
                return 122;
            case 648:
                return 123;
        }
        return 0;
    }

    // Ids above 493 only map when remapSpecial knows them; otherwise 0 is returned.
    public static short shiftIndex(short index, boolean flag, int offset) {
        // Ids below 3 come back unchanged, negative ones included.
        if (index < 3)
            return index;
        // At each boundary id the flag adds one more, so 3 gives 4 with the flag set and 3 without
        // it; the same pattern holds at 25, 154, 202, 208, 214 and the later boundaries.
        if (index == 3)
            return flag ? (short) (index + 1) : index;

        // From here l runs ahead of index by one more at each boundary passed: 4 to 24 give index
        // + 1 and 26 to 153 give index + 2.
        short l = (short) (index + 1);
        if (index < 25)
            return l;
        if (index == 25)
            return flag ? (short) (l + 1) : l;

        l++;
        if (index < 154)
            return l;
        if (index == 154)
            return flag ? (short) (l + 1) : l;

        l++;
        // Ids 155 to 172 skip this branch with l = index + 3, and 173 to 201 reach the last return
        // with index + 4; only that last return adds offset, so 160 with offset 0 gives 163.
        if (index > 172) {
            l++;
            if (index > 201) {
                // The jump of 27 opens a wide gap after 201: 203 passes the next steps and returns
                // 203 + 32 = 235.
                l += 27;
                if (index == 202)
                    return flag ? (short) (l + 1) : l;

                l++;
                if (index < 208)
                    return l;
                if (index == 208)
                    return flag ? (short) (l + 1) : l;

                l++;
                if (index < 214)
                    return l;
                if (index == 214)
                    return flag ? (short) (l + 1) : l;

                l++;
                // Ids 215 to 386 skip this branch and reach the final return with l = index + 34
                // plus offset, so 300 with offset 0 gives 334.
                if (index > 386) {
                    l += 3;
                    if (index > 412) {
                        l += 2;
                        if (index > 413) {
                            l += 2;
                            if (index < 415)
                                return l;
                            if (index == 415)
                                return flag ? (short) (l + 1) : l;

                            l++;
                            if (index > 422) {
                                l++;
                                if (index > 423) {
                                    l++;
                                    if (index < 443)
                                        return l;
                                    if (index == 443)
                                        return flag ? (short) (l + 1) : l;

                                    l++;
                                    if (index == 444)
                                        return flag ? (short) (l + 1) : l;

                                    l++;
                                    if (index == 445)
                                        return flag ? (short) (l + 1) : l;

                                    l++;
                                    if (index < 449)
                                        return l;
                                    if (index == 449)
                                        return flag ? (short) (l + 1) : l;

                                    l++;
                                    if (index == 450)
                                        return flag ? (short) (l + 1) : l;

                                    l++;
                                    if (index > 479) {
                                        l += 5;
                                        if (index > 487) {
                                            l++;
                                            if (index > 492) {
                                                l++;
                                                if (index > 493) {
                                                    l += 18;
                                                    // Here offset is passed on as remapSpecial's variant
                                                    // and is not added to the result. For example, 585
                                                    // reaches l = 585 + 74 = 659 for variants 0 to 3,
                                                    // while 586 is not in the table and gives 0.
                                                    if (remapSpecial(offset, index) > 0) {
                                                        return l;
                                                    }
                                                    return 0;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return (short) (l + offset);
    }

    // Ids above 5094 are folded down in steps of 1000 first; ids below 4095 give 1.
    public static short unshiftIndex(short index) {
        // For example, 6100 folds to 5100 and then to 4100.
        while (index > 5094) {
            index -= 1000;
        }
        if (index < 4095)
            return 1;
        // After the 4095 base is removed, each step undoes one rise in shiftIndex. So 4100 leaves
        // 5, which returns 4, matching shiftIndex(4) = 5; both results of a flagged boundary, 4098
        // and 4099, return 3.
        index -= 4095;
        // Only an input of exactly 4095 lands here, since smaller inputs already returned 1.
        if (index <= 0)
            return 1;
        if (index < 3)
            return index;
        if (index == 3 || index == 4)
            return 3;
        index--;
        if (index < 25)
            return index;
        if (index == 25 || index == 26)
            return 25;
        index--;
        if (index < 154)
            return index;
        if (index == 154 || index == 155)
            return 154;
        index--;
        if (index < 172)
            return index;
        if (index == 172 || index == 173)
            return 172;
        index--;
        if (index < 201)
            return index;
        // Values 201 through 228 at this point, which cover the result for 201 and the range
        // shiftIndex jumps over, all return 201.
        if (index <= 228)
            return 201;
        index -= 27;
        if (index == 202 || index == 203)
            return 202;
        index--;
        if (index < 208)
            return index;
        if (index == 208 || index == 209)
            return 208;
        index--;
        if (index < 214)
            return index;
        if (index == 214 || index == 215)
            return 214;
        index--;
        if (index < 386)
            return index;
        if (index < 389)
            return 386;
        index -= 3;
        if (index < 412)
            return index;
        if (index <= 414)
            return 412;
        index -= 2;
        if (index <= 415)
            return 413;
        index -= 2;
        if (index < 415)
            return index;
        if (index == 415 || index == 416)
            return 415;
        index--;
        if (index < 422)
            return index;
        if (index == 422 || index == 423)
            return 422;
        index--;
        if (index == 423 || index == 424)
            return 423;
        index--;
        if (index < 443)
            return index;
        if (index == 443 || index == 444)
            return 443;
        index--;
        if (index == 444 || index == 445)
            return 444;
        index--;
        if (index == 445 || index == 446)
            return 445;
        index--;
        if (index < 449)
            return index;
        if (index == 449 || index == 450)
            return 449;
        index--;
        if (index == 450 || index == 451)
            return 450;
        index--;
        if (index < 479)
            return index;
        if (index <= 484)
            return 479;
        index -= 5;
        if (index < 487)
            return index;
        if (index == 487 || index == 488)
            return 487;
        index--;
        if (index < 492)
            return index;
        if (index == 492 || index == 493)
            return 492;
        index--;
        if (index <= 511)
            return 493;
        // This undoes shiftIndex's final jump of 18. For example, 4754 leaves 659, walks down by
        // 74 in all and returns 585, the id shiftIndex turns into 659.
        index -= 18;
        if (index > 649 && remapSpecial(0, index) < 1)
            return 1;
        return index;
    }

    /**
     * Two runs map by fixed differences: 1003 to 1018 give code minus 787, so 1003 gives 216 and
     * 1018 gives 231. 1029 to 1046 give code minus 770, so 1029 gives 259. Codes 1019 to 1028 and
     * every other code give 0.
     */
    public static short remapHighCodes(short code) {
        if (code == 1003)
            return 216;
        if (code == 1004)
            return 217;
        if (code == 1005)
            return 218;
        if (code == 1006)
            return 219;
        if (code == 1007)
            return 220;
        if (code == 1008)
            return 221;
        if (code == 1009)
            return 222;
        if (code == 1010)
            return 223;
        if (code == 1011)
            return 224;
        if (code == 1012)
            return 225;
        if (code == 1013)
            return 226;
        if (code == 1014)
            return 227;
        if (code == 1015)
            return 228;
        if (code == 1016)
            return 229;
        if (code == 1017)
            return 230;
        if (code == 1018)
            return 231;
        if (code == 1029)
            return 259;
        if (code == 1030)
            return 260;
        if (code == 1031)
            return 261;
        if (code == 1032)
            return 262;
        if (code == 1033)
            return 263;
        if (code == 1034)
            return 264;
        if (code == 1035)
            return 265;
        if (code == 1036)
            return 266;
        if (code == 1037)
            return 267;
        if (code == 1038)
            return 268;
        if (code == 1039)
            return 269;
        if (code == 1040)
            return 270;
        if (code == 1041)
            return 271;
        if (code == 1042)
            return 272;
        if (code == 1043)
            return 273;
        if (code == 1044)
            return 274;
        if (code == 1045)
            return 275;
        if (code == 1046)
            return 276;
        return 0;
    }
}
