/*
 * Draws an editor widget's text with its selection highlight. render applies any pending edit and
 * sets the scroll offset and the text's start x. When the editor is editable and focused or
 * hovered, render splits multi-line text at breaks and hands each line to drawSegment; otherwise
 * it falls back to plain paintText. drawSegment paints the highlight rectangle, then draws the
 * text as unselected prefix, selected run and unselected suffix. getHorizontalOffset applies
 * alignment and scrolling to every x position.
 */
package app.game;

public final class TextRenderer extends TextWidget {

    /**
     * X where segment text begins, including alignment and scroll; recomputed on each render and
     * used for the highlight edges.
     */
    public int startX;
    /**
     * The editor's scroll amount while it is focused or hovered, else 0; getHorizontalOffset
     * subtracts it.
     */
    public int scrollOffset;
    public final Widget2 editor;

    public TextRenderer(Widget2 widget, TimedFlagMap flags) {
        super(flags);
        this.editor = widget;
    }

    @Override
    public final String getTypeName() {
        return "textrenderer";
    }

    @Override
    public final void render(InputEvent2 event) {
        Widget2 editor = this.editor;
        // A pending edit is applied first so the buffer being drawn is current.
        if (editor.dirtyFlag) {
            editor.applyEdit(editor.pendingEdit);
        }

        Widget editorCheck = this.editor;
        boolean focused = editorCheck.isFocused() || editorCheck.state.canEnter(Widget.HOVER);
        this.scrollOffset = focused ? this.editor.scrollAmount : 0;
        // Computed after scrollOffset so the scroll is already included.
        this.startX = getHorizontalOffset(true);
        this.editor.getClass();

        if (this.editor.isEditable()) {
            Widget editorRef = this.editor;
            if (editorRef.isFocused() || editorRef.state.canEnter(Widget.HOVER)) {
                Widget2 target = this.editor;
                if (target.multiline) {
                    EditableText editable = target.editable;
                    int pos = 0;
                    int length = editable.buffer.length();
                    int baseY = this.getVerticalOffset();
                    TurnListener renderer = this.textRenderer;
                    int lineHeight;
                    if(renderer != null) {
                        // With no renderer the line height is 0, so every line would be drawn on
                        // the same baseline.
                        lineHeight =  ((GuiFont)renderer).getLineHeight();
                    } else {
                        lineHeight = 0;
                    }

                    // Each line runs up to the next break; the break itself is skipped
                    for (; pos < length; pos++) {
                        int lineEnd = this.editor.nextBreak(pos);
                        this.drawSegment(pos, lineEnd, baseY);
                        // If nextBreak(0) returns 2, characters 0..2 are drawn and pos becomes 2;
                        // the loop increment then moves past the break to 3.
                        pos = lineEnd;
                        baseY += lineHeight;
                    }
                } else {
                    // A single-line editor draws the whole buffer as one segment.
                    this.drawSegment(0, target.editable.buffer.length(), this.getVerticalOffset());
                }
                return;
            }
        }

        // Reached when the editor is not editable, or is neither focused nor hovered; no selection
        // is drawn then.
        this.paintText(this.state);
    }

    public final void drawSegment(int start, int end, int baseY) {
        Widget2 editor = this.editor;
        int selectionStart = editor.selectionStart;
        int selectionEnd = editor.selectionEnd;
        // The highlight is drawn only if a highlighter exists and the selection overlaps this
        // segment.
        if (editor.highlighter != null && selectionEnd > start && selectionStart <= end) {
            int textX1 = this.startX;
            int offsetStart = 0;
            int offsetEnd;
            TurnListener renderer = this.textRenderer;
            if(renderer != null) {
                if(selectionStart > start) {
                    // Left edge is the width of the text from the segment start to the selection
                    // start, or 0 when the selection began before this segment.
                    offsetEnd = ((GuiFont) renderer).computeTextWidth(this.text, start, selectionStart);
                } else offsetEnd = offsetStart;
            } else offsetEnd = offsetStart;

            int left = textX1 + offsetEnd;
            int right;
            if (end < selectionEnd) {
                // A selection that runs past this segment's end is highlighted up to the inner
                // right edge, covering the rest of the line.
                right = this.getInnerRight();
            } else {
                int textX2 = this.startX;
                // Example: segment 0..10, selection 3..6; the highlight spans from startX +
                // width(0,3) to startX + width(0,6).
                int rightThreshold = Math.min(end, selectionEnd);
                TurnListener renderer1 = this.textRenderer;
                if(renderer1 != null) {
                    if(rightThreshold > start) {
                        offsetStart = ((GuiFont) renderer1).computeTextWidth(this.text, start, rightThreshold);
                    }
                }

                right = textX2 + offsetStart;
            }
            Paint highlighter = editor.highlighter;
            TimedFlagMap highlightFlags = this.state;
            if (renderer != null) {
                // The rectangle starts half a baseline below baseY, minus one, and is one line
                // tall.
                int highlightY = baseY + ((GuiFont) renderer).getBaseLine() / 2 - 1;
                highlighter.draw(highlightFlags, left, highlightY, right - left, ((GuiFont) renderer).getLineHeight());
            }
        }

        TimedFlagMap flags = this.state;
        // A dirty layout is refreshed before any text is measured or drawn.
        if (dirty) {
            this.updateLayoutCache();
        }

        if(hasText()) {
            TurnListener renderer = this.textRenderer;
            if(renderer != null) {

                int position = this.getHorizontalOffset(true);

                // Clamp selection bounds into current segment [start, end]
                int clampedStart = selectionStart;
                // Example: segment 5..12, selection 2..8. Start clamps to 5 and end stays 8, so
                // there is no prefix, 5..8 is drawn selected, and 8..12 is the suffix.
                if (clampedStart < start) {
                    clampedStart = start;
                } else if (clampedStart > end) {
                    clampedStart = end;
                }

                int clampedEnd = selectionEnd;
                if (clampedEnd < start) {
                    clampedEnd = start;
                } else if (clampedEnd > end) {
                    clampedEnd = end;
                }

                // Non-selected prefix
                if (clampedStart > start) {
                    // drawText returns the width it advanced, which moves the pen for the next
                    // piece.
                    position += ((GuiFont) renderer).drawText(flags, position, baseY, this.text, start, clampedStart);
                }

                // Selected part
                if (clampedEnd > clampedStart) {
                    // The selection flag is set only around the selected run and cleared
                    // afterwards, so the suffix draws unselected.
                    flags.setFlag(TextWidget.TEXT_SELECTION_EVENT, true);
                    position += ((GuiFont) renderer).drawText(flags, position, baseY, this.text, clampedStart, clampedEnd);
                    flags.setFlag(TextWidget.TEXT_SELECTION_EVENT, false);
                }

                // Non-selected suffix
                if (clampedEnd < end) {
                    ((GuiFont) renderer).drawText(flags, position, baseY, this.text, clampedEnd, end);
                }
            }
        }
    }

    @Override
    public final void invalidateLayout() {
        Widget2 editor = this.editor;
        if (editor.dirtyFlag) {
            // Unlike render, this applies the pending edit with a fixed true rather than the
            // editor's pending value.
            editor.applyEdit(true);
        }
    }

    @Override
    public final int getHorizontalOffset(boolean forLayout) {
        int offset = this.getBaseX();
        byte factor;
        if (forLayout && (factor = this.alignment.horizontalFactor) > 0) {
            // Free space times the factor over 2: with width 200, text 120 and factor 1 the text
            // is centered at +40; with factor 2 it is right-aligned at +80. Negative free space
            // clamps to 0.
            offset = Math.max(0, this.getWidth() - this.measureTextWidth()) * factor / 2 + offset;
        }

        // Scrolling shifts the text left by the scroll offset.
        return offset - this.scrollOffset;
    }

    @Override
    public final void dispose() {
        super.dispose();
    }
}
