package app.game;

import com.badlogic.gdx.graphics.Texture;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

/**
 * A bar changing one channel of a {@link ColorSelector} (TWL's ColorValueBar): the channel's values
 * run down the bar, the other channels held at their current values. ColorSelector makes one for a
 * channel left over after pairing channels into {@link ColorAreaWidget}s.
 */
public final class ColorValueBar extends WidgetBase implements Runnable {
    public final ColorSelector colorSelector;
    public final int channel;

    public ByteBuffer px;
    public IntBuffer pxi;
    public TextureWidget widget;
    public boolean needsRefresh;
    public Paint cursor;
    public String title;

    public ColorValueBar(ColorSelector colorSelector, int channel) {
        this.colorSelector = colorSelector;
        this.channel = channel;
        // The image depends on every other channel, so a change in any of them means a redraw.
        for (int i = 0, n = colorSelector.getChannelCount(); i < n; ++i) {
            if (i != channel)
                colorSelector.channelSliders[i].addListener(this);
        }
    }

    @Override public final String getTypeName() { return "colorvaluebar"; }

    @Override
    public final void attach(Renderable2 theme) {
        super.attach(theme);
        this.cursor = ((AttributeReader) theme).getPaint("cursor");
    }

    public final void init() {
        this.setTooltip(this.title);
    }

    @Override
    public final void run() {
        this.needsRefresh = true;
    }

    @Override public final void render(InputEvent2 ui) {
        if (this.widget == null) {
            this.widget = ((CanvasState) ui.context).createRegion(64);
            this.px = this.widget.sprite.texture.getTextureData().consumePixmap().getPixels();
            this.px.order(ByteOrder.BIG_ENDIAN);
            this.pxi = this.px.asIntBuffer();
            this.needsRefresh = true;
        }
        if (this.needsRefresh)
            this.refreshTexture();
        this.widget.draw(this.state, this.getX(), this.getY(), this.getWidth(), this.getHeight());

        if (this.cursor != null) {
            float max = this.colorSelector.model.valueAt(this.channel);
            int yc = (int) (this.colorSelector.hsl[this.channel] * (this.getHeight() - 1) / max + 0.5f);
            this.cursor.draw(this.state, this.getX(), this.getY() + yc, this.getWidth(), 1);
        }
    }

    /** Fills the image: row y shows the colour with this channel at y/63 of its range, the same across. */
    public final void refreshTexture() {
        float[] colors = this.colorSelector.hsl.clone();
        SelectionSpec m = this.colorSelector.model;
        int n = 64;
        float delta = m.valueAt(this.channel) / (n - 1);
        for (int yi = 0; yi < n; ++yi) {
            colors[this.channel] = yi * delta;
            int rgba = m.pickIndex(colors) << 8 | 0xff;
            for (int xi = 0; xi < n; ++xi) {
                this.pxi.put(yi * n + xi, rgba);
            }
        }
        Texture texture = this.widget.sprite.texture;
        texture.load(texture.getTextureData());
        this.needsRefresh = false;
    }

    @Override public final void onDrag(int gx, int gy) {
        int height = this.getHeight();
        gy = Math.max(0, Math.min(height, gy));
        ChildRef slider = this.colorSelector.channelSliders[this.channel];
        slider.setValue(this.colorSelector.model.valueAt(this.channel) * gy / Math.max(1, height));
    }
}
