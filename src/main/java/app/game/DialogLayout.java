package app.game;

public class DialogLayout extends Panel {
}
