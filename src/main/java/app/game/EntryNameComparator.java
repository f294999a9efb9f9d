/*
 * Orders AvatarPartSprite entries by name in case-sensitive String order through one shared
 * instance; other object types fail the cast.
 */
package app.game;

import java.util.Comparator;

public final class EntryNameComparator implements Comparator
{
    public static final EntryNameComparator INSTANCE;

    @Override
    public final int compare(final Object o, final Object o2) {
        return ((AvatarPartSprite)o).name.compareTo(((AvatarPartSprite)o2).name);
    }

    static {
        INSTANCE = new EntryNameComparator();
    }
}
