/*
 * Input event kinds covering touch, mouse movement, enter and exit, scrolling and keys.
 */
package app.game;

public enum InputEventType {
    touchDown,

    touchUp,

    touchDragged,

    mouseMoved,

    enter,

    exit,

    scrolled,

    keyDown,

    keyUp,

    keyTyped,
}
