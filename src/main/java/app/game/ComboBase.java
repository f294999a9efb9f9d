package app.game;

public class ComboBase extends Widget {
}
