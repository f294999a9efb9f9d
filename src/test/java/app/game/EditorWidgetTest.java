/*
 * Checks how InputEvent2 orders EditorWidget children by z-order. A window given z-order 1 is
 * moved back in front during frame even though other windows were added after it. A pressed window
 * comes to the front of its own layer but not past a higher layer.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class EditorWidgetTest {

    private static EditorWidget window(int w, int h) {
        EditorWidget window = new EditorWidget();
        window.setSize(w, h);
        return window;
    }

    @Test
    void aWindowOfAHigherZOrderStaysInFrontAndAPressedWindowComesToTheFrontOfItsLayer() {
        InputEvent2 gui = new InputEvent2();
        EditorWidget bar = window(100, 20);
        gui.add(bar);
        bar.setZOrder(1);
        EditorWidget first = window(50, 50);
        EditorWidget second = window(50, 50);
        gui.add(first);
        gui.add(second);
        second.setPosition(200, 200);

        // Child index 0 is the back; higher indexes are in front.
        gui.frame(800, 600);
        assertSame(first, gui.getChild(0));
        assertSame(second, gui.getChild(1));
        assertSame(bar, gui.getChild(2), "the frame put the bar back in front of the windows opened after it");

        // The bar covers y 0 to 20, so (10, 40) misses it and lands on first, which sits at 0,0
        // and is 50 by 50.
        gui.handleTouch(10, 40, 0, true);
        assertSame(second, gui.getChild(0));
        assertSame(first, gui.getChild(1), "the pressed window came in front of its own layer");
        assertSame(bar, gui.getChild(2), "but stays behind the higher layer");
    }
}
