package app.game;

public class ComboBoxWidget {
}
