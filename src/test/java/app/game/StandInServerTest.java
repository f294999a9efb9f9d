/*
 * Runs the client's login, game and chat-relay sessions end to end against a separate local server
 * process, started from a Java source file under stubs/server on three free loopback ports. start
 * sets up the app once. It waits for the process to print "listening", points AppPaths at a
 * temporary directory holding the copied public keys and those ports, loads bindings and settings
 * and the native library, then starts the app and loads its data. The tests build on a ladder of
 * helpers (connect, handOff, characterStage, create, enter and twoPlayers), each calling the one
 * before. pump runs the records the network side posts to the loader's runnable queue and keeps
 * them in records for received and receivedBy. After each test close disconnects every session and
 * drops what was posted; stop ends the process and resets the global paths and ports.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The client's own login, game and chat-relay sessions against the stand-in servers
 * (stubs/server/StandInServer.java), started by the test on free loopback ports. The app is set up
 * as DesktopLauncher does (it needs a display: Xvfb) and this thread plays its loop for the
 * records the sessions hand it; there is no UI, so the UI's tasks are left.
 */
class StandInServerTest {

    /**
     * The server process; it stays null when start is skipped before launching it.
     */
    static Process server;
    /**
     * Chosen by freePort in start, then passed to the server as -D properties and set in AppPaths
     * as the client's targets.
     */
    static int loginPort, gamePort, chatPort;
    /**
     * Every ObjectReader record that pump has run, oldest first; received and receivedBy scan it
     * from the end, and close empties it after each test.
     */
    static final List<ObjectReader> records = new ArrayList<>();
    /**
     * The game sessions opened by characterStage in the current test, which close disconnects.
     */
    static final List<Controller4> sessions = new ArrayList<>();
    /**
     * AppPaths' directories from before start; stop puts them back only when start got far enough
     * to save them.
     */
    static File savedConfigDir, savedDataDir;

    @TempDir
    static Path configDir;

    @BeforeAll
    static void start() throws Exception {
        // The class is skipped unless the app's loader already exists or a display is set, because
        // starting the app opens a window.
        assumeTrue(GameContext2.loader != null || System.getenv("DISPLAY") != null, "the app's window needs a display (Xvfb)");
        File platformInfo = new File("stubs/build/libplatforminfo.so");
        // The path is relative to the working directory, so the tests must run from the project
        // root.
        assumeTrue(platformInfo.exists(), "the native platform library is built as the README says");

        loginPort = freePort();
        gamePort = freePort();
        chatPort = freePort();
        // The server is run as a single-file source by the same java binary as the tests; merging
        // stderr into stdout lets one thread drain both.
        server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Dlogin.port=" + loginPort, "-Dgame.port=" + gamePort, "-Dchat.port=" + chatPort,
                "stubs/server/StandInServer.java").redirectErrorStream(true).start();
        CountDownLatch listening = new CountDownLatch(1);
        // This thread echoes each output line for the whole life of the process and opens the
        // latch at the first line containing "listening".
        Thread output = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(server.getInputStream()))) {
                for (String line; (line = in.readLine()) != null; ) {
                    System.out.println(line);
                    if (line.contains("listening")) {
                        listening.countDown();
                    }
                }
            } catch (Exception ignored) {
            }
        });
        // As a daemon, the reader thread does not keep the JVM alive once the tests end.
        output.setDaemon(true);
        output.start();
        // start fails if no "listening" line appears within 60 seconds.
        assertTrue(listening.await(60, TimeUnit.SECONDS), "the stand-in server started");

        // The client's settings in a directory of the test's own, with the keys the stand-in wrote.
        savedConfigDir = AppPaths.configDir;
        // Both directories then point at the @TempDir, so anything the client writes lands there.
        savedDataDir = AppPaths.dataDir;
        AppPaths.configDir = AppPaths.dataDir = configDir.toFile();
        Files.createDirectories(configDir.resolve("keys"));
        // Only the two public keys are copied; REPLACE_EXISTING keeps the copy from failing when a
        // file is already there.
        for (String key : new String[] {"login.pub", "game.pub"}) {
            Files.copy(Path.of("config/keys", key), configDir.resolve("keys").resolve(key), StandardCopyOption.REPLACE_EXISTING);
        }
        // The hosts and ports are set after load, so the sessions use localhost on the three
        // chosen ports: login on the default port, game on the fallback and chat on tcp.
        AppPaths.load();
        AppPaths.defaultHost = AppPaths.fallbackHost = AppPaths.tcpHost = "localhost";
        AppPaths.defaultPort = loginPort;
        AppPaths.fallbackPort = gamePort;
        AppPaths.tcpPort = chatPort;
        KeyBindings.load();
        // As DesktopLauncher: the login settings and the saved logins (none here).
        PropertyInjector.inject(LoginSettings.class, null, new Properties[] {new Properties()});
        // Both settings classes get one empty Properties, so their fields are filled from nothing
        // saved.
        PropertyInjector.inject(SavedCredentials.class, null, new Properties[] {new Properties()});
        // As DesktopLauncher: the logins send this machine's id and the cartridges set up.
        Game2.inputHandler = new AppInputHandler();
        // The manager is created only when absent, so one left by an earlier class in the same JVM
        // is kept.
        if (Game2.cartridges == null) {
            Game2.cartridges = new CartridgeManager();
        }
        // The native library is loaded by absolute path before the app starts.
        System.load(platformInfo.getAbsolutePath());

        // The app is started the same way as in HudManagerTest.
        HudManagerTest.startTheApp();
        // As the start does (GameClient.loadData): the client's data, whose species the party names.
        assertTrue(DataPakLoader.load());
    }

    @AfterAll
    static void stop() throws Exception {
        // The server is null when start was skipped before launch.
        if (server != null) {
            server.destroy();
        }
        // The saved directories go back, and the hosts and ports are set to localhost with 7500,
        // 7501 and 7502.
        if (savedConfigDir != null) {
            AppPaths.configDir = savedConfigDir;
            AppPaths.dataDir = savedDataDir;
            AppPaths.defaultHost = AppPaths.fallbackHost = AppPaths.tcpHost = "localhost";
            AppPaths.defaultPort = 7500;
            AppPaths.fallbackPort = 7501;
            AppPaths.tcpPort = 7502;
        }
        // The global session and login are cleared, so later classes start without them.
        Game2.session = null;
        Game2.login = null;
    }

    static int freePort() throws Exception {
        // Port 0 on loopback lets the OS pick a free port; the socket closes as the try ends,
        // freeing the port for the server.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    /** Runs the records the sessions post to the app, as its loop does, until done holds. */
    static void pump(String what, BooleanSupplier done) throws InterruptedException {
        pump(what, done, 20000L);
    }

    /** As pump, waiting up to the given milliseconds (a battle's animations take their time). */
    static void pump(String what, BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // done is tested before the deadline, so a condition that already holds returns at once
        // without failing.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            List<Runnable> posted;
            // The queue is copied and cleared under its own lock, since other threads add to it;
            // the copied tasks then run outside the lock.
            synchronized (GameContext2.loader.runnables) {
                posted = new ArrayList<>(GameContext2.loader.runnables);
                GameContext2.loader.runnables.clear();
            }
            for (Runnable r : posted) {
                // Only ObjectReader records are kept and run; other posted tasks, such as the
                // UI's, are dropped with the queue.
                if (r instanceof ObjectReader) {
                    records.add((ObjectReader) r);
                    r.run();
                }
            }
            // A 20 ms pause between rounds gives the network threads time to post.
            Thread.sleep(20);
        }
    }

    static <T> T received(Class<T> type) {
        // The search runs newest first, so the latest record of the type wins; it returns null
        // when none has come.
        for (int i = records.size() - 1; i >= 0; i--) {
            if (type.isInstance(records.get(i))) {
                return type.cast(records.get(i));
            }
        }
        return null;
    }

    static UpdateTask connect(String user, String password) throws InterruptedException {
        // The last argument is the token to log in with: null for a password login, a kept
        // NamedToken for a remembered one.
        UpdateTask login = Game2.login = new UpdateTask(user, password, false, null);
        new StateResetTask().run();
        // States 3 and 4 are waited through, and any other state is the answer; the tests below
        // see 17 for a refused password or a PIN, and 7 for a ban.
        pump("the login's answer", () -> login.state != 3 && login.state != 4);
        return login;
    }

    /** Logs in, accepts the terms and picks the world: the hand-off to the game server. */
    static UpdateTask handOff() throws InterruptedException {
        return handOff("tester");
    }

    static UpdateTask handOff(String account) throws InterruptedException {
        UpdateTask login = connect(account, account);
        // Only a login in LOGIN_MODE goes on to the terms.
        assertEquals(SkillType.LOGIN_MODE, login.loginMode);
        // State 8 means the terms have come; StateTransitionTask accepts them, and state 10 means
        // the world list has arrived.
        pump("the terms", () -> login.state == 8);
        new StateTransitionTask().run();
        pump("the world list", () -> login.state == 10);
        // The first listed world is always taken.
        ResourceEntry world = login.entries[0];
        // What the world's button does (TransferTask).
        login.server = world;
        // State 11 holds while the world's kind is sent, and any other state ends the wait; the
        // first test expects 12.
        login.selected = world.kind;
        login.state = 11;
        login.updater.enqueue(new ByteCommand(world.kind));
        pump("the hand-off", () -> login.state != 11);
        return login;
    }

    @Test
    void wrongPasswordIsRefusedAndTheRightOneHandsOff() throws Exception {
        UpdateTask refused = connect("tester", "not the password");
        // A wrong password ends at state 17 with the mode left at DEFAULT.
        assertEquals(17, refused.state);
        assertEquals(SkillType.DEFAULT, refused.loginMode);
        // The refused login is released before the next one begins.
        refused.release();

        UpdateTask login = handOff();
        assertEquals(12, login.state);
        assertEquals(MessageKind.WITH_ITEMS, login.status);
        // A good hand-off yields a positive session id and a 16-byte token, and it leaves the
        // global Secrets token non-empty.
        assertTrue(login.sessionId > 0);
        assertEquals(16, login.token.length);
        assertFalse(Secrets.token.isEmpty());
        assertNull(login.updater, "the login connection is closed after the hand-off");
    }

    @Test
    void theLoginAnswersStartTimeSetsTheGameClockToThisMachinesHourOfTheDay() throws Exception {
        // Only the character stage is needed, because the clock is set from the login's answer.
        characterStage();
        int hour = java.time.LocalTime.now().getHour();
        int shown = RegionState.instance.currentHour();
        // The game clock runs four times as fast: a few seconds may take it into the next hour.
        assertTrue(shown == hour || shown == (hour + 1) % 24, "/time shows hour " + shown + " at " + hour);
    }

    /** A game session for a fresh hand-off, at the character stage once its list has come. */
    static Controller4 characterStage() throws InterruptedException {
        return characterStage("tester");
    }

    static Controller4 characterStage(String account) throws InterruptedException {
        UpdateTask login = handOff(account);
        // What StartupTask does.
        Controller4 game = Game2.session = new Controller4(login.sessionId, login.server, login.token);
        // connectToTarget opens the outbox; the session is added to sessions only after that is
        // checked, so close can disconnect it.
        NetConnector.connectToTarget(game);
        assertNotNull(game.outbox, "the game connection is open");
        sessions.add(game);
        // Only records after this index count, so a character list from an earlier session in the
        // same test is not taken for this one's.
        int seen = records.size();
        pump("the character list", () -> records.subList(seen, records.size()).stream().anyMatch(r -> r instanceof SpriteListLoader));
        // State 3 is the character stage; enter later waits for state 4.
        assertEquals(3, game.getConnectionState());
        return game;
    }

    /** The characters made so far: each new one's name is new to the stand-in. */
    static int created;

    /** What the avatar editor sends (HelloPacket2); the new character as the answer gives it. */
    static ListPresenter create(Controller4 game) throws InterruptedException {
        // created is static and incremented before use, so names run Tester1, Tester2 and so on
        // across all tests in the class.
        String name = "Tester" + ++created;
        int seen = records.size();
        game.outbox.enqueue(new HelloPacket2(name, (byte) 0, (byte) 0, new PackedState()));
        pump("the created character", () -> records.subList(seen, records.size()).stream().anyMatch(r -> r instanceof ConnectResponse));
        // The newest ConnectResponse is the one this creation produced, since the wait only
        // accepted one that arrived after seen.
        ListPresenter character = received(ConnectResponse.class).entry;
        assertEquals(name, character.owner.name);
        // The new character is kept in the session's slots under its owner's id.
        assertTrue(game.store.slots.containsKey(character.owner.id));
        return character;
    }

    /** What the character's button does (CharacterButtonTask), until the character stands in the world. */
    static void enter(Controller4 game, ListPresenter character) throws InterruptedException {
        game.outbox.send(new CountPacket(character.owner.id));
        // State 4 together with a primary unit means the character stands in the world.
        pump("the world", () -> game.getConnectionState() == 4 && game.worldState.primary != null);
        assertEquals(character.owner.name, game.characterData.name);
        assertNotNull(game.getChannel(BattleMode.PARTY), "the party the HUD is built on");
    }

    @AfterEach
    void close() {
        for (Controller4 game : sessions) {
            // As a logout does first (ClientHandlerTask): the closed relay is not reconnected later.
            game.disposed = true;
            // Each session's outbox is disconnected, and the relay too when it was opened.
            game.outbox.disconnect();
            if (game.activeMap != null) {
                game.activeMap.disconnect();
            }
        }
        // sessions and records are emptied, so the next test's helpers start counting from zero.
        sessions.clear();
        records.clear();
        // What the closed sessions posted is theirs alone: it isn't left for the next test's loop.
        synchronized (GameContext2.loader.runnables) {
            // The queue is cleared under the same lock that pump uses.
            GameContext2.loader.runnables.clear();
        }
    }

    @Test
    void aPinIsAskedForAfterThePasswordAndTheLoginWindowGivesIt() throws Exception {
        UpdateTask login = connect("pinned", "pinned");
        // A correct password that needs a PIN also stops at state 17, but in PIN_ENTRY_MODE.
        assertEquals(17, login.state);
        assertEquals(SkillType.PIN_ENTRY_MODE, login.loginMode);
        Game screen = new Game(new Console());
        // GameStateHandler applies the login's state to a new screen, which shows the PIN field.
        new GameStateHandler(screen).run();
        assertTrue(screen.loginWindow.pinField.isVisible(), "the login window asks for the PIN");
        screen.loginWindow.userField.setText("pinned");
        screen.loginWindow.pinField.setText("2468");
        // login() sends the user and the PIN, and the terms then follow as for any login.
        screen.login();
        pump("the terms", () -> login.state == 8);
        assertEquals(SkillType.LOGIN_MODE, login.loginMode);
        login.release();
    }

    @Test
    void aBannedAccountIsRefusedAndTheLoginScreenShowsItsBan() throws Exception {
        UpdateTask login = connect("banned", "banned");
        // State 7 is the ban's answer, and its entry is read in full before any screen shows it.
        assertEquals(7, login.state);
        assertEquals(BanType.ACCOUNT, login.banEntry.buildShape());
        assertEquals(1767225600, login.banEntry.code);
        assertEquals(1798761600, login.banEntry.count);
        Game screen = new Game(new Console());
        new GameStateHandler(screen).run();
        // The ban is shown as a dialog window on the screen's view.
        assertNotNull(screen.view.dialogWindow, "the ban's message");
        String message = ((TextLabel2) screen.view.dialogWindow.panel.getChild(0)).getText();
        assertTrue(message.startsWith("1059 ") && message.endsWith(" cheating --"), "the ban's dates and reason: " + message);
        assertNull(Game2.login, "the login has ended");
    }

    @Test
    void aQueuedLoginWaitsAndThePlaceItLeftIsOfferedAtTheNextLogin() throws Exception {
        UpdateTask login = handOff("queued");
        // The game session is built as in characterStage, but with a Console attached so the queue
        // screen has a place to appear.
        Controller4 game = Game2.session = new Controller4(login.sessionId, login.server, login.token);
        Console desktop = game.session = new Console();
        NetConnector.connectToTarget(game);
        pump("the queue", () -> desktop.queueScreen != null);
        assertTrue(desktop.queueScreen.queueLabel.getText().endsWith(" 12/12"));
        // Disconnecting leaves the queue; the place left is offered at the next login as state 15.
        game.outbox.disconnect();

        UpdateTask again = connect("queued", "queued");
        pump("the offered place", () -> again.state == 15);
        assertTrue(again.dataSize > 0);
        // The offered place's frameCount carries the game server's port.
        assertEquals(gamePort, again.entry.frameCount, "the place is the game server's");
        again.release();
    }

    @Test
    void aRememberedLoginLogsInWithTheTokenTheLoginWindowKept() throws Exception {
        // The third argument true asks for the login to be remembered; no token is given yet.
        UpdateTask login = Game2.login = new UpdateTask("tester", "tester", true, null);
        new StateResetTask().run();
        pump("the terms", () -> login.state == 8);
        Game screen = new Game(new Console());
        screen.rememberLogin = true;
        screen.loginWindow.userField.setText("tester");
        new GameStateHandler(screen).run();
        // The login is released only after the handler has applied it, and the window's kept token
        // is read after that.
        login.release();
        NamedToken kept = screen.loginWindow.savedToken();
        assertNotNull(kept, "the window kept the login's session token");

        // An empty password with the kept token still has to reach LOGIN_MODE, so the token alone
        // logs in.
        UpdateTask next = Game2.login = new UpdateTask("tester", "", false, kept);
        new StateResetTask().run();
        pump("the remembered login's answer", () -> next.state != 3 && next.state != 4);
        assertEquals(SkillType.LOGIN_MODE, next.loginMode);
        next.release();
    }

    @Test
    void theListsDeleteButtonAsksForTheNameThenTheWordAndTheCharacterLeavesTheList() throws Exception {
        Controller4 game = characterStage();
        ListPresenter character = create(game);
        // The list as the game server's answer opens it (ReloadLevelTask), on a desktop that takes keys.
        InputEvent2 gui = new InputEvent2();
        // The skin's themes are loaded with an empty canvas state, so the dialogs can be laid out
        // and measured.
        gui.themes = ThemeSet.load(new File("data/ui/skin.properties"), new CanvasState(null, null));
        Console desktop = game.session = new Console();
        gui.add(desktop);
        // ReloadLevelTask fills the console's characterPanel from the game session.
        new ReloadLevelTask(desktop, game).run();
        CharacterSelectPanel list = desktop.characterPanel;
        assertNotNull(list.optionalButton, "the server's settings (0xf3) offer deletion");

        list.optionalButton.click();
        gui.validateLayout();
        ConfirmDialog4 asked = dialog(list);
        // left and right are the gaps between the dialog and its panel on each side, and top and
        // bottom likewise; gaps of 40 and 41 pass, gaps of 40 and 42 do not.
        int left = asked.panel.x - asked.x, right = asked.x + asked.width - asked.panel.x - asked.panel.width;
        int top = asked.panel.y - asked.y, bottom = asked.y + asked.height - asked.panel.y - asked.panel.height;
        assertTrue(left > 0 && Math.abs(left - right) <= 1 && top > 0 && Math.abs(top - bottom) <= 1, "the panel is centred on its background");
        confirm(gui, list, "Nobody");
        // A wrong name closes the dialog without opening the next step.
        assertNull(dialog(list), "a name that isn't the account's is refused");
        list.optionalButton.click();
        confirm(gui, list, character.owner.name);
        // The right name opens a second dialog asking for the word from string 1068, and only then
        // is the deletion sent.
        confirm(gui, list, Strings2.getString(1068));
        pump("the deletion", () -> !game.store.slots.containsKey(character.owner.id));
        // The ResultPacket's id names the deleted character.
        assertEquals(character.owner.id, received(ResultPacket.class).resultId);
    }

    static ConfirmDialog4 dialog(Widget list) {
        // Children are searched from the last, so the topmost dialog is found first; the result is
        // null when none is open.
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            if (list.getChild(i) instanceof ConfirmDialog4) {
                return (ConfirmDialog4) list.getChild(i);
            }
        }
        return null;
    }

    /**
     * Types the text key by key while the open dialog's confirm button has the focus (the dialog
     * hands the keys to its field), then presses that button.
     */
    static void confirm(InputEvent2 gui, Widget list, String text) {
        ConfirmDialog4 dialog = dialog(list);
        Button confirm = null;
        // The loop runs down to index 0 without stopping, so the Button kept is the panel's
        // lowest-index one.
        for (int i = dialog.panel.getChildCount() - 1; i >= 0; i--) {
            if (dialog.panel.getChild(i) instanceof Button) {
                confirm = (Button) dialog.panel.getChild(i);
            }
        }
        confirm.requestFocus();
        for (char c : text.toCharArray()) {
            gui.handleKey(0, c, true, true);
        }
        // The label must show the whole text before the button is pressed.
        assertEquals(text, dialog.messageLabel.getText());
        confirm.click();
        assertEquals(-1, list.indexOf(dialog), "the dialog closes");
    }

    @Test
    void createdCharacterEntersTheWorldAndItsChatLineComesBackThroughTheRelay() throws Exception {
        Controller4 game = characterStage();
        ListPresenter character = create(game);
        enter(game, character);
        assertEquals(character.owner.id, game.worldState.primary.id);
        // The relay must reach state 3 before chatting, so the line goes over an open relay.
        pump("the relay", () -> game.activeMap != null && game.activeMap.state == 3);

        game.sendChatMessage(MessageType2.NORMAL, "hello through the relay", "", false);
        // The line comes back as a PacketReader2 with the text, the sender's name as label, and
        // the kind.
        pump("the chat line", () -> received(PacketReader2.class) != null);
        PacketReader2 line = received(PacketReader2.class);
        assertEquals("hello through the relay", line.text);
        assertEquals(character.owner.name, line.label);
        assertEquals(MessageType2.NORMAL, line.kind);
    }

    @Test
    void aLogoutAndAConnectionTheServerEndsBothTakeTheClientBackToTheLoginForTheNextLogin() throws Exception {
        GameClient client = Game2.gameClient;
        // The anonymous client's graphics, attention and resume hooks do nothing, so render can
        // run here; the previous client is put back in finally.
        GameClient frames = Game2.gameClient = new GameClient() {
            public void initGraphics() { }
            public void requestAttention() { }
            public void onResume() { }
        };
        frames.uiViewport = new ScreenViewport();
        frames.uiViewport.setWorldSize(1280, 720);
        // The labels are created only when absent.
        if (Game2.unitOverlays == null) {
            // As DesktopLauncher: the world's labels.
            Game2.unitOverlays = new ChunkStore();
        }
        try {
            Console desktop = frames.console = new Console();
            Controller4 game = characterStage();
            game.session = desktop;
            enter(game, create(game));
            assertNotNull(desktop.hud, "the world's HUD");

            // The escape menu's confirmed logout (ShowConfirmTask -> ConfirmDialog), then the app's loop and its next frame.
            new SessionLogoutTask().run();
            // Running the posted tasks carries out the logout, which closes the game connection.
            HudManagerTest.runPosted();
            assertTrue(game.closing, "the game connection has closed");
            // One frame then finishes the logout: session, HUD and screen are cleared, and the
            // login screen is shown.
            frames.render();
            assertNull(Game2.session);
            assertNull(desktop.hud);
            assertNull(frames.currentScreen, "the world is left");
            assertEquals(desktop, desktop.game.parent, "the login screen shows");

            // The next login enters the world with a HUD of its own; then the server ends its connection.
            Controller4 again = characterStage();
            again.session = desktop;
            enter(again, create(again));
            assertNotNull(desktop.hud);
            pump("the relay", () -> again.activeMap != null && again.activeMap.state == 3);
            // onClose is called as when the server ends the connection; here the frame runs before
            // the posted tasks.
            again.outbox.onClose();
            frames.render();
            HudManagerTest.runPosted();
            assertTrue(again.activeMap.isClosed(), "the relay is closed too");
            // The console's last line must be the text of the logged-out phase's message.
            assertEquals(Strings2.getText(Phase.LOGGED_OUT.messageId), desktop.lines.get(desktop.lines.size() - 1), "the player is told");
            assertNull(desktop.hud);
            assertEquals(desktop, desktop.game.parent);
        } finally {
            Game2.gameClient = client;
        }
    }

    @Test
    void theWorldEntryBringsThePartyTheBagTheHotbarAndTheBalances() throws Exception {
        Controller4 game = characterStage();
        enter(game, create(game));
        // The hotbar is waited for on its own after entering the world.
        pump("the hotbar", () -> game.shortData.length > 0);
        GameState monster = game.getChannel(BattleMode.PARTY).getSlot((short) 0);
        assertNotNull(monster, "the party's first slot");
        assertNotNull(monster.baseImage, "its species is one the client's data defines");
        assertEquals(monster.handler.getStat(Region.HP), monster.model.defense, "at full health");
        assertTrue(game.getInventory().values().length > 0, "the bag's stacks");
        assertTrue(game.characterData.getMoney() > 0 && game.characterData.weight > 0, "money and slot credits");
        // shortData[0] is the hotbar's first item id, looked up among the bag's stacks.
        assertNotNull(game.getInventory().findByTypeId(game.shortData[0]), "the hotbar's first item is in the bag");
    }

    @Test
    void anItemUsedLeavesOneLessInTheBagAndAMachineTeachesItsMoveToTheMonster() throws Exception {
        Controller4 game = characterStage();
        enter(game, create(game));
        pump("the bag", () -> game.getInventory().findByTypeId((short) 5001) != null);
        SortedItem stack = game.getInventory().findByTypeId((short) 5001);
        // The count before use; the wait looks the stack up again by its uid each round.
        int before = stack.info.quantity;
        // What the bag's use of an item without a target sends (Controller4.onPokemonAction).
        game.outbox.enqueue(new PacketRecord((byte) 1, (byte) -1, (short) 5001, 0));
        // The first byte 1 and a target of -1 use the item on nothing, and exactly one is taken.
        pump("the count", () -> game.getInventory().getById(stack.info.uid).info.quantity == before - 1);

        // What the machine's target panel sends (TeachTmTask): the monster and its first free move slot.
        GameState monster = game.getChannel(BattleMode.PARTY).getSlot((short) 0);
        // The same record with 1 and the monster's id as the target teaches item 5002's move,
        // which must land in move slot 1 as 2.
        game.outbox.enqueue(new PacketRecord((byte) 1, (byte) 1, (short) 5002, monster.id));
        pump("the move", () -> monster.model.moveIds[1] != 0);
        assertEquals(2, monster.model.moveIds[1]);
    }

    @Test
    void theMoveTutorsPickTeachesTheMoveToTheMonster() throws Exception {
        Controller4 game = characterStage();
        enter(game, create(game));
        pump("the party", () -> game.getChannel(BattleMode.PARTY).getSlot((short) 0) != null);
        GameState monster = game.getChannel(BattleMode.PARTY).getSlot((short) 0);
        // The tutor command makes the server send a request; the chosen move is expected as 3 in
        // move slot 0.
        BattleTest.command("tutor 3");
        pump("the tutor", () -> received(UiRequest.class) != null);
        // What the tutor's move choice sends (DeferredSendTask): the move's 1-based place, the move slot.
        game.sendBulk(received(UiRequest.class).entityId, (byte) 1, (byte) 0);
        // Slot 0 holding 3 shows the choice reached the monster.
        pump("the move", () -> monster.model.moveIds[0] == 3);
    }

    @Test
    void theBreedingWindowsParentsGetTheirOffspringsPreview() throws Exception {
        Controller4 game = characterStage();
        enter(game, create(game));
        pump("the party", () -> game.getChannel(BattleMode.PARTY).getSlot((short) 0) != null);
        // The breed command brings the window's request and a second party monster, which are
        // waited for separately.
        BattleTest.command("breed");
        pump("the window", () -> received(UiRequest.class) != null);
        pump("the partner", () -> game.getChannel(BattleMode.PARTY).getSlot((short) 1) != null);
        int[] parents = {game.getChannel(BattleMode.PARTY).getSlot((short) 0).id, game.getChannel(BattleMode.PARTY).getSlot((short) 1).id};
        // What the window sends once both parents are in (BreedWindow.promptBreed).
        game.outbox.send(new IntArrayPacket(parents));
        pump("the preview", () -> received(AnimationData.class) != null);
        // The preview's dimensions[1] carries the second parent's id, and singleLayer marks it as
        // bred.
        assertEquals(parents[1], received(AnimationData.class).dimensions[1]);
        assertTrue(received(AnimationData.class).singleLayer, "bred");
    }

    @Test
    void anotherPlayerSeesTheStepsAndTurnsOfOneInTheWorld() throws Exception {
        Controller4 walker = characterStage();
        ListPresenter walking = create(walker);
        enter(walker, walking);
        Controller4 watcher = characterStage();
        enter(watcher, create(watcher));
        pump("the other player", () -> watcher.worldState.findUnit(walking.owner.id) != null);
        ActiveEntry seen = watcher.worldState.findUnit(walking.owner.id);
        // The walker's current info is copied into a new EntityInfo, whose state is then set for
        // the step.
        EntityInfo from = new EntityInfo(walker.worldState.primary.info);

        // What a step to +x sends (GameSession2.walkTo): where the walker stood, the step's facing.
        from.state = 3;
        // The step is sent from the walker's tile with state 3, and the watcher sees a target one
        // tile along x.
        walker.outbox.enqueue(new FlagsPacket(from, false, false));
        // Each event is polled once checked, so the next wait again looks for a queue of exactly
        // one.
        pump("the step", () -> seen.renderer.pendingEvents.size() == 1);
        MoveCommand step = (MoveCommand) seen.renderer.pendingEvents.poll();
        assertEquals(from.offsetX + 1, step.target.offsetX);
        assertEquals(from.offsetY, step.target.offsetY);
        assertEquals(3, step.target.state);

        // A turn (GameSession2.sendAction) on the new tile.
        walker.outbox.enqueue(new ByteWriteCommand((byte) 1));
        // The turn stays on the new tile x + 1 and shows state 1.
        pump("the turn", () -> seen.renderer.pendingEvents.size() == 1);
        MoveCommand turn = (MoveCommand) seen.renderer.pendingEvents.poll();
        assertEquals(from.offsetX + 1, turn.target.offsetX);
        assertEquals(1, turn.target.state);
    }

    @Test
    void aStaffAccountSearchesInspectsAndItsStaffLineIsLoggedAndCarriedOut() throws Exception {
        Controller4 game = characterStage("staff");
        ListPresenter character = create(game);
        enter(game, character);
        assertEquals(7, game.getAccessLevel(), "the accounts file's level, carried by record 0x01");
        String name = character.owner.name;

        // The search sends the name minus its first character, so a partial name still finds the
        // character.
        game.outbox.enqueue(new NameMessage(name.substring(1)));
        pump("the search's answer", () -> received(PlayerInspectPacket.class) != null);
        PlayerInspectPacket.Entry found = received(PlayerInspectPacket.class).players[0];
        assertEquals(name, found.name);
        assertTrue(found.online);

        // A StringPacket asks to inspect the player by full name.
        game.outbox.enqueue(new StringPacket(name));
        pump("the inspection's answer", () -> received(ServerListPacket.class) != null);
        assertTrue(received(ServerListPacket.class).valid);
        assertEquals(name, received(ServerListPacket.class).header.name);

        short x = game.worldState.primary.info.offsetX;
        // seen marks the records before the staff line, so only a ServerInfoPacket that follows it
        // counts as the move.
        int seen = records.size();
        // The staff line goes as a normal chat message; the server logs it, as LoginResultPacket,
        // and moves the player one tile along x.
        game.sendNormalMessage("//moveclose 1 0");
        pump("the staff log's line", () -> received(LoginResultPacket.class) != null);
        assertEquals("//moveclose 1 0", received(LoginResultPacket.class).displayName);
        pump("the move", () -> records.subList(seen, records.size()).stream().anyMatch(r -> r instanceof ServerInfoPacket));
        assertEquals(x + 1, game.worldState.primary.info.offsetX);
    }

    /** Two players in the world, each with the relay open. */
    static Controller4[] twoPlayers() throws InterruptedException {
        // The second player logs in as tester2 and enters before either relay is waited for.
        Controller4 first = characterStage();
        enter(first, create(first));
        Controller4 second = characterStage("tester2");
        enter(second, create(second));
        pump("the relays", () -> first.activeMap != null && first.activeMap.state == 3
                && second.activeMap != null && second.activeMap.state == 3);
        return new Controller4[] {first, second};
    }

    @Test
    void playersBefriendWhisperAndBlockEachOtherAndSeeTheirFriendsComeAndGo() throws Exception {
        Controller4[] players = twoPlayers();
        Controller4 a = players[0], b = players[1];
        int bId = b.worldState.primary.id;
        String bName = b.characterData.name, aName = a.characterData.name;

        // The friends window's add button (AddFriendTask) and the player menu's entry send the name.
        a.outbox.enqueue(new NamePacket(bName));
        // The friend list is keyed by the friend's unit id.
        pump("the new friend", () -> a.items.items.get(bId) != null);
        NodeHolder friend = (NodeHolder) a.items.items.get(bId);
        assertEquals(bName, friend.node.label);
        assertTrue(friend.visible, "the friend is online");
        assertEquals(8, friend.node.slots.length, "the friend's look, which its row draws");

        // A whisper window's line (ChatPanel) reaches its target only, under the sender's id.
        b.sendChatMessage(MessageType2.WHISPER, "psst", aName, false);
        // The whisper is waited for on the records shared by both sessions.
        pump("the whisper", () -> received(PacketReader2.class) != null);
        PacketReader2 whisper = received(PacketReader2.class);
        assertEquals(MessageType2.WHISPER, whisper.kind);
        assertEquals(bName, whisper.label);
        // For a whisper, quantity carries the sender's id.
        assertEquals(bId, whisper.quantity);

        // Blocked (the friends window's block button, /block): the sender's lines are dropped.
        a.outbox.enqueue(new NamedPathMessage(bName, "spam"));
        // The block list is keyed by the blocked id and keeps the reason as its short label.
        pump("the block", () -> a.objectRegistry.entries.containsKey(bId));
        assertEquals("spam", a.objectRegistry.entries.get(bId).shortLabel);
        // dispatchMessage returns false for a normal line from the blocked id.
        assertFalse(a.dispatchMessage(new ChatMessage(MessageType2.NORMAL, bId, bName, null, (byte) 0, "hi")));

        // Disconnecting b's outbox is what makes the friend's entry turn invisible for a.
        b.outbox.disconnect();
        pump("the friend's leave", () -> !friend.visible);
    }

    @Test
    void heldArrowKeyTurnsThePlayerThenWalksItAndAnotherPlayerSeesBoth() throws Exception {
        // The stand-in's world is the images' map.
        try {
            // slot1.gba goes into slot 1, and the cartridges are loaded before any login.
            atTheStart("slot1.gba");
            Controller4 watcher = characterStage();
            enter(watcher, create(watcher));
            Controller4 walker = characterStage();
            // The desktop the world's map tells of its change.
            walker.session = new Console();
            // The walker's Console gets the map's notices.
            ListPresenter walking = create(walker);
            enter(walker, walking);
            pump("the other player", () -> watcher.worldState.findUnit(walking.owner.id) != null);
            ActiveEntry seen = watcher.worldState.findUnit(walking.owner.id);
            NamedEntity player = walker.worldState.primary;
            short x = player.info.offsetX;

            // The right arrow held over the frames (GameClient.render: the clock, then the walk)
            // until they have turned the walker and then stepped it; the other player gets both.
            GameContext2.audio.keyDown[KeyBindings.keyRight] = true;
            // Each round of the wait runs one frame's clock tick and then the held-key walk, in
            // that order.
            pump("the walker's step", () -> {
                FrameClock.tick();
                Game2.keyHandler.walkHeld();
                // The first frames only turn the walker, and the wait ends at the first change of
                // x, which is the step.
                return player.info.offsetX != x;
            });
            // The key is released before the next wait, so no further step is made.
            GameContext2.audio.keyDown[KeyBindings.keyRight] = false;
            pump("the turn and the step", () -> seen.renderer.pendingEvents.size() >= 2);
            MoveCommand turn = (MoveCommand) seen.renderer.pendingEvents.poll();
            // The watcher sees the turn at the old x with facing 3, and then the step at x + 1.
            assertEquals(x, turn.target.offsetX);
            assertEquals(3, turn.target.state);
            MoveCommand step = (MoveCommand) seen.renderer.pendingEvents.poll();
            assertEquals(x + 1, step.target.offsetX);
            assertEquals(x + 1, player.info.offsetX);
        } finally {
            // Cleared again in finally, so a failed wait leaves no key held for later tests.
            GameContext2.audio.keyDown[KeyBindings.keyRight] = false;
            restore();
        }
    }

    /**
     * Values that atTheStart replaces and restore puts back: the three slot paths, the texture
     * size counter and the game client.
     */
    static String[] slots;
    static int textureSize;
    static GameClient client;

    /**
     * Opens the cartridge images as at the start (slot 0 and the image named) with the GL texture
     * size that initGraphics reads, which the map's tile atlas is packed to; restore undoes it.
     */
    static void atTheStart(String image) throws Exception {
        slots = new String[] {KeyBindings.romSlot0, KeyBindings.romSlot1, KeyBindings.romSlot2};
        client = Game2.gameClient;
        textureSize = Counters.counterA;
        Path images = Files.createDirectories(configDir.resolve("cartridges"));
        // The images are generated into the temp directory's cartridges folder.
        CartridgeImagesTest.generate(images);
        KeyBindings.romSlot0 = CartridgeImagesTest.image(images, "slot0.gba").path();
        // A .gba image goes into slot 1 and any other goes into slot 2; slot 0 always gets
        // slot0.gba.
        if (image.endsWith(".gba")) {
            KeyBindings.romSlot1 = CartridgeImagesTest.image(images, image).path();
        } else {
            KeyBindings.romSlot2 = CartridgeImagesTest.image(images, image).path();
        }
        // 1024 is set as the texture size, and restore puts back the value saved above.
        Counters.counterA = 1024;
        // This client has no-op graphics hooks and a 1280 x 720 viewport, so loadCartridges runs
        // without a real initGraphics.
        Game2.gameClient = new GameClient() {
            public void initGraphics() { }
            public void requestAttention() { }
            public void onResume() { }
        };
        Game2.gameClient.uiViewport = new ScreenViewport();
        Game2.gameClient.uiViewport.setWorldSize(1280, 720);
        GameClient.loadCartridges();
    }

    /**
     * Valid only after atTheStart has filled slots; the callers run it in finally.
     */
    static void restore() {
        KeyBindings.romSlot0 = slots[0];
        KeyBindings.romSlot1 = slots[1];
        KeyBindings.romSlot2 = slots[2];
        Counters.counterA = textureSize;
        Game2.gameClient = client;
    }

    /** The last record of the type that the session got. */
    static <T extends PacketReader> T receivedBy(Controller4 session, Class<T> type) {
        for (int i = records.size() - 1; i >= 0; i--) {
            // Both the type and the session must match, since two sessions' records share one list
            // in the two-player tests.
            if (type.isInstance(records.get(i)) && ((PacketReader) records.get(i)).getSession() == session) {
                return type.cast(records.get(i));
            }
        }
        return null;
    }

    @Test
    void aListedStackIsBoughtAndEachSideClaimsItsPart() throws Exception {
        Controller4[] players = twoPlayers();
        Controller4 seller = players[0], buyer = players[1];
        // A stack of more than 2 is chosen so that listing 2 leaves it in the bag under the same
        // uid; a stack of 5, for example, leaves 3.
        ItemStack stack = java.util.Arrays.stream(seller.getInventory().values()).filter(s -> s.info.quantity > 2).findFirst().get().info;
        short sold = stack.itemId, left = (short) (stack.quantity - 2);

        // What the market's list button sends (BrokerWindow.onSearchClicked): the stack, the price, the number.
        seller.outbox.enqueue(new ItemPacket(ListingType.ITEM, stack.uid, 500, (short) 2));
        // The bag loses the listed 2 as soon as the listing is made.
        pump("the stack leaves the bag", () -> seller.getInventory().getById(stack.uid).info.quantity == left);

        // The buyer's item page (BrokerWindow.reloadListings) shows it; buying it (GameSession2.buyItem).
        int seen = records.size();
        // Only a page that arrives after seen counts, which this request asks for.
        buyer.outbox.enqueue(new EffectPacket((byte) 1, ListingType.ITEM, (byte) 0, (short) 0));
        pump("the item page", () -> records.subList(seen, records.size()).stream().anyMatch(r -> r instanceof ListingsPacket));
        // The buyer's own ListingsPacket is read, not the seller's.
        ChannelState listing = receivedBy(buyer, ListingsPacket.class).entries[0];
        assertEquals(sold, listing.itemId);
        assertEquals(500, listing.bid);
        // The buyer takes 2 of the listing, and its answer reaches the buyer as an
        // ErrorMessagePacket.
        buyer.buyItem(listing.index, (short) 2);
        pump("the purchase", () -> receivedBy(buyer, ErrorMessagePacket.class) != null);

        // Both claim (ListingClaimAction): the buyer gets the stack, the listing goes.
        int had = buyer.getInventory().values().length;
        // had, taken above, is the buyer's stack count before the claims; the bought stack must
        // add exactly one.
        seller.outbox.enqueue(new IntArrayPacket(new int[] {listing.index}));
        buyer.outbox.enqueue(new IntArrayPacket(new int[] {listing.index}));
        pump("the bought stack", () -> buyer.getInventory().values().length == had + 1);
        int own = records.size();
        seller.outbox.enqueue(new EffectPacket((byte) 2, ListingType.OWN_LISTINGS, (byte) 0, (short) 0));
        pump("the seller's own listings", () -> records.subList(own, records.size()).stream().anyMatch(r -> r instanceof ListingsPacket));
        // After both claims, the seller's own listings page is empty.
        assertEquals(0, receivedBy(seller, ListingsPacket.class).entries.length);
    }

    @Test
    void aMailWithAnAttachmentReachesItsRecipientWhoTakesTheAttachment() throws Exception {
        Controller4[] players = twoPlayers();
        Controller4 from = players[0], to = players[1];
        String recipient = to.characterData.name;

        // What the mail window's send button sends (MailSendTask): recipient, subject, body, $250.
        from.outbox.enqueue(new NamedEntryPacket(recipient, "Hi", "A gift.", new ItemKey[] {new ItemKey((byte) 2, (byte) 0, 250)}));
        // Only the recipient's session is checked for the inbox.
        pump("the recipient's inbox", () -> receivedBy(to, MailListPacket.class) != null);
        ItemRecord mail = receivedBy(to, MailListPacket.class).mails[0];
        // In the received mail, title carries the sender's name and count the recipient's id.
        assertEquals(from.characterData.name, mail.title);
        assertEquals(to.worldState.primary.id, mail.count, "the recipient's mail shows in its inbox");
        assertEquals("A gift.", mail.tooltip);
        // The mail's single attachment holds the money, with the amount 250 in spriteIndex.
        MailAttachment money = mail.attributes.values().iterator().next();
        assertEquals(250, money.spriteIndex);

        // Its take button (Element2): the attachment is marked taken and the mail comes again.
        to.sendItemUse(money.variant, money.spriteIndex, (short) 0);
        // The take sends the attachment's variant and amount, and a DeferredLink brings the mail
        // back.
        pump("the taken attachment", () -> receivedBy(to, DeferredLink.class) != null);
        assertTrue(receivedBy(to, DeferredLink.class).pendingLink.attributes.get(money.variant).visible);
        assertEquals(money.variant, receivedBy(to, ElementVisibility.class).elementKind);
    }

    @Test
    void theToolbarsMailWindowTakesItemsOnceTheLoginHasNamedTheAccount() throws Exception {
        // The account is cleared first, so the assertion shows that this login set it.
        Game2.supportAccount = null;
        Controller4 game = characterStage();
        assertNotNull(Game2.supportAccount, "the account the login named (ZonePacket)");
        enter(game, create(game));
        game.session = new Console();
        // The toolbar's mail button opens the window not as editable (MailToggleTask).
        MailWindow mail = new MailWindow(false, null);
        assertTrue(mail.toRows[0].isEnabled(), "its item slots take a bag item");
    }

    @Test
    void aPlayerMakesAGuildAndLeadsIt() throws Exception {
        Controller4 game = characterStage();
        enter(game, create(game));

        // What the guild form's confirmation sends (ChatMessageTask): the name and the tag.
        game.outbox.enqueue(new StringPairPacket("Rockets", "RKT"));
        // getSession here holds the guild; the wait ends with one entry, the creator, who must be
        // its leader.
        pump("the guild and its members", () -> game.getSession() != null && game.getSession().getAllEntries().length == 1);
        assertEquals("Rockets", game.getSession().getTitle());
        assertEquals(ClickState.LEADER, game.getSession().getItem(game.worldState.primary.id));
    }

    /** The request of another player (UiRequest 0x3f) that the session got, once it has come. */
    static UiRequest requestTo(Controller4 session, int kind) throws InterruptedException {
        // Waits for the newest request to this session, then checks its kind against the message
        // type's ordinal: the callers use 18 for a trade and 20 for a guild invitation.
        pump("the request", () -> receivedBy(session, UiRequest.class) != null);
        UiRequest request = receivedBy(session, UiRequest.class);
        assertEquals(kind, request.messageType.ordinal());
        return request;
    }

    @Test
    void aTradeAskedOfAnotherPlayerRunsStepByStepToItsEnd() throws Exception {
        Controller4[] players = twoPlayers();
        Controller4 a = players[0], b = players[1];

        // The player menu's trade entry asks (op 81); the notice's yes (ResultDelivery) answers.
        a.outbox.enqueue(new LabelPacket(b.characterData.name));
        // entityId names the request that is answered with ACCEPT.
        b.sendCommand(requestTo(b, 18).entityId, ResultCode.ACCEPT.code);
        pump("the trade on both sides", () -> a.tradeSlot != null && b.tradeSlot != null);
        assertEquals(b.characterData.name, a.tradeSlot.getName());
        // The two sides hold opposite kinds, one 0 and the other 1.
        assertEquals(1 - a.tradeSlot.kind, b.tradeSlot.kind);

        // Each side accepts (ClearDialogTask) and confirms (TradeConfirmSendTask); the other sees each step.
        a.outbox.send(new ByteMessage((byte) 1));
        // Each step waits for the other side to see it: ready flags first, then confirmed flags,
        // both read at getOpposite.
        pump("a ready", () -> b.tradeSlot.ready[b.tradeSlot.getOpposite()]);
        b.outbox.send(new ByteMessage((byte) 1));
        pump("b ready", () -> a.tradeSlot.ready[a.tradeSlot.getOpposite()]);
        a.outbox.send(new ByteMessage((byte) 2));
        pump("a confirmed", () -> b.tradeSlot.confirmed[b.tradeSlot.getOpposite()]);
        b.outbox.send(new ByteMessage((byte) 2));
        // The second confirmation ends the trade, which clears both trade slots.
        pump("the trade's end", () -> a.tradeSlot == null && b.tradeSlot == null);
        // The StateCommandReader that a receives carries COMPLETE.
        assertEquals(JobState.COMPLETE, receivedBy(a, StateCommandReader.class).state);
    }

    @Test
    void aTournamentPickedInTheTournamentsWindowGetsItsBracket() throws Exception {
        Controller4 game = characterStage();
        enter(game, create(game));
        // The 8 in the command matches the 8 entrant places checked below.
        BattleTest.command("tournament Spring 8");
        // The window below is built with this session as the global one.
        Game2.session = game;
        // The window asks for its lists (op 117); the first brings the tournament (ParamNode).
        StatsWindow window = new StatsWindow(null);
        // The first list is waited for until it holds at least one tournament.
        pump("the lists", () -> receivedBy(game, ParamNode.class) != null && receivedBy(game, ParamNode.class).items.length > 0);
        ChatItem spring = receivedBy(game, ParamNode.class).items[0];
        window.statsModelA.setEntries(new ChatItem[] {spring});

        // Its row's click (ClearAndSend, op 118): its entrants (0xcd) and matches (StatsReport) make its bracket.
        new ClearAndSend(window.statsModelA.model, spring).run();
        // pendingChat holds the tournament asked about until its bracket is complete, and then
        // becomes null.
        assertEquals(spring, game.pendingChat, "the tournament asked about");
        pump("the bracket", () -> game.pendingChat == null);
        assertEquals(8, spring.slotArray.length, "its entrants' places");
        // 8 entrants play 4 + 2 + 1 = 7 matches, so index 6 is the final.
        assertNotNull(spring.rebuiltSlots[6], "its final among its 7 matches");
    }

    @Test
    void aGuildLeaderInvitesAnotherPlayerWhoJoins() throws Exception {
        Controller4[] players = twoPlayers();
        Controller4 leader = players[0], other = players[1];
        leader.outbox.enqueue(new StringPairPacket("Comets", "CMT"));
        // The guild must exist before the invitation is sent.
        pump("the guild", () -> leader.getSession() != null);

        // The invitation (the player menu's and the guild window's op 131) and its yes.
        leader.outbox.send(new StringPacket2(other.characterData.name));
        UiRequest invitation = requestTo(other, 20);
        assertEquals(leader.characterData.name, invitation.text);
        assertEquals("Comets", invitation.secondaryText);
        other.sendCommand(invitation.entityId, ResultCode.ACCEPT.code);
        // Both sides must agree: the other has a guild, and the leader's guild has 2 entries.
        pump("the new member on both sides", () -> other.getSession() != null && leader.getSession().getAllEntries().length == 2);
        assertEquals(ClickState.MEMBER, leader.getSession().getItem(other.worldState.primary.id));
    }

    @Test
    void aGuildLeaderPutsAMemberOutWhoLeavesOnBothSides() throws Exception {
        Controller4[] players = twoPlayers();
        Controller4 leader = players[0], other = players[1];
        leader.outbox.enqueue(new StringPairPacket("Stars", "STR"));
        pump("the guild", () -> leader.getSession() != null);
        leader.outbox.send(new StringPacket2(other.characterData.name));
        other.sendCommand(requestTo(other, 20).entityId, ResultCode.ACCEPT.code);
        pump("the new member", () -> other.getSession() != null && leader.getSession().getAllEntries().length == 2);

        // The member row's 2706, confirmed (ProfileRequestTask's MessageSender, op 133).
        Game2.session = leader;
        // The task runs with the leader as the global session; an entry's sequence holds the
        // member's unit id.
        QueueEntry member = java.util.Arrays.stream(leader.getSession().getAllEntries()).filter(e -> e.sequence == other.worldState.primary.id).findFirst().get();
        new MessageSender(new ProfileRequestTask(null, member)).run();
        // The leader's guild is back to one entry, and the other has no guild.
        pump("the member out on both sides", () -> other.getSession() == null && leader.getSession().getAllEntries().length == 1);
    }

    @Test
    void theTownMapOpensOnTheImagesDsMapWithNoCells() throws Exception {
        try {
            // slot2.nds goes into slot 2.
            atTheStart("slot2.nds");
            Console desktop = new Console();
            Controller4 game = characterStage();
            game.session = desktop;
            ListPresenter character = create(game);
            enter(game, character);
            BattleTest.command("dsmap " + character.owner.name);
            // dsmap moves the named character onto the DS map; the wait checks map type 2 and x
            // equal to 16.
            pump("the DS map", () -> TownMapScreen.getMapType() == 2 && game.worldState.primary.info.offsetX == 16);
            // Its town map reads the world cartridge's node archive (/a/0/8/6).
            BattleTest.command("townmap");
            pump("the town map", () -> desktop.hud.dialogWindow != null);
            // The DS map has no cells, so the town map opens with no nodes.
            assertTrue(desktop.hud.dialogWindow.nodes.isEmpty());
        } finally {
            restore();
        }
    }

    @Test
    void theTownMapOpensAtItsPicturesSizeOnItsCommandAndItsCloseButtonClosesIt() throws Exception {
        // The stand-in's map is slot 0's, the map's markers are the world cartridge's sprites.
        try {
            // Slot 2 holds the image whose sprites the map's markers use.
            atTheStart("slot2.nds");
            Console desktop = new Console();
            InputEvent2 gui = new InputEvent2();
            // The gui and the console share the 1280 x 720 size of the frame, so centring can be
            // measured.
            gui.setSize(1280, 720);
            gui.add(desktop);
            desktop.setSize(1280, 720);
            Controller4 game = characterStage();
            game.session = desktop;
            enter(game, create(game));
            BattleTest.command("townmap");
            pump("the town map", () -> desktop.hud.dialogWindow != null);
            TownMapScreen map = desktop.hud.dialogWindow;
            gui.frame(1280, 720);
            assertEquals(576, map.width, "its picture, 192 x 144 at scale 3");
            assertEquals(432, map.height);
            // (1280 - 576) / 2 = 352.
            assertEquals((1280 - 576) / 2, map.x, "centred");
            // At the end of its fade-in it takes the keys (onFinish), and its cursor's walk no one (KeyHandler3.isWalkKeyHeld).
            map.onFinish();
            // The key goes down in KeyHandler3 and is marked held in the audio key array; since
            // the map has the keys, it walks no one.
            KeyHandler3 keys = new KeyHandler3();
            keys.inputState = gui;
            keys.keyDown(KeyBindings.keyDown);
            GameContext2.audio.keyDown[KeyBindings.keyDown] = true;
            assertFalse(keys.isWalkKeyHeld(KeyBindings.keyDown), "the map's Down walks no one");
            // Released at once, so no later code sees Down held.
            GameContext2.audio.keyDown[KeyBindings.keyDown] = false;

            // Its close button.
            map.cancel();
            // cancel clears the HUD's dialog window and removes the map from the console.
            assertNull(desktop.hud.dialogWindow);
            assertFalse(HudManagerTest.shows(desktop, map));
        } finally {
            restore();
        }
    }
}
