package app.game;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Turns NDS models (MDL0 in a BMD0 file, with the textures of its TEX0 block) into actors: the
 * nodes become a node tree, the materials get their textures and colours, and each shape's GX
 * display list is run into one mesh, split where it restores another node's matrix so that each
 * piece follows its node. Animation files next to the model (BCA0 joint animations, BTP0 texture
 * patterns) are added to the actor.
 *
 * Models are read from a NARC directory (PendingState2) by entry index; the animation indices
 * that follow a model index are entries of the same directory, -1 for none. The three boolean
 * options the callers pass are kept on the builder as given and not otherwise interpreted.
 */
public final class SpriteBuilder {
    public static final SpriteBuilder instance = new SpriteBuilder();
    /** GX parameter words per command (0x00 to 0x72); commands not listed take none. */
    public static final int[] PARAMS = new int[0x80];

    static {
        int[][] table = {{0x10, 1}, {0x12, 1}, {0x13, 1}, {0x14, 1}, {0x16, 16}, {0x17, 12}, {0x18, 16}, {0x19, 12},
                {0x1A, 9}, {0x1B, 3}, {0x1C, 3}, {0x20, 1}, {0x21, 1}, {0x22, 1}, {0x23, 2}, {0x24, 1}, {0x25, 1},
                {0x26, 1}, {0x27, 1}, {0x28, 1}, {0x29, 1}, {0x2A, 1}, {0x2B, 1}, {0x30, 1}, {0x31, 1}, {0x32, 1},
                {0x33, 1}, {0x34, 32}, {0x40, 1}, {0x50, 1}, {0x60, 1}, {0x70, 3}, {0x71, 2}, {0x72, 1}};
        for (int[] entry : table) {
            PARAMS[entry[0]] = entry[1];
        }
    }

    /** Floats per vertex: position 3, normal 3, colour 4, texture coordinates 2. */
    public static final int STRIDE = 12;

    public boolean optionA;
    public boolean optionB;
    public boolean optionC;
    /** The map's model archive, which load reads; the tree names none, so a map loader sets it. */
    public PendingState2 modelArchive;

    public static SpriteBuilder getInstance() {
        return instance;
    }

    public static SpriteBuilder instance() {
        return instance;
    }

    public static SpriteBuilder builder() {
        return new SpriteBuilder();
    }

    public static SpriteBuilder create() {
        return new SpriteBuilder();
    }

    // ---- building from a directory ----

    public static Actor create(PendingState2 directory, int model, int[] animations) {
        return builder().createFlagged(directory, model, false, false, false, animations);
    }

    public static Actor createWithFlags(PendingState2 directory, int model, boolean a, boolean b, boolean c, int[] animations) {
        return builder().createFlagged(directory, model, a, b, c, animations);
    }

    public Actor createAnimation(PendingState2 directory, int model, int[] animations) {
        return createFlagged(directory, model, false, false, false, animations);
    }

    public Actor createActor(PendingState2 directory, int model, int[] animations) {
        return createFlagged(directory, model, false, false, false, animations);
    }

    public Actor buildStatic(PendingState2 directory, int model, int... animations) {
        return createFlagged(directory, model, false, false, false, animations);
    }

    public Actor build(PendingState2 directory, int model, boolean a, boolean b, boolean c, int... animations) {
        return createFlagged(directory, model, a, b, c, animations);
    }

    /** The model with this id in the map's model archive, without animations. */
    public Actor load(int id) {
        return createFlagged(this.modelArchive, id, false, false, false, new int[0]);
    }

    /** The model at entry model of directory, with the animations at the given entries. */
    public Actor createFlagged(PendingState2 directory, int model, boolean a, boolean b, boolean c, int[] animations) {
        NdsModelFile file = NdsModelFile.parse(entry(directory, model));
        Actor actor = build(file.models[0], file.textureSet, null, 1.0F, a, b, c);
        for (int index : animations) {
            if (index >= 0) {
                actor.animationSet.add(toTrack(actor, file.textureSet, AssetFile.fromBuffer(entry(directory, index))));
            }
        }
        return actor;
    }

    public void setup(Actor actor, Tex0File textureSet, TileTextureCache textures, ObjectList entries) {
        applyEntries(actor, textureSet, textures, entries);
    }

    /** Adds the animation of each file of entries (AssetFile) to actor, in order. */
    public void applyEntries(Actor actor, Tex0File textureSet, TileTextureCache textures, ObjectList entries) {
        for (int i = 0; i < entries.size; i++) {
            actor.animationSet.add(toTrack(actor, textureSet, (AssetFile) entries.get(i)));
        }
    }

    /** The bytes of a directory entry, decompressed when compressed, little-endian. */
    public static ByteBuffer entry(PendingState2 directory, int index) {
        return ((FileSection) directory.entries.get(index)).readBuffer(true).order(ByteOrder.LITTLE_ENDIAN);
    }

    // ---- building from a parsed model ----

    /**
     * An actor of model with the textures of textureSet, scaled by scale. The actor owns the
     * meshes and textures made for it.
     */
    public Actor build(MapData2 model, Tex0File textureSet, Object unused, float scale, boolean a, boolean b, boolean c) {
        this.optionA = a;
        this.optionB = b;
        this.optionC = c;
        ObjectHashMap textures = buildTextures(model, textureSet);
        ModelLoader loader = buildModel(model, textures, scale);
        Actor actor = new Actor(loader, model.name, scale, null);
        actor.meshes.addAll(loader.vertexBuffers);
        PooledIterator values = textures.values();
        while (values.hasNext()) {
            actor.bones.add(values.next());
        }
        return actor;
    }

    /**
     * An actor of model drawn with the textures textures has made for it (by material name); the
     * textures stay the cache's. entries is not read.
     */
    public Actor buildActor(MapData2 model, BaseTextureCache textures, Tex0File textureSet, ObjectList entries,
                            boolean a, boolean b, boolean c) {
        this.optionA = a;
        this.optionB = b;
        this.optionC = c;
        ModelLoader loader = buildModel(model, textures.textures, 1.0F);
        Actor actor = new Actor(loader, model.name, 1.0F, null);
        actor.meshes.addAll(loader.vertexBuffers);
        actor.textureOwner = textures;
        return actor;
    }

    public Actor build(MapData2 model, BaseTextureCache textures, Tex0File textureSet, ObjectList entries,
                       boolean a, boolean b, boolean c) {
        return buildActor(model, textures, textureSet, entries, a, b, c);
    }

    /**
     * Gives each textured material of model the bit depth and flip of its image in textureSet,
     * which buildModel reads; for a model whose textures come from elsewhere (buildActor).
     */
    public static void prepare(MapData2 model, Tex0File textureSet) {
        if (textureSet == null || !textureSet.loaded) {
            return;
        }
        for (int i = 0; i < model.itemDescriptors.size; i++) {
            ItemDescriptor material = model.itemDescriptors.get(i);
            if (material.textBoxIndex < 0) {
                continue;
            }
            Integer image = (Integer) textureSet.imageIndex.get(model.textBoxes.get(material.textBoxIndex).text);
            if (image != null) {
                setFormat(material, textureSet, image);
            }
        }
    }

    private static void setFormat(ItemDescriptor material, Tex0File textureSet, int image) {
        Tex0Image tile = (Tex0Image) textureSet.images.getItem(image);
        material.experience = tile.pixelFormat.bitDepth;
        material.level = tile.flipBit;
    }

    /** A texture per textured material, by material name, decoded with the material's palette. */
    public static ObjectHashMap buildTextures(MapData2 model, Tex0File textureSet) {
        ObjectHashMap textures = new ObjectHashMap();
        if (textureSet == null || !textureSet.loaded) {
            return textures;
        }
        for (int i = 0; i < model.itemDescriptors.size; i++) {
            ItemDescriptor material = model.itemDescriptors.get(i);
            if (material.textBoxIndex < 0 || material.boneGroupIndex < 0 || textures.containsKey(material.name)) {
                continue;
            }
            Integer image = (Integer) textureSet.imageIndex.get(model.textBoxes.get(material.textBoxIndex).text);
            Integer palette = (Integer) textureSet.paletteIndex.get(model.boneGroups.get(material.boneGroupIndex).name);
            if (image == null || palette == null) {
                continue;
            }
            setFormat(material, textureSet, image);
            Bitmap bitmap = textureSet.decodeImage(image, palette);
            if (bitmap == null) {
                continue;
            }
            Texture texture = new Texture(bitmap);
            texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
            texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
            bitmap.dispose();
            textures.put(material.name, texture);
        }
        return textures;
    }

    /** Nodes, materials and one mesh for all shapes of model. */
    public static ModelLoader buildModel(MapData2 model, ObjectHashMap textures, float scale) {
        ModelLoader loader = new ModelLoader();
        float unit = model.unitScale * scale;

        // Materials.
        NamedMaterialList[] materials = new NamedMaterialList[model.itemDescriptors.size];
        for (int i = 0; i < materials.length; i++) {
            ItemDescriptor source = model.itemDescriptors.get(i);
            NamedMaterialList material = new NamedMaterialList(source.name == null ? "material" + i : source.name);
            material.set(new ColorAttribute(ColorAttribute.DIFFUSE, source.diffuse));
            Texture texture = source.name == null ? null : (Texture) textures.get(source.name);
            if (texture != null) {
                ContextKey key = new ContextKey(ContextKey.DIFFUSE_TEXTURE, new TextureRegion(texture));
                // The material samples as its texture does (as ModelLoader's keys), also once it is given another (PaletteEditorView).
                key.sortKey.set(texture, texture.getMinFilter(), texture.getMagFilter(), texture.getUWrap(), texture.getVWrap());
                material.set(key);
                if (source.level != 0) {
                    material.set(new ShininessAttribute(ShininessAttribute.ALPHA_TEST_KEY, 0.5F));
                }
            }
            int alpha = source.params >> 16 & 31;
            if (alpha < 31) {
                material.set(new BlendState(alpha / 31.0F));
            }
            materials[i] = material;
            loader.materials.add(material);
        }

        // Nodes: a ShapeData lists its children (events); those nobody lists are roots.
        int boneCount = model.bones.size;
        SceneNode[] nodes = new SceneNode[boneCount];
        Matrix4 local = new Matrix4();
        for (int i = 0; i < boneCount; i++) {
            ShapeData bone = model.bones.get(i);
            SceneNode node = new SceneNode();
            node.name = bone.name;
            local.set(bone.matrix);
            local.getTranslation(node.translation);
            node.translation.scl(unit);
            local.getRotation(node.rotation, true);
            local.getScale(node.scale);
            nodes[i] = node;
        }
        boolean[] child = new boolean[boneCount];
        for (int i = 0; i < boneCount; i++) {
            for (Object index : model.bones.get(i).events) {
                int c = (Integer) index;
                if (c >= 0 && c < boneCount && !child[c]) {
                    child[c] = true;
                    nodes[i].addChild(nodes[c]);
                }
            }
        }
        for (int i = 0; i < boneCount; i++) {
            if (!child[i]) {
                loader.skeletons.add(nodes[i]);
            }
        }

        // Shapes: one vertex list and one index list for the whole model.
        FloatList vertices = new FloatList();
        ShortList indices = new ShortList();
        ObjectList pending = new ObjectList();
        for (int t = 0; t < model.activeTracks.size; t++) {
            Track track = model.activeTracks.get(t);
            if (track.bytes == null || track.writeLength < 0 || track.writeLength >= boneCount) {
                continue;
            }
            int nodeIndex = nodeForSlot(model, track.readLength, track.writeLength);
            NamedMaterialList material = track.bitCount >= 0 && track.bitCount < materials.length ? materials[track.bitCount] : null;
            Texture texture = null;
            if (material != null && material.has(ContextKey.DIFFUSE_TEXTURE)) {
                texture = (Texture) textures.get(material.name);
            }
            Color4 color = new Color4(track.bitCount >= 0 && track.bitCount < materials.length
                    ? model.itemDescriptors.get(track.bitCount).diffuse : null);
            runDisplayList(model, track.bytes, nodeIndex, unit, texture, color, vertices, indices, pending);
            for (int p = 0; p < pending.size; p += 3) {
                int node = (Integer) pending.get(p);
                MeshPart part = new MeshPart();
                part.name = model.name + "_" + t + "_" + p / 3;
                part.flags = GL20.GL_TRIANGLES;
                part.posX = (Integer) pending.get(p + 1);
                part.posY = (Integer) pending.get(p + 2);
                BoneState state = new BoneState();
                state.translation = part;
                state.scale = material == null ? materials.length > 0 ? materials[0] : new NamedMaterialList() : material;
                state.visible = !model.bones.get(node).hidden && model.bones.get(node).visible;
                nodes[node].bones.add(state);
                loader.nodeParts.add(part);
            }
            pending.clear();
        }
        if (indices.size > 0) {
            int vertexCount = vertices.size / STRIDE;
            MeshModel mesh = new MeshModel(true, vertexCount, indices.size, new Material(
                    new VertexAttribute(Usage.Position, 3, "a_position"),
                    new VertexAttribute(Usage.Normal, 3, "a_normal"),
                    new VertexAttribute(Usage.ColorUnpacked, 4, "a_color"),
                    new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoord0")));
            BufferUtils.copy(vertices.items, mesh.vertexBuffer.getVertexBuffer(), vertices.size, 0);
            mesh.indexBuffer.setData(indices.size, indices.items);
            loader.vertexBuffers.add(mesh);
            loader.disposables.add(mesh);
            for (int i = 0; i < loader.nodeParts.size; i++) {
                MeshPart part = (MeshPart) loader.nodeParts.get(i);
                part.texture = mesh;
                part.refresh();
            }
        }
        for (int i = 0; i < loader.skeletons.size; i++) {
            ((SceneNode) loader.skeletons.get(i)).updateTransform();
        }
        return loader;
    }

    /** The node whose matrix the render commands keep in slot, or fallback when none does. */
    public static int nodeForSlot(MapData2 model, int slot, int fallback) {
        if (slot >= 0) {
            for (int i = 0; i < model.bones.size; i++) {
                if (model.bones.get(i).stackIndex == slot) {
                    return i;
                }
            }
        }
        return fallback;
    }

    /** A vertex colour in floats; white when none is given. */
    public static final class Color4 {
        public float r = 1.0F;
        public float g = 1.0F;
        public float b = 1.0F;
        public float a = 1.0F;

        public Color4(com.badlogic.gdx.graphics.Color color) {
            if (color != null) {
                this.r = color.r;
                this.g = color.g;
                this.b = color.b;
            }
        }
    }

    /** A growable float list. */
    public static final class FloatList {
        public float[] items = new float[256];
        public int size;

        public void add(float value) {
            if (this.size == this.items.length) {
                this.items = java.util.Arrays.copyOf(this.items, this.size * 2);
            }
            this.items[this.size++] = value;
        }
    }

    /** A growable short list. */
    public static final class ShortList {
        public short[] items = new short[256];
        public int size;

        public void add(int value) {
            if (this.size == this.items.length) {
                this.items = java.util.Arrays.copyOf(this.items, this.size * 2);
            }
            this.items[this.size++] = (short) value;
        }
    }

    /**
     * Runs one GX display list, adding its vertices and triangle indices. Triangles, quads,
     * triangle strips and quad strips all become triangle lists. Each run of indices drawn under
     * one node's matrix is reported in parts as (node, first index, index count).
     */
    public static void runDisplayList(MapData2 model, byte[] list, int node, float unit, Texture texture, Color4 base,
                                      FloatList vertices, ShortList indices, ObjectList parts) {
        ByteBuffer buffer = ByteBuffer.wrap(list).order(ByteOrder.LITTLE_ENDIAN);
        float x = 0.0F, y = 0.0F, z = 0.0F;
        float nx = 0.0F, ny = 1.0F, nz = 0.0F;
        float s = 0.0F, t = 0.0F;
        float r = base.r, g = base.g, b = base.b;
        float width = texture == null ? 1.0F : texture.getWidth();
        float height = texture == null ? 1.0F : texture.getHeight();
        int primitive = -1;
        int first = -1;
        int partStart = indices.size;
        int currentNode = node;
        while (buffer.remaining() >= 4) {
            int commands = buffer.getInt();
            for (int k = 0; k < 4; k++) {
                int command = commands >> (k * 8) & 0xFF;
                int count = command < PARAMS.length ? PARAMS[command] : 0;
                if (buffer.remaining() < count * 4) {
                    return;
                }
                int p = count > 0 ? buffer.getInt(buffer.position()) : 0;
                boolean vertex = false;
                switch (command) {
                    case 0x14: {
                        int next = nodeForSlot(model, p & 31, currentNode);
                        if (next != currentNode) {
                            addPart(parts, currentNode, partStart, indices.size);
                            partStart = indices.size;
                            currentNode = next;
                        }
                        break;
                    }
                    case 0x20:
                        r = (p & 31) / 31.0F;
                        g = (p >> 5 & 31) / 31.0F;
                        b = (p >> 10 & 31) / 31.0F;
                        break;
                    case 0x21:
                        nx = (p << 22 >> 22) / 512.0F;
                        ny = (p << 12 >> 22) / 512.0F;
                        nz = (p << 2 >> 22) / 512.0F;
                        break;
                    case 0x22:
                        s = (p << 16 >> 16) / 16.0F;
                        t = (p >> 16) / 16.0F;
                        break;
                    case 0x23: {
                        int second = buffer.getInt(buffer.position() + 4);
                        x = (p << 16 >> 16) / 4096.0F;
                        y = (p >> 16) / 4096.0F;
                        z = (second << 16 >> 16) / 4096.0F;
                        vertex = true;
                        break;
                    }
                    case 0x24:
                        x = (p << 22 >> 22) / 64.0F;
                        y = (p << 12 >> 22) / 64.0F;
                        z = (p << 2 >> 22) / 64.0F;
                        vertex = true;
                        break;
                    case 0x25:
                        x = (p << 16 >> 16) / 4096.0F;
                        y = (p >> 16) / 4096.0F;
                        vertex = true;
                        break;
                    case 0x26:
                        x = (p << 16 >> 16) / 4096.0F;
                        z = (p >> 16) / 4096.0F;
                        vertex = true;
                        break;
                    case 0x27:
                        y = (p << 16 >> 16) / 4096.0F;
                        z = (p >> 16) / 4096.0F;
                        vertex = true;
                        break;
                    case 0x28:
                        x += (p << 22 >> 22) / 4096.0F;
                        y += (p << 12 >> 22) / 4096.0F;
                        z += (p << 2 >> 22) / 4096.0F;
                        vertex = true;
                        break;
                    case 0x40:
                        primitive = p & 3;
                        first = vertices.size / STRIDE;
                        break;
                    case 0x41:
                        primitive = -1;
                        break;
                    default:
                        break;
                }
                buffer.position(buffer.position() + count * 4);
                if (vertex && primitive >= 0) {
                    int index = vertices.size / STRIDE;
                    vertices.add(x * unit);
                    vertices.add(y * unit);
                    vertices.add(z * unit);
                    vertices.add(nx);
                    vertices.add(ny);
                    vertices.add(nz);
                    vertices.add(r);
                    vertices.add(g);
                    vertices.add(b);
                    vertices.add(base.a);
                    vertices.add(s / width);
                    vertices.add(t / height);
                    addTriangles(primitive, first, index, indices);
                }
            }
        }
        addPart(parts, currentNode, partStart, indices.size);
    }

    private static void addPart(ObjectList parts, int node, int start, int end) {
        if (end > start) {
            parts.add(node);
            parts.add(start);
            parts.add(end - start);
        }
    }

    /** Adds the triangles that vertex index completes in a primitive that began at first. */
    public static void addTriangles(int primitive, int first, int index, ShortList indices) {
        int n = index - first;
        switch (primitive) {
            case 0:
                if (n % 3 == 2) {
                    indices.add(index - 2);
                    indices.add(index - 1);
                    indices.add(index);
                }
                break;
            case 1:
                if (n % 4 == 3) {
                    indices.add(index - 3);
                    indices.add(index - 2);
                    indices.add(index - 1);
                    indices.add(index - 3);
                    indices.add(index - 1);
                    indices.add(index);
                }
                break;
            case 2:
                if (n >= 2) {
                    if (n % 2 == 0) {
                        indices.add(index - 2);
                        indices.add(index - 1);
                    } else {
                        indices.add(index - 1);
                        indices.add(index - 2);
                    }
                    indices.add(index);
                }
                break;
            default:
                if (n >= 3 && n % 2 == 1) {
                    indices.add(index - 3);
                    indices.add(index - 2);
                    indices.add(index);
                    indices.add(index - 3);
                    indices.add(index);
                    indices.add(index - 1);
                }
                break;
        }
    }

    // ---- animations ----

    /** Seconds per animation frame. */
    public static final float FRAME_TIME = 1.0F / 30.0F;

    /**
     * The animation of file for actor, so that the actor's animation indices follow the files
     * given. A texture pattern file (BTP0) becomes a texture animation, kept under its name in
     * the actor's named texture animations too; a joint animation file (BCA0) gives its length
     * only, its joint tracks not being read here; any other file gives an empty animation.
     */
    public static AnimationTrack toTrack(Actor actor, Tex0File textureSet, AssetFile file) {
        AnimationTrack track = new AnimationTrack();
        if (file instanceof BinaryArchive) {
            BinaryArchive archive = (BinaryArchive) file;
            for (int a = 0; a < archive.data.size; a++) {
                MptModuleLoader animation = (MptModuleLoader) archive.data.get(a);
                TextureAnimation textures = addTexturePatterns(actor, textureSet, animation);
                if (textures != null && track.textures == null) {
                    track.name = animation.label;
                    track.duration = Math.max(1, animation.orderNum) * FRAME_TIME;
                    track.textures = textures;
                }
            }
        } else if (file instanceof BcaModelLoader) {
            track.name = ((BcaModelLoader) file).name;
            track.duration = ((BcaModelLoader) file).segmentCount * FRAME_TIME;
        }
        return track;
    }

    /**
     * Adds the texture pattern animation to actor under its name: per material a texture for
     * every frame, the one keyed at or before it (texture and palette looked up by name in
     * textureSet). The textures made go to actor.bones. Null when it has no tracks.
     */
    /**
     * One frame per entry (EffectEntry: kind the image index, value the palette index) decoded from
     * textureSet; the textures made go to owned. An entry whose image is missing is skipped.
     */
    public static ObjectList buildFrames(Tex0File textureSet, java.util.List entries, ObjectList owned) {
        ObjectList frames = new ObjectList(entries.size());
        for (Object o : entries) {
            EffectEntry entry = (EffectEntry) o;
            Bitmap bitmap = textureSet.decodeImage(entry.kind & 0xFF, entry.value & 0xFF);
            if (bitmap == null) {
                continue;
            }
            Texture texture = new Texture(bitmap);
            texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
            texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
            bitmap.dispose();
            owned.add(texture);
            frames.add(new TextureRegion(texture));
        }
        return frames;
    }

    public static TextureAnimation addTexturePatterns(Actor actor, Tex0File textureSet, MptModuleLoader animation) {
        if (textureSet == null || !textureSet.loaded || animation.patterns == null) {
            return null;
        }
        TextureAnimation state = null;
        ObjectHashMap made = new ObjectHashMap();
        int frameCount = Math.max(1, animation.orderNum);
        for (int m = 0; m < animation.patterns.size; m++) {
            EffectTable pattern = (EffectTable) animation.patterns.get(m);
            ObjectList frames = new ObjectList(frameCount);
            int key = 0;
            for (int f = 0; f < frameCount && pattern.entries.size() > 0; f++) {
                while (key + 1 < pattern.entries.size() && ((EffectEntry) pattern.entries.get(key + 1)).id <= f) {
                    key++;
                }
                EffectEntry entry = (EffectEntry) pattern.entries.get(key);
                String textureName = (String) animation.sampleNames.get(entry.kind & 0xFF);
                String paletteName = (String) animation.instrumentNames.get(entry.value & 0xFF);
                String id = textureName + "/" + paletteName;
                TextureRegion region = (TextureRegion) made.get(id);
                if (region == null) {
                    Integer image = (Integer) textureSet.imageIndex.get(textureName);
                    Integer palette = (Integer) textureSet.paletteIndex.get(paletteName);
                    Bitmap bitmap = image == null || palette == null ? null : textureSet.decodeImage(image, palette);
                    if (bitmap == null) {
                        if (frames.size > 0) {
                            frames.add(frames.get(frames.size - 1));
                        }
                        continue;
                    }
                    Texture texture = new Texture(bitmap);
                    texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
                    texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                    bitmap.dispose();
                    actor.bones.add(texture);
                    region = new TextureRegion(texture);
                    made.put(id, region);
                }
                while (frames.size < f) {
                    frames.add(region);
                }
                frames.add(region);
            }
            if (frames.size > 0) {
                state = actor.addAnimation(animation.label, pattern.label, FRAME_TIME, frames, false);
            }
        }
        return state;
    }
}
