/*
 * Tests three Console behaviours: tooltip placement and removal, isFocused following a window's
 * focusChild chain, and the fps counter and debug overlay that a Console sets up from static
 * settings when it is built.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ConsoleTest {

    @Test
    void aTooltipShowsBelowItsWidgetInsideTheDesktopUntilHidden() {
        Console desktop = new Console();
        desktop.setSize(200, 100);
        Widget owner = new Widget();
        // The owner spans x 180 to 200 and ends at the desktop's right edge, so a tip placed at
        // the owner's x would overflow and has to be pulled back inside. The owner's bottom is 50
        // + 10 = 60, which is the y the tip is expected to take.
        owner.setPosition(180, 50);
        owner.setSize(20, 10);
        desktop.addChild(owner);

        desktop.showTooltip(owner, "text", Alignment2.BOTTOM);

        Widget tip = desktop.tooltipWidget;
        assertEquals("text", ((TextWidget) tip).text.toString());
        assertEquals(60, tip.y, "below the widget");
        assertTrue(tip.x + tip.width <= 200, "kept inside the desktop");
        desktop.hideTooltip();
        assertNull(desktop.tooltipWidget);
        assertEquals(-1, desktop.indexOf(tip));
    }

    @Test
    void keysAreTypedWhenAWindowsFocusIsOnATextField() {
        new Console();
        Widget window = new Widget();
        Widget row = new Widget();
        Widget2 field = new Widget2();
        window.addChild(row);
        row.addChild(field);

        // With no focusChild set, the chain stops at the window. Only once window, row and field
        // are linked does isFocused become true.
        assertFalse(Console.isFocused(window));
        window.focusChild = row;
        row.focusChild = field;
        assertTrue(Console.isFocused(window));
    }

    @Test
    void theDesktopShowsTheFrameRateAndMakesTheDebugOverlayAsTheSettingsSayAtTheStart() {
        // Each Console reads these static flags in its constructor, so they are saved here. The
        // finally block restores them and clears Game2.debugOverlay so later tests start without
        // an overlay.
        boolean showFps = KeyBindings.showFps;
        boolean debugMode = AppPaths.debugMode;
        try {
            KeyBindings.showFps = true;
            AppPaths.debugMode = true;
            Console desktop = new Console();
            assertTrue(desktop.fpsCounter.visible);
            assertSame(desktop, Game2.debugOverlay.parent);

            KeyBindings.showFps = false;
            AppPaths.debugMode = false;
            Console plain = new Console();
            assertFalse(plain.fpsCounter.visible);
            // Game2.debugOverlay still holds the overlay made for the first console; a console
            // built with debug off does not take it as a child.
            assertNotSame(plain, Game2.debugOverlay.parent);
        } finally {
            KeyBindings.showFps = showFps;
            AppPaths.debugMode = debugMode;
            Game2.debugOverlay = null;
        }
    }
}
