package app.game;

import com.badlogic.gdx.graphics.Texture;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

/**
 * A widget allowing changing two channels of a {@link ColorSelector} from a 2D color selection area.
 */
public final class ColorAreaWidget extends WidgetBase implements Runnable {
    public final ColorSelector colorSelector;
    public final int xChannel;  // Channel to be changed by the left-right movement.
    public final int yChannel;  // Idem for the up-down movement.

    public ByteBuffer px;
    public IntBuffer pxi;
    /** The 64 x 64 image of the two channels; made on the first render. */
    public TextureWidget widget;
    public boolean needsRefresh;
    /** Marks the current colour on the area: the theme's "cursor" image. */
    public Paint cursor;
    public String title;

    /**
     * Creates a new 2D color area widget.
     *
     * @param colorSelector color selector to change.
     * @param xChannel channel to be changed by horizontal movements.
     * @param yChannel channel to be changed by vertical movements.
     */
    public ColorAreaWidget(ColorSelector colorSelector, int xChannel, int yChannel) {
        this.colorSelector = colorSelector;
        this.xChannel = xChannel;
        this.yChannel = yChannel;

        // Listen to the sliders of the other channels.
        int n = colorSelector.getChannelCount();
        // Only the other channels are watched, because the texture varies x and y across the area
        // and holds the rest at their current values. A change in any other channel means a
        // redraw.
        for (int i = 0; i < n; ++i) {
            if (i != xChannel && i != yChannel)
                colorSelector.channelSliders[i].addListener(this);
        }
    }

    @Override public final String getTypeName() { return "colorarea2d"; }

    @Override
    public final void attach(Renderable2 theme) {
        super.attach(theme);
        this.cursor = ((AttributeReader) theme).getPaint("cursor");
    }

    /** Shows the two channels' names as the area's tooltip. */
    public final void init() {
        this.setTooltip(this.title);
    }

    /** Another channel changed: the image is made again before the next draw. */
    @Override
    public final void run() {
        this.needsRefresh = true;
    }


    @Override public final void render(InputEvent2 ui) {
        // The texture is created on the first render, when a UI context is at hand, and must be
        // filled once before it is drawn.
        if (this.widget == null) {
            this.loadTexture(ui);
            this.needsRefresh = true;
        }

        if (this.widget != null) {
            if (this.needsRefresh)
                this.refreshTexture();

            this.widget.draw(this.state, this.getX(), this.getY(), this.getWidth(), this.getHeight());
        }

        if (this.cursor != null) {
            this.colorSelector.model.getClass();
            float sXmin = this.colorSelector.model.valueAt(this.xChannel), sXmax = 0.0f;
            this.colorSelector.model.getClass();
            float sYmin = this.colorSelector.model.valueAt(this.yChannel), sYmax = 0.0f;

            // Maps the channel value into 0..width-1, rounding to the nearest pixel by adding 0.5
            // before truncating. For example, a value halfway along on a 64-wide area gives
            // (int)(0.5*63+0.5) = 32.
            int xc = (int) ((this.colorSelector.hsl[this.xChannel] - sXmin) * (this.getWidth() - 1) / (sXmax - sXmin) + 0.5f);
            int yc = (int) ((this.colorSelector.hsl[this.yChannel] - sYmin) * (this.getHeight() - 1) / (sYmax - sYmin) + 0.5f);

            this.cursor.draw(this.state, this.getX() + xc, this.getY() + yc, 1, 1);
        }
    }

    public final void loadTexture(InputEvent2 ui) {
        this.widget = ((CanvasState) ui.context).createRegion(64);
        this.px = this.widget.sprite.texture.getTextureData().consumePixmap().getPixels();
        // Big-endian order puts each int's high byte first in texture memory, and the low byte,
        // forced to 0xff below, last.
        this.px.order(ByteOrder.BIG_ENDIAN);
        this.pxi = this.px.asIntBuffer();
    }

    public final void refreshTexture() {
        float[] colors = this.colorSelector.hsl.clone();
        IntBuffer dst = this.pxi;

        SelectionSpec m = this.colorSelector.model;
        // This must match the 64-pixel region created in loadTexture, because pxi is written at
        // absolute indexes 0..4095.
        int n = 64;

        float sXmin = m.valueAt(this.xChannel), sXmax = 0.0f, delta_x = (sXmax - sXmin) / (n - 1);
        float sYmin =  m.valueAt(this.yChannel), sYmax = 0.0f, delta_y = (sYmax - sYmin) / (n - 1);

        int pos = 0;
        // pos advances row by row, so pixel (xi, yi) lands at yi*64+xi.
        for (int yi = 0; yi < n; ++yi) {
            colors[this.yChannel] = sYmin;

            float x = sXmin;
            for (int xi = 0; xi < n; ++xi) {
                colors[this.xChannel] = x;
                // The picked value is shifted up one byte and its low byte is set to 0xff.
                dst.put(pos++, m.pickIndex(colors) << 8 | 0xff);

                x += delta_x;
            }

            sYmin += delta_y;
        }

        Texture texture = this.widget.sprite.texture;
        // Re-uploads the changed pixels. Without this, the texture keeps showing the old image.
        texture.load(texture.getTextureData());

        this.needsRefresh = false;
    }

    @Override public final void onDrag(int gx, int gy) {
        float sXmin = this.colorSelector.model.valueAt(this.xChannel), sXmax  = 0.0f;
        float sYmin = this.colorSelector.model.valueAt(this.yChannel), sYmax = 0.0f;

        int width = this.getWidth();
        int height = this.getHeight();

        // Clamp the coordinates to be inside the region.
        gx = Math.max(0, Math.min(width, gx));
        gy = Math.max(0, Math.min(height, gy));

        // Coordinates -> color scale.
        float x = sXmin + (sXmax - sXmin) * gx / width;
        // gx spans 0..width, not width-1, so a drag at the far edge maps exactly to the max. For
        // example, gx 64 on a 64-wide area gives sXmax.
        float y = sYmin + (sYmax - sYmin) * gy / height;

        ChildRef xSlider = this.colorSelector.channelSliders[this.xChannel];
        // Each channel is written, then its runnables run, then the change is notified. So x's
        // listeners already see the new x while y is still old.
        xSlider.parent.hsl[xSlider.yOffset] = x;
        ListenerArrays.runAll(xSlider.runnables);
        xSlider.parent.notifyChanged();

        ChildRef ySlider = this.colorSelector.channelSliders[this.yChannel];
        ySlider.parent.hsl[ySlider.yOffset] = y;
        ListenerArrays.runAll(ySlider.runnables);
        ySlider.parent.notifyChanged();
    }
}
