/*
 * Confirm dialog whose message is lookup string 2204, with the text as its only argument.
 */
package app.game;

public final class TextNotice extends ConfirmDialog6 {
    public TextNotice(HudManager host, byte kind, String text) {
        super(host, kind);
        String[] arg = new String[1];
        arg[0] = (text);
        setMessage(Strings2.lookup(2204, arg));
    }
}
