/*
 * Static helpers that drain an InputStream fully into bytes or a UTF-8 string, and that close
 * resources while swallowing errors. Both readers rethrow any failure, checked ones included, as
 * unchecked through rethrow. Neither reader closes the stream, so callers pair them with
 * closeQuietly.
 */
package app.game;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;

public final class StreamUtils {

    public static byte[] readBytes(final InputStream inputStream, final int sizeHint) {
        try {
            // sizeHint only sets the initial capacity, and clamping it to zero keeps a negative
            // hint from making the constructor throw.
            final ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(0, sizeHint));
            final byte[] temp = new byte[4096];
            int read;
            // It reads until -1, so it blocks until the stream ends; an empty stream yields an
            // empty array.
            while ((read = inputStream.read(temp)) != -1) {
                buffer.write(temp, 0, read);
            }
            return buffer.toByteArray();
        } catch (final Throwable thrown) {
            // rethrow never returns; the throw keyword only lets this method end without a return
            // value.
            throw rethrow(thrown);
        }
    }

    public static String readString(final InputStream inputStream, final int sizeHint) {
        try {
            // Decoding goes through a Reader, so multi-byte characters split across 4096-character
            // reads still decode whole.
            final Reader reader = new InputStreamReader(inputStream, "UTF8");
            final StringWriter writer = new StringWriter(Math.max(0, sizeHint));
            final char[] temp = new char[4096];
            int read;
            while ((read = reader.read(temp)) != -1) {
                writer.write(temp, 0, read);
            }
            return writer.toString();
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch(final Throwable ignore) {
            	// do nothing
            }
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
