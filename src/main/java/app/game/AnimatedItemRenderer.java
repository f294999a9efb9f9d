/*
 * Draws a camera-facing animated item sprite once a start window has passed. It builds the sprite
 * and its Animation lazily on the first eligible call and advances them on each later frame.
 * renderLayer and isDone share elapsed and animation: renderLayer adds the frame delta to elapsed,
 * and isDone reports completion once elapsed runs past the last frame.
 */
package app.game;

public final class AnimatedItemRenderer extends AbstractLayer {
    public final int model;
    public final int duration;
    public final int delay;
    /**
     * Frame time captured at construction; renderLayer compares FrameClock.frameTime minus this
     * against duration + delay.
     */
    public final long spawnTime;
    public byte kind;
    public Animation animation;
    /**
     * Milliseconds per frame, divided by 1000 when the Animation is built, so the default 100
     * gives 0.1 s per frame.
     */
    public int frameDuration;
    public RectActor renderModel;
    public float elapsed;

    public AnimatedItemRenderer(byte type, int delay, int duration, int param) {
        this.frameDuration = 100;
        this.spawnTime = FrameClock.getFrameTime();
        this.kind = type;
        this.delay = delay;
        this.duration = duration;
        this.model = param;
    }

    @Override
    public void renderLayer(Renderer batch, PlaceholderHandler map, Camera3D camera, float worldX, float worldY, float depth) {
        // Nothing happens until at least duration + delay has passed since spawnTime.
        if (FrameClock.frameTime - spawnTime < duration + delay) {
            return;
        }
        if (renderModel != null) {
            // Kind 2 re-applies setEndpoints with the camera position and up vector, as at
            // creation; other kinds recompute against the fixed (0,1,0) axis.
            if (kind == 2) {
                renderModel.setEndpoints(camera.position, camera.up);
            } else {
                renderModel.computeSegment(RectActor.scratchC.set(0f, 1f, 0f), camera.up);
            }
            elapsed += GameContext2.network.deltaTime;
            renderModel.setBounds((TextureRegion) animation.getKeyFrame(elapsed), false);
            batch.render(renderModel, map);
            return;
        }
        // First eligible call only: builds the sprite from the cached regions for model and kind,
        // positions it by kind and returns without calling batch.render, so the sprite first shows
        // on the next call.
        TextureRegion[] textures = RegionCache.getInstance().getRegions(model, kind);
        renderModel = RectActor.ofSize(32, 32, textures[0]);
        renderModel.setEndpoints(camera.position, camera.up);

        if (kind == 2) {
            renderModel.setPositionXyz(worldX, worldY + 0.25f, depth + 0.075f);
            renderModel.setUniformScale(0.01275f);
        } else {
            // Model 9 of kind 3 gets its own scale and offsets; every other non-2 kind shares the
            // branch below.
            if (model == 9 && kind == 3) {
                renderModel.setUniformScale(0.00755f);
                renderModel.setPositionXyz(worldX, worldY + 0.04f, depth + 0.03f);
                renderModel.computeSegment(RectActor.scratchC.set(0f, 1f, 0f), camera.up);
            } else {
                renderModel.setUniformScale(0.0151f);
                renderModel.setPositionXyz(worldX, worldY + 0.16f, depth - 0.025f);
                renderModel.computeSegment(RectActor.scratchC.set(0f, 1f, 0f), camera.up);
            }
        }
        renderModel.setFilled(Screen.paused);
        // Created once and reused; the regions must be non-empty because textures[0] seeds the
        // sprite.
        if (animation == null) {
            animation = new Animation(frameDuration / 1000f, textures);
            animation.playMode = PlayMode.NORMAL;
        }
        elapsed += GameContext2.network.deltaTime;
        renderModel.setBounds((TextureRegion) animation.getKeyFrame(elapsed), false);
    }

    @Override
    public boolean isDone() {
        if(animation == null){
            return false;
        }
       // Example: 4 frames at 0.1 s and elapsed 0.45 give idx 4, past the last index 3, so the
       // item is done; before the first build it is never done.
       int idx = (int)(this.elapsed / animation.frameDuration);
       return (animation.keyFrames.length - 1) < idx;
    }
}
