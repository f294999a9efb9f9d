/*
 * Feeds server messages straight into the client's message classes and checks the windows they
 * open. These are a picture check built from a PNG sent in two chunks, the two seed dialogs opened
 * by UI requests, the amount dialog that follows a seed pick, and the slot machine driven by keys.
 * Each test enters the world through HudManagerTest and reads what the client queued on the
 * session's outbox; leave clears the global session and client afterwards.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Windows the server opens that nothing opened before: the picture check (ConfirmDialog5), on a
 * picture the server sends in chunks (0xfb), and the seed dialogs, on a UI request (0x3f).
 */
class ServerOpenedWindowsTest {

    @BeforeAll
    static void startTheApp() {
        HudManagerTest.startTheApp();
    }

    @AfterEach
    void leave() {
        // The session and client are globals set on entering, so clearing them keeps one test's
        // world out of the next.
        Game2.session = null;
        Game2.gameClient = null;
    }

    /** A picture's bytes in two chunks, as the stand-in sends them (kind 1, the channel, index, last, bytes). */
    static void receive(CompressedSession connection, byte[] png, byte channel) {
        // The picture is split at half its length; a 101-byte picture, for example, gives chunks
        // of 50 and 51 bytes.
        int half = png.length / 2;
        for (int i = 0; i < 2; i++) {
            int from = i == 0 ? 0 : half, to = i == 0 ? half : png.length;
            // The header written before the data takes 8 bytes (kind, channel, int index, last
            // flag, length), so 16 leaves room, and flip limits the buffer to what was written.
            ByteBuffer chunk = ByteBuffer.allocate(16 + to - from).order(ByteOrder.LITTLE_ENDIAN);
            // The chunk length is a single byte, which is why the PNG must stay under 255 * 2
            // bytes; the last flag is 0 for the first chunk and 1 for the second.
            chunk.put((byte) 1).put(channel).putInt(i).put((byte) i).put((byte) (to - from)).put(png, from, to - from).flip();
            ChunkedMessage message = new ChunkedMessage(connection, chunk);
            assertTrue(message.isComplete());
            message.apply();
        }
        // Runs the tasks posted while the chunks were applied, before the test inspects the HUD.
        HudManagerTest.runPosted();
    }

    @Test
    void aPictureOpensTheCheckItsTextIsSentAndTheRightAnswerClosesIt() throws Exception {
        HudManager hud = HudManagerTest.enter();
        CompressedSession connection = Game2.session.outbox;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 40 by 16 image, which the dialog is expected to show at width 80.
        ImageIO.write(new BufferedImage(40, 16, BufferedImage.TYPE_INT_RGB), "png", png);
        assertTrue(png.size() < 255 * 2);

        receive(connection, png.toByteArray(), (byte) 3);
        ConfirmDialog5 check = hud.confirmDialog;
        assertTrue(HudManagerTest.shows(hud, check));
        assertEquals(80, check.frame.width, "the picture at twice its size");

        check.textField.setText("1234");
        check.confirmButton.click();
        // peekLast gives the most recently queued outgoing message, here the answer just sent.
        BooleanStringPacket answer = (BooleanStringPacket) connection.pendingMessages.peekLast();
        assertEquals("1234", answer.label);
        assertFalse(check.confirmButton.enabled, "one answer a picture");

        // A new picture (another try) takes the old one's place.
        receive(connection, png.toByteArray(), (byte) 2);
        assertNotSame(check, hud.confirmDialog);
        assertFalse(HudManagerTest.shows(hud, check));

        // After a right answer the server ends the check (0xfb type 3, no body).
        check = hud.confirmDialog;
        ChunkedMessage close = new ChunkedMessage(connection, ByteBuffer.wrap(new byte[] {3}));
        assertTrue(close.isComplete());
        close.apply();
        HudManagerTest.runPosted();
        assertFalse(HudManagerTest.shows(hud, check));
        assertNull(hud.confirmDialog);
    }

    /**
     * Builds a UI request with an empty body and sets its fields directly, using the type number
     * both as the request type index and as the entity id, so each answer can be matched to its
     * request.
     */
    static void open(CompressedSession connection, int type) {
        UiRequest request = new UiRequest(connection, ByteBuffer.allocate(0));
        request.messageType = UiRequestType.values()[type];
        request.entityId = (byte) type;
        request.apply();
    }

    @Test
    void seedDialogsOpenOnTheirRequestsAndAnswerThem() throws Exception {
        HudManager hud = HudManagerTest.enter();
        InputEvent2 gui = HudManagerTest.themed(hud);
        CompressedSession connection = Game2.session.outbox;
        // 33 opens SeedPlantDialog and 34 opens SeedPlantDialog2, as the checks on seedType and
        // type show.
        for (int type : new int[] {33, 34}) {
            open(connection, type);
        }
        // The dialogs are looked up only after the GUI has run its queued tasks and laid them out.
        gui.runTasks();
        gui.validateLayout();
        SeedPlantDialog four = HudManagerTest.find(hud, SeedPlantDialog.class);
        SeedPlantDialog2 three = HudManagerTest.find(hud, SeedPlantDialog2.class);
        assertEquals(33, four.seedType);
        assertEquals(34, three.type);
        // On the 1280-wide screen, x is half of the width the dialog leaves free.
        assertEquals((1280 - three.width) / 2, three.x, "centred when it opens");
        assertTrue(three.width > three.seedSlots[0].width + three.confirmButton.width, "at its packed size");
        // Cancelling answers the request by its id (op 145) and closes the dialog.
        three.cancelButton.click();
        BytePairPacket answer = (BytePairPacket) connection.pendingMessages.peekLast();
        assertEquals(34, answer.first);
        assertFalse(HudManagerTest.shows(hud, three));
    }

    /** With a berry in a slot, the amount dialog (ConfirmDialog3) leaves with the seed dialog, and a click on an amount plants. */
    @Test
    void theSeedAmountLeavesWithTheSeedDialogAndItsClickPlants() throws Exception {
        HudManager hud = HudManagerTest.enter();
        InputEvent2 gui = HudManagerTest.themed(hud);
        CompressedSession connection = Game2.session.outbox;
        // The inventory holds three of item 5149, so the seed slot can take one of them.
        Game2.session.windows[ItemSource.INVENTORY.index] = new ObjectRegistry(new ItemStack[] {
                new ItemStack(7, (short) 5149, (short) 3, (byte) 0, (byte) 0, ItemSource.INVENTORY)});
        // The first pass cancels the seed dialog while the amount dialog is open, and the second
        // clicks an amount; either way both dialogs must be gone afterwards.
        for (int pick = 0; pick < 2; pick++) {
            open(connection, 33);
            SeedPlantDialog seeds = HudManagerTest.find(hud, SeedPlantDialog.class);
            seeds.slots[0].setItem((byte) 0, (short) 5149, (short) 1);
            seeds.okButton.click();
            gui.validateLayout();
            ConfirmDialog3 amounts = HudManagerTest.find(Console.instance, ConfirmDialog3.class);
            if (pick == 0) {
                seeds.cancelButton.click();
            } else {
                Button one = HudManagerTest.find(amounts.content, Button.class);
                // A press and a release at the button's centre, as the pointer would deliver them.
                gui.handleTouch(one.x + one.width / 2, one.y + one.height / 2, 0, true);
                gui.handleTouch(one.x + one.width / 2, one.y + one.height / 2, 0, false);
                SmallDataPacket planted = (SmallDataPacket) connection.pendingMessages.peekLast();
                assertEquals(33, planted.tag);
                assertArrayEquals(new byte[] {1, 0, 0x1d, 0x14}, planted.payload, "one batch of berry 5149");
            }
            assertFalse(HudManagerTest.shows(hud, seeds));
            assertFalse(HudManagerTest.shows(Console.instance, amounts));
        }
    }

    @TempDir
    static Path images;

    /** The slot machine the server opens (0xaf) takes the keys from the chat input: Up bets a line, A spins (op 28). */
    @Test
    void theSlotMachineTakesTheKeysAndSpins() throws Exception {
        HudManager hud = HudManagerTest.enter();
        InputEvent2 gui = HudManagerTest.themed(hud);
        CartridgeImagesTest.generate(images);
        // The sprite atlas is loaded from the generated GBA image, and a sound player is made if
        // no earlier test left one.
        SpriteAtlas3.getInstance().load(new GbaRom(CartridgeImagesTest.image(images, "slot0.gba")));
        if (Game2.soundPlayer == null) {
            Game2.soundPlayer = new SoundManager();
        }
        Game2.session.characterData = new TeleportRequest(1, "Rekka", 0, (byte) 0, 0, 0, 0, 0, 0, (short) 50, 0, (byte) 0,
                (short) 0, (byte) 0, (short) 0, (byte) 0, (byte) 0);
        FlagPacket open = new FlagPacket(Game2.session.outbox, ByteBuffer.wrap(new byte[] {1}));
        assertTrue(open.isComplete());
        open.apply();
        // Up and then A, through the GUI's key handling, should queue a SpinRequest with a bet of
        // 1.
        gui.handleKey(KeyBindings.keyUp, '\0', true, false);
        gui.handleKey(KeyBindings.keyA, '\0', true, false);
        assertEquals(1, ((SpinRequest) Game2.session.outbox.pendingMessages.peekLast()).bet);
    }
}
