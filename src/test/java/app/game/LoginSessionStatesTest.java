/*
 * Drives the login state machine by hand: each test sets UpdateTask's state and the connection's
 * state directly and feeds one built message body to a single reader. It then checks the new state
 * numbers, the stored values and which panels of a freshly built Game screen are visible. The
 * helpers share the message framing: body allocates a little-endian buffer, string writes a 16-bit
 * byte length and then UTF-8 bytes, sent flips the buffer for reading, and receive makes the
 * reader's three calls in order. Game2.login and Game2.gameClient are process-wide, so setup adds
 * a client only when none exists and teardown clears only what this class set.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The login session's states (net.md section 1, steps 2 to 4): the bytes of a login-server message
 * go to the reader ClientSession.handleInput builds for its op, which runs as handleInput and the
 * app's loop run it; the login screen (GameStateHandler) then shows the state the login is in.
 */
class LoginSessionStatesTest {

    /** The app, as DesktopLauncher sets it up (its window needs a display: Xvfb), with no saved login settings. */
    @BeforeAll
    static void startTheApp() throws Exception {
        // Injects an empty Properties so that no saved login settings apply.
        PropertyInjector.inject(LoginSettings.class, null, new Properties[] {new Properties()});
        HudManagerTest.startTheApp();
        // A client left by another test class is reused; ownClient remembers one made here so that
        // dropTheClient clears only that one.
        if (Game2.gameClient == null) {
            // The client whose screen the login screen is placed on, with the UI viewport its resize sets.
            GameRenderer client = new GameRenderer();
            client.uiViewport = new ScreenViewport();
            client.uiViewport.setWorldSize(1280, 720);
            Game2.gameClient = ownClient = client;
        }
    }

    static GameClient ownClient;

    @AfterAll
    static void dropTheClient() {
        if (Game2.gameClient == ownClient) {
            Game2.gameClient = null;
        }
    }

    @AfterEach
    void endTheLogin() {
        // connect sets Game2.login, so it is cleared after every test.
        Game2.login = null;
    }

    /** The login in progress with its open login-server connection, after the handshake (state 2). */
    static ClientSession connect(UpdateTask login) throws IOException {
        // The channel is opened non-blocking and the test never connects it to an address.
        SocketChannel channel = SocketChannel.open();
        channel.configureBlocking(false);
        // The session becomes the login's updater, and its state is forced to 2 instead of running
        // a handshake.
        ClientSession connection = login.updater = new ClientSession(channel, new HudManagerTest.IdleDispatcher(), login, null);
        connection.state = 2;
        Game2.login = login;
        return connection;
    }

    static ByteBuffer body() {
        return ByteBuffer.allocate(512).order(ByteOrder.LITTLE_ENDIAN);
    }

    static ByteBuffer string(ByteBuffer b, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        // The prefix is the UTF-8 byte count cast to a short, not the character count.
        return b.putShort((short) bytes.length).put(bytes);
    }

    static ByteBuffer sent(ByteBuffer body) {
        // Sets limit to the bytes written and position to 0; it must be called exactly once per
        // body.
        body.flip();
        return body;
    }

    /** What handleInput and the app's loop do with the reader of a message: read, onExpire, apply. */
    static void receive(ScheduledPacket reader) {
        // The whole body is given when the reader is built, so it must already be complete;
        // onExpire runs before run applies the message.
        assertTrue(reader.isComplete());
        reader.onExpire();
        reader.run();
    }

    /**
     * Recurses into every child, labels included, so nested label texts follow their parent's.
     */
    static List<String> texts(Widget root) {
        List<String> found = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            Widget child = root.getChild(i);
            if (child instanceof TextLabel2) {
                found.add(((TextLabel2) child).getText());
            }
            found.addAll(texts(child));
        }
        return found;
    }

    @Test
    void acceptedCredentialsLogTheAccountIn() throws IOException {
        UpdateTask login = new UpdateTask("ash", "secret", false, null);
        // Starting from login state 4, an accepted reply moves the connection to 4 and the login
        // to 6, and stores the token in Secrets.token.
        login.state = 4;
        ClientSession connection = connect(login);

        ByteBuffer accepted = string(body().put(SkillType.LOGIN_MODE.code), "session-token");
        receive(new SkillStateReader(connection, sent(accepted)));

        assertEquals(4, connection.state, "the connection reads the logged-in ops");
        assertEquals(6, login.state);
        assertEquals("session-token", Secrets.token);
    }

    @Test
    void aPinRequestAsksForThePin() throws IOException {
        UpdateTask login = new UpdateTask("ash", "secret", false, null);
        login.state = 4;
        ClientSession connection = connect(login);

        receive(new SkillStateReader(connection, sent(body().put(SkillType.PIN_ENTRY_MODE.code))));

        // A PIN request moves the connection to 3 and the login to 17, with resultCode set to the
        // PIN mode's ordinal.
        assertEquals(3, connection.state, "the connection reads the PIN ops");
        assertEquals(17, login.state);
        assertEquals(SkillType.PIN_ENTRY_MODE.ordinal(), login.resultCode);
    }

    @Test
    void aRetryAfterARefusalShowsTheTermsWithNothingOverThem() throws IOException {
        UpdateTask login = new UpdateTask("ash", "wrong", false, null);
        // State 17 with result 1 makes GameStateHandler show the login window again.
        login.setState(17, 1);
        connect(login);
        Game screen = new Game(new Console());
        new GameStateHandler(screen).run();
        assertTrue(screen.loginWindow.isVisible(), "the refusal asks for the credentials again");

        // Logging in again sets state 4; the test then jumps to state 8 with tosLevel 1 to reach
        // the terms.
        screen.login();
        assertEquals(4, login.state);
        login.state = 8;
        login.tosLevel = 1;
        new GameStateHandler(screen).run();
        assertTrue(screen.serverPanel.isVisible(), "the terms are shown");
        assertFalse(screen.statusLabel.isVisible(), "no status button lies over the terms' accept button");
    }

    @Test
    void theLoginAfterAPinLoginSendsItsOwnPassword() throws IOException {
        UpdateTask login = new UpdateTask("pinned", "pinned", false, null);
        // State 17 with the PIN mode's result makes the screen ask for the PIN.
        login.setState(17, SkillType.PIN_ENTRY_MODE.ordinal());
        connect(login);
        Game screen = new Game(new Console());
        screen.stateHandler.run();
        screen.loginWindow.pinField.setText("2468", false);
        screen.login();
        // The text typed into the PIN field becomes loginKey.
        assertEquals("2468", login.loginKey, "the PIN asked for goes in the password's place");

        // The login reached the world (StartupTask) and the account logged out: the title, then the next account.
        Game2.login = null;
        screen.stateHandler.run();
        screen.loginWindow.passwordField.setText("banned", false);
        // key() returns the password field's text once no login is in progress.
        assertEquals("banned", screen.loginWindow.key(), "the key the next login sends");
    }

    @Test
    void eachLinkOfTheLoginWindowOpensItsWebPage() {
        LoginWindow window = new Game(new Console()).loginWindow;
        // Each link button's first update listener is checked, so the expected task must be at
        // index 0.
        assertInstanceOf(OpenForgotPasswordTask.class, window.forgotPasswordButton.model.updateListeners[0]);
        assertInstanceOf(AccountPageOpener.class, window.accountButton.model.updateListeners[0]);
        assertInstanceOf(OpenEmailChangePage.class, window.emailButton.model.updateListeners[0]);
        assertInstanceOf(OpenForumAction.class, window.forumButton.model.updateListeners[0]);
    }

    /** The login past the terms takes the world list (the list's entries written, its end byte not yet) and the screen shows it. */
    private static Game worldsShown(UpdateTask login, ByteBuffer list) throws IOException {
        // The login is put at state 9 and the connection at 4 before the world list arrives.
        login.state = 9;
        ClientSession connection = connect(login);
        connection.state = 4;
        Game screen = new Game(new Console());
        list.put((byte) 1);
        receive(new WorldListPacket(sent(list), connection, 2));
        new GameStateHandler(screen).run();
        return screen;
    }

    @Test
    void theWorldListAfterTheTermsShowsTheServerMenuWithoutTheTestWorld() throws IOException {
        UpdateTask login = new UpdateTask("ash", "secret", false, null);
        // The list starts with its entry count. Each entry is a 1, a name, an address length of 4
        // with four address bytes, a host, an int port 7777, two shorts (10 and 100) and a final
        // 1.
        ByteBuffer list = body().put((byte) 2);
        for (String name : new String[] {"Kanto", "PTS"}) {
            list.put((byte) 1);
            string(list, name).put((byte) 4).put(new byte[] {127, 0, 0, 1});
            string(list, "localhost").putInt(7777).putShort((short) 10).putShort((short) 100).put((byte) 1);
        }
        Game screen = worldsShown(login, list);

        // Both entries are stored at state 10, but only Kanto appears among the label texts.
        assertEquals(10, login.state);
        assertEquals(2, login.entries.length);
        assertTrue(screen.mainPanel.isVisible(), "the server menu is shown");
        assertFalse(screen.loginWindow.isVisible());
        List<String> shown = texts(screen.rootPanel);
        assertTrue(shown.contains("Kanto"));
        assertFalse(shown.contains("PTS"), "the test world is hidden");
    }

    @Test
    void aFullWorldShowsTheFullLabel() throws IOException {
        ByteBuffer list = body().put((byte) 1).put((byte) 1);
        string(list, "Kanto").put((byte) 4).put(new byte[] {127, 0, 0, 1});
        // The two shorts are 100 and 100, which the screen shows with the label text for full.
        string(list, "localhost").putInt(7777).putShort((short) 100).putShort((short) 100).put((byte) 1);
        Game screen = worldsShown(new UpdateTask("ash", "secret", false, null), list);

        assertTrue(texts(screen.rootPanel).contains(Strings2.getText(1023)), "100 of 100 is full");
    }

    @Test
    void theAcceptedHandOffEndsTheLoginWithTheWorldsSession() throws IOException {
        UpdateTask login = new UpdateTask("ash", "secret", false, null);
        // A single prepared entry at state 11 receives the hand-off.
        login.entries = new ResourceEntry[] {new ResourceEntry((byte) 1, "Kanto", new byte[0], "", 0, 0, 0, false)};
        login.state = 11;
        ClientSession connection = connect(login);
        connection.state = 4;

        // The body holds the message kind, session id 42, a token length of 3 with its bytes, then
        // 1, an address length of 4 with four bytes and a host string.
        ByteBuffer handOff = body().put(MessageKind.WITH_ITEMS.code).put((byte) 42).put((byte) 3).put(new byte[] {7, 8, 9});
        handOff.put((byte) 1).put((byte) 4).put(new byte[] {127, 0, 0, 1});
        // 0x61 and 0 are read as a little-endian port, 0x61 + 0 * 256 = 97.
        string(handOff, "localhost").put((byte) 0x61).put((byte) 0);
        receive(new ProfileUpdateBlock(connection, sent(handOff)));

        assertEquals(12, login.state, "the world's session is started next");
        assertEquals(42, login.sessionId);
        assertEquals(3, login.token.length);
        assertEquals(97, login.entries[0].frameCount, "the world's port");
        // A null updater shows that the login-server connection was dropped from the login.
        assertEquals(null, login.updater, "the login connection is closed");
    }
}
