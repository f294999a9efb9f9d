package app.game;

public class TabPane {
}
