package app.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

import java.util.HashMap;
import java.util.Map;

/**
 * A drawable instance of a model (ModelLoader): its own copy of the model's node tree, materials
 * and animations, placed by transform. Its renderables are the parts of every node: a part drawn
 * with bones goes through the bone matrices, any other through the node's world transform.
 *
 * Animations are played by index (animationSet) or by name with a loop flag; each runs in its
 * own layer of the controller at the speed set beforehand. Besides these the actor can hold
 * named texture animations (animations: one TextureAnimation per name, its buffer holding one
 * TextureTrack per material, dirty meaning it runs once): the one in currentState shows, at
 * stateTime. When nobody moves an actor's animations on, it moves them on itself by the time
 * passed since it was last drawn (timeSource, in nanoseconds, -1 after an explicit update)
 * whenever it is drawn.
 */
public class Actor implements RenderableSource, Releasable {
    public final Matrix4 transform = new Matrix4();
    public final ObjectList<NamedMaterialList> materials = new ObjectList<>();
    public final ObjectList<SceneNode> nodes = new ObjectList<>();
    public final ObjectList<AnimationTrack> animationSet = new ObjectList<>();
    /** The model this instance was made from. */
    public ModelLoader resource;
    /** Meshes and textures this actor owns and releases in dispose (none for a copy). */
    public final ObjectList meshes = new ObjectList();
    public final ObjectList bones = new ObjectList();
    public String name;
    public float size;
    public final AnimationController controller = new AnimationController(this);
    /** Speed given to the animations started from now on. */
    public float speed = 1.0F;
    public boolean visible = true;
    public boolean active;
    public boolean selectable = true;
    public int mapIndex = -1;
    /** The texture cache the actor's textures came from, when built from one. */
    public BaseTextureCache textureOwner;
    public Actor attachedModel;
    public SceneNode sceneRoot;
    public final BoundingBox bounds = new BoundingBox();
    public final ObjectList<String> tags = new ObjectList<>();
    public HashMap<String, TextureAnimation> animations;
    public final ObjectList<String> stateNames = new ObjectList<>();
    public TextureAnimation currentState;
    public float stateTime;
    public float value1;
    public float value2;
    public float max1;
    public float max2;
    public float current;
    public float target;
    public long timeSource = -1L;
    public float lastTime;
    public static final Vector3 tmpVector = new Vector3();
    public static final Vector3 tmpVector2 = new Vector3();
    public static final Quaternion tmpRotation = new Quaternion();

    /** One material's texture animation: a frame (TextureRegion) every frameTime seconds from frames. */
    public static final class TextureTrack {
        public String material;
        public float frameTime;
        public ObjectList frames;
    }

    public Actor(ModelLoader model, String name, float size, Matrix4 transform) {
        this.resource = model;
        this.name = name;
        this.size = size;
        if (transform != null) {
            this.transform.set(transform);
        }
        copyFrom(model.skeletons, model.materials, model.animations);
    }

    public Actor(ModelLoader model) {
        this(model, null, 1.0F, null);
    }

    /** A copy of other sharing its model, meshes and textures; it owns none of them. */
    public Actor(Actor other) {
        this.resource = other.resource;
        this.name = other.name;
        this.size = other.size;
        this.transform.set(other.transform);
        this.speed = other.speed;
        this.visible = other.visible;
        this.active = other.active;
        this.mapIndex = other.mapIndex;
        this.textureOwner = other.textureOwner;
        this.tags.addAll(other.tags);
        copyFrom(other.nodes, other.materials, other.animationSet);
        if (other.animations != null) {
            this.animations = new HashMap();
            for (Map.Entry<String, TextureAnimation> entry : other.animations.entrySet()) {
                TextureAnimation state = new TextureAnimation();
                state.dirty = entry.getValue().dirty;
                state.buffer.addAll(entry.getValue().buffer);
                this.animations.put(entry.getKey(), state);
            }
        }
        this.stateNames.addAll(other.stateNames);
    }

    /**
     * Copies the node trees, gives every part a copy of its material (one copy per material) and
     * its bone matrices, and copies the animations onto the copied nodes.
     */
    private void copyFrom(ObjectList sourceNodes, ObjectList sourceMaterials, ObjectList sourceAnimations) {
        for (int i = 0; i < sourceMaterials.size; i++) {
            this.materials.add(((NamedMaterialList) sourceMaterials.get(i)).copy());
        }
        for (int i = 0; i < sourceNodes.size; i++) {
            this.nodes.add(((SceneNode) sourceNodes.get(i)).copy());
        }
        relink(this.nodes, sourceMaterials);
        for (int i = 0; i < sourceAnimations.size; i++) {
            AnimationTrack source = (AnimationTrack) sourceAnimations.get(i);
            AnimationTrack animation = new AnimationTrack();
            animation.name = source.name;
            animation.duration = source.duration;
            for (int k = 0; k < source.keyframes.size; k++) {
                ListHolder channel = (ListHolder) source.keyframes.get(k);
                SceneNode node = findNode(channel.data.name, true);
                if (node == null) {
                    continue;
                }
                ListHolder copy = new ListHolder();
                copy.data = node;
                copy.first = channel.first;
                copy.second = channel.second;
                copy.third = channel.third;
                animation.keyframes.add(copy);
            }
            this.animationSet.add(animation);
        }
        this.sceneRoot = this.nodes.size > 0 ? this.nodes.first() : null;
        refresh();
    }

    /** Points each part at this actor's material of the same name and remaps its bones. */
    private void relink(ObjectList list, ObjectList sourceMaterials) {
        for (int i = 0; i < list.size; i++) {
            SceneNode node = (SceneNode) list.get(i);
            for (int p = 0; p < node.bones.size; p++) {
                BoneState part = node.bones.get(p);
                NamedMaterialList material = part.scale == null ? null : findMaterial(part.scale.name);
                if (material != null) {
                    part.scale = material;
                }
                if (part.node != null && part.node.size > 0) {
                    ArrayMap bindings = new ArrayMap(SceneNode.class, Matrix4.class);
                    for (int b = 0; b < part.node.size; b++) {
                        SceneNode bone = findNode(((SceneNode) part.node.keys[b]).name, true);
                        bindings.put(bone, part.node.values[b]);
                    }
                    part.node = bindings;
                    part.bones = new Matrix4[bindings.size];
                    for (int b = 0; b < part.bones.length; b++) {
                        part.bones[b] = new Matrix4();
                    }
                }
            }
            relink(node.children, sourceMaterials);
        }
    }

    public Actor copy() {
        return new Actor(this);
    }

    public final Actor obtain() {
        return copy();
    }

    public final SceneNode findNode(String id, boolean recursive) {
        return SceneNode.find(this.nodes, id, recursive, false);
    }

    public final SceneNode findJoint(String id, boolean recursive) {
        return findNode(id, recursive);
    }

    public final NamedMaterialList findMaterial(String id) {
        for (int i = 0; i < this.materials.size; i++) {
            if (this.materials.get(i).name.equals(id)) {
                return this.materials.get(i);
            }
        }
        return null;
    }

    /** Points every part at the material of its name again, after the materials were changed. */
    public final void rebuildMaterials() {
        relink(this.nodes, this.materials);
    }

    /**
     * Recomputes every node's transforms from its translation, rotation and scale, the bone
     * matrices of skinned parts, and bounds (the parts' boxes as placed by transform).
     */
    public void refresh() {
        for (int i = 0; i < this.nodes.size; i++) {
            this.nodes.get(i).updateTransform();
        }
        this.bounds.inf();
        updateParts(this.nodes);
    }

    private void updateParts(ObjectList list) {
        for (int i = 0; i < list.size; i++) {
            SceneNode node = (SceneNode) list.get(i);
            for (int p = 0; p < node.bones.size; p++) {
                BoneState part = node.bones.get(p);
                if (part.bones != null) {
                    for (int b = 0; b < part.node.size; b++) {
                        part.bones[b].set(((SceneNode) part.node.keys[b]).matrix).mul((Matrix4) part.node.values[b]);
                    }
                }
                MeshPart mesh = part.translation;
                if (mesh != null && mesh.radius >= 0.0F) {
                    for (int c = 0; c < 8; c++) {
                        tmpVector.set(mesh.origin).add((c & 1) == 0 ? -mesh.extent.x : mesh.extent.x,
                                (c & 2) == 0 ? -mesh.extent.y : mesh.extent.y, (c & 4) == 0 ? -mesh.extent.z : mesh.extent.z);
                        if (part.bones == null) {
                            tmpVector.mul(node.matrix);
                        }
                        this.bounds.extend(tmpVector.mul(this.transform));
                    }
                }
            }
            updateParts(node.children);
        }
    }

    /** Refreshes the actor and sets out to its bounds. */
    public final void computeBounds(BoundingBox out) {
        refresh();
        out.set(this.bounds);
    }

    public final void update() { refresh(); }

    /** The actor cleared of its last placement, ready to be placed again (EffectPool reuses it). */
    public final Actor resolve() {
        this.transform.idt();
        return this;
    }

    public final void markDirty() {
        refresh();
    }

    public final void applyTransform() {
        refresh();
    }

    public final void commitTransform() {
        refresh();
    }

    public final void updateTransform() {
        refresh();
    }

    public final void finishBuild() {
        refresh();
    }

    /** Places the actor at position. */
    public void applyOffset(Vector3 position) {
        this.transform.setTranslation(position);
    }

    public void update(Vector3 position) {
        applyOffset(position);
    }

    public final void moveTo(Vector3 position) {
        this.transform.setTranslation(position);
    }

    /** Keeps the translation and rotation and sets the scale. */
    public final void setScale(float x, float y, float z) {
        this.transform.getTranslation(tmpVector);
        this.transform.getRotation(tmpRotation, true);
        this.transform.set(tmpVector, tmpRotation, tmpVector2.set(x, y, z));
    }

    /** Keeps the translation and scale and turns the actor to angle radians about the Y axis. */
    public final void setAngle(float angle) {
        this.transform.getTranslation(tmpVector);
        float scaleX = this.transform.getScaleX();
        float scaleY = this.transform.getScaleY();
        float scaleZ = this.transform.getScaleZ();
        this.transform.setToRotationRad(Vector3.Y, angle);
        this.transform.scale(scaleX, scaleY, scaleZ);
        this.transform.setTranslation(tmpVector);
    }

    public final void rotate(Vector3 axis, float degrees) {
        this.transform.rotate(axis, degrees);
    }

    /** Whether the actor is drawn for camera. */
    public boolean canMove(CameraBase camera) {
        return this.visible;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setLit(boolean lit) {
        setActive(lit);
    }

    // ---- animations ----

    /** Plays animation index once, or endlessly when loop, at speed; listener hears its loops and end. */
    public final EffectState playAnimation(int index, boolean loop, PanelListener listener) {
        return this.controller.play(this.animationSet.get(index), loop ? -1 : 1, this.speed, listener);
    }

    public final EffectState playAnimation(int index, boolean loop) {
        return playAnimation(index, loop, null);
    }

    public final EffectState play(int index, boolean loop, PanelListener listener) {
        return playAnimation(index, loop, listener);
    }

    public final EffectState turn(int index, boolean loop, PanelListener listener) {
        return playAnimation(index, loop, listener);
    }

    public final EffectState restart(int index, boolean loop, PanelListener listener) {
        return playAnimation(index, loop, listener);
    }

    public final EffectState harvest(int index, boolean loop, PanelListener listener) {
        return playAnimation(index, loop, listener);
    }

    public final EffectState applyState(int index, boolean loop, PanelListener listener) {
        return playAnimation(index, loop, listener);
    }

    public final EffectState setLayerState(int index, boolean loop, PanelListener listener) {
        return playAnimation(index, loop, listener);
    }

    public final EffectState setState(int index, boolean loop, PanelListener listener) {
        return playAnimation(index, loop, listener);
    }

    public final EffectState setAnimation(int index, boolean loop) {
        return playAnimation(index, loop, null);
    }

    public final EffectState setLayer(int index, boolean loop) {
        return playAnimation(index, loop, null);
    }

    public final EffectState setLayerFlag(int index, boolean loop) {
        return playAnimation(index, loop, null);
    }

    public final EffectState setPartVisible(int index, boolean loop) {
        return playAnimation(index, loop, null);
    }

    public final EffectState playFrom(int index, boolean loop) {
        return playAnimation(index, loop, null);
    }

    /** Plays the animation named id; false when the actor has none of that name. */
    public final boolean playAnimation(String id, boolean loop, PanelListener listener) {
        for (int i = 0; i < this.animationSet.size; i++) {
            if (id.equals(this.animationSet.get(i).name)) {
                playAnimation(i, loop, listener);
                return true;
            }
        }
        return false;
    }

    public final boolean setText(String id, boolean loop, PanelListener listener) {
        return playAnimation(id, loop, listener);
    }

    public final boolean load(String id, boolean loop, PanelListener listener) {
        return playAnimation(id, loop, listener);
    }

    /** Moves the animations on by delta seconds; time is the caller's clock. */
    public void update(float time, float delta) {
        this.lastTime = time;
        this.timeSource = -1L;
        this.controller.update(delta);
        advanceTextures(delta);
    }

    /** Moves the animations on to the caller's clock time; a clock that went back starts over. */
    public void update(float time) {
        update(time, time >= this.lastTime ? time - this.lastTime : time);
    }

    /** update(time); a listener given hears the current animation's loops and end. */
    public final void advance(float time, PanelListener listener) {
        if (listener != null && this.controller.current != null) {
            this.controller.current.source = listener;
        }
        update(time);
    }

    /** The clock the actor moves itself on by, in nanoseconds; a listener given hears as in advance. */
    public final void setTimeSource(long time, PanelListener listener) {
        this.timeSource = time;
        if (listener != null && this.controller.current != null) {
            this.controller.current.source = listener;
        }
    }

    /** Puts every playing animation, and the texture animation, at time seconds. */
    public final void setAnimationTime(float time) {
        this.controller.setTime(time);
        this.stateTime = 0.0F;
        advanceTextures(time);
    }

    /** Stops the animations and recomputes the transforms, keeping the pose the nodes have. */
    public final void resetAnimation() {
        this.controller.clear();
        refresh();
    }

    /** Stops the animations and gives the nodes the model's pose again. */
    public final void resetPose() {
        this.controller.clear();
        if (this.resource != null) {
            restorePose(this.nodes, this.resource.skeletons);
        }
        refresh();
    }

    private static void restorePose(ObjectList nodes, ObjectList modelNodes) {
        for (int i = 0; i < nodes.size && i < modelNodes.size; i++) {
            SceneNode node = (SceneNode) nodes.get(i);
            SceneNode original = (SceneNode) modelNodes.get(i);
            node.translation.set(original.translation);
            node.rotation.setFrom(original.rotation);
            node.scale.set(original.scale);
            restorePose(node.children, original.children);
        }
    }

    public final void reset() {
        resetPose();
    }

    public final void prepare() {
        resetPose();
    }

    // ---- texture animations ----

    /** Adds to the texture animation id a track that shows frames on material, frameTime apart. */
    public final TextureAnimation addAnimation(String id, String material, float frameTime, ObjectList frames, boolean once) {
        if (this.animations == null) {
            this.animations = new HashMap();
        }
        TextureAnimation state = this.animations.get(id);
        if (state == null) {
            state = new TextureAnimation();
            this.animations.put(id, state);
            this.stateNames.add(id);
        }
        state.dirty = once;
        TextureTrack track = new TextureTrack();
        track.material = material;
        track.frameTime = frameTime;
        track.frames = frames;
        state.buffer.add(track);
        if (this.currentState == null) {
            this.currentState = state;
            this.stateTime = 0.0F;
        }
        return state;
    }

    public final TextureAnimation addFrames(String id, String material, FrameBuilder[] frames, boolean once) {
        NamedMaterialList target = findMaterial(material);
        ContextKey key = target == null ? null : (ContextKey) target.get(ContextKey.DIFFUSE_TEXTURE);
        if (key == null || !(key.sortKey.texture instanceof Texture)) {
            return null;
        }
        ObjectList regions = new ObjectList(frames.length);
        for (FrameBuilder frame : frames) {
            regions.add(new TextureRegion((Texture) key.sortKey.texture, frame.offsetU, frame.offsetV,
                    frame.offsetU + frame.scaleU, frame.offsetV + frame.scaleV));
        }
        return addAnimation(id, material, SpriteBuilder.FRAME_TIME, regions, once);
    }

    /** Moves the texture animation in currentState on by delta seconds. */
    public final void advanceTextures(float delta) {
        if (this.currentState != null) {
            this.stateTime += delta;
            applyTextures(this.currentState, this.stateTime, !this.currentState.dirty);
        }
    }

    /**
     * Gives each material of state its texture for time seconds: looping, or held on the last
     * frame once the frames are used up.
     */
    public final void applyTextures(TextureAnimation state, float time, boolean loop) {
        for (int i = 0; i < state.buffer.size; i++) {
            TextureTrack track = (TextureTrack) state.buffer.get(i);
            NamedMaterialList material = findMaterial(track.material);
            if (material == null || track.frames.size == 0 || track.frameTime <= 0.0F) {
                continue;
            }
            int frame = Math.max(0, (int) (time / track.frameTime));
            frame = loop ? frame % track.frames.size : Math.min(frame, track.frames.size - 1);
            ContextKey texture = (ContextKey) material.get(ContextKey.DIFFUSE_TEXTURE);
            if (texture != null) {
                texture.setRegion((TextureRegion) track.frames.get(frame));
            } else {
                material.set(new ContextKey(ContextKey.DIFFUSE_TEXTURE, (TextureRegion) track.frames.get(frame)));
            }
        }
    }

    // ---- drawing ----

    /** Moves the animations on by the time since they last moved, when nothing else did. */
    private void advanceByClock() {
        // The window's frame time; without a window the system clock stands in.
        long now = GameContext2.network != null ? GameContext2.network.getTime() : System.nanoTime();
        if (this.timeSource < 0L) {
            this.timeSource = now;
        } else if (now > this.timeSource) {
            float delta = (now - this.timeSource) / 1.0E9F;
            this.timeSource = now;
            this.controller.update(delta);
            advanceTextures(delta);
        }
    }

    @Override
    public void getRenderables(ObjectList array, ObjectPool2 pool) {
        if (!this.visible) {
            return;
        }
        advanceByClock();
        addRenderables(this.nodes, array, pool);
    }

    private void addRenderables(ObjectList list, ObjectList array, ObjectPool2 pool) {
        for (int i = 0; i < list.size; i++) {
            SceneNode node = (SceneNode) list.get(i);
            for (int p = 0; p < node.bones.size; p++) {
                BoneState part = node.bones.get(p);
                if (!part.visible || part.translation == null) {
                    continue;
                }
                Context2 renderable = (Context2) pool.obtain();
                renderable.meshPart.copyFrom(part.translation);
                renderable.material = part.scale;
                renderable.bones = part.bones;
                if (part.bones == null) {
                    renderable.worldTransform.set(this.transform).mul(node.matrix);
                } else {
                    renderable.worldTransform.set(this.transform);
                }
                array.add(renderable);
            }
            addRenderables(node.children, array, pool);
        }
    }

    // ---- releasing ----

    /** Releases the meshes and textures this actor owns. */
    @Override
    public void dispose() {
        for (int i = 0; i < this.meshes.size; i++) {
            ((Releasable) this.meshes.get(i)).dispose();
        }
        for (int i = 0; i < this.bones.size; i++) {
            ((Texture) this.bones.get(i)).dispose();
        }
        this.meshes.clear();
        this.bones.clear();
    }

    public final void free() {
        dispose();
    }

    public final void release() {
        dispose();
    }

    /** What releases this actor's resources. */
    public final Releasable getHandle() {
        return this;
    }
}
