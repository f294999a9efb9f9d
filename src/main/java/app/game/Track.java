package app.game;

/**
 * One shape of an NDS model: its GX display list (bytes), the material it is drawn with
 * (bitCount), the matrix stack slot current when it is drawn (readLength) and the node it
 * belongs to (writeLength); -1 where the render commands gave none.
 */
public final class Track {
    public byte[] bytes;
    public int bitCount = -1;
    public int readLength = -1;
    public int writeLength = -1;
}
