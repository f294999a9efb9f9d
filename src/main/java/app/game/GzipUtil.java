/*
 * Decompresses a whole gzip byte array in memory, reading 4096 bytes at a time into a growing
 * buffer. Streams are closed on both success and failure, with close errors added as suppressed.
 * Any IOException, such as a bad header or truncated data, is rethrown wrapped in an unchecked
 * RuntimeException.
 */
package app.game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public abstract class GzipUtil {

    public static byte[] gunzip(byte[] data) {
        // The initial capacity is only the compressed size; the output stream grows as
        // decompressed data exceeds it.
        ByteArrayOutputStream output = new ByteArrayOutputStream(data.length);
        try {
            InputStream inputStream = new ByteArrayInputStream(data, 0, data.length);
            try {
                GZIPInputStream inputStream2 = new GZIPInputStream(inputStream);

                try {
                    byte[] buffer = new byte[4096];
                    while (true) {
                        int read = inputStream2.read(buffer);
                        // -1 marks the end of the decompressed data; each other count is copied as
                        // is.
                        if (-1 == read) {
                            break;
                        }
                        output.write(buffer, 0, read);
                    }
                } catch (Throwable th) {
                    try {
                        inputStream2.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                inputStream2.close();
                inputStream.close();
                return output.toByteArray();
            } catch (Throwable th) {
                try {
                    inputStream.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
