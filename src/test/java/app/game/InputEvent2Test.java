package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class InputEvent2Test {

    @Test
    void withThePainterTheGuiSpansItsViewportWorld() {
        BaseCamera view = new BaseCamera() {
            @Override
            public void onViewportChanged(int screenWidth, int screenHeight) {
            }
        };
        view.setWorldSize(1280, 720);
        InputEvent2 gui = new InputEvent2();
        gui.context = new CanvasState(null, view);
        gui.frame(800, 600);
        assertEquals(1280, gui.width);
        assertEquals(720, gui.height);

        gui.context = null;
        gui.frame(800, 600);
        assertEquals(800, gui.width, "without a painter it spans the window");
    }
}
