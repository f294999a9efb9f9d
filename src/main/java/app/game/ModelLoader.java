/*
 * Turns a parsed model description into renderable data in fixed passes. It builds meshes and
 * their index-range parts, then materials with colours, textures and blending, then the node tree
 * whose bones bind parts to materials, then the bind poses and animation tracks, and finally it
 * computes node transforms. Later passes look up what earlier ones built by name, so the order
 * inside load cannot change. textureCache is scratch state shared between createSkeleton, which
 * fills it, and load, which reads it. Every mesh and loaded texture is also kept in disposables so
 * that dispose can release them.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.BufferUtils;

public class ModelLoader implements Releasable {
    /**
     * Materials in style order, each one a NamedMaterialList.
     */
    public final ObjectList materials = new ObjectList();
    /**
     * Only the root nodes are stored here; their children hang off them.
     */
    public final ObjectList skeletons = new ObjectList();
    public final ObjectList animations = new ObjectList();
    /**
     * One MeshModel for each input mesh, in input order.
     */
    public final ObjectList vertexBuffers = new ObjectList();
    /**
     * Index-range parts of all meshes kept in one flat list, which createSkeleton searches by
     * name.
     */
    public final ObjectList nodeParts = new ObjectList();
    /**
     * Holds every mesh and loaded texture, the objects that dispose releases.
     */
    public final ObjectList disposables = new ObjectList();
    /**
     * Maps each bone that has a handler to its raw node-id to matrix table until load resolves it.
     */
    public ObjectHashMap textureCache = new ObjectHashMap();

    /**
     * Leaves every list empty; load can be called later with data.
     */
    public ModelLoader() {
    }

    /**
     * Loads at once, resolving texture names through a FileTextureProvider.
     */
    public ModelLoader(ChannelStates data) {
        this(data, new FileTextureProvider());
    }

    public ModelLoader(ChannelStates data, TextureProvider loader) {
        load(data, loader);
    }

    public final void load(ChannelStates data, TextureProvider loader) {
        EntryIterator3 meshIterator = data.primary.iterator();
        while (meshIterator.hasNext()) {
            SoundBank mesh = (SoundBank) meshIterator.next();
            // Sums the index counts over all parts of this mesh. If the total is zero, nothing is
            // written to the index buffer and each part addresses vertices directly.
            int totalIndexRawRecord = 0;
            for (RawRecord mode : mesh.envelopes) {
                totalIndexRawRecord += mode.data.length;
            }

            boolean hasIndexesRawRecord = totalIndexRawRecord > 0;
            Material layout = new Material(mesh.voices);
            // The stride divided by 4 gives the floats per vertex. For example, a stride of 32
            // gives 8, so 240 values make 30 vertices.
            int vertexCount = mesh.values.length / (layout.stride / 4);
            // The index capacity is the summed count, which can be zero.
            MeshModel meshData = new MeshModel(true, vertexCount, totalIndexRawRecord, layout);
            vertexBuffers.add(meshData);
            disposables.add(meshData);
            BufferUtils.copy(mesh.values, meshData.vertexBuffer.getVertexBuffer(), mesh.values.length, 0);
            int currentIndexRawRecord = 0;
            // Clearing resets the buffer position so the parts write their indices from the start,
            // one after another.
            meshData.indexBuffer.getBuffer().clear();

            for (RawRecord record : mesh.envelopes) {
                MeshPart meshPart = new MeshPart();
                meshPart.name = record.label;
                meshPart.flags = record.count;
                // Each part records a running start offset and a count. With indices, parts of 6
                // and 3 get (0,6) and (6,3). Without indices, each part spans all vertices and the
                // offset still grows, so two parts over 30 vertices get (0,30) and (30,30).
                meshPart.posX = currentIndexRawRecord;
                meshPart.posY = hasIndexesRawRecord ? record.data.length : vertexCount;
                meshPart.texture = meshData;
                if (hasIndexesRawRecord) meshData.indexBuffer.getBuffer().put(record.data);
                currentIndexRawRecord += meshPart.posY;
                nodeParts.add(meshPart);
            }

            // Rewinds after the puts so that later reads of the index buffer begin at the first
            // index.
            meshData.indexBuffer.getBuffer().position(0);

            // Refreshes every part in nodeParts, including the parts of earlier meshes, once for
            // each mesh loaded.
            EntryIterator3 partIterator = nodeParts.iterator();
            while (partIterator.hasNext()) {
                ((MeshPart) partIterator.next()).refresh();
            }
        }

        EntryIterator3 styleIterator = data.secondary.iterator();
        while (styleIterator.hasNext()) {
            ButtonStyle style = (ButtonStyle) styleIterator.next();
            // Each material takes its style's label so createSkeleton can find it by name. Each
            // colour slot is set only when that colour is present.
            NamedMaterialList material = new NamedMaterialList();
            Attributes attributes = material;
            material.name = style.label;
            if (style.normalColor != null)
                attributes.set(new ColorAttribute(ColorAttribute.DIFFUSE, style.normalColor));
            if (style.hoverColor != null)
                attributes.set(new ColorAttribute(ColorAttribute.EMISSIVE, style.hoverColor));
            if (style.pressedColor != null)
                attributes.set(new ColorAttribute(ColorAttribute.AMBIENT, style.pressedColor));
            if (style.disabledColor != null)
                attributes.set(new ColorAttribute(ColorAttribute.SPECULAR, style.disabledColor));
            if (style.focusColor != null)
                attributes.set(new ColorAttribute(ColorAttribute.REFLECTION, style.focusColor));
            // Shininess is added only for a positive opacity, and a blend state only when scale
            // differs from 1.
            if (style.opacity > 0.0f)
                attributes.set(new ShininessAttribute(ShininessAttribute.SHININESS_KEY, style.opacity));
            if (style.scale != 1.0f) attributes.set(new BlendState(770, 771, style.scale));
            // Textures are shared only within one material. A label used twice here loads once,
            // but another material loads it again and adds another disposable.
            ObjectHashMap textures = new ObjectHashMap();
            if (style.background != null) {
                EntryIterator3 textureIterator = style.background.iterator();
                while (textureIterator.hasNext()) {
                    ItemRecord5 textureDef = (ItemRecord5) textureIterator.next();
                    Texture texture;
                    if (textures.containsKey(textureDef.label))
                        texture = (Texture) textures.get(textureDef.label);
                    else {
                        texture = loader.loadTexture(textureDef.label);
                        textures.put(textureDef.label, texture);
                        disposables.add(texture);
                    }
                    // The sort key copies the texture's own min and mag filters and its U and V
                    // wrap modes.
                    RenderSortKey sortKey = new RenderSortKey(texture);
                    sortKey.shader = texture.getMinFilter();
                    sortKey.buffer = texture.getMagFilter();
                    sortKey.vertexArray = texture.getUWrap();
                    sortKey.sampler = texture.getVWrap();
                    // Missing offset or scale nodes default to an offset of 0 and a scale of 1.
                    float offsetU = textureDef.leftNode == null ? 0.0f : textureDef.leftNode.x;
                    float offsetV = textureDef.leftNode == null ? 0.0f : textureDef.leftNode.y;
                    float scaleU = textureDef.rightNode == null ? 1.0f : textureDef.rightNode.x;
                    float scaleV = textureDef.rightNode == null ? 1.0f : textureDef.rightNode.y;
                    // The score picks the texture slot. Scores outside the listed cases leave the
                    // material unchanged, but the texture is still loaded and kept for disposal.
                    switch (textureDef.score) {
                        case 2:
                            attributes.set(new ContextKey(ContextKey.DIFFUSE_TEXTURE, sortKey, offsetU, offsetV, scaleU, scaleV));
                            break;
                        case 3:
                            attributes.set(new ContextKey(ContextKey.EMISSIVE_TEXTURE, sortKey, offsetU, offsetV, scaleU, scaleV));
                            break;
                        case 4:
                            attributes.set(new ContextKey(ContextKey.SPECULAR_TEXTURE, sortKey, offsetU, offsetV, scaleU, scaleV));
                            break;
                        case 5:
                            attributes.set(new ContextKey(ContextKey.NORMAL_TEXTURE, sortKey, offsetU, offsetV, scaleU, scaleV));
                            break;
                        case 7:
                            attributes.set(new ContextKey(ContextKey.AMBIENT_TEXTURE, sortKey, offsetU, offsetV, scaleU, scaleV));
                            break;
                        case 8:
                            attributes.set(new ContextKey(ContextKey.REFLECTION_TEXTURE, sortKey, offsetU, offsetV, scaleU, scaleV));
                            break;
                        case 10:
                            attributes.set(new ContextKey(ContextKey.BUMP_TEXTURE, sortKey, offsetU, offsetV, scaleU, scaleV));
                            break;
                        default:
                            break;
                    }
                }
            }
            materials.add(attributes);
        }
        ObjectList nodes = data.tertiary;
        // The cache must start empty because createSkeleton refills it during this load.
        textureCache.clear();

        EntryIterator3 nodeIterator = nodes.iterator();
        while (nodeIterator.hasNext()) {
            // Each top-level node becomes a root here; createSkeleton attaches its children
            // recursively.
            skeletons.add(createSkeleton((ModelNode) nodeIterator.next()));
        }

        // textureCache maps each bone part to its node-id -> bind transform table
        EntryIterator cacheEntries = textureCache.keys();
        while (cacheEntries.hasNext()) {
            Pair entry = cacheEntries.next();
            // Each bone's map is created on first use and then cleared, so its bindings are
            // rebuilt from this load's table.
            if (((BoneState) entry.key).node == null)
                ((BoneState) entry.key).node = new ArrayMap(SceneNode.class, Matrix4.class);
            (((BoneState) entry.key).node).clear();

            EntryIterator4 bindings = ((ArrayMap) entry.value).entries();
            while (bindings.hasNext()) {
                // Each node id is resolved against the finished skeletons. The matrix is copied
                // before inv inverts it, so the table's own matrix is left unchanged.
                Pair binding = (Pair) bindings.next();
                ((BoneState) entry.key).
                        node.put(this.
                                findSkeleton((String) binding.key, true), new Matrix4((Matrix4) binding.value).inv());
            }
        }

        // Animations run after the skeletons are built because every channel targets a node found
        // by name.
        EntryIterator3 animationIterator = data.quaternary.iterator();
        while (animationIterator.hasNext()) {
            AnimationDef animationDef = (AnimationDef) animationIterator.next();
            AnimationTrack track = new AnimationTrack();
            track.name = animationDef.name;

            EntryIterator3 spriteIterator = animationDef.spriteSets.iterator();
            while (spriteIterator.hasNext()) {
                SpriteSet spriteSet = (SpriteSet) spriteIterator.next();
                SceneNode node;
                // Sprite sets whose name matches no node are skipped.
                if ((node = findSkeleton(spriteSet.spriteName, true)) == null) continue;
                ListHolder nodeAnim;
                (nodeAnim = new ListHolder()).data = node;
                ObjectList list;
                // Translation keys come first. A key without a payload reuses the node's rest
                // translation, and rotation and scale below fall back the same way.
                if (spriteSet.upFrames != null) {
                    list = nodeAnim.first = new ObjectList();
                    list.ensureCapacity(spriteSet.upFrames.size);
                    EntryIterator3 frameIterator = spriteSet.upFrames.iterator();
                    while (frameIterator.hasNext()) {
                        ScaledPayload frame = (ScaledPayload) frameIterator.next();
                        // Track duration becomes the largest key time across all channels and
                        // nodes. For example, last keys at 1.2 and 0.8 give 1.2.
                        if (frame.scale > track.duration) track.duration = frame.scale;
                        nodeAnim.first.add(new Keyframe(frame.scale, new Vector3(frame.payload == null ? node.translation : (Vector3) frame.payload)));
                    }
                }
                if (spriteSet.downFrames != null) {
                    list = nodeAnim.second = new ObjectList();
                    list.ensureCapacity(spriteSet.downFrames.size);
                    EntryIterator3 frameIterator = spriteSet.downFrames.iterator();
                    while (frameIterator.hasNext()) {
                        ScaledPayload frame = (ScaledPayload) frameIterator.next();
                        if (frame.scale > track.duration) track.duration = frame.scale;
                        nodeAnim.second.add(new Keyframe(frame.scale, new Quaternion(frame.payload == null ? node.rotation : (Quaternion) frame.payload)));
                    }
                }
                if (spriteSet.sideFrames != null) {
                    list = nodeAnim.third = new ObjectList();
                    list.ensureCapacity(spriteSet.sideFrames.size);
                    EntryIterator3 frameIterator = spriteSet.sideFrames.iterator();
                    while (frameIterator.hasNext()) {
                        ScaledPayload frame = (ScaledPayload) frameIterator.next();
                        if (frame.scale > track.duration) track.duration = frame.scale;
                        nodeAnim.third.add(new Keyframe(frame.scale, new Vector3(frame.payload == null ? node.scale : (Vector3) frame.payload)));
                    }
                }
                // A node animation is kept only if at least one channel has a key, and a track
                // only if it keeps at least one node.
                if ((nodeAnim.first != null && nodeAnim.first.size > 0) || (nodeAnim.second != null && nodeAnim.second.size > 0) || (nodeAnim.third != null && nodeAnim.third.size > 0)) {
                    track.keyframes.add(nodeAnim);
                }
            }
            if (track.keyframes.size > 0) {
                animations.add(track);
            }
        }

        int skeletonsCount = skeletons.size;

        // All local transforms are computed before the world pass starts on any root.
        for (int index = 0; index < skeletonsCount; ++index) {
            ((SceneNode) skeletons.get(index)).computeLocal();
        }

        for (int index = 0; index < skeletonsCount; ++index) {
            ((SceneNode) skeletons.get(index)).computeWorld();
        }
    }

    /**
     * Builds one node and, recursively, its subtree, depth first. Each frame entry becomes a bone
     * tied to the mesh part named by summary and the material named by title. Both are searched
     * linearly and the first match wins, so nodeParts and materials must already be filled.
     */
    public final SceneNode createSkeleton(ModelNode root) {
        SceneNode node = new SceneNode();
        node.name = root.label;
        // Translation, rotation and scale are set only when present; otherwise the new node keeps
        // its own defaults.
        if (root.origin != null) {
            node.translation.set(root.origin.x, root.origin.y, root.origin.z);
        }

        if (root.ownerGroup != null) {
            node.rotation.set(root.ownerGroup.w, root.ownerGroup.x, root.ownerGroup.y, root.ownerGroup.z);
        }

        if (root.extent != null) {
            node.scale.set(root.extent.x, root.extent.y, root.extent.z);
        }
        if (root.frames != null) {
            for (Card part : root.frames) {
                MeshPart meshPart = null;
                NamedMaterialList nodeMaterial = null;
                if (part.summary != null) {
                    EntryIterator3 partIterator = nodeParts.iterator();
                    while (partIterator.hasNext()) {
                        MeshPart m = (MeshPart) partIterator.next();
                        if (part.summary.equals(m.name)) {
                            meshPart = m;
                            break;
                        }
                    }
                }
                if (part.title != null) {
                    EntryIterator3 materialIterator = materials.iterator();
                    while (materialIterator.hasNext()) {
                        NamedMaterialList mat = (NamedMaterialList) materialIterator.next();
                        if (part.title.equals(mat.name)) {
                            nodeMaterial = mat;
                            break;
                        }
                    }
                }
                // A null or unmatched name on either side aborts the whole load with a runtime
                // exception naming the node.
                if (meshPart == null || nodeMaterial == null)
                    throw new GameRuntimeException(TextBuilders.newBuilder("Invalid node: ").append(node.name).toString());
                BoneState boneResult = new BoneState();
                boneResult.translation = meshPart;
                boneResult.scale = nodeMaterial;
                node.bones.add(boneResult);
                // Only bones with a handler enter textureCache, so only those get a bind map in
                // load.
                if (part.handler != null) {
                    textureCache.put(boneResult, part.handler);
                }
            }
        }
        if (root.children != null) {
            for (ModelNode child : root.children) {
                SceneNode childNode = createSkeleton(child);
                node.addChild(childNode);
            }
        }
        return node;
    }

    @Override
    public final void dispose() {
        // Releases the meshes and textures collected during load; materials, nodes and tracks are
        // left as they are.
        EntryIterator3 disposableIterator = disposables.iterator();
        while (disposableIterator.hasNext()) {
            ((Releasable) disposableIterator.next()).dispose();
        }
    }

    /**
     * Delegates to SceneNode.find over the root list, passing the flag and false; load always
     * passes true.
     */
    public final SceneNode findSkeleton(String id, boolean reduce) {
        return SceneNode.find(skeletons, id, reduce, false);
    }
}
