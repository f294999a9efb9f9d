package app.game;

/** One file of a DS ROM's file allocation table: where the file starts and how long it is. */
public final class FileEntry {
    public int offset;
    public int size;
}
