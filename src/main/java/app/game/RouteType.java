package app.game;

public enum RouteType {
}
