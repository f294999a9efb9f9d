package app.game;

public class WidgetBase extends Widget {
}
