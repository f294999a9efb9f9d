/*
 * Reads and writes animation properties of an AnimatedSprite3 through float arrays, chosen by an
 * int type code. Codes 1 to 3 are draw x, y or both; 4 to 6 are scale x, y or both; 7 is rotation;
 * 10 to 12 are pivot x, y or both; 13 is alpha. writeFloats takes values from newVals, and
 * readFloats fills returnVals and returns how many entries it filled. The same codes therefore
 * round-trip a property through one array.
 */
package app.game;

public final class QcPropertyAccessor implements ArrayAccessor {
    /**
     * True when assertions are disabled for this class; an unknown code is then ignored instead of
     * throwing.
     */
    private static final boolean $assertionsOff;

    static {
        boolean z;
        if (!QcPropertyAccessor.class.desiredAssertionStatus()) {
            z = true;
        } else {
            z = false;
        }
        $assertionsOff = z;
    }

    @Override
    public final void writeFloats(Object target, int tempType, float[] newVals) {
        float tempVal1;
        float tempVal2;
        AnimatedSprite3 animatedSprite3 = (AnimatedSprite3) target;
        switch (tempType) {
            case 1:
                // Draw position and alpha are ints, so written floats are truncated toward zero:
                // 12.9 becomes 12 and -0.5 becomes 0.
                animatedSprite3.drawX = (int) newVals[0];
                break;
            case 2:
                animatedSprite3.drawY = (int) newVals[0];
                break;
            case 3:
                // Codes 3, 6 and 12 read two values, so newVals must hold at least two entries for
                // them.
                animatedSprite3.drawX = (int) newVals[0];
                animatedSprite3.drawY = (int) newVals[1];
                break;
            case 4:
                // A single-axis scale or pivot write keeps the other axis at its current value and
                // changes only the named one.
                tempVal1 = newVals[0];
                tempVal2 = animatedSprite3.scaleFactorY;
                animatedSprite3.scaleFactorX = tempVal1;
                animatedSprite3.scaleFactorY = tempVal2;
                break;
            case 5:
                tempVal1 = animatedSprite3.scaleFactorX;
                tempVal2 = newVals[0];
                animatedSprite3.scaleFactorX = tempVal1;
                animatedSprite3.scaleFactorY = tempVal2;
                break;
            case 6:
                tempVal1 = newVals[0];
                tempVal2 = newVals[1];
                animatedSprite3.scaleFactorX = tempVal1;
                animatedSprite3.scaleFactorY = tempVal2;
                break;
            case 7:
                animatedSprite3.rotation = newVals[0];
                break;
            case 10:
                tempVal1 = newVals[0];
                tempVal2 = animatedSprite3.pivotY;
                animatedSprite3.pivotX = tempVal1;
                animatedSprite3.pivotY = tempVal2;
                break;
            case 11:
                tempVal1 = animatedSprite3.pivotX;
                tempVal2 = newVals[0];
                animatedSprite3.pivotX = tempVal1;
                animatedSprite3.pivotY = tempVal2;
                break;
            case 12:
                tempVal1 = newVals[0];
                tempVal2 = newVals[1];
                animatedSprite3.pivotX = tempVal1;
                animatedSprite3.pivotY = tempVal2;
                break;
            case 13:
                // Alpha is the only property whose write also calls updateColor.
                animatedSprite3.alpha = (int) newVals[0];
                animatedSprite3.updateColor();
                break;
            default:
                // With assertions on, an unknown code throws AssertionError; with them off,
                // nothing is written.
                if (!$assertionsOff) {
                    throw new AssertionError();
                }
        }
    }

    @Override
    public final int readFloats(Object target, int tempType, float[] returnVals) {
        AnimatedSprite3 animatedSprite3 = (AnimatedSprite3) target;
        switch (tempType) {
            case 1:
                // Int fields come back as floats, so writing 12.9 and reading it back returns
                // 12.0.
                returnVals[0] = animatedSprite3.drawX;
                return 1;
            case 2:
                returnVals[0] = animatedSprite3.drawY;
                return 1;
            case 3:
                returnVals[0] = animatedSprite3.drawX;
                returnVals[1] = animatedSprite3.drawY;
                return 2;
            case 4:
                returnVals[0] = animatedSprite3.scaleFactorX;
                return 1;
            case 5:
                returnVals[0] = animatedSprite3.scaleFactorY;
                return 1;
            case 6:
                returnVals[0] = animatedSprite3.scaleFactorX;
                returnVals[1] = animatedSprite3.scaleFactorY;
                return 2;
            case 7:
                returnVals[0] = animatedSprite3.rotation;
                return 1;
            case 10:
                returnVals[0] = animatedSprite3.pivotX;
                return 1;
            case 11:
                returnVals[0] = animatedSprite3.pivotY;
                return 1;
            case 12:
                returnVals[0] = animatedSprite3.pivotX;
                returnVals[1] = animatedSprite3.pivotY;
                return 2;
            case 13:
                returnVals[0] = animatedSprite3.alpha;
                return 1;
            default:
                // With assertions off, an unknown code fills nothing and returns 0.
                if ($assertionsOff) {
                    return 0;
                }
                throw new AssertionError();
        }
    }
}
