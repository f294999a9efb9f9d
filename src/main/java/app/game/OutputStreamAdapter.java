package app.game;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This adapter is write-only. Every read accessor throws a RuntimeException, and only
 * write returns anything: the stream given to the constructor.
 */
public final class OutputStreamAdapter extends DataReader {
    public OutputStream output;

    public OutputStreamAdapter(OutputStream output) {
        this.output = output;
    }

    @Override
    public InputStream read() {
        throw new RuntimeException("Unsupported");
    }

    @Override
    public BufferedInputStream read(int buffer) {
        throw new RuntimeException("Unsupported");
    }

    @Override
    public byte[] readBytes() {
        throw new RuntimeException("Unsupported");
    }

    @Override
    public void readInto(byte[] data, int position) {
        throw new RuntimeException("Unsupported");
    }

    @Override
    public OutputStream write(boolean append) {
        return this.output;
    }
}
