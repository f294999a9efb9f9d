package app.game;

/** A colour given by the server as red, green and blue bytes (RgbAttachment). */
public final class ColorAttachment {
    public byte[] rgb;
}
