package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Battles against the stand-in server (StandInServerTest's), from its command to the world again,
 * as the client's frame runs them (GameClient.updateBattle): the battle screen the match record
 * makes, the choices the player's turn offers and what they send, the turns the server answers
 * and the end.
 */
class BattleTest {

    @TempDir
    static Path images;

    GameClient client;
    /** The GUI the client's console is shown in (the window's, without drawing). */
    InputEvent2 gui;

    @BeforeAll
    static void start() throws Exception {
        StandInServerTest.configDir = Files.createDirectories(images.resolve("config"));
        StandInServerTest.start();
        // As the start does (GameClient.loadCartridges): a GBA cartridge (the contest's gauges are
        // its pictures) and the world cartridge, its move definitions, battle sprites and backdrops.
        CartridgeImagesTest.generate(images);
        KeyBindings.romSlot1 = images.resolve("slot1.gba").toString();
        KeyBindings.romSlot2 = images.resolve("slot2.nds").toString();
        GameClient.loadCartridges();
        KeyBindings.romSlot1 = KeyBindings.romSlot2 = "";
        IconAtlas.getInstance().load();
        // As initGraphics: the tween accessor of the units' sprites (a contest's judge moves them).
        ActionFactory.registry.put(RectActor.class, new ActorTweenAccessor());
        // As DesktopLauncher: the sound manager the battle's cues and fanfares play through, and its thread.
        if (Game2.soundPlayer == null) {
            Game2.soundPlayer = new SoundManager();
        }
        NativeSupport.init();
    }

    @AfterAll
    static void stop() throws Exception {
        StandInServerTest.stop();
    }

    @AfterEach
    void close() {
        new StandInServerTest().close();
        Game2.battle = null;
        Game2.gameClient = null;
        GameLoadTask.manager.entries.clear();
    }

    /** A character in the world, on a client whose frame draws a 1280 x 720 screen. */
    GameClient enterTheWorld() throws Exception {
        Controller4 game = StandInServerTest.characterStage();
        StandInServerTest.enter(game, StandInServerTest.create(game));
        client = new GameClient() {
            public void initGraphics() { }
            public void requestAttention() { }
            public void onResume() { }
        };
        // What initGraphics makes: the tweens the frame advances, the UI's viewport.
        client.updatables = new UpdatableList();
        client.uiViewport = new ScreenViewport();
        client.uiViewport.setWorldSize(1280, 720);
        client.console = new Console();
        // As the world entry: the session's console, which the experience's notice reaches.
        game.session = client.console;
        gui = new InputEvent2();
        gui.setSize(1280, 720);
        gui.add(client.console);
        Game2.gameClient = client;
        return client;
    }

    static void command(String line) throws Exception {
        StandInServerTest.server.getOutputStream().write((line + "\n").getBytes(StandardCharsets.UTF_8));
        StandInServerTest.server.getOutputStream().flush();
    }

    /** Runs the records the session gets, the client's battle and its GUI each frame, until done holds. */
    void play(String what, BooleanSupplier done) throws InterruptedException {
        // A round of a contest plays four appeals' scripts, a replay every move of a battle.
        StandInServerTest.pump(what, () -> {
            // A frame of the client (its animations, its battle) and of its GUI, 20 ms on.
            GameContext2.network.deltaTime = 0.02F;
            client.render();
            gui.frame(1280, 720);
            return done.getAsBoolean();
        }, 90000L);
    }

    /** The player's turn: the board's choices shown, every step before them run. */
    boolean yourTurn() {
        Board board = client.console.board;
        return board != null && board.root.isVisible() && board.current instanceof StartBattleState;
    }

    /** The log's line of a unit's move (MoveUseAction). */
    static String used(Context4 unit, short move) {
        return Strings2.formatMessage(310268, new byte[] {2, 3},
                new String[] {unit.getNameWithPrefix(), Strings2.localize(ItemDefinitions.getInstance().getDefinition(move).displayKey)});
    }

    @Test
    void aWildBattleRunsFromTheCommandToItsEndAndTheWorldComesBack() throws Exception {
        enterTheWorld();
        command("battle wild");
        command("weather 2");
        play("the battle screen and the first turn", this::yourTurn);
        Board board = client.console.board;
        assertNotNull(client.battleScreen);
        BattleState battle = Game2.battle;
        Context4 own = battle.getSlot((byte) 0, (byte) 0);
        Context4 foe = battle.getSlot((byte) 1, (byte) 0);
        assertEquals(Game2.session.getChannel(BattleMode.PARTY).getSlot((short) 0).id, own.getBattleTurn(), "the first party monster fights");
        assertEquals(10, battle.timeoutMinutes, "the match's timeout (option 8)");
        assertTrue(String.valueOf(board.tooltipButton.tooltip).contains(Strings2.text(5015, new String[] {"\n  10"})), "the screen lists the battle's rules");
        UnitInfoPanel foePanel = board.findPanel(foe);
        int full = foePanel.getHealth();
        assertTrue(full > 0 && foePanel.root.isVisible());
        WidgetBase move = (WidgetBase) board.buttons[0];
        assertEquals(ItemDefinitions.getInstance().getDefinition(own.getMoveIds()[0]).getDisplayName(), move.getText());
        assertFalse(board.buttons[1].isEnabled(), "the monster knows one move");

        move.click();
        assertFalse(board.root.isVisible(), "the choice is sent and the prompt taken down");
        play("the turn's two moves", () -> yourTurn() || battle.ended);
        assertEquals(Weather.RAIN, battle.mode, "the foe's move brought the rain (op 12)");
        String ownLine = used(own, own.getMoveIds()[0]);
        String foeLine = used(foe, foe.getMoveIds()[0]);
        assertTrue(board.lines.contains(ownLine) && board.lines.contains(foeLine), "the log shows both moves");
        assertTrue(foePanel.getHealth() < full, "the foe's bar shows its damage");

        while (!battle.ended) {
            move.click();
            play("the next turn", () -> yourTurn() || battle.ended);
        }
        play("the end", () -> board.root.isVisible() && !board.isAnimating());
        boolean won = foePanel.getHealth() == 0;
        assertTrue(won || board.findPanel(own).getHealth() == 0, "a side has no HP left");
        assertEquals(won, !board.rewards.isEmpty(), "the winner's reward the result gives");
        if (won) {
            assertTrue(board.findPanel(own).xpBar.fillLimit > 0, "the experience the win gives fills the XP bar (0x16)");
        }

        board.returnButton.click();
        client.updateBattle();
        assertNull(Game2.battle);
        assertNull(client.battleScreen, "the world comes back");
        assertNull(client.console.board);
    }

    @Test
    void theTurnTimerCountsDownOnTheBoardAndItsEndSendsTheFirstMove() throws Exception {
        enterTheWorld();
        command("battle wild");
        play("the first turn", this::yourTurn);
        Board board = client.console.board;
        BattleState battle = Game2.battle;
        TimedCounter timer = battle.pendingSlots[battle.getPlayerSide()];
        play("the timer on the board", () -> !board.timerLabel.getText().isEmpty());
        int shown = Integer.parseInt(board.timerLabel.getText());
        assertTrue(shown > 0 && shown <= 60, "the board shows the seconds the stand-in's timer (0x8e) leaves");
        // A minute on: the timer started a minute earlier.
        timer.startTime -= 60;
        Context4 own = battle.getSlot((byte) 0, (byte) 0);
        play("the move the timer's end sends and its turn", () -> board.lines.contains(used(own, own.getMoveIds()[0])) && (yourTurn() || battle.ended));
    }

    @Test
    void theBattlesInfoButtonSitsAtTheBoardsTopRightAndItsHoverShowsTheRules() throws Exception {
        enterTheWorld();
        // As WorldRenderer: the console fills the GUI.
        client.console.setSize(1280, 720);
        command("battle wild");
        play("the first turn", this::yourTurn);
        SizedButton info = client.console.board.tooltipButton;
        assertEquals(1280 - 16, info.getX(), "placed at the laid-out board's right edge");
        gui.handleTouch(info.getX() + 8, info.getY() + 8, -1, false);
        assertEquals(info.tooltip, ((TextWidget) Console.instance.tooltipWidget).text.toString());
    }

    @Test
    void aSwitchSendsThePartyMonsterInAndTheFoeMovesOnIt() throws Exception {
        enterTheWorld();
        command("battle wild");
        play("the first turn", this::yourTurn);
        Board board = client.console.board;
        BattleState battle = Game2.battle;
        Context4 first = battle.getSlot((byte) 0, (byte) 0);
        GameState second = Game2.session.getChannel(BattleMode.PARTY).getSlot((short) 1);
        assertFalse(board.partyButtons[0].isEnabled(), "the monster out can't be sent in again");

        board.partyButtons[1].click();
        play("the switch and the foe's move", () -> yourTurn() || battle.ended);
        Context4 sent = battle.getSlot((byte) 0, (byte) 0);
        assertEquals(second.id, sent.getBattleTurn(), "the second party monster stands in the slot");
        assertTrue(first != sent && board.findPanel(sent).root.isVisible(), "its panel shows it");
        assertTrue(board.lines.contains(used(battle.getSlot((byte) 1, (byte) 0), battle.getSlot((byte) 1, (byte) 0).getMoveIds()[0]))
                || board.lines.contains(used(battle.getSlot((byte) 1, (byte) 0), battle.getSlot((byte) 1, (byte) 0).getMoveIds()[1])),
                "the foe moved on it");
    }

    @Test
    void theBattleBagOffersTheBagsMedicineAndItsUseTakesOne() throws Exception {
        enterTheWorld();
        command("battle wild");
        play("the first turn", this::yourTurn);
        Board board = client.console.board;
        ((Button) board.menuButtons[0]).click();
        BattleItemPanel2 bag = board.itemPanel;
        assertEquals(ItemCategory.MEDICINE, bag.category, "the bag opens on its first pocket");
        assertEquals(1, bag.entries.length, "the pocket holds the bag's medicine, not its other items");
        SortedItem medicine = bag.entries[0].item;
        assertEquals(5003, medicine.info.itemId);
        int count = medicine.info.quantity;

        bag.confirmButton.click();
        play("the item's turn", () -> yourTurn() || Game2.battle.ended);
        assertNull(board.itemPanel, "the bag closes with the choice");
        assertEquals(count - 1, Game2.session.getInventory().findByTypeId((short) 5003).info.quantity, "the stand-in took one");
    }

    @Test
    void theReplayOfABattleRunFromEndsWhereItWasLeftAndIsLeftToo() throws Exception {
        enterTheWorld();
        command("battle wild");
        play("the first turn", this::yourTurn);
        client.console.board.returnButton.click();
        client.updateBattle();

        // What /spectate sends (SpectateCommand): the battle run from comes back as a replay, which ends.
        Game2.session.outbox.enqueue(new IntegerPacket(Game2.session.worldState.primary.id));
        play("the replay's end", () -> Game2.battle != null && Game2.battle.isReplay() && Game2.battle.ended
                && client.console.board.root.isVisible() && client.console.board.returnButton.isEnabled());
        client.console.board.returnButton.click();
        client.updateBattle();
        assertNull(client.battleScreen);
    }

    /** A line typed into the developer console and entered. */
    static void console(String line) {
        ConsoleLog.INSTANCE.input.setText(line);
        ConsoleLog.INSTANCE.input.handleEvent(CharacterSelectKeysTest.keyDown(66));
    }

    @Test
    void theBattleCommandIsRefusedOutOfBattleAndReportsAUnitInBattle() throws Exception {
        enterTheWorld();
        ConsoleLog log = ConsoleLog.INSTANCE;
        console("ba info");
        int refused = log.lines.lastIndexOf("You need to be in battle in order to use this command.");
        assertTrue(refused >= 0 && "red".equals(log.lineColors.get(refused)), "the mistake is refused on the console");

        command("battle wild");
        play("the first turn", this::yourTurn);
        Context4 foe = Game2.battle.getSlot((byte) 1, (byte) 0);
        console("ba info 1 0");
        assertTrue(log.lines.contains(">> pos = " + foe.animation.drawX + " / " + foe.animation.drawY), "the foe's sprite is reported");
    }

    @Test
    void theJudgesWindowShowsARoundsWinnerOnTheSideItsPointsGoTo() throws Exception {
        enterTheWorld();
        JudgeWindow judge = new JudgeWindow("left", "right");
        // Round 1 goes to the left side (5 over 3), round 2 to the right (1 under 4), round 3 is a tie.
        byte[][] results = {{5, 1, 2}, {3, 4, 2}};
        for (int round = 0; round < 3; round++) {
            judge.scoreRound(round, results);
        }
        HudManagerTest.runPosted();
        assertEquals(3, judge.scores[0]);
        assertEquals(3, judge.scores[1]);
        CachedTexture[] banks = ChunkLoader2.INSTANCE.banks;
        assertSame(banks[0], judge.cells[0][0].renderer.frames[0], "the left side won round 1");
        assertSame(banks[2], judge.cells[1][0].renderer.frames[0]);
        assertSame(banks[2], judge.cells[0][1].renderer.frames[0]);
        assertSame(banks[0], judge.cells[1][1].renderer.frames[0], "the right side won round 2");
        assertSame(banks[1], judge.cells[0][2].renderer.frames[0]);
        assertSame(banks[1], judge.cells[1][2].renderer.frames[0]);
    }

    @Test
    void aContestRunsItsRoundsToTheJudgeAndItsReplayPlaysForTheSpectator() throws Exception {
        enterTheWorld();
        command("contest");
        play("the contest's first round", this::yourTurn);
        ContestScreen contest = (ContestScreen) client.console.board;
        BattleState entries = Game2.battle;
        assertTrue(entries instanceof CoolingUnit);
        assertEquals(4, contest.rows.length);

        while (!entries.ended) {
            // The appeal: the contest's action button.
            ((Button) contest.actionButton).click();
            play("the round's appeals and standings", () -> yourTurn() || entries.ended);
            if (!entries.ended) {
                // The round's standings (0x8d) are shown before the next turn; the judge at the end
                // sends the rival it beats off the stage.
                java.util.Set<Integer> places = new java.util.HashSet<>();
                for (ContestOverlay row : contest.rows) {
                    places.add((int) row.level);
                }
                assertEquals(4, places.size(), "each entry on its own row by its standing");
            }
        }
        play("the judge", () -> contest.root.isVisible() && !contest.isAnimating());
        assertNotNull(contest.judgeWindow, "the judge's window (op 81)");
        contest.returnButton.click();
        client.updateBattle();
        assertNull(client.battleScreen);

        // What /spectate sends (SpectateCommand): the last battle comes back as a replay.
        Game2.session.outbox.enqueue(new IntegerPacket(Game2.session.worldState.primary.id));
        play("the replay's end", () -> Game2.battle != null && Game2.battle.isReplay() && Game2.battle.ended
                && client.console.board.root.isVisible());
        assertTrue(client.console.board instanceof ContestScreen, "the contest again, watched");
        client.console.board.returnButton.click();
        client.updateBattle();
        assertNull(client.battleScreen);
    }
}
