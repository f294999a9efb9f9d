package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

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
        Game2.session = null;
        Game2.nullLogger = null;
    }

    /** A picture's bytes in two chunks, as the stand-in sends them (kind 1, the channel, index, last, bytes). */
    static void receive(CompressedSession connection, byte[] png, byte channel) {
        int half = png.length / 2;
        for (int i = 0; i < 2; i++) {
            int from = i == 0 ? 0 : half, to = i == 0 ? half : png.length;
            ByteBuffer chunk = ByteBuffer.allocate(16 + to - from).order(ByteOrder.LITTLE_ENDIAN);
            chunk.put((byte) 1).put(channel).putInt(i).put((byte) i).put((byte) (to - from)).put(png, from, to - from).flip();
            ChunkedMessage message = new ChunkedMessage(connection, chunk);
            assertTrue(message.isComplete());
            message.apply();
        }
        HudManagerTest.runPosted();
    }

    @Test
    void aPictureOpensTheCheckItsTextIsSentAndTheRightAnswerClosesIt() throws Exception {
        HudManager hud = HudManagerTest.enter();
        CompressedSession connection = Game2.session.outbox;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 16, BufferedImage.TYPE_INT_RGB), "png", png);
        assertTrue(png.size() < 255 * 2);

        receive(connection, png.toByteArray(), (byte) 3);
        ConfirmDialog5 check = hud.confirmDialog;
        assertTrue(HudManagerTest.shows(hud, check));
        assertEquals(80, check.frame.width, "the picture at twice its size");

        check.textField.setText("1234");
        check.confirmButton.click();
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

    @Test
    void seedDialogsOpenOnTheirRequestsAndAnswerThem() throws Exception {
        HudManager hud = HudManagerTest.enter();
        CompressedSession connection = Game2.session.outbox;
        for (int type : new int[] {33, 34}) {
            UiRequest request = new UiRequest(connection, ByteBuffer.allocate(0));
            request.messageType = Screen2.values()[type];
            request.entityId = (byte) type;
            request.apply();
        }
        SeedPlantDialog four = HudManagerTest.find(hud, SeedPlantDialog.class);
        SeedPlantDialog2 three = HudManagerTest.find(hud, SeedPlantDialog2.class);
        assertEquals(33, four.seedType);
        assertEquals(34, three.type);
        // Cancelling answers the request by its id (op 145) and closes the dialog.
        three.cancelButton.click();
        BytePairPacket answer = (BytePairPacket) connection.pendingMessages.peekLast();
        assertEquals(34, answer.first);
        assertFalse(HudManagerTest.shows(hud, three));
    }
}
