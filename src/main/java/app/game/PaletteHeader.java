/*
 * Reads a header from the buffer in a fixed order: six skipped bytes, a short if hasFlag2, four
 * palette shorts if hasPalette (otherwise they stay zero), then a trailing short.
 */
package app.game;

import java.nio.ByteBuffer;

public final class PaletteHeader {
    public short[] palette = new short[4];

    public PaletteHeader(PaletteHeaderDescriptor handler, ByteBuffer data) {
        data.get();
        data.get();
        data.get();
        data.get();
        data.get();
        data.get();
        if(handler.hasFlag2()) {
            data.getShort();
        }
        if(handler.hasPalette()) {
            for(int j = 0; this.palette.length > j; ++j){
                this.palette[j] = data.getShort();
            }
        }

        data.getShort();
    }
 }
