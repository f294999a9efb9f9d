package app.game;

public enum WidgetType {
}
