/*
 * Key that is equal to another only when owner, level, sort order and entry count match and the
 * entries match in any order. compareTo sorts higher levels first and, within one level, lower
 * sortOrder first.
 */
package app.game;

public final class GroupKey implements Comparable {
    public final int ownerId;
    public final int level;
    public final int sortOrder;
    public SlotHolder2[] entries;

    public GroupKey(int ownerId, int level, SlotHolder2[] entries, int sortOrder) {
        this.ownerId = ownerId;
        this.level = level;
        this.sortOrder = sortOrder;
        this.entries = entries;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof GroupKey) {
            GroupKey other = (GroupKey) object;
            // Cheap field and length checks run before the nested search over entries.
            if (this.ownerId != other.ownerId || this.level != other.level || this.entries.length != other.entries.length || this.sortOrder != other.sortOrder) {
                return false;
            }

            for (SlotHolder2 entry : this.entries) {
                boolean matched = false;
                SlotHolder2[] otherEntries = other.entries;

                // each entry needs an equal counterpart among the other key's entries
                for (SlotHolder2 otherEntry : otherEntries) {
                    // A null entry matches only a null entry; order is ignored, so entries {a, b}
                    // equal {b, a}.
                    if (entry == otherEntry || (entry != null && entry.equals(otherEntry))) {
                        matched = true;
                        break;
                    }
                }

                if (!matched) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int compareTo(Object object) {
        GroupKey other = (GroupKey) object;
        int result;
        // With this.level 3 and other.level 5 the result is 2, so the level-5 key sorts first.
        // Equal levels fall back to sortOrder, so 1 against 4 gives -3.
        if ((result = other.level - this.level) == 0) {
            result = this.sortOrder - other.sortOrder;
        }

        return result;
    }
}
