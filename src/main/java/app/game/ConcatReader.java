/*
 * Reads a fixed sequence of strings as one continuous character stream, keeping the current part
 * and the position within it between calls.
 */
package app.game;

import java.io.Reader;

public final class ConcatReader extends Reader {

    public final String[] parts;
    public int partIndex;
    public String current;
    public int charPos;

    public ConcatReader(String... arrayParts) {
        this.parts = arrayParts;
    }

    @Override
    public int read(char[] cbuf, int off, int len) {
        // Null and empty parts are skipped; once every part is consumed, -1 marks the end of the
        // stream.
        while ((current == null) || charPos == current.length()) {
            if (partIndex == parts.length) {
                return -1;
            } else {
                current = parts[partIndex++];
                charPos = 0;
            }
        }
        int charsLeft = current.length() - charPos;
        // A call never crosses a part boundary: with parts "ab" and "cde" and len 4, the first
        // read returns 2 and the next returns 3.
        if (len > charsLeft) {
            len = charsLeft;
        }
        int start = charPos;
        charPos += len;
        current.getChars(start, charPos, cbuf, off);
        return len;
    }

    @Override
    public void close() {
    }
}
