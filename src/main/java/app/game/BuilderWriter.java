/*
 * Collects everything written or appended into the public StringBuilder buffer, so text sent
 * through the Writer API can be read back with toString. close and flush do nothing, so the writer
 * stays usable after close and nothing is ever left pending.
 */
package app.game;

import java.io.Serializable;
import java.io.Writer;

public final class BuilderWriter extends Writer implements Serializable {
    private static final long serialVersionUID = -146927496096066153L;
    public final StringBuilder buffer;

    public BuilderWriter() {
        // Starts at capacity 4; the StringBuilder grows as text arrives.
        this.buffer = new StringBuilder(4);
    }

    @Override
    public final Writer append(char c) {
        this.buffer.append(c);
        return this;
    }

    @Override
    public final Writer append(CharSequence sequence) {
        // A null sequence is appended as the four characters null, unlike write(String), which
        // skips null.
        this.buffer.append(sequence);
        return this;
    }

    @Override
    public final Writer append(CharSequence sequence, int start, int end) {
        this.buffer.append(sequence, start, end);
        return this;
    }

    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void write(String text) {
        if (text != null) {
            this.buffer.append(text);
        }
    }

    @Override
    public final void write(char[] chars, int offset, int length) {
        if (chars != null) {
            this.buffer.append(chars, offset, length);
        }
    }

    @Override
    public final String toString() {
        return this.buffer.toString();
    }
}
