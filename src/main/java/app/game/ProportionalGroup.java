/*
 * Reports minimum, preferred and maximum widths as sums over the children, then setPixel gives
 * each child an x position and width from left to right. Children that fail the visibility test
 * are left out of every sum and receive no setPixel call in the multi-child paths.
 */
package app.game;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lays children out side by side. A child whose isOpaque() is false is skipped everywhere unless
 * context.includeAll is set.
 */
public final class ProportionalGroup extends Group2 {
    public final Panel context;

    public ProportionalGroup(Panel context) {
        super(context);
        this.context = context;
    }

    // Sum of the visible children's minimum widths.
    @Override
    public final int sampleAt(int mapCoordinate) {
        int sum = 0;
        for (int i = 0, n = children.size(); i < n; i++) {
            LayoutSpec child = children.get(i);
            if (context.includeAll || child.isOpaque()) {
                sum += child.sampleAt(mapCoordinate);
            }
        }
        return sum;
    }

    // Sum of all visible children's preferred widths. This group's preferred
    // width.
    @Override
    public final int getRow(int mapCoordinate) {
        int sum = 0;
        for (int i = 0, n = children.size(); i < n; i++) {
            LayoutSpec child = children.get(i);
            if (context.includeAll || child.isOpaque()) {
                sum += child.getRow(mapCoordinate);
            }
        }
        return sum;
    }

    // Sum of visible children's max widths, using the preferred width of a child
    // without a max; 0 if no child has a max.
    @Override
    public final int mapIndex(int mapCoordinate) {
        // A child whose max is 0 or less counts at its preferred width. Example: maxes {0,50} and
        // preferred widths {30,40} give 80; if every max is 0, the result is 0.
        int sum = 0;
        boolean hasMax = false;
        for (int i = 0, n = children.size(); i < n; i++) {
            LayoutSpec child = children.get(i);
            if (context.includeAll || child.isOpaque()) {
                int max = child.mapIndex(mapCoordinate);
                if (max > 0) {
                    hasMax = true;
                    sum += max;
                } else {
                    sum += child.getRow(mapCoordinate);
                }
            }
        }
        return hasMax ? sum : 0;
    }

    // Inserts a spacer between adjacent visible children that are not spacers
    // themselves.
    @Override
    public final void insertSeparators() {
        if (children.size() > 1) {
            // Starting as true means no spacer goes before the first visible child.
            boolean lastWasSeparator = true;
            for (int i = 0; i < children.size(); i++) {
                LayoutSpec child = children.get(i);
                if (!context.includeAll && !child.isOpaque())
                    continue;
                boolean isSeparator = child instanceof SpacingLayout || child instanceof KeyedStyle;
                if (!isSeparator && !lastWasSeparator) {
                    // Inserts before the current child, and i++ steps past the spacer so the same
                    // child isn't handled twice; size() is read again because the list grows.
                    // Example: three visible plain children A, B, C become A, spacer, B, spacer,
                    // C.
                    children.add(i++, new SpacingLayout(context, -4, -4, -4, true));
                }
                lastWasSeparator = isSeparator;
            }
        }
        super.insertSeparators();
    }

    @Override
    public final void setPixel(int y, int x, int width) {
        // x grows by each width handed out, so children sit side by side.
        int groupPrefWidth = getRow(y);

        // When width == groupPrefWidth, give each child exactly its preferred width.
        if (width == groupPrefWidth) {
            for (LayoutSpec child : children) {
                if (context.includeAll || child.isOpaque()) {
                    int prefWidth = child.getRow(y);
                    child.setPixel(y, x, prefWidth);
                    x += prefWidth;
                }
            }
        } else if (children.size() == 1) {
            LayoutSpec child = children.get(0);
            // A lone child gets the whole width.
            child.setPixel(y, x, width);
        } else if (children.size() > 1) {
            // Otherwise split the extra (or missing) width evenly among the children that have room,
            // each capped at its room toward its max (or min) width.
            int targetWidth = width - groupPrefWidth;
            boolean backwards = targetWidth < 0;
            if (backwards) {
                targetWidth = -targetWidth;
            }

            PriorityIndex[] priorityIndices = new PriorityIndex[children.size()];
            int numberOfChildren = 0;
            for (int i = 0; i < children.size(); i++) {
                LayoutSpec child = children.get(i);
                if (context.includeAll || child.isOpaque()) {
                    // Room is preferred minus minimum when shrinking, and maximum minus preferred
                    // when growing; a child with no room is left out.
                    int availableWidth = backwards ? child.getRow(y) - child.sampleAt(y)
                            : child.mapIndex(y) - child.getRow(y);
                    if (availableWidth > 0) {
                        priorityIndices[numberOfChildren++] = new PriorityIndex(i, availableWidth);
                    }
                }
            }

            if (numberOfChildren > 0) {
                if (numberOfChildren > 1) {
                    // Sorted by PriorityIndex's own ordering before the width is shared out.
                    Arrays.sort(priorityIndices, 0, numberOfChildren);
                }
                // Indexed by child position; children that got no share keep 0.
                int[] additionalSpaces = new int[children.size()];
                for (int i = 0; i < numberOfChildren; i++) {
                    PriorityIndex priorityIndex = priorityIndices[i];
                    int priority = priorityIndex.priority;
                    // Each entry takes its even share of what is left, capped at its room.
                    // Example: 30 extra with rooms 5 then 100: the first gets min(5, 15) = 5, and
                    // the second gets min(100, 25) = 25.
                    int additionalSpace = Math.min(priority, targetWidth / (numberOfChildren - i));
                    targetWidth -= additionalSpace;
                    if (backwards) {
                        additionalSpace = -additionalSpace;
                    }
                    additionalSpaces[priorityIndex.index] = additionalSpace;
                }

                for (int i = 0; i < children.size(); i++) {
                    LayoutSpec child = children.get(i);
                    if (context.includeAll || child.isOpaque()) {
                        int width2 = child.getRow(y) + additionalSpaces[i];
                        child.setPixel(y, x, width2);
                        x += width2;
                    }
                }
            } else {
                for (LayoutSpec child : children) {
                    if (context.includeAll || child.isOpaque()) {
                        // When no child has room, each one is set to its minimum when shrinking,
                        // or to its maximum when growing, falling back to its preferred width when
                        // the maximum is 0.
                        int width2 = backwards ? child.sampleAt(y)
                                : child.mapIndex(y);
                        if (!backwards && width2 == 0) {
                            width2 = child.getRow(y);
                        }
                        child.setPixel(y, x, width2);
                        x += width2;
                    }
                }
            }
        }
    }
}
