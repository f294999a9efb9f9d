package app.game;

import java.nio.ByteBuffer;

/**
 * A table of strings read from an array of offsets to null-terminated byte strings.
 */
public class OffsetStringTable {

    public String[] strings ;

    /**
     * blank constructor.
     */
    public OffsetStringTable () {
        this.strings = new String[0];
    }

    /**
     * Construct based on an input buffer.
     * 
     * @param buffer source buffer.
     */
    public OffsetStringTable (ByteBuffer buffer) {
        // Layout: a count, then that many int offsets, each used as an absolute buffer position.
        int count = buffer.getInt();
        int n = count;
        int[] offsets = new int[count];
        this.strings = new String[count];
        for (int i = 0; i < n; ++i) {
            offsets[i] = buffer.getInt();
        }

        for (int i = 0; i < n; ++i) {
            // A zero offset means no string and yields an empty entry.
            if (offsets[i] != 0) {
                StringBuilder chain = new StringBuilder();
                buffer.position(offsets[i]);

                while (true) {
                    // Each byte becomes one char, and reading stops at the first zero byte. The
                    // buffer is left just past the last string read.
                    char avatarChar = (char) (buffer.get() & 0xFF);
                    if (avatarChar == 0) {
                        break;
                    }

                    chain.append(avatarChar);
                }

                this.strings[i] = (chain.toString()).trim();
                continue;
            }

            this.strings[i] = "";
        }
    }
}
