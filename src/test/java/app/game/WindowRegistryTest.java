/*
 * Checks that WindowRegistry finds a child of the given class among a widget's children, passing
 * over a plain widget, and that isOpen turns false once that child is removed.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class WindowRegistryTest {

    @Test
    void findsTheFirstOpenWindowOfAKind() {
        Widget desktop = new Widget();
        Widget plain = new Widget();
        TabPane tabs = new TabPane();
        desktop.add(plain);
        desktop.add(tabs);
        assertSame(tabs, WindowRegistry.find(desktop, TabPane.class));
        assertTrue(WindowRegistry.isOpen(desktop, TabPane.class));
        desktop.removeChild(tabs);
        assertFalse(WindowRegistry.isOpen(desktop, TabPane.class));
    }
}
