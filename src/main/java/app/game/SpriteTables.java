/*
 * Static sprite lookup data: a table of learn levels and two functions relating an action type
 * from 0 to 3 to sprite ids. For indices 0 to 7, spriteIdFor yields ids that isValidSprite accepts
 * for the same type.
 */
package app.game;

public abstract class SpriteTables
{
    /**
     * Four rows of ten ascending levels, each row starting at 20 and ending at 100.
     */
    public static final byte[][] learnLevels = {
        { 20, 26, 32, 37, 46, 47, 50, 55, 62, 100 },
        { 20, 24, 28, 33, 35, 38, 44, 48, 58, 100 },
        { 20, 24, 27, 31, 35, 38, 43, 46, 56, 100 },
        { 20, 27, 29, 34, 37, 43, 46, 52, 60, 100 },
    };

    /**
     * Id 0 passes for any type, and types outside 0 to 3 accept nothing else. Ranges are inclusive
     * and can overlap across types: 2500 passes for type 2 (2480 to 2495) and type 3 (2480 to
     * 2548), but 2520 only for type 3.
     */
    public static boolean isValidSprite(byte actionType, short spriteId) {
        if (spriteId == 0) return true;
        if (actionType == 0) {
            if ((spriteId >= 2192 && spriteId <= 2228)) {
                return true;
            }
            if ((spriteId >= 2080 && spriteId <= 2087)) {
                return true;
            }
            if (spriteId == 2092) return true;
            if (spriteId == 675) return true;
            if (spriteId == 2116) return true;
            if (spriteId == 2121) return true;
            if (spriteId == 2100) return true;
            if (spriteId == 2095) return true;
            if (spriteId == 2092) return true;
        } else if (actionType == 1) {
            if ((spriteId >= 2159 && spriteId <= 2174) || spriteId == 2228 || spriteId == 2216)
                return true;
            if ((spriteId >= 2151 && spriteId <= 2158)) return true;
            if (spriteId == 2240 || spriteId == 2146 || spriteId == 303) return true;
            if (spriteId >= 214 && spriteId <= 216) return true;
            if (spriteId >= 467 && spriteId <= 473) return true;
            if (spriteId >= 421 && spriteId <= 425) return true;
            if (spriteId == 281) return true;
            if (spriteId == 253) return true;
            if (spriteId == 306 || spriteId == 305) return true;
            if (spriteId == 2175) return true;
        }
        if (actionType == 2) {
            if (spriteId >= 1521 && spriteId <= 1528) return true;
            if (spriteId == 2403) return true;
            if (spriteId >= 2480 && spriteId <= 2495) return true;
            if (spriteId == 1568) return true;
            if (spriteId == 2400) return true;
        }
        if (actionType == 3) {
            if (spriteId >= 1361 && spriteId <= 1368) return true;
            if (spriteId == 1360) return true;
            if (spriteId >= 2480 && spriteId <= 2548) return true;
            if (spriteId==16469)return true;
            if(spriteId==2404) return true;
        }
        return false;
    }
    /**
     * Adds a per-type base to the index: index 5 gives 2085 for type 0, 2156 for type 1 and 1526
     * for type 2; unknown types give 0, and the short cast truncates large sums.
     */
    public static short spriteIdFor(int index, byte actionType) {
        return switch (actionType){
            case 0 ->
                    (short) (index + 2080);
            case 1 -> {
                yield (short) (index + 2151);
            }
            case 2 -> {
                yield (short) (index + 1521);
            }
            case 3 -> {
                // indices 2, 3 and 4 use fixed ids, the rest are offset from 1361
                switch (index+1){
                    case 3:{
                        yield 1365;
                    }
                    case 4:{
                        yield  1363;
                    }
                    case 5:{
                        yield 1364;
                    }
                    default:{
                        yield (short)(index + 1361);
                    }
                }
            }
            default -> 0;
        };
    }
}
