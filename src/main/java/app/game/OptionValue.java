package app.game;

/** Base of the option values (BoolOption). */
public abstract class OptionValue {
}
