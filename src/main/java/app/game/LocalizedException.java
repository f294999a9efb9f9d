/*
 * A ConfirmDialog6 whose message is Strings2 entry 2201 formatted with the given error code.
 */
package app.game;

public final class LocalizedException extends ConfirmDialog6 {
    public LocalizedException(final HudManager pixelBuffer, final byte dialogType, final String errorCode) {
        super(pixelBuffer, dialogType);
        this.setMessage(Strings2.format(2201, errorCode));
    }
}
