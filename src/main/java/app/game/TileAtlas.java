package app.game;

import java.util.Arrays;

/**
 * A Vorbis codebook set up for decoding (jorbis's CodeBook): entries of stride values each, read
 * from a packet by their Huffman codewords. The codewords follow from the entries' lengths as
 * the Vorbis spec assigns them: each entry, in order, takes the lowest free codeword of its length,
 * read from its top bit down.
 */
public final class TileAtlas {
    /** Values per entry (the spec's dimensions); blockSize and blockWidth are other names of it. */
    public final int stride;
    public final int blockSize;
    public final int blockWidth;
    /** The entries' values, stride per entry; samples is another name of it. */
    public final float[] values;
    public final float[] samples;
    /** Scratch space of the residue decoder. */
    public int[] offsets = new int[15];
    /** The decode tree: node n's children are tree[2n] and tree[2n + 1]; 0 is none, ~e a leaf. */
    private int[] tree = new int[2];

    /**
     * @param lengths each entry's codeword length in bits, 0 for an unused entry
     * @throws IllegalArgumentException when the lengths ask for more codewords than exist
     */
    public TileAtlas(int stride, int[] lengths, float[] values) {
        this.stride = this.blockSize = this.blockWidth = stride;
        this.values = this.samples = values;
        int[] marker = new int[33];
        int nodes = 1;
        for (int i = 0; i < lengths.length; i++) {
            int len = lengths[i];
            if (len <= 0) {
                continue;
            }
            int word = marker[len];
            if (len < 32 && word >>> len != 0) {
                throw new IllegalArgumentException("codebook overpopulated");
            }
            for (int j = len; j > 0; j--) {
                if ((marker[j] & 1) != 0) {
                    marker[j] = j == 1 ? marker[1] + 1 : marker[j - 1] << 1;
                    break;
                }
                marker[j]++;
            }
            for (int j = len + 1, taken = word; j < 33 && marker[j] >>> 1 == taken; j++) {
                taken = marker[j];
                marker[j] = marker[j - 1] << 1;
            }
            int node = 0;
            for (int b = len - 1; b >= 0; b--) {
                int slot = 2 * node + ((word >>> b) & 1);
                if (b == 0) {
                    this.tree[slot] = ~i;
                    break;
                }
                if (this.tree[slot] <= 0) {
                    if (2 * nodes + 2 > this.tree.length) {
                        this.tree = Arrays.copyOf(this.tree, this.tree.length * 2);
                    }
                    this.tree[slot] = nodes++;
                }
                node = this.tree[slot];
            }
        }
    }

    /** The next entry in the packet, or -1 at its end or on a codeword no entry has. */
    public final int readIndex(BitReader reader) {
        int node = 0;
        while (true) {
            int bit = reader.readBits(1);
            if (bit < 0) {
                return -1;
            }
            int next = this.tree[2 * node + bit];
            if (next < 0) {
                return ~next;
            }
            if (next == 0) {
                return -1;
            }
            node = next;
        }
    }

    public final int decodeNext(BitReader reader) {
        return this.readIndex(reader);
    }

    public final int decodeIndex(BitReader reader) {
        return this.readIndex(reader);
    }
}
