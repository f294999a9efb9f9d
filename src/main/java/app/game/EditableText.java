/*
 * Exposes a single StringBuilder as a CharSequence that can be edited in place through
 * replaceRange. Each read method delegates straight to that builder.
 */
package app.game;

/**
 * CharSequence with replace-range support.
 */
public final class EditableText implements CharSequence {
    public final StringBuilder buffer = new StringBuilder();
    /**
     * text and builder are aliases of buffer, not separate builders.
     */
    public final StringBuilder text = this.buffer;
    public final StringBuilder builder = this.buffer;

    @Override
    public final int length() {
        return buffer.length();
    }

    @Override
    public final char charAt(int index) {
        return buffer.charAt(index);
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        return buffer.subSequence(start, end);
    }

    @Override
    public final String toString() {
        return buffer.toString();
    }

    /**
     * end is a count from start, not an end index. For example, "abcdef" with start 2, end 3 and
     * text "X" becomes "abXf", and the method returns 1.
     */
    public final int replaceRange(int start, int end, String text) {
        int length = buffer.length();
        if (start < 0 || start > length) {
            throw new StringIndexOutOfBoundsException(start);
        }
        if (end < 0 || end > length - start) {
            throw new StringIndexOutOfBoundsException();
        }

        int replaceLength = text.length();
        // When nothing is removed and nothing is inserted, the builder is left untouched.
        if (end > 0 || replaceLength > 0) {
            buffer.replace(start, start + end, text);
        }
        return replaceLength;
    }
}
