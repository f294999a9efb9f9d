/*
 * Chained hash-table node with static lookup and growth over a power-of-two array of buckets. find
 * masks the key hash into a bucket and walks the chain. resize doubles the table once when the
 * requested size is over three quarters of its length.
 */
package app.game;

import java.lang.reflect.Array;

// Abstract base node for hash-chain collision resolution
public abstract class HashChainNode {

    public final Object key;
    public final int hash;
    public HashChainNode next;

    public HashChainNode(Object key) {
        this.key = key;
        // The hash is computed once and cached. A null key throws NullPointerException here.
        this.hash = key.hashCode();
    }

    public static HashChainNode find(HashChainNode[] table, Object key) {
        if (table == null) {
            return null;
        }
        int h = key.hashCode();
        // The mask works only for power-of-two lengths. For example, length 16 gives h & 15.
        int idx = h & (table.length - 1);
        HashChainNode node = table[idx];
        while (node != null) {
            Object nk;
            // The cheap cached-hash test comes first, then identity, then equals.
            if (node.hash == h && ((nk = node.key) == key || key.equals(nk))) {
                return node;
            }
            node = node.next;
        }
        return null;
    }

    public static HashChainNode[] resize(HashChainNode[] table, int newSize) {
        // Grows when newSize is more than 75% of the length. With length 16, newSize 13 gives 52 >
        // 48 and grows to 32; newSize 12 gives 48 and does not grow.
        if (newSize * 4 > table.length * 3) {
            int ns = table.length * 2;
            // A table of length 1 or one whose length is not a power of two is rejected.
            if (ns < 4 || (ns & (ns - 1)) != 0) {
                throw new IllegalArgumentException("newSize");
            }
            HashChainNode[] newTable = (HashChainNode[]) Array.newInstance(table.getClass().getComponentType(), ns);
            int oldLen = table.length;
            int mask = ns - 1;
            for (int i = 0; i < oldLen; i++) {
                HashChainNode node = table[i];
                while (node != null) {
                    HashChainNode next = node.next;
                    int idx = node.hash & mask;
                    // Nodes are prepended, so the order within a bucket reverses.
                    node.next = newTable[idx];
                    newTable[idx] = node;
                    node = next;
                }
            }
            table = newTable;
        }
        return table;
    }
}
