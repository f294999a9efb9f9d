/*
 * Drives the staff overlay on a HUD entered through HudManagerTest. It covers visibility by access
 * level, the search, inspection and log windows, the chat input's focus after the overlay's
 * buttons, and the teleport pad and command forms. Server answers are built as little-endian
 * bodies and applied through their reader records. What the client sends is read as the last
 * message queued on the session's outbox. Each test starts at access level 7, and afterwards the
 * admin table entries and the global session and client are cleared.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The staff overlay (HudManager.crosshair) and the windows its buttons open, on a HUD in the world. */
class StaffOverlayTest {

    HudManager hud;
    GameSession staff;
    CompressedSession connection;

    @BeforeAll
    static void startTheApp() {
        HudManagerTest.startTheApp();
    }

    @BeforeEach
    void enterAsStaff() throws Exception {
        hud = HudManagerTest.enter();
        staff = hud.crosshair;
        connection = Game2.session.outbox;
        // Level 7 makes the overlay show; the visibility test sets 0 to hide it again.
        Game2.session.store.level = 7;
    }

    @AfterEach
    void leave() {
        // ENTRIES is static, so it is cleared after each test to keep one test's log rows out of
        // the next.
        AdminTableScreen.ENTRIES.clear();
        Game2.session = null;
        Game2.gameClient = null;
    }

    static ByteBuffer body() {
        // 256 bytes hold every body built here; flip() later limits the reader to what was
        // written.
        return ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);
    }

    static void str(ByteBuffer b, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        // A string goes as a 16-bit byte count and then its UTF-8 bytes; with body()'s order, "ad"
        // becomes 02 00 61 64.
        b.putShort((short) bytes.length).put(bytes);
    }

    /** A record as its reader reads it from the body, then applied as the session applies it. */
    <T extends PacketReader> T apply(T record) {
        // The reader must report the body complete before apply runs, so a short body fails here
        // and not inside apply.
        assertTrue(record.isComplete());
        record.apply();
        return record;
    }

    static Button sendButton(Widget widget) {
        return HudManagerTest.find(widget, Button.class, button -> "Send".equals(button.getText()));
    }

    Object sent() {
        // peekLast leaves the message queued, so repeated calls within a test see the same
        // message.
        return connection.pendingMessages.peekLast();
    }

    @Test
    void theOverlayShowsForStaffOnly() {
        // What the HUD does each frame.
        staff.onDisplay();
        assertTrue(staff.visible);
        Game2.session.store.level = 0;
        staff.onDisplay();
        assertFalse(staff.visible);
    }

    @Test
    void aSearchListsThePlayersAndAnInspectionOpensThePlayerWindowWithItsTable() throws Exception {
        InputEvent2 gui = HudManagerTest.themed(hud);
        staff.toggle.click();
        SearchFrame search = staff.searchFrame;
        assertTrue(HudManagerTest.shows(hud, search));
        // The typed text goes out as a NameMessage; runPosted then runs the UI tasks that bring up
        // the admin frame.
        search.field.execute("ad");
        assertEquals("ad", ((NameMessage) sent()).name);
        HudManagerTest.runPosted();
        assertTrue(HudManagerTest.shows(hud, staff.adminFrame));

        // A count byte of 2, then each player as a name and an online byte; the entry flagged 1,
        // listed second, is expected at roster index 0.
        ByteBuffer found = body().put((byte) 2);
        str(found, "Bram");
        found.put((byte) 0);
        str(found, "Ada");
        found.put((byte) 1);
        apply(new PlayerInspectPacket(connection, found.flip()));
        PlayerRoster roster = staff.adminFrame.searchPanel;
        assertEquals("Ada", roster.players[0].name);
        assertTrue(roster.players[0].online);

        // Clicking the roster's first button asks to inspect that player by name.
        roster.buttons[0].click();
        assertEquals("Ada", ((StringPacket) sent()).text);
        ByteBuffer info = body().put((byte) 1).putInt(5);
        str(info, "Ada");
        // Zero-filled fixed fields, 43 bytes by the listed sizes, then three bytes and two ints
        // before the two strings.
        info.put(new byte[4 + 1 + 4 + 8 + 4 + 4 + 4 + 2 + 4 + 1 + 2 + 1 + 2 + 1 + 1]).put((byte) 0).put((byte) 0).put((byte) 1)
                .putInt(0).putInt(0);
        str(info, "account");
        str(info, "staff");
        apply(new ServerListPacket(connection, info.flip()));
        PlayerInfoWindow window = staff.playerWindow;
        assertTrue(HudManagerTest.shows(hud, window));
        // Opening the window asks for the first page of its table: LINES entries starting at index
        // 0.
        BytePairPacket firstPage = (BytePairPacket) sent();
        assertEquals(PlayerInfoWindow.LINES, firstPage.first);
        assertEquals(0, firstPage.second);

        // The table's page: the class-info reply of kind 3 (page count, entries).
        ByteBuffer page = body().put((byte) 3).put((byte) 2).put((byte) 1).putInt(1700000000);
        str(page, "//moveclose 1 0");
        page.put((byte) 0).put((byte) 0).putShort((short) 0).putShort((short) 0);
        apply(new ClassInfoReader(connection, page.flip()));
        // The reply's effects on the panel are checked only after the posted UI tasks have run.
        HudManagerTest.runPosted();
        assertEquals("//moveclose 1 0", ((ItemEntry3) window.channelPanel.items.get(0)).label);
        // Layout is validated first, so the table's row count and height reflect the new row.
        gui.validateLayout();
        assertEquals(1, window.channelPanel.tableModel.rowCount, "the table is told of its rows");
        assertTrue(window.channelPanel.table.height >= window.channelPanel.tableModel.rowEnd(0), "and has room for them");

        window.teleportButton.click();
        assertEquals("//teleportto Ada", ((ChatPacket) sent()).text);
    }

    @Test
    void aNoSuchPlayerAnswerOpensNoWindow() {
        // A body whose only byte is 0 is the not-found answer, and no player window opens.
        apply(new ServerListPacket(connection, body().put((byte) 0).flip()));
        assertNull(staff.playerWindow);
    }

    @Test
    void theLogTableShowsEachStaffLineTheServerLogs() {
        staff.logButton.click();
        // The log button opens its screen in itemSlot; the second click below closes it and clears
        // the slot.
        AdminTableScreen log = staff.itemSlot.screen;
        assertTrue(HudManagerTest.shows(hud, log));
        ByteBuffer line = body().put((byte) 0);
        str(line, "Ada");
        str(line, "//moveto 0 3 0 11 9");
        line.putInt(1700000000);
        apply(new LoginResultPacket(connection, line.flip()));
        assertEquals(1, log.table.rowCount);
        // Column 1 of the logged row holds the command line.
        assertEquals("//moveto 0 3 0 11 9", log.model.getAt(0, 1));
        staff.logButton.click();
        assertNull(staff.itemSlot);
        assertFalse(HudManagerTest.shows(hud, log));
    }

    static void click(InputEvent2 gui, Widget widget) {
        // A press and then a release at the widget's centre, so both touch paths run as for a real
        // click.
        gui.handleTouch(widget.x + widget.width / 2, widget.y + widget.height / 2, 0, true);
        gui.handleTouch(widget.x + widget.width / 2, widget.y + widget.height / 2, 0, false);
    }

    @Test
    void aClickInTheChatInputAfterTheOverlaysButtonsTakesTheKeysBackAndSendsTheStaffLine() throws Exception {
        InputEvent2 gui = HudManagerTest.themed(hud);
        staff.onDisplay();
        gui.validateLayout();
        // The button's click raises the overlay, which covers the HUD, over the chat frame.
        click(gui, staff.logButton);
        click(gui, hud.chatFrame.input);
        for (char c : "//moveclose 0 1".toCharArray()) {
            // Each character goes as a typed key with key code 0; Return then follows as its own
            // key event.
            gui.handleKey(0, c, true, true);
        }
        gui.handleKey(66, '\r', true, false);
        assertEquals("//moveclose 0 1", ((ChatPacket) sent()).text);
        assertNotNull(staff.itemSlot, "Return went to the chat, not to the log's button");
    }

    @Test
    void theTeleportPadAndACommandFormSendTheirLines() {
        staff.teleportButton.click();
        // The pad's section 0 holds buttons, and the first sends its fixed move line.
        assertTrue(HudManagerTest.shows(hud, staff.teleportPad));
        ((Button) ((java.util.List<?>) staff.teleportPad.sectionLists.getValue((byte) 0)).get(0)).click();
        assertEquals("//moveto 0 3 0 11 9", ((ChatPacket) sent()).text);

        ConditionalLayer commands = staff.commandMenu();
        ((ButtonComponent) commands.items.get(1)).action.run();
        // Item 1 of the command menu opened a form with the //moveclose prefix; the two fields'
        // texts follow it, separated by spaces.
        SendDialog form = HudManagerTest.find(staff, SendDialog.class);
        assertEquals("//moveclose", form.prefix);
        ((Widget2) form.fields[0]).setText("2");
        ((Widget2) form.fields[1]).setText("1");
        HudManagerTest.find(form, Button.class).click();
        assertEquals("//moveclose 2 1", ((ChatPacket) sent()).text);
        assertFalse(HudManagerTest.shows(hud, form), "the form closes once sent");

        // A form with a choice list (//moveto2's worldEntry) sends its first choice unless another is picked.
        ((ButtonComponent) commands.items.get(3)).action.run();
        // Item 3's form is sent without touching its choice list.
        sendButton(HudManagerTest.find(staff, SendDialog.class)).click();
        assertTrue(((ChatPacket) sent()).text.endsWith(" true"), ((ChatPacket) sent()).text);
    }

    @Test
    void theSetSkillMenuSendsTheUnitNamedInASlotsFieldAtTheLevelTyped() {
        // Unit 33 is registered, so the name typed into the field resolves to it and the line ends
        // with its id.
        UnitData unit = new UnitData((short) 33);
        ItemDefinitions.getInstance().table.put((short) 33, unit);
        ConditionalLayer menu = staff.skillButton.menu();
        ((Widget2) menu.items.get(0).createNode(null, 0)).setText("12");
        ((EditFieldWidget) menu.items.get(3)).field.execute(Strings2.normalizeKey(unit.displayKey));
        assertEquals("//setskill 2 12 33", ((ChatPacket) sent()).text);
    }
}
