package app.game;

public class UiComponent {
}
