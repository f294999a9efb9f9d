package app.game;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * A file handle: a path plus the location it is resolved against. FilePath resolves the
 * locations on the desktop; other subclasses read from memory or write to a stream.
 */
public abstract class DataReader extends FileHandle {
    public FileLocation location;

    public DataReader() {
    }

    public DataReader(String path, FileLocation location) {
        super(new File(path), FileType.valueOf(location.name()));
        this.location = location;
    }

    public DataReader(File file, FileLocation location) {
        super(file, FileType.valueOf(location.name()));
        this.location = location;
    }

    /** Reads the first count bytes of the file into target. */
    public void readInto(byte[] target, int count) {
        readBytes(target, 0, count);
    }

    /** Copies this file to target (a strings file imported into data/strings/, say). */
    public void apply(FileHandle target) {
        copyTo(target);
    }

    /** The whole file mapped into memory (a ROM image is read this way). */
    @Override
    public MappedByteBuffer map(FileChannel.MapMode mode) {
        return (MappedByteBuffer) super.map(mode);
    }
}
