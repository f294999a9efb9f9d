package app.game;

public class ComboBoxWidget extends ComboBoxBase {
}
