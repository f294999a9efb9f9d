package app.game;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Thread-safe registry of associated battle objects keyed by their numeric id.
 *
 * <p>Provides lookup helpers for:</p>
 * <ul>
 *   <li>id → single object ({@link #getById(int)})</li>
 *   <li>type key → first object ({@link #findByTypeId(short)})</li>
 *   <li>owner category → all objects ({@link #findByKind(ItemCategory)}</li>
 *   <li>type key → best scoring object ({@link #findBestByType(short)})</li>
 *   <li>owner → best scoring object ({@link #findBestByOwner(Item)} </li>
 * </ul>
 *
 * <p>Objects are compared by {@link SortedItem#getType()} to pick the best match.</p>
 */
public final class ObjectRegistry {
    /** Shared empty item stack array. */
    public static final ItemStack[] EMPTY = new ItemStack[0];

    /** Objects indexed by their numeric id. */
    public final HashMap objectsById = new HashMap();

    /** Three counters returned by {@link #getCounts()}. */
    public final short[] counts = new short[3];

    /**
     * Returns {@code true} when the object's owner belongs to the specified category.
     *
     * @param kind category to test
     * @param obj candidate object
     * @return {@code true} when the owner category matches
     */
    public static boolean matchesKind(ItemCategory kind, SortedItem obj) {
        // Reference comparison: the owner's pocketType must be the same instance as kind.
        return obj.key.pocketType == kind;
    }

    /**
     * Returns {@code true} when the effective type key of the object equals the requested type.
     *
     * @param normalize whether to apply {@link ItemIdNormalizer#normalizeItemId(short)}
     * @param type id to match
     * @param obj candidate object
     * @return {@code true} when the normalized type id matches
     */
    public static boolean matchesType(boolean normalize, short type, SortedItem obj) {
        // Only the stored type id is normalized here; callers must pass a type that is already
        // normalized.
        short id = normalize ? ItemIdNormalizer.normalizeItemId(obj.info.itemId) : obj.info.itemId;
        return id == type;
    }

    /**
     * Returns {@code true} when the object's owner is the given item.
     *
     * @param owner owner to test
     * @param obj candidate object
     * @return {@code true} when the object owner matches
     */
    public static boolean matchesOwner(Item owner, SortedItem obj) {
        // Identity comparison, so an equal but distinct Item does not match.
        return obj.key == owner;
    }

    // ---------------------------------------------------------------------
    // Public Methods
    // ---------------------------------------------------------------------

    /**
     * Builds the registry and populates it from the given item stacks.
     *
     * @param itemStacks battle objects to register
     */
    public ObjectRegistry(ItemStack[] itemStacks) {
        // add all items to registry
        for (ItemStack go : itemStacks) {
            // Stacks sharing an id replace earlier ones, so the last stack with a given id wins.
            add(go);
        }
    }

    /** @return the counters array. */
    public final short[] getCounts() { return this.counts; }

    /** @return an array of all associated battle objects */
    public final SortedItem[] values() {
        synchronized (this.objectsById) {
            // The array is filled under the lock, so callers can iterate it without holding the
            // lock.
            return (SortedItem[]) this.objectsById.values().toArray(new SortedItem[this.objectsById.size()]);
        }
    }

    /** @return associated battle objects filtered by category. */
    public final SortedItem[] getItems() {
        return this.values();
    }

    public final SortedItem[] findByKind(ItemCategory kind) {
        synchronized (this.objectsById) {
            return (SortedItem[]) this.objectsById.values().stream()
                .filter(o -> matchesKind(kind, (SortedItem) o))
                .toArray(SortedItem[]::new);
        }
    }

    public final SortedItem[] getItems(ItemCategory kind) {
        return this.findByKind(kind);
    }

    /**
     * Finds any associated object whose type key equals {@code typeId}.
     * No normalization/scoring applied.
     *
     * @param typeId raw item type id to match
     * @return first matching object, or {@code null}
     */
    public final SortedItem findByTypeId(short typeId) {
        synchronized (this.objectsById) {
            // HashMap order is unspecified, so with several matches it is not fixed which one is
            // returned.
            return (SortedItem) this.objectsById.values().stream()
                .filter(obj -> obj != null && ((SortedItem) obj).info.itemId == typeId)
                .findFirst().orElse(null);
        }
    }

    /**
     * Returns the associated object with the specified id.
     *
     * @param id object numeric id
     * @return matching object, or {@code null}
     */
    public final SortedItem getById(int id) {
        synchronized (this.objectsById) {
            return (SortedItem) this.objectsById.get(id);
        }
    }

    /**
     * Returns the best-scoring object whose normalized type key equals {@code typeId}.
     * Normalizes the argument first.
     *
     * @param typeId item type key to match
     * @return best scoring object, or {@code null}
     */
    public final SortedItem findBestByType(short typeId) {
        boolean normalize = true;
        short normalized = ItemIdNormalizer.normalizeItemId(typeId);
        synchronized (this.objectsById) {
            // Among objects with equal getType the pick depends on the map's iteration order.
            return (SortedItem) this.objectsById.values().stream()
                .filter(obj -> matchesType(normalize, normalized, (SortedItem) obj))
                .max(Comparator.comparing(SortedItem::getType))
                .orElse(null);
        }
    }

    /**
     * Returns the best-scoring object of an owner.
     *
     * @param owner owner to match
     * @return best scoring object, or {@code null}
     */
    public final SortedItem findBestByOwner(Item owner) {
        // The owner's itemNumber is checked as a type id with any variant before the owner search
        // runs.
        if (!hasEnough((byte) -1, owner.itemNumber, (short) 1)) {
            return null;
        }
        synchronized (this.objectsById) {
            return (SortedItem) this.objectsById.values().stream()
                .filter(o -> matchesOwner(owner, (SortedItem) o))
                .max(Comparator.comparing(SortedItem::getType))
                .orElse(null);
        }
    }

    /**
     * Checks whether the registry holds, at least, {@code count} objects of the given type and variant.
     *
     * <p>Walks the objects, subtracting each matching object count, and returns as soon as the
     * remaining demand drops to zero or below.</p>
     *
     * @param variant required variant, or {@code -1} for any variant
     * @param typeId required type id
     * @param count minimum number required
     * @return {@code true} when at least {@code count} matching objects are present
     */
    public final boolean hasEnough(byte variant, short typeId, short count) {
        synchronized (this.objectsById) {
            for (SortedItem bo : (Collection<SortedItem>) this.objectsById.values()) {
                if (bo == null) continue;
                ItemStack mc = bo.info;
                // Variant -1 on either side is a wildcard; a requested variant 2 matches stored
                // variants 2 and -1.
                if (mc.itemId == typeId && (
                    mc.variant == variant || mc.variant == -1 || variant == -1)
                ) {
                    // Example: count 5 against matching stacks of 3 and 2 drops to 0 and returns
                    // true on the second stack.
                    count = (short) (count - mc.quantity);
                    if (count <= 0) return true;
                }
            }
        }
        return false;
    }

    public final boolean contains(byte variant, short typeId) {
        return this.hasEnough(variant, typeId, (short) 1);
    }

    public final boolean containsCode(short typeId) {
        return this.hasEnough((byte) -1, typeId, (short) 1);
    }

    public final SortedItem getSlot(int id) {
        return this.getById(id);
    }

    /**
     * Sums the counts of all objects of the given type.
     *
     * @param typeId type id to match
     * @return summed count
     */
    public final short sumByType(short typeId) {
        short n = 0;
        synchronized (this.objectsById) {
            var bos = ((Collection<SortedItem>) this.objectsById.values())
                .stream().filter(o -> o != null && o.info.itemId == typeId);
            // The stream is wrapped as an Iterable so the loop can update the local sum, and it is
            // consumed inside the lock.
            for (SortedItem bObj : (Iterable<SortedItem>) bos::iterator) {
                if (bObj != null) {
                    // The sum is cast to short at every step, so totals above 32767 wrap around.
                    n = (short) (n + bObj.info.quantity);
                }
            }
        }
        return n;
    }

    /**
     * Registers a battle object and indexes it by its numeric id.
     *
     * @param go battle object to add
     */
    public final void add(ItemStack go) {
        SortedItem obj = new SortedItem(go);
        synchronized (this.objectsById) {
            // An existing entry with the same id is replaced.
            this.objectsById.put(go.uid, obj);
        }
    }

    /** Removes an object by id. */
    public final void remove(int id) {
        synchronized (this.objectsById) {
            this.objectsById.remove(id);
        }
    }
}
