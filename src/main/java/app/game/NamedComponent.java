package app.game;

public abstract class NamedComponent {
}
