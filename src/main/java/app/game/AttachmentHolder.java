package app.game;

/** Holds the colour attachment that a ColorAttachment packet (RgbAttachment) recolours. */
public final class AttachmentHolder {
    public ColorAttachment attachment;
}
