/*
 * Blurs a packed ARGB image along its rows with a sliding box window of seven pixels, summing each
 * channel separately and reading clamped pixels at the row ends. Each output row is written as a
 * column of the target, so target pixel (row, x) sits at index x * height + row, and a second call
 * on the target with width and height swapped would blur the other axis. A lookup table stands in
 * for the division by the kernel size.
 */
package app.game;

public abstract class ArgbBlur
{
    // Box blur of one pass over each row; the output is written transposed.
    public static void blurArgb(final int width, final int height, final int[] source, final int[] target) {
        final int radius = 3;
        // Sized 256 * 7 = 1792 entries, which covers the largest possible channel sum of 7 * 255 =
        // 1785.
        final int[] divideTable = new int[256 * (radius * 2 + 1)];
        final int kernelSize = radius * 2 + 1;
        for (int i = 0; i < divideTable.length; ++i) {
            // The float quotient is truncated, so a sum of 13 maps to 1 and a sum of 700 maps to
            // 100.
            divideTable[i] = (int)(i / (float)kernelSize);
        }
        final int radiusPlusOne = radius + 1;
        // Offsets of the first radius+1 pixels, clamped to the last pixel when the row is narrower
        // than the radius; for width 2 they are [0, 1, 1, 1].
        final int[] initialOffsets = new int[radiusPlusOne];
        if (radius < width) {
            for (int j = 0; j < initialOffsets.length; ++j) {
                initialOffsets[j] = j;
            }
        }
        else {
            for (int k = 0; k < width; ++k) {
                initialOffsets[k] = k;
            }
            for (int l = width; l < radiusPlusOne; ++l) {
                initialOffsets[l] = width - 1;
            }
        }
        int rowStart = 0;
        for (int row = 0; row < height; ++row) {
            final int firstPixel = source[rowStart];
            // The first pixel is counted radius+1 = 4 times, once for itself and once for each of
            // the three out-of-range pixels to its left that clamp to it.
            int sumA = (firstPixel >> 24 & 0xFF) * radiusPlusOne;
            int sumR = (firstPixel >> 16 & 0xFF) * radiusPlusOne;
            int sumG = (firstPixel >> 8 & 0xFF) * radiusPlusOne;
            int sumB = radiusPlusOne * (firstPixel & 0xFF);
            for (int k = 1; k <= radius; ++k) {
                final int pixel = source[rowStart + initialOffsets[k]];
                sumA += pixel >> 24 & 0xFF;
                sumR += pixel >> 16 & 0xFF;
                sumG += pixel >> 8 & 0xFF;
                sumB += pixel & 0xFF;
            }
            // Each source row fills one output column, so the index starts at the row and steps by
            // height per pixel.
            int outIndex = row;
            for (int x = 0; x < width; ++x) {
                // Each channel sum for the window centred on x is divided through the table and
                // repacked.
                target[outIndex] = (divideTable[sumA] << 24 | divideTable[sumR] << 16 | divideTable[sumG] << 8 | divideTable[sumB]);
                outIndex += height;
                int addIndex;
                // Slides the window by one: the pixel radius+1 to the right enters, clamped to the
                // last pixel so the right edge repeats.
                if ((addIndex = x + radiusPlusOne) >= width) {
                    addIndex = width - 1;
                }
                int removeIndex;
                // The pixel radius to the left leaves, clamped to 0; at x = 0 this removes one of
                // the four copies of the first pixel counted at the start.
                if ((removeIndex = x - radius) < 0) {
                    removeIndex = 0;
                }
                final int added = source[rowStart + addIndex];
                final int removed = source[rowStart + removeIndex];
                sumA = sumA + (added >> 24 & 0xFF) - (removed >> 24 & 0xFF);
                sumR = sumR + (added >> 16 & 0xFF) - (removed >> 16 & 0xFF);
                sumG = sumG + (added >> 8 & 0xFF) - (removed >> 8 & 0xFF);
                sumB = sumB + (added & 0xFF) - (removed & 0xFF);
            }
            rowStart += width;
        }
    }
}
