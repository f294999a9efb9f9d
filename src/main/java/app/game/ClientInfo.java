package app.game;

public final class ClientInfo {

    public ByteObjectMap messages = new ByteObjectMap();
    public byte[] data = new byte[0];
    public boolean dirty = false;
    public boolean locked = false;
    /** Whether GL draws in software. */
    public boolean softwareName;
    /** Whether the client runs inside a host page, where the window mode is the host's. */
    public boolean hosted;
    public boolean chatOpen;
    public boolean showTimestamps;
    /** This machine's address as the login packet sends it. */
    public byte[] IP = new byte[0];

    /**
     * The message is stored under its signature byte. A null message is stored as the text "null".
     */
    public final void appendText(String message, byte signature) {
        this.messages.put(signature, message != null ? message : "null");
    }
}
