/*
 * Checks the base Widget's focus traversal, key routing up the parent chain, pointer hit-testing
 * with hover state, anchoring, moving and size limits, and how a theme's attributes reach a
 * widget. Each test builds its own InputEvent2 root or bare widgets, so no state passes between
 * tests.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class WidgetTest {

    private static Widget sized(int w, int h) {
        Widget widget = new Widget();
        widget.setMinSize(w, h);
        return widget;
    }

    @Test
    void tabMovesTheKeyboardFocusOverTheFocusableChildrenAndWraps() {
        InputEvent2 gui = new InputEvent2();
        Widget form = new Widget();
        Button a = new Button("a");
        Button b = new Button("b");
        Button off = new Button("off");
        Button c = new Button("c");
        off.setEnabled(false);
        form.add(a);
        form.add(b);
        form.add(off);
        form.add(c);
        gui.add(form);
        a.requestFocus();
        assertTrue(a.hasFocus());

        // Each key 61 press moves focus to the next enabled child in insertion order: the disabled
        // button is skipped, and after c the focus wraps to a.
        gui.handleKey(61, '\0', true, false);
        assertTrue(b.hasFocus());
        assertFalse(a.hasFocus());
        gui.handleKey(61, '\0', true, false);
        assertTrue(c.hasFocus(), "a disabled child is skipped");
        gui.handleKey(61, '\0', true, false);
        assertTrue(a.hasFocus(), "the focus wraps around");

        // Key 59 is pressed with no release sent, so the next key 61 moves backwards; from a that
        // wraps to c, the last enabled child.
        gui.handleKey(59, '\0', true, false);
        gui.handleKey(61, '\0', true, false);
        assertTrue(c.hasFocus(), "shift+tab goes backwards");
    }

    @Test
    void aFieldDisabledWhileFocusedTakesTheFocusAgainOnceEnabled() {
        InputEvent2 gui = new InputEvent2();
        int[] gained = new int[1];
        Widget field = new Widget() {
            @Override
            public void onFocusGained() {
                gained[0]++;
            }
        };
        field.setFocusable(true);
        gui.add(field);
        field.requestFocus();
        // The count of 2 expects onFocusGained to fire again on the second request, after the
        // field was disabled and re-enabled while holding focus.
        field.setEnabled(false);
        field.setEnabled(true);
        field.requestFocus();
        assertEquals(2, gained[0], "the focus is gained again after the disable");
    }

    @Test
    void keysGoDownTheFocusChainBeforeTheAncestorsSeeThem() {
        InputEvent2 gui = new InputEvent2();
        int[] seen = new int[2];
        Widget outer = new Widget() {
            @Override
            public boolean handleEvent(InputEvent e) {
                seen[0]++;
                return e.keyCode == 30;
            }
        };
        Widget inner = new Widget() {
            @Override
            public boolean handleEvent(InputEvent e) {
                seen[1]++;
                return e.keyCode == 31;
            }
        };
        inner.setFocusable(true);
        outer.add(inner);
        gui.add(outer);
        inner.requestFocus();

        // Key 31 is consumed by the focused inner widget, so outer is never called. Key 30 is
        // refused by inner and passed to outer, which takes it. Key 40 is taken by neither, so
        // handleKey returns false.
        assertTrue(gui.handleKey(31, '\0', true, false));
        assertEquals(0, seen[0], "the focused child used it");
        assertTrue(gui.handleKey(30, '\0', true, false));
        assertEquals(1, seen[0], "the child passed it on to its parent");
        assertFalse(gui.handleKey(40, '\0', true, false));
    }

    @Test
    void pointerEventsGoToTheTopmostChildUnderThePointerWithEnterAndExit() {
        InputEvent2 gui = new InputEvent2();
        gui.setSize(200, 100);
        Widget left = sized(100, 100);
        Widget right = sized(100, 100);
        Widget cover = sized(50, 50);
        gui.add(left);
        gui.add(right);
        gui.add(cover);
        left.setPosition(0, 0);
        left.setSize(100, 100);
        right.setPosition(100, 0);
        right.setSize(100, 100);
        cover.setPosition(0, 0);
        cover.setSize(50, 50);
        cover.setTouchable(false);

        // Point (20, 20) lies in both cover and left. Cover was added last but is untouchable, so
        // left gets the hover and becomes the focus target; moving to (150, 20) then leaves left
        // and enters right.
        gui.handleTouch(20, 20, -1, false);
        assertTrue(left.state.canEnter(Widget.HOVER), "an untouchable widget lets the pointer through");
        assertSame(left, gui.focusTarget);
        gui.handleTouch(150, 20, -1, false);
        assertFalse(left.state.canEnter(Widget.HOVER));
        assertTrue(right.state.canEnter(Widget.HOVER));
    }

    @Test
    void anAnchoredChildStaysAtItsCornerWhenTheParentResizes() {
        Widget parent = new Widget();
        Widget badge = sized(10, 10);
        parent.add(badge);
        badge.setSize(10, 10);
        parent.setSize(100, 50);
        badge.anchor(Alignment2.BOTTOMRIGHT, -2, -2);
        // Bottom-right with offsets -2 gives x = 100 - 10 - 2 = 88 and y = 50 - 10 - 2 = 38. After
        // resizing to 200 x 80 and validating the layout, the same sums give 188 and 68.
        assertEquals(88, badge.x);
        assertEquals(38, badge.y);

        parent.setSize(200, 80);
        parent.validateLayout();
        assertEquals(188, badge.x);
        assertEquals(68, badge.y);
    }

    @Test
    void moveAndResizeCarryTheChildrenAndRespectTheLimits() {
        Widget parent = new Widget();
        Widget child = sized(5, 5);
        parent.setPosition(10, 10);
        parent.add(child);
        assertEquals(10, child.x, "a child's position counts from the parent's inner corner");
        // Moving the parent to (30, 40) carries the child to the same point, so the child keeps
        // its zero offset from the parent's inner corner.
        parent.setPosition(30, 40);
        assertEquals(30, child.x);
        assertEquals(40, child.y);

        Widget box = sized(20, 10);
        box.setMaxSize(15, 40);
        box.adjustSize();
        // With a min of 20 x 10 and a max of 15 x 40, adjustSize keeps 20 x 10: the min width
        // beats the smaller max, and the height stays at the min although the max would allow 40.
        assertEquals(20, box.width, "the min size wins over a smaller max");
        assertEquals(10, box.height);
    }

    /** A theme as the skin hands it to a widget (StyleTheme's two roles). */
    private static final class Theme extends AttributeReader implements Renderable2 {
        Theme() {
            super(null, null);
        }
    }

    @Test
    void aWidgetOfFixedSizeKeepsItWhileTheThemeSetsTheRest() {
        Theme theme = new Theme();
        theme.put("minWidth", 40);
        theme.put("maxWidth", 90);
        theme.put("paddingTop", 3);
        Widget fixed = new Widget() {
            @Override
            public void applyThemeMinSize(Renderable2 t) {
            }
        };
        fixed.setMinSize(16, 16);
        fixed.attach(theme);
        // The theme's minWidth goes through applyThemeMinSize, so the empty override keeps 16.
        // maxWidth and paddingTop are still applied, with paddingTop showing up as borderTop, and
        // a plain widget takes minWidth 40.
        assertEquals(16, fixed.getMinWidth(), "the overridden hook keeps the min size");
        assertEquals(90, fixed.getMaxWidth());
        assertEquals(3, fixed.borderTop);

        Widget plain = new Widget();
        plain.attach(theme);
        assertEquals(40, plain.getMinWidth());
    }
}
