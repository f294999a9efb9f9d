package app.game;

public final class ChatLog2 {

    public ByteObjectMap messages = new ByteObjectMap();
    public byte[] data = new byte[0];
    public boolean dirty = false;
    public boolean locked = false;

    /**
     * The message is stored under its signature byte. A null message is stored as the text "null".
     */
    public final void appendText(String message, byte signature) {
        this.messages.put(signature, message != null ? message : "null");
    }
}
