package app.game;

/** An RGBA colour of four bytes, as the widget toolkit's skins and tints use it. */
public final class Frame {
    public static final Frame WHITE = new Frame((byte) -1, (byte) -1, (byte) -1, (byte) -1);
    public static final Frame BLACK = new Frame((byte) 0, (byte) 0, (byte) 0, (byte) -1);
    public static final Frame ORANGE = new Frame((byte) -1, (byte) -91, (byte) 0, (byte) -1);

    public byte red;
    public byte green;
    public byte blue;
    public byte alpha;

    public Frame(byte red, byte green, byte blue, byte alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    /** From channels of 0 to 255. */
    public Frame(int red, int green, int blue, int alpha) {
        this((byte) red, (byte) green, (byte) blue, (byte) alpha);
    }

    /** From a packed 0xAARRGGBB value. */
    public Frame(int argb) {
        this((byte) (argb >> 16), (byte) (argb >> 8), (byte) argb, (byte) (argb >> 24));
    }

    /** Reads "#RRGGBB" (opaque) or "#AARRGGBB"; any other text throws NumberFormatException. */
    public static Frame parse(String text) {
        if (text != null && text.startsWith("#")) {
            String hex = text.substring(1);
            if (hex.length() == 6) {
                return new Frame(0xFF000000 | Integer.parseInt(hex, 16));
            }
            if (hex.length() == 8) {
                return new Frame((int) Long.parseLong(hex, 16));
            }
        }
        throw new NumberFormatException(text);
    }

    /** Packed as 0xAARRGGBB. */
    public int toARGB() {
        return (this.alpha & 255) << 24 | (this.red & 255) << 16 | (this.green & 255) << 8 | (this.blue & 255);
    }

    /** Packed as 0xRRGGBBAA. */
    public int toRgba() {
        return (this.red & 255) << 24 | (this.green & 255) << 16 | (this.blue & 255) << 8 | (this.alpha & 255);
    }

    public int getRed() {
        return this.red & 255;
    }

    public int getGreen() {
        return this.green & 255;
    }

    public int getBlue() {
        return this.blue & 255;
    }

    /** Each colour channel moved amount/255 of the way to 255; alpha is kept. */
    public Frame fadeTowardWhite(int amount) {
        return new Frame(fade(this.red, amount), fade(this.green, amount), fade(this.blue, amount), this.alpha & 255);
    }

    private static int fade(byte channel, int amount) {
        int c = channel & 255;
        return c + (255 - c) * amount / 255;
    }

    /** Alpha from 0 to 255. */
    public int getAlpha() {
        return this.alpha & 255;
    }

    public float getRedFloat() {
        return (this.red & 255) / 255.0F;
    }

    public float getGreenFloat() {
        return (this.green & 255) / 255.0F;
    }

    public float getBlueFloat() {
        return (this.blue & 255) / 255.0F;
    }

    public float getAlphaFloat() {
        return (this.alpha & 255) / 255.0F;
    }

    /** Writes red, green, blue and alpha as 0..1 floats at offset. */
    public void copyTo(int offset, float[] dst) {
        dst[offset] = getRedFloat();
        dst[offset + 1] = getGreenFloat();
        dst[offset + 2] = getBlueFloat();
        dst[offset + 3] = getAlphaFloat();
    }

    /** Each channel of this times the same channel of other, over 255. */
    public Frame multiply(Frame other) {
        return new Frame(mul(this.red, other.red), mul(this.green, other.green), mul(this.blue, other.blue), mul(this.alpha, other.alpha));
    }

    private static byte mul(byte a, byte b) {
        return (byte) ((a & 255) * (b & 255) / 255);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Frame)) {
            return false;
        }
        Frame color = (Frame) other;
        return this.red == color.red && this.green == color.green && this.blue == color.blue && this.alpha == color.alpha;
    }

    @Override
    public int hashCode() {
        return toARGB();
    }
}
