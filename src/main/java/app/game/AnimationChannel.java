/*
 * Decodes one animation channel from a ByteBuffer and maps frame numbers to scale values. Hit-box
 * channels hold one fixed-point constant. Other channels read a flags word and an offset, jump to
 * that offset to read count entries in one of two formats, then restore the buffer position.
 * sample reads entries directly, or from half-rate or quarter-rate keyframes by averaging
 * neighbours.
 */
package app.game;

import java.nio.ByteBuffer;

public final class AnimationChannel {
    public float scale;
    public long flags;
    public int dataOffset;
    public ScaleReader[] entries;
    public FixedPointReader2[] compactEntries;

    public AnimationChannel(ByteBuffer buffer, int count, boolean isHitBox) {
        if (isHitBox) {
            // Dividing by 4096 treats the int as fixed point with 12 fractional bits, so 8192
            // becomes 2.0; the following int is read only to advance past it.
            this.scale = (float) buffer.getInt() / 4096.0f;
            buffer.getInt();
        } else {
            // The flags are held unsigned so the top-bit tests in sample work against long masks.
            this.flags = Integer.toUnsignedLong(buffer.getInt());
            this.dataOffset = buffer.getInt();
            int pos = buffer.position();
            // The offset is relative to BcaModelLoader.getJacBase(); the saved position is
            // restored afterwards so the caller resumes just past this 8-byte header.
            buffer.position(this.dataOffset + BcaModelLoader.getJacBase());
            // Bit 29 selects FixedPointReader2 entries instead of ScaleReader entries, so exactly
            // one of the two arrays is filled.
            if ((this.flags & 0x20000000) != 0L) {
                this.compactEntries = new FixedPointReader2[count];
                for (int i = 0; i < count; i++) {
                    this.compactEntries[i] = new FixedPointReader2(buffer);
                }
            } else {
                this.entries = new ScaleReader[count];
                for (int i = 0; i < count; i++) {
                    this.entries[i] = new ScaleReader(buffer);
                }
            }
            buffer.position(pos);
        }
    }

    public final float sample(int frame) {
        // Hit-box channels fill neither array and always return their constant scale.
        if (this.compactEntries == null && this.entries == null) {
            return this.scale;
        }
        long header = this.flags;
        // Bits 16 to 28 of the flags hold the keyframe count used to clamp frames past the stored
        // range.
        int keyframeCount = (int)((header & 0x1fff0000) >> 16);
        // the top two flag bits select half-rate or quarter-rate storage with interpolation
        if ((header & 0xC0000000L) == 0L) {
            // With neither rate bit set, each frame has its own entry.
            if (this.compactEntries == null) {
                return this.entries[frame].value;
            }
            return this.compactEntries[frame].scale;
        }
        if ((header & 0x40000000) != 0L) {
            // At half rate an odd frame averages its two neighbouring keys, e.g. frame 5 gives
            // (e[2]+e[3])/2, while an even frame reads e[frame>>1].
            if ((frame & 1) != 0) {
                // Odd frames beyond the keyframe count read the entry after the last half-rate key
                // instead of interpolating.
                if (frame > keyframeCount) {
                    if (this.compactEntries == null) {
                        return this.entries[(keyframeCount >> 1) + 1].value;
                    }
                    return this.compactEntries[(keyframeCount >> 1) + 1].scale;
                }
                int base;
                if (this.compactEntries == null) {
                    float v0 = this.entries[(base = frame >> 1)].value;
                    float v1 = this.entries[base + 1].value;
                    return (v0 + v1) / 2.0f;
                }
                base = frame >> 1;
                return (this.compactEntries[base].scale + this.compactEntries[base + 1].scale) / 2.0f;
            }
            if (this.compactEntries == null) {
                return this.entries[frame >> 1].value;
            }
            return this.compactEntries[frame >> 1].scale;
        }
        if ((header & 0x80000000L) == 0L) {
            return 1.0f;
        }
        // At quarter rate, frames that are multiples of 4 read entry frame>>2 directly.
        int remainder = frame & 3;
        if (remainder == 0) {
            if (this.compactEntries == null) {
                return this.entries[frame >> 2].value;
            }
            return this.compactEntries[frame >> 2].scale;
        }
        // Past the keyframe count, the entry is offset by the remainder, e.g. keyframeCount 8 and
        // frame 10 read entry 2+2=4.
        if (frame > keyframeCount) {
            if (this.compactEntries == null) {
                return this.entries[(keyframeCount >> 2) + remainder].value;
            }
            return this.compactEntries[(keyframeCount >> 2) + remainder].scale;
        }
        // Odd frames weight the nearer key 3:1; frame 5 gives (3*e[1]+e[2])/4 and frame 7 gives
        // (3*e[2]+e[1])/4.
        if ((frame & 1) != 0) {
            int b, a;
            if ((frame & 2) != 0) {
                b = frame >> 2;
                a = b + 1;
            } else {
                a = frame >> 2;
                b = a + 1;
            }
            if (this.compactEntries == null) {
                float va = this.entries[a].value;
                float vb = this.entries[b].value;
                return (float)(((double)va * 3.0 + (double)vb) / 4.0);
            }
            float sa = this.compactEntries[a].scale;
            float sb = this.compactEntries[b].scale;
            return (sa + sa + sa + sb) / 4.0f;
        }
        // A remainder of 2 is the midpoint of the key at frame>>2 and the next one.
        if (this.compactEntries == null) {
            return this.entries[frame >> 2].value / 2.0f + this.entries[(frame >> 2) + 1].value / 2.0f;
        }
        return (this.compactEntries[frame >> 2].scale + this.compactEntries[(frame >> 2) + 1].scale) / 2.0f;
    }
}
