package app.game;

public class ConditionalLayer extends NamedComponent {
}
