package app.game;

public class TabPane extends Widget {
}
