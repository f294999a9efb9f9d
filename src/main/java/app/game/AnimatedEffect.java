/*
 * Builds a looping sprite mesh on the first update, then on each event places it at a fixed offset
 * from the camera's body position and queues it for rendering. load uses BattleManager to pick
 * between two sources. When isFrameSet is false it builds an animator and takes the mesh from its
 * prepared textures. Otherwise it loads cached frames, claims each as a holder and assembles the
 * Animation by hand, optionally timed from per-frame durations. dispose releases whichever of the
 * two sources load acquired.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL30;

/**
 * Animated overlay effect drawn as a sprite mesh, built either from loaded animation frames
 * or from a sprite animator.
 */
public final class AnimatedEffect extends Emitter2 {

    /**
     * Supplies the usability, model id and variant that select which animation load fetches.
     */
    public GameState owner;

    /**
     * load sets this in the animator branch and frames in the cached-frame branch, and dispose
     * releases whichever is non-null.
     */
    public SpriteAnimator loadedModel = null;
    public Effect3[] frames = null;
    public AnimatedMesh sprite;

    public boolean initialized = false;

    public AnimatedEffect(GameState owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public void dispose() {
        if (loadedModel != null) {
            loadedModel.dispose();
        }
        if (frames != null) {
            for (Effect3 e : frames) {
                e.removeHolder(this);
            }
            // Clearing the array means a second dispose does not call removeHolder again.
            frames = null;
        }
    }

    @Override
    public void update(FlippedBatch batch) {
        if (!initialized) {
            // handleEvent draws nothing until this has run, because sprite is null before it.
            load();
        }
        super.update(batch);
    }

    @Override
    public void handleEvent(RenderQueue renderQueue, Camera3D camera) {
        if (sprite != null) {
            if (loadedModel != null) {
                // Only the animator branch needs the loader to update it before the sprite
                // advances.
                GameContext2.loader.update(loadedModel);
            }
            // The sprite sits 0.14 left of and 0.45 above the camera's body position, and scale
            // 0.025 replaces the 0.01 set in load.
            sprite.setPositionFrom(new Vector3(camera.bodyPosition).add(-0.14f, 0.45f, 0));
            sprite.setScale(0.025f);
            float timeStep = GameContext2.network.deltaTime;
            sprite.advance();
            renderQueue.addRenderable(sprite);
        }
    }

    public Emitter2 load() {
        if (!BattleManager.instance.isFrameSet(this.owner.getUsability(), this.owner.model.getModelId(), false, this.owner.model.getVariant())) {
            this.loadedModel = BattleManager.instance.createAnimator(this.owner.getUsability(), this.owner.model.getModelId(), false, this.owner.model.getVariant(), false);
            sprite = AnimatedMesh.fromRegion(loadedModel.prepareTextures());
        } else {
            final CachedTexture[] animFrames = BattleManager.instance.loadFrames(this.owner.getUsability(), this.owner.model.getModelId(), false, this.owner.model.getVariant());

            frames = animFrames;
            TextureRegion[] regions = new TextureRegion[animFrames.length];
            for (int i = 0; i < regions.length; i++) {
                regions[i] = animFrames[i].obtainRegion();
                // Each holder claim taken here is matched by removeHolder in dispose.
                animFrames[i].addHolder(this);
            }
            sprite = new AnimatedMesh();
            // Holds 4 vertices of 7 floats each, so the colour slots written at the end sit at
            // offsets 3, 10, 17 and 24.
            sprite.vertices = new float[28];
            // A 0.2 second frame duration is kept unless frame timings replace it below.
            sprite.scene = new Animation(0.2f, regions);
            sprite.scene.playMode = PlayMode.LOOP;

            sprite.mesh.sprite = regions[0];
            sprite.updateUVs();
            sprite.mesh.slot = GL30.GL_SRC_ALPHA;
            sprite.mesh.level = GL30.GL_ONE_MINUS_SRC_ALPHA;
            sprite.size.x = regions[0].regionWidth;
            sprite.size.y = regions[0].regionHeight;
            sprite.setScale(0.01f);
            sprite.setColor(1, 1, 1, 1);

            if (BattleManager.instance.hasTimings(this.owner.getUsability(), this.owner.model.getModelId(), false, this.owner.model.getVariant())) {
                final int[] times = BattleManager.instance.getFrameTimes(this.owner.getUsability(), this.owner.model.getModelId(), false, this.owner.model.getVariant());
                // Only the first entry is checked, and a zero or negative first time falls back to
                // 0.05 s.
                if (times != null && times[0] > 0) {
                    int total = 0;
                    for (int t : times) {
                        total += t;
                    }
                    // Averages the times in integer milliseconds, then converts to seconds: {100,
                    // 150, 200} gives 450 / 3 = 150, so 0.15 s. Truncation turns {100, 101} into
                    // 100, so 0.1 s.
                    final float duration = (total / times.length) / 1000f;
                    if (sprite.scene != null) {
                        sprite.scene.frameDuration = duration;
                        int frameCount = sprite.scene.keyFrames.length;
                    }
                } else {
                    if (sprite.scene != null) {
                        sprite.scene.frameDuration = 0.05f;
                        int frameCount = sprite.scene.keyFrames.length;
                    }
                }

                if (sprite.scene != null) {
                    sprite.scene.playMode = PlayMode.LOOP;
                }
            }
        }
        // The sprite starts fully transparent, both in its tint and in the packed vertex colours
        // below.
        sprite.setPosition(0, 1, 0);
        sprite.tint.set(Color.CLEAR);
        // write the packed colour into the colour slot of each of the four vertices
        final float clearBits = Color.CLEAR.toFloatBits();
        final float[] vertices = sprite.vertices;
        vertices[3] = clearBits;
        vertices[10] = clearBits;
        vertices[17] = clearBits;
        vertices[24] = clearBits;
        limit = 1000000000;
        initialized = true;
        return this;
    }

}
