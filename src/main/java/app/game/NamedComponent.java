package app.game;

public class NamedComponent {
}
