package app.game;

/**
 * Mouse click kinds, told apart by click count.
 */
public enum ClickType {
    /**
     * Single mouse click.
     */
    CLICK,
    /**
     * Double mouse click.
     */
    DOUBLE_CLICK,
;}
