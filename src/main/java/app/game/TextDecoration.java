/*
 * Lists three text decorations: none, underline and line-through.
 */
package app.game;

public enum TextDecoration {

    NONE,

    UNDERLINE,

    LINE_THROUGH;

}
