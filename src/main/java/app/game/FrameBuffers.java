package app.game;

/**
 * One orientation of an avatar part in one colour mode (AvatarPartCache.variants): the parts
 * file gives count frames, each as a Descriptor2 of where its image data lies; regions holds the
 * frames once they are made into textures. The file's counts are signed bytes, so a group never
 * holds more than Byte.MAX_VALUE frames; both arrays are made that long, as the reader fills them
 * by index after it sets count.
 */
public final class FrameBuffers {

    public int count;
    public final Descriptor2[] descriptors = new Descriptor2[Byte.MAX_VALUE];
    public final TextureRegion[] regions = new TextureRegion[Byte.MAX_VALUE];
}
