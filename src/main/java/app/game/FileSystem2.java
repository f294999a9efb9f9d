package app.game;

import com.badlogic.gdx.files.FileHandle;

import java.io.InputStream;

/** One strings file of data/strings (StringFilesLoadTask): load reads its texts into Strings2's table. */
public final class FileSystem2 {
    public final FileHandle file;

    public FileSystem2(FileHandle file) {
        this.file = file;
    }

    public final void load() {
        try (InputStream in = this.file.read()) {
            Strings2.load(in);
        } catch (Exception e) {
            // A file that can't be read leaves the table as it was, as StringLoadTask does.
            e.printStackTrace();
        }
    }
}
