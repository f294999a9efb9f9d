package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;

/**
 * The UI painter: the toolkit's renderer over the UI sprite batch and viewport. It keeps the tint
 * stack (batchState), the clip stack (GUI rectangles turned into scissor areas) and the dynamic
 * images created for widgets.
 */
public final class CanvasState {
    /** Pointer-button state keys (TimeTracker): left, right, middle. */
    public static final InternedName FIRST = InternedName.intern("leftMouseButton");
    public static final InternedName SECOND = InternedName.intern("rightMouseButton");
    public static final InternedName THIRD = InternedName.intern("middleMouseButton");
    /** Keys of the display settings (ConfigValues). */
    public static final String WIDTH_KEY = "width";
    public static final String HEIGHT_KEY = "height";
    public static final String SCALE_KEY = "scaleToFit";
    /** UI images are drawn alpha blended. */
    public static final BlendMode blendMode = BlendMode.SourceOver;

    public final SpriteBatch batch;
    /** The UI viewport: screen points are unprojected through it. */
    public final BaseCamera context;
    /** The top of the tint stack. */
    public ColorBatch batchState;
    /** The dynamic images made by createRegion; one leaves the list when destroyed. */
    public final ObjectList<TextureWidget> toggleButtons = new ObjectList<>();
    /** For each open clip, whether it pushed a scissor area (false: the area was empty). */
    private final ObjectList<Boolean> clips = new ObjectList<>();
    private final Color color = new Color();

    public CanvasState(SpriteBatch batch, BaseCamera context) {
        this.batch = batch;
        this.context = context;
        this.batchState = new ColorBatch(batch);
    }

    /** Multiplies the tint of everything drawn until the matching pop. */
    public void push(float red, float green, float blue, float alpha) {
        this.batchState = this.batchState.push(red, green, blue, alpha);
    }

    public void pop() {
        this.batchState = this.batchState.parent;
    }

    /** The colour tint takes under the current tint stack. */
    public Color resolve(Frame tint) {
        ColorBatch top = this.batchState;
        return this.color.set(top.red * tint.getRedFloat(), top.green * tint.getGreenFloat(), top.blue * tint.getBlueFloat(),
                top.alpha * tint.getAlphaFloat());
    }

    /**
     * Limits drawing to the GUI rectangle (x, y, width, height), within any clip already open,
     * until the matching endClip.
     */
    public void beginClip(int x, int y, int width, int height) {
        this.batch.flush();
        Bounds area = new Bounds();
        BaseCamera view = this.context;
        ClipStack.transformBounds(view.camera, view.viewportX, view.viewportY, view.viewportWidth, view.viewportHeight,
                this.batch.getTransformMatrix(), new Bounds(x, y, width, height), area);
        this.clips.add(ClipStack.pushClip(area));
    }

    /** Whether the innermost open clip leaves nothing to draw. */
    public boolean isClipEmpty() {
        return !this.clips.peek();
    }

    public void endClip() {
        this.batch.flush();
        if (this.clips.pop()) {
            ClipStack.popClip();
        }
    }

    /** A size x size RGBA image whose pixels stay in memory, to be filled and uploaded again. */
    public TextureWidget createRegion(int size) {
        Texture texture = new Texture(new PixmapTextureData(new Pixmap(size, size, Pixmap.Format.RGBA8888), null, false, false));
        TextureWidget region = new TextureWidget(this, texture, size, size, size, size, Frame.WHITE);
        this.toggleButtons.add(region);
        return region;
    }
}
