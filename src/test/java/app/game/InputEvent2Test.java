/*
 * Exercises the GUI root InputEvent2 through its fields and handleTouch: how frame sizes it, who
 * owns a drag, how tooltip hooks are called, and a release that disables its own widget. Each test
 * builds a fresh root and adds widgets, then gives them a position and size. It then feeds a
 * series of handleTouch calls, each with a position, a 0 or -1 and a flag, and reads the root's
 * state fields (dragActive, mouseDownTarget, tooltipOwner) or what the widgets recorded.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class InputEvent2Test {

    @Test
    void withThePainterTheGuiSpansItsViewportWorld() {
        // An anonymous subclass whose onViewportChanged does nothing, so the camera only carries
        // the world size set on it.
        BaseCamera view = new BaseCamera() {
            @Override
            public void onViewportChanged(int screenWidth, int screenHeight) {
            }
        };
        view.setWorldSize(1280, 720);
        InputEvent2 gui = new InputEvent2();
        gui.context = new CanvasState(null, view);
        // With a painter whose camera has a 1280x720 world, frame takes that size and ignores the
        // 800x600 window it is given.
        gui.frame(800, 600);
        assertEquals(1280, gui.width);
        assertEquals(720, gui.height);

        // Clearing the painter makes frame fall back to the window arguments, so the width becomes
        // 800.
        gui.context = null;
        gui.frame(800, 600);
        assertEquals(800, gui.width, "without a painter it spans the window");
    }

    @Test
    void aDragFromAWidgetLastsUntilTheButtonIsReleasedWhichDropsItThere() {
        InputEvent2 gui = new InputEvent2();
        gui.setSize(100, 100);
        java.util.List<Integer> got = new java.util.ArrayList<>();
        Widget source = new Widget() {
            @Override
            public boolean handleEvent(InputEvent event) {
                got.add(event.type);
                return true;
            }
        };
        // Widgets are positioned and sized after add; source covers x 0..50 and other covers x
        // 50..100, both at y 0..50.
        gui.add(source);
        source.setPosition(0, 0);
        source.setSize(50, 50);
        Widget other = new Widget();
        gui.add(other);
        other.setPosition(50, 0);
        other.setSize(50, 50);

        gui.handleTouch(10, 10, 0, true);
        assertFalse(gui.dragActive, "a press alone is no drag");
        // A -1 call with the flag still set after the press starts the drag; (30,30) is still
        // inside source.
        gui.handleTouch(30, 30, -1, true);
        assertTrue(gui.dragActive);
        assertSame(source, gui.mouseDownTarget, "the drag belongs to the widget it started on");
        gui.handleTouch(30, 30, 0, false);
        assertFalse(gui.dragActive);

        // Dropped over another widget (a bag stack on the market's selling slot), the release is
        // the dragged widget's: it looks for the slot under the pointer.
        gui.handleTouch(10, 10, 0, true);
        // The drag moves onto other's area, since x 70 lies in 50..100.
        gui.handleTouch(70, 10, -1, true);
        // Cleared so that only the events delivered by the release are checked.
        got.clear();
        gui.handleTouch(70, 10, 0, false);
        // Source alone records exactly one event, of type 4, even though the pointer now lies over
        // other.
        assertEquals(java.util.List.of(4), got);
    }

    @Test
    void thePointerShowsAndHidesAWidgetsTooltipThroughItsHooks() {
        InputEvent2 gui = new InputEvent2();
        gui.setSize(100, 100);
        StringBuilder calls = new StringBuilder();
        Widget tipped = new Widget() {
            @Override
            public void showTooltip() {
                calls.append("show ");
            }

            @Override
            public void hideTooltip() {
                calls.append("hide ");
            }
        };
        tipped.setTooltip("tip");
        gui.add(tipped);
        tipped.setPosition(0, 0);
        tipped.setSize(50, 50);

        // The first -1 call with the flag unset enters the widget and shows the tooltip; the move
        // to (20,20) stays inside 0..50 and calls nothing more.
        gui.handleTouch(10, 10, -1, false);
        gui.handleTouch(20, 20, -1, false);
        assertEquals("show ", calls.toString(), "shown once while the pointer stays on the widget");
        // (80,80) lies outside the 50x50 widget, so the tooltip is hidden and tooltipOwner is
        // cleared.
        gui.handleTouch(80, 80, -1, false);
        assertEquals("show hide ", calls.toString());
        assertNull(gui.tooltipOwner);
    }

    @Test
    void aReleaseThatDisablesItsWidgetClicksNothingBelowIt() {
        InputEvent2 gui = new InputEvent2();
        gui.setSize(100, 100);
        int[] clicks = new int[1];
        Widget below = new Widget() {
            @Override
            public boolean handleEvent(InputEvent event) {
                // Counts only events of type 5; every event is reported as handled.
                clicks[0] += event.type == 5 ? 1 : 0;
                return true;
            }
        };
        Widget save = new Widget() {
            @Override
            public boolean handleEvent(InputEvent event) {
                // On an event of type 4 the widget disables itself while it is still handling that
                // release.
                if (event.type == 4) {
                    this.setEnabled(false);
                }
                return true;
            }
        };
        gui.add(below);
        // Save is added after below and covers the same 50x50 area, so the press at (10,10) lands
        // on save.
        gui.add(save);
        below.setPosition(0, 0);
        below.setSize(50, 50);
        save.setPosition(0, 0);
        save.setSize(50, 50);

        // Press and release at one point; below must see no type-5 event even though save is now
        // disabled.
        gui.handleTouch(10, 10, 0, true);
        gui.handleTouch(10, 10, 0, false);
        assertEquals(0, clicks[0], "the widget below the disabled one gets no click");
    }
}
