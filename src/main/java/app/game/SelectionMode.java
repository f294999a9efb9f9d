/*
 * Lists five selection modes; their ordinals follow the declaration order.
 */
package app.game;

public enum SelectionMode {
    none, all, table, cell, actor
}
