package app.game;

import java.util.Comparator;

/**
 * Orders {@link ListPresenter}s by their owner's depth, highest first.
 */
public final class CharacterDepthComparator implements Comparator
{
    @Override
    public final int compare(final Object a, final Object b)
    {
        // Computing b minus a puts the higher depth first; equal depths compare as 0.
        return ((ListPresenter) b).owner.depth - ((ListPresenter) a).owner.depth;
    }
}
