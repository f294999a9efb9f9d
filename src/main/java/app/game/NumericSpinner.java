package app.game;

public class NumericSpinner {
}
