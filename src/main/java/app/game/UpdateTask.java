package app.game;

/**
 * The login in progress (Game2.login): the credentials, the login-server connection and the
 * state that the login-server readers and tasks move on and GameStateHandler polls (it shows the
 * screen for state s under case s - 1). States: 1 none, 2 connect failed, 3 waiting for the
 * handshake, 4 login sent, 5 PIN sent, 6 logged in, 7 refused, 8 terms of service shown (tosLevel),
 * 9 terms accepted, 10 world list, 11 world chosen, 12 hand-off accepted, 13 failed, 14 entering
 * the world, 15 session to resume offered, 16 resume declined, 17 credentials or PIN asked again.
 */
public class UpdateTask {

    public int state = 3;
    /** The login-server connection, set by ServerConnector once it is open. */
    public ClientSession updater;

    public String loginId;
    public String loginKey;
    public boolean loginLocale;
    public NamedToken loginExtra;

    /** The login server's answer to the credentials and the value it came with. */
    public SkillType loginMode;
    public int modeValue;
    public byte resultCode;

    public byte code;
    public String label;
    /** The terms of service: their version (below 1: none could be read) and text. */
    public int tosLevel;
    public String errorMessage;
    public LabeledEntry banEntry;
    public Phase phase = Phase.LOGIN_FAILED;
    public String message;

    /** The worlds offered and the one selected. */
    public ResourceEntry[] entries = new ResourceEntry[0];
    public int selected;
    public byte commandCode;

    /** The hand-off to the chosen world. */
    public MessageKind status;
    public int sessionId;
    public ResourceEntry server;
    public byte[] token = new byte[0];

    /** A session that can be resumed: its slot, data and world. */
    public int dataSize;
    public byte[] data;
    public ResourceEntry entry;

    public UpdateTask(String loginId, String loginKey, boolean loginLocale, NamedToken loginExtra) {
        this.loginId = loginId;
        this.loginKey = loginKey;
        this.loginLocale = loginLocale;
        this.loginExtra = loginExtra;
    }

    /**
     * The login server's answer to the credentials or the PIN: LOGIN_MODE logs the account in (6),
     * its session token kept as the login's token (the login window keeps it for a remembered
     * login); a refusal after a ban (banEntry) ends the login (7, the screen shows the ban); any
     * other answer asks for the credentials or the PIN again (17), with the answer's ordinal as
     * resultCode (2 shows the PIN field's title).
     */
    public final void handle(SkillType mode, int value) {
        this.loginMode = mode;
        this.modeValue = value;
        if (mode == SkillType.LOGIN_MODE) {
            token = Secrets.token.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            state = 6;
        } else if (banEntry != null) {
            state = 7;
        } else {
            resultCode = (byte) mode.ordinal();
            state = 17;
        }
    }

    public final void setState(int state, int resultCode) {
        this.resultCode = (byte) resultCode;
        this.state = state;
    }

    /** Ends the login: the login-server connection is closed. */
    public final void release() {
        ClientSession session = updater;
        if (session != null) {
            updater = null;
            session.disconnect();
        }
    }
}
