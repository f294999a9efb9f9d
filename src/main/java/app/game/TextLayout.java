/*
 * Lays out a character range of a string as a list of pooled runs, each holding tinted glyphs, an
 * x/y offset and an advance array (state) whose entry 0 is the leading offset and entry i+1
 * follows glyph i. layout splits the text at newlines and, when markup is on, at color tags, then
 * has FontData.appendRun fill each run. It can wrap runs that pass targetWidth at spaces, or cut
 * one and append the truncate string, after which it measures each run and shifts the runs of
 * every line for alignment. Runs come from lineRunPool and markup colors from colorPool and the
 * static colorStack, and all three are shared by every instance.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;

public final class TextLayout implements Resettable {
    public final ObjectList lines = new ObjectList(1);
    /**
     * Ends as fontData.padding plus the absolute final y, so it holds the vertical extent despite
     * its name.
     */
    public float textWidth;
    /**
     * Ends as the largest offsetX plus measured width among all runs.
     */
    public float textHeight;

    public static final ObjectPool2 lineRunPool = ObjectPool.getPool(TextStyleState.class);

    /**
     * Replaces the run's last advance with the last glyph's edge width, so a line ends at the
     * glyph instead of after its full advance. With topOffset 3, kerning 5, scale 2 and baseOffset
     * 1 the entry becomes 15. The run needs at least one glyph and one advance entry.
     */
    public static void setLineOffset(FontData fontData, TextStyleState run) {
        PagedGlyphMetrics last = (PagedGlyphMetrics) run.characters.peek();
        float endAdvance = (last.topOffset + last.kerning) * fontData.scale;
        float newXOffset = endAdvance - fontData.baseOffset;
        VertexArray state = run.state;
        state.items[state.size - 1] = newXOffset;
    }

    public TextLayout() {
    }

    public TextLayout(BitmapFont font, CharSequence str) {
        setText(font, str);
    }

    public TextLayout(BitmapFont font, CharSequence str, Color color, float targetWidth, int halign, boolean wrap) {
        setTextWithColor(font, str, color, targetWidth, halign, wrap);
    }

    public TextLayout(BitmapFont font, CharSequence str, int start, int end, Color color, float targetWidth, int halign, boolean wrap, String truncate) {
        layout(font, str, start, end, color, targetWidth, halign, wrap, truncate);
    }

    public final void setText(BitmapFont font, CharSequence str) {
        // Bit 8 in halign makes layout skip the alignment pass, and a targetWidth of 0 together
        // with wrap off leaves every line unwrapped.
        layout(font, str, 0, str.length(), font.cache.defaultColor, 0.0f, 8, false, null);
    }

    public final void setTextWithColor(BitmapFont font, CharSequence str, Color color, float targetWidth, int halign, boolean wrap) {
        layout(font, str, 0, str.length(), color, targetWidth, halign, wrap, null);
    }

    public static final ObjectPool2 colorPool = ObjectPool.getPool(Color.class);
    /**
     * Entry 0 is always the caller's color; only entries pushed by markup come from colorPool and
     * go back to it.
     */
    public static final ObjectList colorStack = new ObjectList(4);

    /** Measures the specified text and stores the results. */
    public final void layout(BitmapFont font, CharSequence str, int start, int end, Color color, float targetWidth, int halign, boolean wrap, String truncate) {
        ObjectList lines = this.lines;
        // Runs from the previous layout go back to the pool before the list is emptied, so none
        // are leaked.
        lineRunPool.freeAll(lines);
        lines.clear();
        FontData fontData = font.fontData;
        // An empty range leaves no runs, with textWidth set to padding and textHeight to 0.
        if (start == end) {
            textWidth = fontData.padding;
            textHeight = 0.0f;
            return;
        }
        // truncate forces wrapping. Otherwise a target of at most three space widths turns
        // wrapping off: with spaceWidth 10, a targetWidth of 30 does not wrap.
        if (truncate != null)
            wrap = true;
        else if (targetWidth <= fontData.spaceWidth * 3)
            wrap = false;
        boolean markupEnabled = fontData.markupEnabled;
        if (markupEnabled) {
            ObjectList colorStack = TextLayout.colorStack;
            ObjectPool2 colorPool = TextLayout.colorPool;
            // Freeing starts at index 1, so the color from the previous call's argument, left at
            // index 0, is never given back to the pool.
            for (int i = 1, n = colorStack.size; i < n; i++)
                colorPool.free(colorStack.get(i));
            colorStack.clear();
            colorStack.add(color);
        }
        float x = 0, y = 0, height;
        height = fontData.spacing;
        int lineStart = start, markupEnd;
        Color runColor = color;
        Color nextColor = color;
        PagedGlyphMetrics lastGlyph = null;
        // Each pass reads one character; a run is emitted when endIndex is set, at a newline, at a
        // recognised tag, or at the end of the range.
        outer:
        while (true) {
            int endIndex = -1;
            boolean newline = false;
            if (start == end) {
                // At the end of the range the pending text is flushed, unless nothing is pending,
                // in which case the loop ends.
                if (lineStart == end) break;
                endIndex = end;
            } else {
                char ch, next;
                if ((ch = str.charAt(start++)) == '\n') {
                    endIndex = start - 1;
                    newline = true;
                } else if (ch == '[' && markupEnabled) {
                    // Parse and set color, or skip markup.
                    markupEnd = -1;
                    // next is 0 when '[' is the last character, so the tag cannot match.
                    next = start < end ? str.charAt(start) : 0;
                    if (next == '#') { // Parse hex color RRGGBBAA where RR, GG, BB and AA are hex digits.
                        int rgba = 0;
                        int index = start + 1;
                        loop:
                        {
                            while (index < end) {
                                if ((ch = str.charAt(index)) == ']') {
                                    // For "[#ff0000]", start is at '#' and ']' is found at start +
                                    // 7. That case shifts 9 - 7 = 2 times by four bits
                                    // (0xff000000) and ORs in 0xff for full alpha, giving
                                    // markupEnd 7. "[#]" has no digits and fails this range check.
                                    if (index >= start + 2 && index <= start + 9) { // 1 to 8 digits.
                                        if (index - start <= 7) { // Up to 6 digits: shift into place and use full alpha.
                                            for (int i = 0, n = 9 - (index - start); i < n; i++)
                                                rgba <<= 4;
                                            rgba |= 0xff;
                                        }
                                        markupEnd = index - start;
                                        Color color2 = (Color) colorPool.obtain();
                                        colorStack.add(color2);
                                        Color.rgba8888ToColor(color2, rgba);
                                        break loop;
                                    }
                                    break;
                                }
                                if (ch >= '0' && ch <= '9')
                                    rgba = rgba * 16 + (ch - '0');
                                else if (ch >= 'a' && ch <= 'f')
                                    rgba = rgba * 16 + (ch - ('a' - 10));
                                else if (ch >= 'A' && ch <= 'F')
                                    rgba = rgba * 16 + (ch - ('A' - 10));
                                else
                                    break;
                                index++;
                            }
                            // Reached only when no valid closing ']' followed the digits, so the
                            // tag stays as literal text.
                            markupEnd = -1;
                        }
                    } else { // Parse known color name.
                        // "[]" pops one color, but never the caller's color at index 0.
                        if (next == ']') {
                            markupEnd = 0;
                            if (colorStack.size > 1) colorPool.free(colorStack.pop());
                        } else if (next == '[') {
                            markupEnd = -2;
                        } else {
                            // The name runs from just after '[' to just before ']'; an unknown
                            // name leaves markupEnd at -1 and the tag is laid out as text.
                            for (int index = start + 1; index < end; index++) {
                                if (str.charAt(index) == ']') {
                                    String colorName = str.subSequence(start, index).toString();
                                    Color namedColor = (Color) ColorPalette2.PALETTE.get(colorName);
                                    if (namedColor != null) {
                                        Color color2 = (Color) colorPool.obtain();
                                        colorStack.add(color2);
                                        color2.set(namedColor);
                                        markupEnd = index - start;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    // A recognised tag ends the current run at '[', moves start past ']', and
                    // queues the new top color for the next run.
                    if (markupEnd >= 0) {
                        endIndex = start - 1;
                        start += markupEnd + 1;
                        nextColor = (Color) colorStack.peek();
                    } else if (markupEnd == -2) {
                        // Eat one '[' and keep parsing.
                        start++;
                        continue;
                    }
                }
            }
            if (endIndex != -1) {
                // An empty span, such as two tags in a row, creates no run.
                if (endIndex != lineStart) {
                    TextStyleState run = (TextStyleState) lineRunPool.obtain();
                    run.tint.set(runColor);
                    fontData.appendRun(run, str, lineStart, endIndex, lastGlyph);
                    // A run for which appendRun produced no glyphs goes straight back to the pool.
                    if (run.characters.size == 0)
                        lineRunPool.free(run);
                    else {
                        // A run that follows another on the same line after a tag pulls x back by
                        // the previous last glyph's edge width, the same quantity setLineOffset
                        // computes.
                        if (lastGlyph != null) {
                            PagedGlyphMetrics last = lastGlyph;
                            float endAdvance = (last.topOffset + last.kerning) * fontData.scale;
                            float newXOffset = endAdvance - fontData.baseOffset;
                            x -= newXOffset;
                        }
                        lastGlyph = (PagedGlyphMetrics) run.characters.peek();
                        run.offsetX = x;
                        run.offsetY = y;
                        // Only a run that ends a line or the text gets its final advance replaced;
                        // a run that is split by a tag keeps its full last advance.
                        if (newline || endIndex == end) setLineOffset(fontData, run);
                        lines.add(run);
                        VertexArray state = run.state;
                        int n = state.size;
                        float[] values = state.items;
                        // x first covers the leading offset and glyph 0's advance; each later
                        // glyph is then tested by its edge width before its advance is added.
                        if (wrap && n != 0) {
                            x += values[0] + values[1];
                            for (int j = 2; j < n; j++) {
                                int index2 = j - 1;
                                PagedGlyphMetrics last = (PagedGlyphMetrics) run.characters.get(index2);
                                float endAdvance = (last.topOffset + last.kerning) * fontData.scale;
                                float newXOffset = endAdvance - fontData.baseOffset;
                                float toNextGlyph = newXOffset;
                                // With targetWidth 100, x at 90 and an edge of 12, 102 - 0.0001 >
                                // 100, so glyph j - 1 (index2) does not fit and the line breaks
                                // there. The small tolerance keeps rounding from wrapping a glyph
                                // that exactly fits.
                                if (x + toNextGlyph - 0.0001f <= targetWidth) {
                                    x += values[j];
                                    continue;
                                }
                                if (truncate != null) {
                                    TextStyleState truncateRun = (TextStyleState) lineRunPool.obtain();
                                    fontData.appendRun(truncateRun, truncate, 0, truncate.length(), null);
                                    float truncateWidth = 0;
                                    // The truncate string's width is the sum of its advances from
                                    // index 1, taken after its last advance is replaced by the
                                    // edge width.
                                    if (truncateRun.state.size > 0) {
                                        setLineOffset(fontData, truncateRun);
                                        VertexArray state1 = truncateRun.state;
                                        float[] values1 = state1.items;
                                        for (int i = 1, n1 = state1.size; i < n1; i++)
                                            truncateWidth += values1[i];
                                    }
                                    // Glyphs are counted while run.offsetX plus the running
                                    // advances stays within the space left for the truncate
                                    // string.
                                    float targetWidth2 = targetWidth - truncateWidth;
                                    index2 = 0;
                                    float width = run.offsetX;
                                    float[] values2 = run.state.items;
                                    while (index2 < run.state.size && !((width += values2[index2]) > targetWidth2)) index2++;
                                    // If more than one advance fits, the first index2 - 1 glyphs
                                    // are kept and the truncate string follows them; otherwise the
                                    // run is replaced by the truncate string alone.
                                    if (index2 > 1) {
                                        run.characters.truncate(index2 - 1);
                                        VertexArray state2 = run.state;
                                        if (state2.size > index2) state2.size = index2;
                                        setLineOffset(fontData, run);
                                        state2 = truncateRun.state;
                                        if (state2.size > 0) {
                                            int count = state2.size - 1;
                                            if (1 + count > state2.size)
                                                throw new IllegalArgumentException("offset + length must be <= size: "
                                                        + 1 + " + " + count + " <= " + state2.size);
                                            run.state.copyFrom(1, count, state2.items);
                                        }
                                    } else {
                                        run.characters.clear();
                                        VertexArray state2 = run.state;
                                        state2.size = 0;
                                        state2.copyFrom(0, truncateRun.state.size, truncateRun.state.items);
                                    }
                                    run.characters.addAll(truncateRun.characters);
                                    lineRunPool.free(truncateRun);
                                    // Truncation ends the whole layout: any remaining text is
                                    // dropped, and the newline and color steps for this run are
                                    // skipped.
                                    break outer;
                                }
                                // Wrapping starts a new line. lastGlyph is cleared so the next run
                                // is not pulled back by a glyph from the line above.
                                y += height;
                                lastGlyph = null;
                                int wrapIndex;
                                Object[] items = run.characters.items;
                                findWrap:
                                {
                                    // A non-space at index2 is searched backwards for a space, and
                                    // the break comes just after it; if none is found above index
                                    // 0, wrapIndex is 0. For "ab cd" overflowing at 'd' (4), the
                                    // space at 2 gives wrapIndex 3, so "cd" moves down.
                                    if (!FontData.isSpace((char) ((PagedGlyphMetrics) items[index2]).glyphCode)) {
                                        int wrapIndex2 = index2;
                                        while (wrapIndex2 > 0) {
                                            if (FontData.isSpace((char) ((PagedGlyphMetrics) items[wrapIndex2]).glyphCode)) {
                                                wrapIndex = wrapIndex2 + 1;
                                                break findWrap;
                                            }
                                            wrapIndex2--;
                                        }
                                        wrapIndex = 0;
                                    } else wrapIndex = index2;
                                }
                                // wrapIndex 0 is accepted only for a run that does not start at x
                                // 0, so a word that opens a line with no space in it is broken at
                                // index2 instead.
                                if ((wrapIndex != 0 || run.offsetX != 0) && wrapIndex < run.characters.size)
                                    index2 = wrapIndex;
                                if (index2 == 0) {
                                    // Nothing fits on this line: move the whole run down, dropping leading spaces.
                                    int nonspace;
                                    int glyphCount = run.characters.size;
                                    for (nonspace = index2; nonspace < glyphCount; nonspace++)
                                        if (!FontData.isSpace((char) ((PagedGlyphMetrics) run.characters.get(nonspace)).glyphCode)) break;
                                    if (nonspace > 0) {
                                        run.characters.removeFrom(nonspace - 1);
                                        run.state.truncate(nonspace);
                                    }
                                    // The new first glyph's leading offset is recomputed from its
                                    // kerning and the font ascent.
                                    values[0] = -((PagedGlyphMetrics) run.characters.first()).kerning * fontData.scale - fontData.ascent;
                                    // The previous run on the old line loses its trailing spaces,
                                    // keeping at least its first glyph, and its line end is
                                    // recomputed.
                                    if (lines.size > 1) {
                                        TextStyleState previousRun = (TextStyleState) lines.get(lines.size - 2);
                                        int previousRunIndex;
                                        for (previousRunIndex = previousRun.characters.size - 1; previousRunIndex > 0; previousRunIndex--)
                                            if (!FontData.isSpace((char) ((PagedGlyphMetrics) previousRun.characters.get(previousRunIndex)).glyphCode)) break;
                                        previousRun.characters.truncate(previousRunIndex + 1);
                                        VertexArray state2 = previousRun.state;
                                        if (state2.size > previousRunIndex + 2) state2.size = previousRunIndex + 2;
                                        setLineOffset(fontData, previousRun);
                                    }
                                } else {
                                    // charIndex backs over spaces before the break so the old line
                                    // ends on a non-space, and index2 skips spaces so the new line
                                    // starts on one. For "ab  cd" with index2 at 2, charIndex
                                    // stays 2 and index2 becomes 4.
                                    ObjectList glyphs = run.characters;
                                    int glyphCount = glyphs.size;
                                    VertexArray state1 = run.state;
                                    int charIndex;
                                    for (charIndex = index2; charIndex > 0; charIndex--)
                                        if (!FontData.isSpace((char) ((PagedGlyphMetrics) glyphs.get(charIndex - 1)).glyphCode)) break;
                                    for (; index2 < glyphCount; index2++)
                                        if (!FontData.isSpace((char) ((PagedGlyphMetrics) glyphs.get(index2)).glyphCode)) break;
                                    TextStyleState nextRun = null;
                                    // The lists are swapped: run keeps a new list with the first
                                    // charIndex glyphs and charIndex + 1 advances, while nextRun
                                    // takes the original list and state with its front removed,
                                    // and the leading offset reset for its new first glyph.
                                    if (index2 < glyphCount) {
                                        nextRun = (TextStyleState) lineRunPool.obtain();
                                        nextRun.tint.set(run.tint);
                                        ObjectList newCharacters = nextRun.characters;
                                        newCharacters.addRange(glyphs, 0, charIndex);
                                        glyphs.removeFrom(index2 - 1);
                                        run.characters = newCharacters;
                                        nextRun.characters = glyphs;
                                        VertexArray newState = nextRun.state;
                                        if (0 + (charIndex + 1) > state1.size)
                                            throw new IllegalArgumentException("offset + length must be <= size: "
                                                    + 0 + " + " + (charIndex + 1) + " <= " + state1.size);
                                        newState.copyFrom(0, charIndex + 1, state1.items);
                                        state1.truncate(index2);
                                        state1.items[0] = -((PagedGlyphMetrics) glyphs.first()).kerning * fontData.scale - fontData.ascent;
                                        run.state = newState;
                                        nextRun.state = state1;
                                    } else {
                                        // Only spaces followed the break, so they are dropped and
                                        // nothing moves to the next line.
                                        glyphs.truncate(charIndex);
                                        if (state1.size > charIndex + 1) state1.size = charIndex + 1;
                                    }
                                    // If no non-space came before the break, the run is freed and
                                    // popped; it is the last entry of lines at this point.
                                    if (charIndex == 0) {
                                        lineRunPool.free(run);
                                        lines.pop();
                                    } else setLineOffset(fontData, run);
                                    // With nothing carried over, the new line starts at x 0 and
                                    // the glyph loop ends.
                                    if (nextRun == null) {
                                        x = 0;
                                        break;
                                    }
                                    lines.add(nextRun);
                                    run = nextRun;
                                }
                                // Wrapping goes on with the carried run at the start of the new
                                // line; setting j to 1 makes the loop's increment resume at glyph
                                // test 2.
                                state = run.state;
                                n = state.size;
                                values = state.items;
                                x = values[0];
                                if (n > 1) x += values[1];
                                run.offsetX = 0;
                                run.offsetY = y;
                                j = 1;
                            }
                        } else if (markupEnabled) {
                            // With markup and no wrapping, x moves past this run so that a
                            // following run from a color tag continues the same line.
                            for (int i = 0; i < n; i++)
                                x += values[i];
                        }
                    }
                }
                // A newline with no text before it (an empty line) advances y by height times
                // spaceScale instead of a full height.
                if (newline) {
                    if (endIndex == lineStart)
                        y += height * fontData.spaceScale;
                    else
                        y += height;
                    x = 0;
                    lastGlyph = null;
                }
                runColor = nextColor;
                lineStart = start;
            }
        }
        // The vertical extent is final here; every line has been placed.
        textWidth = fontData.padding + Math.abs(y);
        float maxWidth = 0;
        Object[] items = lines.items;
        int lineCount = lines.size;
        // Each run's width starts at its leading offset and tracks the farthest glyph edge. With
        // advances [1, 10, 8] and edges 9 and 7, glyphRight goes 10 then 18, width ends at 19, and
        // timer holds 19. This needs one more advance entry than there are glyphs.
        for (int i = 0; i < lineCount; i++) {
            TextStyleState run = (TextStyleState) items[i];
            float[] values = run.state.items;
            float width = values[0];
            float glyphRight = 0;
            ObjectList glyphs = run.characters;
            Object[] items1 = glyphs.items;
            for (int ii = 0, nn = glyphs.size; ii < nn; ) {
                PagedGlyphMetrics glyph = (PagedGlyphMetrics) items1[ii];
                float endAdvance = (glyph.topOffset + glyph.kerning) * fontData.scale;
                float newXOffset = endAdvance - fontData.baseOffset;
                glyphRight = Math.max(glyphRight, width + newXOffset);
                width += values[++ii];
            }
            run.timer = width = Math.max(width, glyphRight);
            maxWidth = Math.max(maxWidth, run.offsetX + width);
        }
        textHeight = maxWidth;
        // Alignment runs only when bit 8 is clear: bit 1 centers, otherwise lines are pushed
        // right. Runs with equal offsetY form one line, and each line moves by targetWidth minus
        // its width, so a 200 target and a 120 line shift by 80, or by 40 when centered.
        if ((halign & 8) == 0) {
            boolean center = (halign & 1) != 0;
            float width = 0;
            // lineY starts at the int minimum so the first run opens a group; no run is shifted at
            // i = 0 because startIndex equals i.
            float lineY = -2147483648;
            int startIndex = 0;
            for (int i = 0; i < lineCount; i++) {
                TextStyleState run = (TextStyleState) items[i];
                if (run.offsetY != lineY) {
                    lineY = run.offsetY;
                    float shift = targetWidth - width;
                    if (center) shift /= 2.0f;
                    for (; startIndex < i; startIndex++)
                        ((TextStyleState) items[startIndex]).offsetX += shift;
                    width = run.offsetX + run.timer;
                } else
                    width = Math.max(width, run.offsetX + run.timer);
            }
            // The last line has no following run to trigger its shift, so it is shifted after the
            // loop.
            float shift = targetWidth - width;
            if (center) shift /= 2.0f;
            for (; startIndex < lineCount; startIndex++)
                ((TextStyleState) items[startIndex]).offsetX += shift;
        }
    }

    @Override
    public final void reset() {
        // The runs are freed to the pool that ObjectPool returns for TextStyleState rather than
        // through the lineRunPool field.
        ObjectPool.getPool(TextStyleState.class).freeAll(lines);
        lines.clear();
        textHeight = 0;
        textWidth = 0;
    }

    @Override
    public final String toString() {
        if (lines.size == 0) return "";
        StringBuilder buffer = new StringBuilder(128);
        // Prints textHeight, then 'x', then textWidth, followed by one line per run.
        buffer.append(textHeight);
        buffer.append('x');
        buffer.append(textWidth);
        buffer.append('\n');
        for (int i = 0, n = lines.size; i < n; i++) {
            TextStyleState line = (TextStyleState) lines.get(i);
            buffer.append(line.toString());
            buffer.append('\n');
        }
        // Drops the newline written after the last run.
        buffer.setLength(buffer.length() - 1);
        return buffer.toString();
    }
}
