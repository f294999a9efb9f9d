/*
 * Draws a pool of 80 sprite states, each advanced by its own frame timer. Sprites whose started
 * flag is set are neither updated nor drawn. On each tick a sprite whose baseX is right of its
 * centerX moves one step left and three down. Once it is there, its phase steps down from 2 to 1
 * to 0, each stage lasting nine ticks, and after phase 0 the sprite resets. The phase picks which
 * atlas frame is drawn.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture;

public final class AnimatedSpriteLayer extends OverlayBase {
    public SpawnState[] sprites;
    public int frameInterval;

    public AnimatedSpriteLayer(final MapWeather stage, final boolean immediate) {
        super(stage, immediate);
    }

    @Override
    public void reset() {
        this.frameInterval = 18;
        // Each reset allocates a fresh pool, so earlier sprites are dropped, and every new sprite
        // is reset with the layer's visible flag.
        this.sprites = new SpawnState[80];
        for (int i = 0; i < this.sprites.length; ++i) {
            (this.sprites[i] = new SpawnState(this)).reset(this.visible);
        }
    }

    @Override
    public void render(final FlippedBatch batch) {
        for (final SpawnState sprite : this.sprites) {
            if (!sprite.started) {
                // A tick happens only once more than the config's frameInterval has passed since
                // the sprite's last tick, and startTime then moves to the current frame time.
                if (sprite.startTime + sprite.config.frameInterval < FrameClock.frameTime) {
                    sprite.startTime = FrameClock.frameTime;
                    if (sprite.baseX > sprite.centerX) {
                        --sprite.baseX;
                        sprite.baseY += 3;
                    }
                    else {
                        final int phase = sprite.phase;
                        if (phase == 0) {
                            if (++sprite.counter > 8) {
                                sprite.counter = 0;
                                sprite.reset(false);
                            }
                        }
                        else if (phase == 1) {
                            if (++sprite.counter > 8) {
                                sprite.counter = 0;
                                sprite.phase = 0;
                            }
                        }
                        else if (phase == 2 && ++sprite.counter > 8) {
                            sprite.counter = 0;
                            sprite.phase = 1;
                        }
                    }
                }
                final IconAtlas atlas = IconAtlas.instance();
                final int n = sprite.phase;
                // Phases outside 0..3 fall back to variant 0, so atlas frames 3 to 6 are used; for
                // example, phase 2 draws frame 5.
                final int variant = (n < 0 || n > 3) ? 0 : n;
                final int iconIndex = variant + 3;
                // When the atlas holds too few frames, the fallback region is drawn instead.
                final TextureRegion texture = (atlas.frames.length <= iconIndex) ? atlas.fallback : atlas.frames[iconIndex];
                batch.drawTextureAt(texture, sprite.baseX, sprite.baseY);
            }
        }
    }
}
