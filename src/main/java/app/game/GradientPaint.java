/*
 * Turns a gradient spec into a stop array with a spread mode and period, then fills by walking
 * those stops along its orientation. A single stop becomes a flat two-stop gradient and mirror
 * mode is unrolled into one repeating cycle, so fills only deal with scale, repeat and single-pass
 * walks. Fills set colors on a tinted child batch held by the renderer's batch state, which each
 * fill rewrites.
 */
package app.game;

public final class GradientPaint implements Paint {
    public final CanvasState renderer;
    public final Orientation orientation;
    public final WrapMode spreadMethod;
    public final TimedElement[] stops;
    /**
     * Length of one cycle; repeating fills advance their offset by it.
     */
    public final float period;
    /**
     * Tint multiplied into the batch color; starts as white and changes only through withTint.
     */
    public final Frame baseColor;

    public GradientPaint(CanvasState renderer, GradientSpec spec) {
        // A spec with no stops is rejected before any field is set.
        if (spec.count() < 1) {
            throw new IllegalArgumentException("Need at least 1 stop for a gradient");
        }
        this.renderer = renderer;
        this.orientation = spec.orientation();
        this.baseColor = Frame.WHITE;

        // One stop: its color is placed at times 0 and 1 under SCALE, giving a solid fill.
        if (spec.count() == 1) {
            Frame color = spec.stopAt(0).getElement();
            this.spreadMethod = WrapMode.SCALE;
            this.stops = new TimedElement[]{new TimedElement(0.0F, color), new TimedElement(1.0F, color)};
            this.period = 1.0F;
        } else if (spec.wrap() == WrapMode.MIRROR) {
            int count = spec.count();
            this.spreadMethod = WrapMode.REPEAT;
            this.stops = new TimedElement[count * 2 - 1];

            for(int i = 0; i < count; ++i) {
                this.stops[i] = spec.stopAt(i);
            }

            this.period = this.stops[count - 1].getTime() * 2.0F;

            // Append the stops in reverse order, mirrored around the end of the first half.
            for(int idx = count - 2; idx >= 0; ++count) {
                this.stops[count] = new TimedElement(this.period - this.stops[idx].getTime(), this.stops[idx].getElement());
                --idx;
            }
        } else {
            this.spreadMethod = spec.wrap();
            // Other modes keep the spec's own stop array and take the last stop's time as the
            // period.
            this.stops = spec.stops();
            this.period = this.stops[this.stops.length - 1].getTime();
        }

    }

    /**
     * Takes the other paint's stop array and settings as they are; only the base color differs.
     */
    public GradientPaint(GradientPaint other, Frame baseColor) {
        this.renderer = other.renderer;
        this.orientation = other.orientation;
        this.spreadMethod = other.spreadMethod;
        this.stops = other.stops;
        this.period = other.period;
        this.baseColor = baseColor;
    }

    @Override
    public final Paint withTint(Frame color) {
        // Returns a new paint whose tint is the product of both colors, leaving this paint
        // unchanged.
        return new GradientPaint(this, this.baseColor.multiply(color));
    }

    @Override
    public final int getWidth() {
        // Along the gradient axis the size is the last stop time rounded, e.g. 63.6 gives 64; the
        // cross axis is 1.
        return this.orientation == Orientation.HORIZONTAL ? Math.round(this.stops[this.stops.length - 1].time) : 1;
    }

    @Override
    public final int getHeight() {
        return this.orientation == Orientation.HORIZONTAL ? 1 : Math.round(this.stops[this.stops.length - 1].time);
    }

    @Override
    public final void draw(TileRule graphics, int x, int y) {
        if (this.orientation == Orientation.HORIZONTAL) {
            this.fillHorizontal(Math.round(this.stops[this.stops.length - 1].time), 1);
        } else {
            this.fillVertical(1, Math.round(this.stops[this.stops.length - 1].time));
        }

    }

    @Override
    public final void draw(TileRule canvas, int x, int y, int width, int height) {
        if (this.orientation == Orientation.HORIZONTAL) {
            this.fillHorizontal(width, height);
        } else {
            this.fillVertical(width, height);
        }

    }

    @Override
    public final TextureRegion getRegion() {
        return null;
    }

    public final void fillHorizontal(int width, int height) {
        // A zero or negative size returns at once, leaving the tinted batch untouched.
        if (width > 0 && height > 0) {
            ColorBatch batch = this.renderer.batchState;
            Frame tint = this.baseColor;
            float red = tint.getRedFloat();
            float green = tint.getGreenFloat();
            float blue = tint.getBlueFloat();
            float alpha = tint.getAlphaFloat();
            // Derive the tinted child batch from the renderer's batch.
            if (batch.tinted == null) {
                batch.tinted = new ColorBatch(batch);
            }
            ColorBatch target = batch.tinted;
            target.red = batch.red * red;
            target.green = batch.green * green;
            target.blue = batch.blue * blue;
            target.alpha = batch.alpha * alpha;

            // Outside SCALE, stops are walked at offset time until one reaches the width; REPEAT
            // adds the period and walks again, any other mode makes one pass. With period 8, stops
            // 0 to 8 and width 20, passes start at 0, 8 and 16, and the third ends at the stop at
            // 20.
            if (this.spreadMethod != WrapMode.SCALE) {
                float time = 0.0F;

                do {
                    for (TimedElement stop : this.stops) {
                        if (stop.time + time >= (float)width) {
                            return;
                        }

                        target.setColor(stop.element);
                    }

                    time += this.period;
                } while(this.spreadMethod == WrapMode.REPEAT);

            } else {
                // SCALE visits every stop once whatever the width.
                for (TimedElement stop : this.stops) {
                    target.setColor(stop.element);
                }

            }
        }
    }

    public final void fillVertical(int width, int height) {
        // Same walk as fillHorizontal, measured against height instead of width.
        if (width > 0 && height > 0) {
            ColorBatch batch = this.renderer.batchState;
            Frame tint = this.baseColor;
            float red = tint.getRedFloat();
            float green = tint.getGreenFloat();
            float blue = tint.getBlueFloat();
            float alpha = tint.getAlphaFloat();
            // Derive the tinted child batch from the renderer's batch.
            if (batch.tinted == null) {
                batch.tinted = new ColorBatch(batch);
            }
            ColorBatch target = batch.tinted;
            target.red = batch.red * red;
            target.green = batch.green * green;
            target.blue = batch.blue * blue;
            target.alpha = batch.alpha * alpha;

            if (this.spreadMethod != WrapMode.SCALE) {
                float time = 0.0F;

                do {
                    for (TimedElement stop : this.stops) {
                        if (stop.time + time >= (float)height) {
                            return;
                        }

                        target.setColor(stop.element);
                    }

                    time += this.period;
                } while(this.spreadMethod == WrapMode.REPEAT);

            } else {
                for (TimedElement stop : this.stops) {
                    target.setColor(stop.element);
                }

            }
        }
    }
}
