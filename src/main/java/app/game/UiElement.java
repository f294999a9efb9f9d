package app.game;

public class UiElement {
}
