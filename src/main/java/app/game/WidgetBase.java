package app.game;

public class WidgetBase {
}
