/*
 * Draws a scrolling, faint overlay over the camera view and spawns particles that fall from the
 * top edge of the view. reset must run before render, since it allocates the three particle lists
 * that render iterates. render first steps the fade, then draws the overlay, sometimes spawns
 * projectiles and finally updates every particle list.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;

import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.Texture;

public final class WeatherEffect extends OverlayBase {

    public long lastFadeTime;
    public long lastSpawnTime;
    public EmptyHandler[] particles;
    public int alpha;

    public WeatherEffect(final MapWeather x, final boolean cloudy) {
        super(x, cloudy);
        this.lastFadeTime = FrameClock.getFrameTime();
        this.lastSpawnTime = FrameClock.getFrameTime();
        this.alpha = 0;
    }

    @Override
    public void reset() {
        // Alpha runs from 0 to 50 out of 255; a visible overlay starts fully faded in.
        this.alpha = (this.visible ? 50 : 0);
        this.particles = new EmptyHandler[3];
        for (int i = 0; i < this.particles.length; ++i) {
            this.particles[i] = new EmptyHandler();
        }
    }

    @Override
    public void render(final FlippedBatch batch) {
        final long frameTime;
        // Each time more than 30 time units have passed, alpha moves 10 toward 0 or 50, so a full
        // fade takes five steps.
        if (this.lastFadeTime + 30L < (frameTime = FrameClock.frameTime)) {
            this.lastFadeTime = frameTime;
            if (this.fadingOut) {
                if (this.alpha > 0) {
                    this.alpha -= 10;
                }
            }
            else if (this.alpha < 50) {
                this.alpha += 10;
            }
        }
        // At zero alpha neither the overlay nor the particles are drawn or updated.
        if (this.alpha < 1) {
            return;
        }
        final BoundingBox bounds = Game2.gameClient.camera.getViewBounds();
        // The origin snaps to the 64-pixel grid one tile before the view and shifts left by
        // frameTime/60 mod 64, so the repeating texture scrolls without gaps; min.x 130 gives 128
        // - 64 = 64, minus the scroll.
        final int drawX = (int) bounds.min.x / 64 * 64 - 64 - (int) (FrameClock.frameTime / 60L % 64L);
        final int drawY = (int) bounds.min.y / 64 * 64 - 64;
        final Texture fullTexture = UiIconAtlas.getInstance().bodyFrames.getTexture();
        batch.setColor(Color.WHITE.cpy().mul(1.0f, 1.0f, 1.0f, this.alpha / 255.0f));
        final TextureWrap repeat = TextureWrap.Repeat;
        fullTexture.setWrap(repeat, repeat);
        batch.drawStrip(fullTexture, (float) drawX, (float) drawY, 0, 0, (int) bounds.dimensions.x + 512, (int) bounds.dimensions.y + 512);
        batch.setColor(Color.WHITE);
        // Once 2500 time units have passed since the last spawn, each list has a 25 percent chance
        // per frame to get a projectile falling straight from the view's top at a random x down to
        // y 0; any spawn restarts the wait.
        if (this.lastSpawnTime + 2500L < FrameClock.frameTime) {
            for (int j = 0; j < this.particles.length; ++j) {
                if (RandomUtil.nextInt(100) < 25) {
                    this.lastSpawnTime = FrameClock.frameTime;
                    final Emitter2 list = this.particles[j];
                    final AnimatedSprite3[] array = new AnimatedSprite3[1];
                    array[0] = new AnimatedSprite3(UiIconAtlas.getInstance().handParts[2]);
                    final BoundingBox viewBounds = Game2.gameClient.camera.getViewBounds();
                    final int startX = RandomUtil.nextIntInRange((int) viewBounds.min.x, (int) viewBounds.max.x);
                    final int startY = (int) viewBounds.max.y;
                    final int delay = RandomUtil.nextIntInRange(0, 4) * 250;
                    final int duration = RandomUtil.nextIntInRange(1, 3) * 500;
                    final float spawnX = startX;
                    final Projectile projectile = new Projectile(array, delay, duration, new Vec2(spawnX, startY), new Vec2(spawnX, 0.0f));
                    // The path is split into 5-pixel steps: a start at y 400 gives 80 steps with
                    // stepY -5.
                    final int steps = (int) Math.floor(Math.abs(projectile.position.distance(projectile.target) / 5.0f));
                    final float stepCount = steps;
                    projectile.stepX = (projectile.target.x - projectile.position.x) / stepCount;
                    projectile.stepY = (projectile.target.y - projectile.position.y) / stepCount;
                    list.entries.add(projectile);
                }
            }
        }
        for (int k = 0; k < this.particles.length; ++k) {
            this.particles[k].update(batch);
        }
    }
}
