package app.game;

public class ComboBase {
}
