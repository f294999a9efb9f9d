package app.game;

/**
 * The login in progress (Game2.timer): the credentials, the login-server connection and the
 * state that the login-server readers and tasks move on and GameStateHandler polls.
 * States that the code uses: 2 connect failed, 3 login waiting for the handshake, 4 login sent,
 * 5/17 status, 6 logged in, 6->8 server error, 8->9 command sent, 11 world hand-off, 12 accepted,
 * 13 failed, 14 resume offered, 15 session to resume, 16 credentials or PIN asked again.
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
    public byte errorCode;
    public String errorMessage;
    public LabeledEntry banEntry;
    public int tosLevel;
    public Phase phase;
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
     * The login server's verdict on the credentials sent in state 4: in login mode the account is
     * logged in (6); anything else asks for the credentials or the PIN again (16), with the
     * verdict's number as resultCode.
     */
    public final void handle(SkillType mode, int value) {
        this.loginMode = mode;
        this.modeValue = value;
        if (state != 4) {
            return;
        }
        if (mode == SkillType.LOGIN_MODE) {
            state = 6;
        } else {
            resultCode = (byte) mode.ordinal();
            state = 16;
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
