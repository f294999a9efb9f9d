/*
 * Draws a sprite over the camera's view whose alpha ramps between 0 and 50 out of 255 in steps of
 * 2. The ramp advances at most once per 100 ms of frame time, and drawing is skipped once the
 * overlay has fully faded.
 */
package app.game;

public class FadeEffect extends OverlayBase {


    public VertexSprite gainControl = null;
    public int volume;
    /**
     * Starting at -1 lets the first render take a step at once.
     */
    public long lastUpdate = -1;

    public FadeEffect(MapWeather sc, boolean to) {
        super(sc, to);
    }

    @Override
    public void reset() {
        // reset must run before render, because render uses this sprite; the overlay starts fully
        // faded in when visible and fully faded out otherwise.
        this.gainControl = new VertexSprite(IconAtlas.getInstance().overlay);
        if (visible) {
            volume = 50;
        } else {
            volume = 0;
        }
    }


    @Override
    public void render(FlippedBatch sb) {

        // step the overlay alpha at most every 100 ms
        long now = FrameClock.frameTime;
        if ((lastUpdate + 100L) < now) {
            lastUpdate = now;

            if (fadingOut) {
                if (volume > 0) {
                    volume -= 2;
                }
                if (volume < 0) {
                    volume = 0;
                }

            } else {
                if (volume < 50) {
                    volume += 2;
                }
                if (volume > 50) {
                    volume = 50;
                }
            }

            // The maximum volume of 50 maps to an alpha of about 0.196.
            this.gainControl.setAlpha(volume / 255f);
        }

        if (volume < 1) {
            return;
        }


        // The sprite is resized and repositioned on every frame, so it keeps covering the view as
        // the camera moves.
        BoundingBox aabb = Game2.gameClient.camera.getViewBounds();
        Vector3 size = aabb.dimensions;
        gainControl.setSize(size.x, size.y);
        Vector3 position = aabb.min;
        gainControl.setPosition(position.x, position.y);
        gainControl.draw(sb);

    }

}
