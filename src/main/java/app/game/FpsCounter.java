package app.game;

/**
 * Label showing a frame rate as six characters: three digits, a dot and two decimals, for example
 * 060.00.
 */
public final class FpsCounter extends TextLabel2 {
    public int frameCount;
    public long lastSampleNanos;
    public int framesPerUpdate = 100;
    public boolean fixedRate = false;

    public final int dotIndex;
    public final long nanosScale;
    public final StringBuilder textBuilder;

    public FpsCounter() {
        this(0);
    }

    // The requested precision is ignored; the value is always shown with two decimals.
    public FpsCounter(int precision) {
        int decimals = 2;
        dotIndex = 4;
        lastSampleNanos = System.nanoTime();
        textBuilder = new StringBuilder();
        // Six slots hold five digits plus the dot. renderValue overwrites all of them, so the
        // initial contents never show.
        textBuilder.setLength(Integer.signum(decimals) + 5);
        // Rates are kept in hundredths: 1e9 ns per second times 100 gives 1e11.
        long scale = 1000000000L;
        for (int i = 0; i < decimals; i++) {
            scale *= 10L;
        }
        nanosScale = scale;
        renderValue(0);
    }

    @Override
    public String getTypeName() {
        return "fpscounter";
    }

    public void setFixedRate(boolean fixed) {
        fixedRate = fixed;
    }

    @Override
    public void render(InputEvent2 e) {
        frameCount++;
        if (frameCount >= framesPerUpdate) {
            long now = System.nanoTime();
            long elapsed = now - lastSampleNanos;
            lastSampleNanos = now;
            int rate;
            if (fixedRate) {
                // Scaled by 100 to match the hundredths used for measured rates.
                rate = GameContext2.network.fps * 100;
                renderValue(rate);
            } else {
                // Rounded hundredths of frames per second: 100 frames in 1,666,666,667 ns gives
                // 6000, shown as 060.00.
                rate = (int)((frameCount * nanosScale + (elapsed >> 1)) / elapsed);
                renderValue(rate);
            }
            frameCount = 0;
        }
        // Drawn every frame, though the value changes only once per framesPerUpdate frames.
        super.render(e);
    }

    // Writes the digits right-aligned; a '.' is placed in front of the digit at dotIndex.
    // If the value does not fit, every digit is shown as '9'.
    public void renderValue(int rate) {
        StringBuilder sb = textBuilder;
        int index = sb.length();
        while (true) {
            index--;
            sb.setCharAt(index, (char)((rate % 10) + '0'));
            rate /= 10;
            if (dotIndex == index) {
                index--;
                sb.setCharAt(index, '.');
            }
            if (index <= 0) {
                break;
            }
        }
        // Digits left over mean the value was above 99999. The slot at dotIndex - 1 is skipped so
        // the dot stays.
        if (rate > 0) {
            for (index = sb.length(); index > 0; index--) {
                sb.setCharAt(index - 1, '9');
                if (dotIndex == index - 1) {
                    index--;
                }
            }
        }
        setText(sb);
    }
}
