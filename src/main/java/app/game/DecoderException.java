/*
 * Exception for decoder failures with no cause attached, plus a helper that renders an error code
 * in hexadecimal, e.g. 255 gives "Decoder errorcode ff".
 */
package app.game;

public final class DecoderException extends WrappedException {

    public static String hexErrorMessage(int code) {
        StringBuilder builder = TextBuilders.newBuilder("Decoder errorcode ");
        String hex = Integer.toHexString(code);
        return builder.append(hex).toString();
    }

    public DecoderException(String message) {
        super(message, null);
    }
}
