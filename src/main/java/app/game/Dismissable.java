package app.game;

/** Marks a widget that a close task takes off the desktop (CloseTask2). */
public interface Dismissable {
}
