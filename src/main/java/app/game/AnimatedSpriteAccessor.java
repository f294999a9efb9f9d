/*
 * Reads and writes an AnimatedSprite's offset and frame size through numbered float slots.
 * readFloats copies the chosen int fields into store and returns how many values it wrote.
 * writeFloats truncates floats from the array back into those fields. Field 7 reads the same as 6,
 * but on write it also centres the offset at half the frame size. An unknown field code throws
 * AssertionError when assertions are enabled for this class; otherwise readFloats returns 0 and
 * writeFloats changes nothing.
 */
package app.game;

public final class AnimatedSpriteAccessor implements ArrayAccessor {
    /**
     * Set once in the static block: true when assertions are disabled, which makes unknown field
     * codes a silent no-op instead of an error.
     */
    private static final boolean $assertionsOff;

    /**
     * {@inheritDoc}
     */
    @Override
    public final int readFloats(Object target, int field, float[] store) {
        AnimatedSprite b = (AnimatedSprite) target;
        // Codes 1–2 cover a single offset axis and 3 covers both; codes 4–5 cover a single frame
        // dimension and 6–7 cover both. The store array must hold at least two slots for codes 3,
        // 6 and 7.
        switch (field) {
            case 1:
                store[0] = b.offsetX;
                return 1;
            case 2:
                store[0] = b.offsetY;
                return 1;
            case 3:
                store[0] = b.offsetX;
                store[1] = b.offsetY;
                return 2;
            case 4:
                store[0] = b.frameWidth;
                return 1;
            case 5:
                store[0] = b.frameHeight;
                return 1;
            case 6:
                store[0] = b.frameWidth;
                store[1] = b.frameHeight;
                return 2;
            case 7:
                store[0] = b.frameWidth;
                store[1] = b.frameHeight;
                return 2;
            default:
                if ($assertionsOff) {
                    return 0;
                }
                throw new AssertionError();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void writeFloats(Object target, int field, float[] stack) {
        AnimatedSprite b = (AnimatedSprite) target;
        switch (field) {
            case 1:
                // The int cast truncates toward zero, so 3.9 stores 3 and -1.5 stores -1.
                b.offsetX = (int) stack[0];
                return;
            case 2:
                b.offsetY = (int) stack[0];
                return;
            case 3:
                b.offsetX = (int) stack[0];
                b.offsetY = (int) stack[1];
                return;
            case 4:
                b.frameWidth = (int) stack[0];
                return;
            case 5:
                b.frameHeight = (int) stack[0];
                return;
            case 6:
                b.frameWidth = (int) stack[0];
                b.frameHeight = (int) stack[1];
                return;
            case 7:
                b.frameWidth = (int) stack[0];
                b.frameHeight = (int) stack[1];
                // The halves come from the incoming floats, not from the stored ints: stack {64,
                // 48} gives a 64x48 frame with offset 32,24, and 65.0 gives an offset of 32 (32.5
                // truncated).
                b.offsetX = (int) (stack[0] / 2.0f);
                b.offsetY = (int) (stack[1] / 2.0f);
                return;
            default:
                if ($assertionsOff) {
                    return;
                }
                throw new AssertionError();
        }
    }

    static {
        boolean z = false;
        // desiredAssertionStatus reports whether assertions were requested for this class when it
        // is initialised.
        if (!AnimatedSpriteAccessor.class.desiredAssertionStatus()) {
            z = true;
        }
        $assertionsOff = z;
    }
}
