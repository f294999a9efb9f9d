package app.game;

/**
 * Plays an actor's animations. Each animation started runs in its own layer (an EffectState:
 * source = listener, sprite = animation, offsetX = speed, offsetY = time, offsetZ = offset,
 * scale = duration, frameCount = loops left, -1 for endless), so several animations of one actor
 * can run together; current is the layer started last. After each step every layer's animation
 * is applied to the actor's nodes at its time.
 */
public final class AnimationController {
    public final Actor target;
    public final ObjectList layers = new ObjectList();
    public final EffectStateFactory pool = new EffectStateFactory();
    public EffectState current;

    public AnimationController(Actor target) {
        this.target = target;
    }

    /** Starts animation (again) in its layer, from the start, or from the end when speed < 0. */
    public EffectState play(AnimationTrack animation, int loopCount, float speed, PanelListener listener) {
        EffectState state = null;
        for (int i = 0; i < this.layers.size; i++) {
            if (((EffectState) this.layers.get(i)).sprite == animation) {
                state = (EffectState) this.layers.get(i);
            }
        }
        if (state == null) {
            state = (EffectState) this.pool.obtain();
            this.layers.add(state);
        }
        state.sprite = animation;
        state.source = listener;
        state.frameCount = loopCount;
        state.offsetX = speed;
        state.offsetZ = 0.0F;
        state.scale = animation.duration;
        state.offsetY = speed < 0.0F ? state.scale : 0.0F;
        this.current = state;
        apply();
        return state;
    }

    /** Advances every layer by delta seconds and applies the animations. */
    public void update(float delta) {
        for (int i = 0; i < this.layers.size; i++) {
            step((EffectState) this.layers.get(i), delta);
        }
        apply();
    }

    /** Puts every layer at time (seconds from its start), wrapping looped ones. */
    public void setTime(float time) {
        for (int i = 0; i < this.layers.size; i++) {
            EffectState state = (EffectState) this.layers.get(i);
            state.offsetY = state.scale <= 0.0F ? 0.0F
                    : state.frameCount < 0 ? time % state.scale : Math.min(Math.max(time, 0.0F), state.scale);
        }
        apply();
    }

    /** Stops every layer; the nodes keep the pose they were last given. */
    public void clear() {
        this.pool.freeAll(this.layers);
        this.layers.clear();
        this.current = null;
    }

    /**
     * Moves a layer's time on by delta times its speed. Each time it passes an end it counts one
     * loop off (telling the listener onCancel while loops remain); on the last it stops at the end
     * and tells the listener onAccept. A layer with no loops left does not move.
     */
    public static void step(EffectState state, float delta) {
        if (state.frameCount == 0 || state.sprite == null) {
            return;
        }
        float diff = state.offsetX * delta;
        int loops;
        if (!MathUtil3.isZero(state.scale)) {
            state.offsetY += diff;
            loops = (int) Math.abs(state.offsetY / state.scale);
            if (state.offsetY < 0.0F) {
                loops++;
                while (state.offsetY < 0.0F) {
                    state.offsetY += state.scale;
                }
            }
            state.offsetY = Math.abs(state.offsetY % state.scale);
        } else {
            loops = 1;
        }
        for (int i = 0; i < loops; i++) {
            if (state.frameCount > 0) {
                state.frameCount--;
            }
            if (state.frameCount != 0 && state.source != null) {
                state.source.onCancel();
            }
            if (state.frameCount == 0) {
                state.offsetY = diff < 0.0F ? 0.0F : state.scale;
                if (state.source != null) {
                    state.source.onAccept();
                }
                return;
            }
        }
    }

    /** Poses the nodes each layer's animation moves, then recomputes the actor's transforms. */
    public void apply() {
        for (int i = 0; i < this.layers.size; i++) {
            EffectState state = (EffectState) this.layers.get(i);
            if (state.sprite.textures != null) {
                this.target.applyTextures(state.sprite.textures, state.offsetY, false);
            }
            ObjectList keyframes = state.sprite.keyframes;
            for (int k = 0; k < keyframes.size; k++) {
                ListHolder channel = (ListHolder) keyframes.get(k);
                SceneNode node = channel.data;
                if (channel.first != null && channel.first.size > 0) {
                    sample(channel.first, state.offsetY, node.translation);
                }
                if (channel.second != null && channel.second.size > 0) {
                    sample(channel.second, state.offsetY, node.rotation);
                }
                if (channel.third != null && channel.third.size > 0) {
                    sample(channel.third, state.offsetY, node.scale);
                }
            }
        }
        this.target.refresh();
    }

    /** Index of the last keyframe at or before time (0 when time is before the first). */
    public static int keyAt(ObjectList frames, float time) {
        int index = 0;
        while (index + 1 < frames.size && ((Keyframe) frames.get(index + 1)).value <= time) {
            index++;
        }
        return index;
    }

    /** out = the vector keyframes interpolated linearly at time. */
    public static void sample(ObjectList frames, float time, Vector3 out) {
        int index = keyAt(frames, time);
        Keyframe first = (Keyframe) frames.get(index);
        out.set((Vector3) first.tag);
        if (index + 1 < frames.size) {
            Keyframe next = (Keyframe) frames.get(index + 1);
            float t = (time - first.value) / (next.value - first.value);
            if (t > 0.0F) {
                out.lerp((Vector3) next.tag, Math.min(t, 1.0F));
            }
        }
    }

    /** out = the rotation keyframes interpolated spherically at time. */
    public static void sample(ObjectList frames, float time, Quaternion out) {
        int index = keyAt(frames, time);
        Keyframe first = (Keyframe) frames.get(index);
        out.setFrom((Quaternion) first.tag);
        if (index + 1 < frames.size) {
            Keyframe next = (Keyframe) frames.get(index + 1);
            float t = (time - first.value) / (next.value - first.value);
            if (t > 0.0F) {
                out.slerp((Quaternion) next.tag, Math.min(t, 1.0F));
            }
        }
    }
}
