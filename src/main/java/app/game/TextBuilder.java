/*
 * Adds named append wrappers to libGDX's StringBuilder. Each one forwards to an inherited append
 * and returns the same builder, so calls can be chained.
 */
package app.game;

/**
 * libGDX's StringBuilder (its chars and length are public) under the names the callers use for
 * its appends.
 */
public class TextBuilder extends com.badlogic.gdx.utils.StringBuilder {
    public TextBuilder() {
        super();
    }

    public TextBuilder(int capacity) {
        super(capacity);
    }

    public TextBuilder(String text) {
        super(text);
    }

    public static TextBuilder of(String text) {
        return new TextBuilder(text);
    }

    /** A builder holding a, b and c one after the other. */
    public static TextBuilder start(String a, byte b, String c) {
        TextBuilder t = new TextBuilder(a);
        // The byte is widened to int so its decimal digits are appended. With a = "x", b = -5 and
        // c = "y", the result is "x-5y".
        t.append((int) b);
        t.append(c);
        return t;
    }

    public final com.badlogic.gdx.utils.StringBuilder appendChar(char c) {
        return this.append(c);
    }

    public final com.badlogic.gdx.utils.StringBuilder appendObject(Object o) {
        return this.append(o);
    }

    public final com.badlogic.gdx.utils.StringBuilder appendString(String s) {
        return this.append(s);
    }

    /**
     * The widening to int makes byte -5 append the text "-5".
     */
    public final com.badlogic.gdx.utils.StringBuilder appendByte(byte b) {
        return this.append((int) b);
    }

    public final com.badlogic.gdx.utils.StringBuilder appendInt(int i) {
        return this.append(i);
    }

    /**
     * Widened to int like appendByte, so the short's digits are appended.
     */
    public final com.badlogic.gdx.utils.StringBuilder appendNumber(short s) {
        return this.append((int) s);
    }

    /**
     * Appends length chars of the array, starting at index start.
     */
    public final com.badlogic.gdx.utils.StringBuilder appendRange(char[] chars, int start, int length) {
        return this.append(chars, start, length);
    }
}
