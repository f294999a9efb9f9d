/*
 * Breaks a container's child items into lines within maxWidth, narrowing each line around
 * placements held in leftFloats and rightFloats. Callers set styles with applyStyle, append items
 * to the node's children (aliased as items) and close lines with flushLine. flushLine aligns the
 * open line's items horizontally and vertically, moves cursorY down, drops floats that end above
 * it and recomputes the line bounds. Each closed line is logged as char pairs in charBuffer.
 * finishLayout closes the last line, clears all floats and copies that log into context.hitRuns.
 */
package app.game;

import java.util.ArrayList;

public final class TextLayoutEngine {

    /**
     * Uses LayoutHost's assertion status; when assertions are on, the constructor requires an
     * empty child list.
     */
    private static final boolean assertionsOff = !LayoutHost.class.desiredAssertionStatus();

    public final LayoutHost layoutHost;
    public final ContainerNode2 context;
    /**
     * Same list as node.children, so items the caller adds to the node are laid out here.
     */
    public final ArrayList items;
    public final int maxWidth;
    public final int startX;
    public final int rightMargin;
    public final int baseX;
    public final boolean wrapEnabled;
    public int cursorY;
    public int lineStartX;
    public int marginTop;
    public int marginLeft;
    public int marginRight;
    public int maxBottom;
    public int overflowHeight;
    public int lineLeft;
    public int lineWidth;
    public int minLeft;
    public final ArrayList leftFloats;
    public final ArrayList rightFloats;
    public boolean reserved;
    public boolean breakPending;
    public boolean hasDeferredBreak;
    public int pendingHeight;
    public int lineHeight;
    public final StringBuilder charBuffer;
    /**
     * Index into context.retained of the first placement that recordLine has not yet visited.
     */
    public int nextFloatIndex;
    public int lastItemCount;
    public int lastBottom;
    /**
     * First item of the open line; when it equals items.size() the line is empty, which is what
     * isAtEnd tests.
     */
    public int firstPendingIndex;
    public TextAlignment alignment;
    public String text;
    public StyleNode fontStyle;

    public TextLayoutEngine(LayoutHost owner, ContainerNode2 node, int x, int rightMargin, int y,
            boolean wrap) {
        this.layoutHost = owner;
        this.leftFloats = new ArrayList();
        this.rightFloats = new ArrayList();
        this.charBuffer = new StringBuilder();
        this.context = node;
        this.items = node.children;
        this.startX = x;
        // Usable width, clamped at 0; with offsetX 200, x 10 and rightMargin 10 it is 180.
        this.maxWidth = Math.max(0, node.offsetX - x - rightMargin);
        this.baseX = x;
        this.rightMargin = rightMargin;
        this.wrapEnabled = wrap;
        this.lineStartX = x;
        this.cursorY = y;
        this.lineLeft = x;
        this.lineWidth = maxWidth;
        // minLeft starts at the full width and only ever shrinks, tracking the smallest leftover
        // space seen on any line.
        this.minLeft = maxWidth;
        this.alignment = TextAlignment.LEFT;
        if (!assertionsOff && !items.isEmpty()) {
            throw new AssertionError();
        }
    }

    public void updateLineBounds() {
        int left = computeMinWidth(this.marginLeft);
        int right = computeMaxWidth(this.marginRight);
        this.lineLeft = left;
        this.lineWidth = Math.max(0, right - left);
        if (isAtEnd()) {
            this.lineStartX = this.lineLeft;
        }
        int pos = remainingWidth();
        this.minLeft = Math.min(this.minLeft, pos);
    }

    /**
     * Left edge for a margin x. It starts at startX plus the part of x beyond baseX, then is
     * pushed right past each left float's frameIndex + offsetX + max(maxX, x). With startX 10 and
     * no floats, x 25 gives 25.
     */
    public int computeMinWidth(int x) {
        int base = startX + Math.max(0, x - baseX);
        int size = leftFloats.size();
        for (int i = 0; i < size; i++) {
            Placement f = (Placement) leftFloats.get(i);
            base = Math.max(base, f.frameIndex + f.offsetX
                    + Math.max(f.maxX, x));
        }
        return base;
    }

    /**
     * Right edge for a margin x. It starts at startX + maxWidth minus the part of x beyond
     * rightMargin, then is pulled left of each right float. With startX 10, maxWidth 180,
     * rightMargin 10 and x 0 it is 190.
     */
    public int computeMaxWidth(int x) {
        int base = startX + maxWidth - Math.max(0, x - rightMargin);
        int size = rightFloats.size();
        for (int i = 0; i < size; i++) {
            Placement f = (Placement) rightFloats.get(i);
            base = Math.min(base, f.frameIndex - Math.max(f.minY, x));
        }
        return base;
    }

    public int computeNextY(int x) {
        return Math.max(maxBottom, cursorY + x);
    }

    /**
     * Space left on the open line: lineLeft + lineWidth - lineStartX, clamped at 0.
     */
    public int remainingWidth() {
        return Math.max(0, lineWidth - lineStartX + lineLeft);
    }

    public boolean isAtEnd() {
        return firstPendingIndex == items.size();
    }

    /**
     * Moves cursorY below the lowest float on the chosen side or sides; left floats whose tailSize
     * is 0x7FFF are skipped. If no float qualifies, y stays -1 and nothing changes.
     */
    public void clearFloats(EdgeSide f) {
        if (f == EdgeSide.NONE) {
            return;
        }
        int y = -1;
        if (f == EdgeSide.LEFT || f == EdgeSide.BOTH) {
            int size = leftFloats.size();
            for (int i = 0; i < size; i++) {
                Placement r = (Placement) leftFloats.get(i);
                if (r.tailSize != 0x7FFF) {
                    y = Math.max(y, r.bodySize + r.tailSize);
                }
            }
        }
        if (f == EdgeSide.RIGHT || f == EdgeSide.BOTH) {
            int size = rightFloats.size();
            for (int i = 0; i < size; i++) {
                Placement r = (Placement) rightFloats.get(i);
                y = Math.max(y, r.bodySize + r.tailSize);
            }
        }
        if (y >= 0) {
            flushLine(false);
            if (y > cursorY) {
                cursorY = y;
                // Iterating backwards lets remove(i) run without shifting entries not yet visited.
                for (int i = leftFloats.size(); i-- > 0; ) {
                    Placement r = (Placement) leftFloats.get(i);
                    if (r.getTotalSize() <= cursorY) {
                        leftFloats.remove(i);
                    }
                }
                for (int i = rightFloats.size(); i-- > 0; ) {
                    Placement r = (Placement) rightFloats.get(i);
                    if (r.getTotalSize() <= cursorY) {
                        rightFloats.remove(i);
                    }
                }
                updateLineBounds();
            }
        }
    }

    /**
     * When the gap between the edges for the given reserves is narrower than requiredWidth, it
     * closes the line and steps cursorY down to the bottom of the last left or right float,
     * repeating until the line fits.
     */
    public void ensureSpace(int requiredWidth, int reserveRight, int reserveLeft) {
        int widthLimit = Math.max(0, computeMaxWidth(reserveLeft) - computeMinWidth(reserveRight));
        if (widthLimit < requiredWidth) {
            flushLine(false);
            do {
                int lowestBottom = Integer.MAX_VALUE;
                if (!leftFloats.isEmpty()) {
                    Placement r = (Placement) leftFloats.get(leftFloats.size() - 1);
                    if (r.tailSize != 0x7FFF) {
                        lowestBottom = Math.min(lowestBottom, r.getTotalSize());
                    }
                }
                if (!rightFloats.isEmpty()) {
                    Placement r = (Placement) rightFloats.get(rightFloats.size() - 1);
                    lowestBottom = Math.min(lowestBottom, r.getTotalSize());
                }
                // The loop stops when no float bottom remains at or below cursorY, which prevents
                // an endless loop; the line may then still be narrower than required.
                if (lowestBottom == Integer.MAX_VALUE || lowestBottom < cursorY) {
                    break;
                }
                cursorY = lowestBottom;
                for (int i = leftFloats.size(); i-- > 0; ) {
                    Placement r = (Placement) leftFloats.get(i);
                    if (r.getTotalSize() <= cursorY) {
                        leftFloats.remove(i);
                    }
                }
                for (int i = rightFloats.size(); i-- > 0; ) {
                    Placement r = (Placement) rightFloats.get(i);
                    if (r.getTotalSize() <= cursorY) {
                        rightFloats.remove(i);
                    }
                }
                updateLineBounds();
            } while (Math.max(0, computeMaxWidth(reserveLeft) - computeMinWidth(reserveRight)) < requiredWidth);
        }
    }

    public boolean flushLine(boolean forceNewLine) {
        // On an empty line no line is emitted, unless a forced break arrives with no break
        // pending; in that case an empty line of height lineHeight is recorded.
        if (isAtEnd() && (breakPending || !forceNewLine)) {
            breakPending = !forceNewLine;
            return false;
        }
        int trailingSpace = remainingWidth();
        minLeft = Math.min(minLeft, trailingSpace);

        int lineY = cursorY;
        // Line height is the largest of pendingHeight and the open items' tailSize, or lineHeight
        // when the line is empty.
        int maxTail = pendingHeight;
        if (isAtEnd()) {
            maxTail = Math.max(maxTail, lineHeight);
        } else {
            for (int i = firstPendingIndex; i < items.size(); i++) {
                Placement p = (Placement) items.get(i);
                maxTail = Math.max(maxTail, p.tailSize);
            }
            Placement last = (Placement) items.get(items.size() - 1);
            // Free space after the last item; with lineLeft 10, lineWidth 180 and the last item
            // ending at 150, padding is 40.
            int padding = lineLeft + lineWidth - (last.frameIndex + last.offsetX);

            // Ordinal 1 shifts every item by the padding and ordinal 2 by half of it. Ordinal 3
            // spreads the padding across the gaps, but only when it is under a quarter of
            // lineWidth.
            switch (alignment.ordinal()) {
                case 1:
                    for (int i = firstPendingIndex; i < items.size(); i++) {
                        ((Placement) items.get(i)).frameIndex += padding;
                    }
                    break;
                case 2: {
                    int half = padding / 2;
                    for (int i = firstPendingIndex; i < items.size(); i++) {
                        ((Placement) items.get(i)).frameIndex += half;
                    }
                    break;
                }
                case 3:
                    if (padding < this.lineWidth / 4) {
                        int gap = items.size() - firstPendingIndex;
                        for (int i = 1; i < gap; i++) {
                            Placement item = (Placement) items.get(firstPendingIndex + i);
                            // With padding 40 and three items, the second moves 20 and the third
                            // 40, and the first stays put. With one item the loop never runs, so
                            // gap - 1 is never zero here.
                            int shift = padding * i / (gap - 1);
                            item.frameIndex += shift;
                        }
                    }
                    break;
                default:
                    break;
            }
            for (int i = firstPendingIndex; i < items.size(); i++) {
                Placement item = (Placement) items.get(i);
                StyleNode container = item.owner.style;
                // Ordinal 0 gives offset 0, 1 centers, 2 aligns to the bottom and 3 stretches to
                // maxTail. With maxTail 20 and tailSize 12, ordinal 1 gives 4 and ordinal 2 gives
                // 8.
                switch (((Alignment4) container.getNode(TextMode.VERTICAL_ALIGNMENT).getValue(TextMode.VERTICAL_ALIGNMENT)).ordinal()) {
                    case 0:
                        item.bodySize = 0;
                        break;
                    case 1:
                        item.bodySize = (maxTail - item.tailSize) / 2;
                        break;
                    case 2:
                        item.bodySize = maxTail - item.tailSize;
                        break;
                    case 3:
                        item.bodySize = 0;
                        item.tailSize = maxTail;
                        break;
                    default:
                        break;
                }
                // Pushes lineY down until each item clears maxBottom, which computeNextY takes as
                // max(maxBottom, cursorY + minX - bodySize).
                lineY = Math.max(lineY, computeNextY(item.minX - item.bodySize));
                overflowHeight = Math.max(overflowHeight, item.getTotalSize() - maxTail);
            }
            // Converts line-relative offsets to absolute y.
            for (int i = firstPendingIndex; i < items.size(); i++) {
                ((Placement) items.get(i)).bodySize += lineY;
            }
        }
        // Recorded before firstPendingIndex advances, so the log counts this line's items.
        recordLine(lineY, maxTail);
        pendingHeight = 0;
        firstPendingIndex = items.size();
        breakPending = !forceNewLine;
        cursorY = lineY + maxTail;
        // maxBottom includes overflow from items taller than the line.
        maxBottom = Math.max(maxBottom, cursorY + overflowHeight);
        overflowHeight = 0;
        marginTop = 0;
        for (int i = leftFloats.size(); i-- > 0; ) {
            Placement r = (Placement) leftFloats.get(i);
            if (r.getTotalSize() <= cursorY) {
                leftFloats.remove(i);
            }
        }
        for (int i = rightFloats.size(); i-- > 0; ) {
            Placement r = (Placement) rightFloats.get(i);
            if (r.getTotalSize() <= cursorY) {
                rightFloats.remove(i);
            }
        }
        updateLineBounds();
        return true;
    }

    /**
     * After the last line and all floats are cleared, a zero-height entry at cursorY ends the log,
     * and the buffer is copied into a new array for context.hitRuns.
     */
    public void finishLayout() {
        flushLine(false);
        clearFloats(EdgeSide.BOTH);
        recordLine(cursorY, 0);

        int size = charBuffer.length();
        char[] copy = new char[size];
        context.hitRuns = copy;
        charBuffer.getChars(0, size, copy, 0);
    }

    /**
     * A null font gives line height 0; otherwise r must be a GuiFont.
     */
    public void applyStyle(StyleNode style, TurnListener r, boolean forceNewLine) {
        this.lineHeight = r != null ? ((GuiFont) r).getLineHeight() : 0;
        if (forceNewLine) {
            flushLine(false);
            hasDeferredBreak = true;
        }
        // Equivalent to forceNewLine || (!hasDeferredBreak && isAtEnd()): margins, alignment and
        // indent change only at a line start, but marginTop is always updated.
        if (!(!forceNewLine && (hasDeferredBreak || !isAtEnd()))) {
            this.marginLeft = Math.max(0, layoutHost.resolveLength(style, TextMode.MARGIN_LEFT, maxWidth, 0));
            this.marginRight = Math.max(0, layoutHost.resolveLength(style, TextMode.MARGIN_RIGHT, maxWidth, 0));
            this.alignment = (TextAlignment) style.getNode(TextMode.HORIZONTAL_ALIGNMENT).getValue(TextMode.HORIZONTAL_ALIGNMENT);
            updateLineBounds();
            // The indent is measured from the new lineLeft and clamped at 0.
            this.lineStartX = Math.max(0, lineLeft + layoutHost.resolveLength(style, TextMode.TEXT_INDENT, maxWidth, 0));
        }
        this.marginTop = Math.max(0, layoutHost.resolveLength(style, TextMode.MARGIN_TOP, maxWidth, 0));
    }

    /**
     * The placement starts at cursorY and spans the full width. If its tailSize is still 0 when
     * recordLine reaches it, recordLine sets it to the y and height of that line.
     */
    public Placement addFloatItem(StyleHolder n) {
        Placement item = new Placement(n);
        item.bodySize = cursorY;
        item.frameIndex = startX;
        item.offsetX = maxWidth;
        context.retained.add(item);
        return item;
    }

    // Writes the line's item count and vertical extent as char pairs into the run buffer.
    public void recordLine(int y, int lineHeight) {
        while (nextFloatIndex < context.retained.size()) {
            Placement cur = (Placement) context.retained.get(nextFloatIndex++);
            if (cur.tailSize == 0) {
                cur.bodySize = y;
                cur.tailSize = lineHeight;
            }
        }
        // If firstPendingIndex has moved past the count at the last record, a pair of 0 and that
        // difference is written first.
        if (firstPendingIndex > lastItemCount) {
            charBuffer.append('\0').append(((char) (firstPendingIndex - lastItemCount)));
        }
        // A vertical gap is logged as the pair (y, 0); for example, lastBottom 40 and y 52 write
        // 52 then 0.
        if (y > lastBottom) {
            charBuffer.append(((char) (y))).append('\0');
        }
        lastBottom = y + lineHeight;
        // Each line ends with the pair (bottom, item count); a cast to char keeps the low 16 bits
        // of each value.
        charBuffer.append(((char) (lastBottom))).append(((char) (items.size() - firstPendingIndex)));
        lastItemCount = items.size();
    }

}
