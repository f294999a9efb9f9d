package app.game;

import java.nio.ByteBuffer;

/**
 * One model of an NDS model file (MDL0), as NdsModelFile reads it: the nodes (bones, with their
 * records in boneRefs), the materials (itemDescriptors, with their records in textureRefs), the
 * texture and palette names the materials use (textBoxes, boneGroups), the shapes (tracks, each
 * holding its display list), the shapes the render commands draw (activeTracks), the render
 * commands themselves (mConst2), the inverse bind matrices (matrices) and the scale vertex
 * positions are stored at (unitScale).
 */
public final class MapData2 {
    public String name;
    public float unitScale = 1.0F;
    public ObjectList boneRefs;
    public final ObjectList<ShapeData> bones = new ObjectList<>();
    public final ObjectList<ItemDescriptor> itemDescriptors = new ObjectList<>();
    public ObjectList textureRefs;
    public final ObjectList<TextBox> textBoxes = new ObjectList<>();
    public final ObjectList<BoneGroup> boneGroups = new ObjectList<>();
    public final ObjectList<Track> tracks = new ObjectList<>();
    public final ObjectList<Track> activeTracks = new ObjectList<>();
    public ByteBuffer mConst2;
    public MatrixTable matrices;
}
