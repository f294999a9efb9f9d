/*
 * Tests membership against a bit set of a fixed size. mightContain derives hashCount integers from
 * MD5 digests of the data, each digest salted by a counter byte, and answers false as soon as one
 * matching bit is clear. The one shared digest is locked during each use, because MessageDigest
 * keeps state between update and digest. toBitSet unpacks bytes so that bit i is bit i % 8 of byte
 * i / 8.
 */
package app.game;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.BitSet;

public final class BloomFilter
{
    public static MessageDigest md5Digest;
    public int hashCount;
    public int size;
    public BitSet bits;

    static {
        MessageDigest instance;
        try {
            instance = MessageDigest.getInstance("MD5");
        }
        catch (NoSuchAlgorithmException ex) {
            // On a platform without MD5 the shared digest stays null.
            instance = null;
        }
        BloomFilter.md5Digest = instance;
    }

    public BloomFilter(final int size, final int hashCount, final BitSet bits)
    {
        this.hashCount = hashCount;
        this.size = size;
        this.bits = bits;
    }

    public static BitSet toBitSet(final byte[] bytes) {
        final BitSet set = new BitSet(bytes.length * 8);
        for (int i = 0; i < bytes.length * 8; ++i) {
            // A first byte of 0x05 sets bits 0 and 2.
            if ((bytes[i / 8] & 1 << i % 8) != 0x0) {
                set.set(i);
            }
        }
        return set;
    }

    // Derives the hash values from MD5 digests of the data, each prefixed with a counter byte.
    public final boolean mightContain(final byte[] data) {
        final int count = this.hashCount;
        final int[] hashes = new int[count];
        int i = 0;
        byte seed = 0;
        while (i < count) {
            final MessageDigest messageDigest = BloomFilter.md5Digest;
            synchronized (messageDigest) {
                // The counter byte is fed in before the data, so each round gives a different
                // digest; hashCount 6 needs two rounds, with seeds 0 and 1.
                md5Digest.update(seed++);
                final byte[] digest = BloomFilter.md5Digest.digest(data);
                // Each 16-byte digest yields up to four big-endian ints, and the loop stops early
                // once count values are filled.
                for (int j = 0; j < digest.length / 4 && i < count; ++i, ++j) {
                    int value = 0;
                    final int offset = j * 4;
                    for (int k = offset; k < offset + 4; ++k) {
                        value = (value << 8 | (digest[k] & 0xFF));
                    }
                    hashes[i] = value;
                }
            }
        }
        for (final int hash : hashes) {
            // The remainder keeps the sign of the hash, so abs brings it into [0, size).
            if (!this.bits.get(Math.abs(hash % this.size))) {
                return false;
            }
        }
        return true;
    }
}
