package app.game;

public abstract class NumericSpinner extends NumberSpinnerEditor {
}
