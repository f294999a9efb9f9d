/*
 * Draws one image of a host widget, possibly animated, at the host's position plus an offset. The
 * frames come from one of four sources: textures, regions, sprites or cached frames. Each setter
 * calls clearFrames first, so only one source is set at a time, and frameCount and drawFrame check
 * the sources in that same order. drawAnimated picks a frame from FrameClock.frameTime, using
 * either a fixed delay or per-frame durations. drawFrame then sets the batch tint and passes the
 * scaled frame to the game renderer. Unless setSize was called, each setter takes the frame size
 * from the first image.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture;

public final class AnimatedSprite {
    public Widget host;
    public int offsetX = 0;
    public int offsetY = 0;
    public int frameWidth = 0;
    public int frameHeight = 0;
    public float scale = 1.0f;
    /**
     * Only setSize sets this. Once it is true, the frame setters keep frameWidth and frameHeight
     * instead of reading them from the first image, and nothing in this class sets it back to
     * false.
     */
    public boolean sizeOverridden = false;
    /**
     * When false, frames advance only while the host's state can enter TextWidget.HOVER_EVENT;
     * otherwise frame 0 is drawn.
     */
    public boolean forceAnimation = false;
    public int frameDelay = 250;
    /**
     * Set through setFrameDurations, with totalDuration holding their sum. While this is set the
     * sum must be non-zero, because drawAnimated takes the clock modulo it.
     */
    public int[] frameDurations = null;
    public int totalDuration = 0;
    public boolean paused = false;
    public boolean visible = true;
    /**
     * Only drawTexture reads this, so rotation applies to the textures and sprites sources and not
     * to the region-based ones.
     */
    public boolean rotating = false;
    /**
     * Null means the frame is drawn with Frame.WHITE.
     */
    public Frame tint;
    public Texture[] textures;
    public TextureRegion[] regions;
    public PixmapTexture[] sprites;
    public CachedTexture[] frames;

    public AnimatedSprite(Widget host) {
        this.host = host;
    }

    public int frameCount() {
        if (this.textures != null) {
            return this.textures.length;
        } else if (this.regions != null) {
            return this.regions.length;
        } else if (this.sprites != null) {
            return this.sprites.length;
        } else {
            return this.frames != null ? this.frames.length : 0;
        }
    }

    /**
     * The frame index is not bounds-checked here. Each branch binds the frame's texture and sets
     * the batch colour before drawing at the truncated scaled size; for example, a 30-pixel frame
     * at scale 1.5 is drawn 45 wide.
     */
    public void drawFrame(int frame, int x, int y) {
        if (this.textures != null) {
            this.textures[frame].bind();
            Frame color = this.tint != null ? this.tint : Frame.WHITE;
            Game2.gameClient.canvasState.batchState.setColor(color);
            this.drawTexture(this.textures[frame], x, y, (int) (this.frameWidth * this.scale), (int) (this.frameHeight * this.scale));
        } else if (this.regions != null) {
            this.regions[frame].texture.bind();
            Frame color = this.tint != null ? this.tint : Frame.WHITE;
            Game2.gameClient.canvasState.batchState.setColor(color);
            TextureRegion region;
            // regions are drawn with v above v2; a region not stored that way is flipped for the draw and back
            boolean flipped = !((region = this.regions[frame]).v > region.v2);
            if (flipped) {
                region.flip(false, true);
            }

            Game2.gameClient
                .renderer
                .drawRegion(region, x, y, (int) (this.frameWidth * this.scale), (int) (this.frameHeight * this.scale));
            if (flipped) {
                region.flip(false, true);
            }
        } else if (this.sprites != null) {
            this.sprites[frame].getTexture().bind();
            Frame color = this.tint != null ? this.tint : Frame.WHITE;
            Game2.gameClient.canvasState.batchState.setColor(color);
            this.drawTexture(this.sprites[frame].getTexture(), x, y, (int) (this.frameWidth * this.scale), (int) (this.frameHeight * this.scale));
        } else if (this.frames != null) {
            this.frames[frame].obtainRegion().texture.bind();
            Frame color = this.tint != null ? this.tint : Frame.WHITE;
            Game2.gameClient.canvasState.batchState.setColor(color);
            TextureRegion region;
            // same flip handling as for plain regions
            boolean flipped = !((region = this.frames[frame].obtainRegion()).v > region.v2);
            if (flipped) {
                region.flip(false, true);
            }

            Game2.gameClient
                .renderer
                .drawRegion(
                    region,
                    x,
                    y,
                    (int) (this.frameWidth * this.scale),
                    (int) (this.frameHeight * this.scale)
                );
            if (flipped) {
                region.flip(false, true);
            }
        }
    }

    /**
     * Draws the whole texture at unit scale, rotated about its centre. When rotating, the angle
     * follows the clock in whole degrees: frameTime 600 gives 600 / 1.2 = 500, and 500 mod 360 =
     * 140.
     */
    public void drawTexture(Texture texture, int x, int y, int width, int height) {
        float rotation = 0.0F;
        if (this.rotating) {
            rotation = (float)((long)((double) FrameClock.frameTime / 1.2) % 360L);
        }

        Game2.gameClient
            .renderer
            .drawTextureRect(
                    texture,
                    x,
                    y,
                    width / 2,
                    height / 2,
                    width,
                    height,
                    (float) 1,
                    (float) 1,
                    rotation,
                    0,
                    0,
                    texture.getWidth(),
                    texture.getHeight(),
                    true
            );
    }

    /**
     * Returns the host for chaining even when nothing was stored. An empty array or a null first
     * element leaves every source cleared, so the sprite becomes empty; elements after the first
     * are not checked.
     */
    public Widget setTextures(Texture... textures) {
        this.clearFrames();
        if (textures.length != 0 && textures[0] != null) {
            this.textures = textures;
            if (!this.sizeOverridden) {
                this.frameWidth = textures[0].getWidth();
                this.frameHeight = textures[0].getHeight();
            }

            return this.host;
        } else {
            return this.host;
        }
    }

    /**
     * Same rules as setTextures, but a null array is also accepted and just leaves the sprite
     * empty.
     */
    public Widget setRegions(TextureRegion... regions) {
        this.clearFrames();
        if (regions != null && regions.length != 0 && regions[0] != null) {
            this.regions = regions;
            if (!this.sizeOverridden) {
                this.frameWidth = regions[0].regionWidth;
                this.frameHeight = regions[0].regionHeight;
            }

            return this.host;
        } else {
            return this.host;
        }
    }

    public Widget setSprites(PixmapTexture... sprites) {
        this.clearFrames();
        if (sprites != null && sprites.length != 0 && sprites[0] != null) {
            this.sprites = sprites;
            if (!this.sizeOverridden) {
                this.frameWidth = sprites[0].getTexture().getWidth();
                this.frameHeight = sprites[0].getTexture().getHeight();
            }

            return this.host;
        } else {
            return this.host;
        }
    }

    public void drawAnimated() {
        if (!this.visible) {
            return;
        }
        // While paused, the sprite blinks. With frameTime 1200, 1200 / 500 = 2 is even, so nothing
        // is drawn; with 1700 the result is 3 and the frame is drawn.
        if (this.paused && FrameClock.frameTime / 500L % 2L == 0L) {
            return;
        }

        int count;
        if ((count = this.frameCount()) < 1) {
            return;
        }

        int frame = 0;
        if (this.host.state.canEnter(TextWidget.HOVER_EVENT)
            || this.forceAnimation) {
            if (count > 1) {
                // With durations {100, 200, 100} the total is 400. At frameTime 1370 the elapsed
                // value is 170, which is past 100 but under 300, so frame 1 is chosen.
                if (this.frameDurations != null) {
                    int elapsed = (int)(FrameClock.frameTime % (long) this.totalDuration);
                    int frameEnd = 0;

                    for (int index = 0; index < this.frameDurations.length; index++) {
                        if (elapsed < (frameEnd += this.frameDurations[index])) {
                            frame = index;
                            break;
                        }
                    }
                } else {
                    // With frameDelay 250 and 3 frames, frameTime 1000 gives 1000 / 250 = 4, and 4
                    // mod 3 = 1.
                    frame = (int)(FrameClock.frameTime / (long) this.frameDelay % (long) count);
                }
            }
        }

        // clearFrames does not reset frameDurations. Durations kept from a longer earlier source
        // can therefore pick an index past the current source's end, and this guard falls back to
        // frame 0.
        if (frame >= this.frameCount()) {
            frame = 0;
        }

        Widget owner;
        this.drawFrame(frame, (owner = this.host).x + this.offsetX, owner.y + this.offsetY);
    }

    /**
     * Always draws frame 0, with its scaled box centred on the given point: centre (100, 100) and
     * a 40x20 frame at scale 1 give a top-left of (80, 90). Offset, visibility and pause are all
     * ignored.
     */
    public void drawCentered(int centerX, int centerY) {
        int frame = 0;
        if (this.frameCount() <= 0) {
            return;
        }

        this.drawFrame(frame, centerX - (int) (this.frameWidth * this.scale) / 2, centerY - (int) (this.frameHeight * this.scale) / 2);
    }

    public Widget positionAt(int x, int y) {
        this.offsetX = x;
        this.offsetY = y;
        return this.host;
    }

    /**
     * The offsets are computed once from the current sizes, so later changes to scale, frame size
     * or host size do not move the image until this is called again.
     */
    public void alignTo(Alignment2 alignment) {
        this.offsetX = alignment.alignX(this.host.getWidth(), this.scaledWidth());
        this.offsetY = alignment.alignY(this.host.getHeight(), this.scaledHeight());
    }

    public int getOffsetX() {
        return this.offsetX;
    }

    public int getOffsetY() {
        return this.offsetY;
    }

    public int scaledWidth() {
        return (int) (this.frameWidth * this.scale);
    }

    public int scaledHeight() {
        return (int) (this.frameHeight * this.scale);
    }

    /**
     * These sizes are unscaled; scaledWidth and scaledHeight apply scale on top of them.
     */
    public void setSize(int width, int height) {
        this.sizeOverridden = true;
        this.frameWidth = width;
        this.frameHeight = height;
    }

    public void setFrameDelay(int delay) {
        this.frameDelay = delay;
    }

    /**
     * Call this after the frames are set, because the length must equal the current frameCount or
     * a RuntimeException is thrown. For {100, 200, 100}, totalDuration becomes 400. The array is
     * stored as given, so changing it later alters the timing without updating totalDuration.
     */
    public void setFrameDurations(int[] durations) {
        if (durations.length != this.frameCount()) {
            throw new RuntimeException();
        } else {
            this.frameDurations = durations;
            this.totalDuration = 0;

            for (int index = 0; index < durations.length; index++) {
                this.totalDuration += durations[index];
            }
        }
    }

    /**
     * A null colour clears the tint; any other colour is stored as Frame.WHITE multiplied by it,
     * not as the colour itself.
     */
    public void setTintBlended(Frame color) {
        if (color == null) {
            this.tint = color;
        } else {
            this.tint = Frame.WHITE.multiply(color);
        }
    }

    public void setTint(Frame color) {
        this.tint = color;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public boolean isEmpty() {
        return this.frameCount() < 1;
    }

    /**
     * Every frame setter calls this first. Off the main thread it only prints a stack trace and
     * still clears the sources.
     */
    public void clearFrames() {
        if (MainThreadGuard.mainThread != Thread.currentThread()) {
            new RuntimeException("Should be done on main thread").printStackTrace();
        }

        this.textures = null;
        this.regions = null;
        this.sprites = null;
        this.frames = null;
    }

    /**
     * Uses the unscaled size. Java integer division truncates toward zero, so a width of 33 gives
     * offsetX -16.
     */
    public void centerOffset() {
        this.offsetX = -this.frameWidth / 2;
        this.offsetY = -this.frameHeight / 2;
    }

    public void enableAnimation() {
        this.forceAnimation = true;
    }

    public void stopRotation() {
        this.rotating = false;
    }

    public void setFrames(PixmapTexture... sprites) { this.setSprites(sprites); }

    /**
     * Unlike the other frame setters, this returns nothing. obtainRegion is called once for each
     * size field.
     */
    public void setFrames(CachedTexture... frames) {
        this.clearFrames();
        if (frames != null && frames.length != 0 && frames[0] != null) {
            this.frames = frames;
            if (!this.sizeOverridden) {
                this.frameWidth = frames[0].obtainRegion().regionWidth;
                this.frameHeight = this.frames[0].obtainRegion().regionHeight;
            }
        }
    }

    /**
     * Each source's prepareTextures result becomes one region. clearFrames has just set regions to
     * null, so a new array of sources.length is allocated on every call.
     */
    public void setRegionSources(SpriteAnimator... sources) {
        this.clearFrames();
        if (sources.length != 0 && sources[0] != null) {
            if (this.regions == null || this.regions.length != sources.length) {
                this.regions = new TextureRegion[sources.length];
            }

            for (int index = 0; index < this.regions.length; index++) {
                this.regions[index] = sources[index].prepareTextures();
            }

            if (!this.sizeOverridden) {
                this.frameWidth = this.regions[0].regionWidth;
                this.frameHeight = this.regions[0].regionHeight;
            }
        }
    }

    /**
     * From here to the end, each method forwards to one of the setters above, or to positionAt,
     * setSize, setTint, alignTo, clearFrames or isEmpty, and drops any host return value.
     */
    public void setImage(PixmapTexture sprite) { this.setSprites(sprite); }

    public void setSprite(PixmapTexture sprite) { this.setSprites(sprite); }

    public void setTexture(PixmapTexture sprite) { this.setSprites(sprite); }

    public void setTexture(Texture texture) { this.setTextures(texture); }

    public void setImage(CachedTexture frame) { this.setFrames(frame); }

    public void setImage(TextureRegion region) { this.setRegions(region); }

    public void setTextureRegion(TextureRegion region) { this.setRegions(region); }

    public void setImageSize(int width, int height) { this.setSize(width, height); }

    public void setFrame(CachedTexture frame) { this.setFrames(frame); }

    public void setFrame(PixmapTexture sprite) { this.setSprites(sprite); }

    public void setRegion(CachedTexture frame) { this.setFrames(frame); }

    public void setIcon(TextureRegion region) { this.setRegions(region); }

    public void setDrawable(TextureRegion region) { this.setRegions(region); }

    public void clear() { this.clearFrames(); }

    public void reset() { this.clearFrames(); }

    public void setPosition(int x, int y) { this.positionAt(x, y); }

    public void setOffset(int x, int y) { this.positionAt(x, y); }

    /**
     * Padding, origin and border all only set the drawing offset through positionAt.
     */
    public void setPadding(int x, int y) { this.positionAt(x, y); }

    public void setOrigin(int x, int y) { this.positionAt(x, y); }

    public void setBorder(int x, int y) { this.positionAt(x, y); }

    public void setPreferredSize(int width, int height) { this.setSize(width, height); }

    public void setIconSize(int width, int height) { this.setSize(width, height); }

    public void resize(int width, int height) { this.setSize(width, height); }

    public void setColor(Frame color) { this.setTint(color); }

    public void setAlignment(Alignment2 alignment) { this.alignTo(alignment); }

    public boolean isActive() { return !this.isEmpty(); }
}
