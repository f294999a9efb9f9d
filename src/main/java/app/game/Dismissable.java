package app.game;

/** Marks a widget that a close task takes off the desktop (ConsoleCloseTask). */
public interface Dismissable {
}
