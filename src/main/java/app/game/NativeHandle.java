package app.game;

/**
 * A cell rule that lets units leave the cell; Command's defaults and its subclasses test for
 * this type to allow leaving.
 */
public final class NativeHandle extends Command {
}
