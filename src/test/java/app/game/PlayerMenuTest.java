package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Another player's menu (a unit in the world, a friend's row) and the chat's own commands. */
class PlayerMenuTest {

    @BeforeAll
    static void startTheApp() {
        HudManagerTest.startTheApp();
    }

    @AfterEach
    void leaveTheWorld() {
        Game2.session = null;
        Game2.gameClient = null;
    }

    static void choose(ConditionalLayer menu, int entry) {
        ((ButtonComponent) menu.items.get(entry)).action.run();
    }

    @Test
    void theMenuOfAPlayerWhispersBefriendsBlocksAndAsksToTradeAndOnlyAGuildInvites() throws Exception {
        HudManager hud = HudManagerTest.enter();
        CompressedSession connection = Game2.session.outbox;
        ConditionalLayer menu = Console.instance.createPopup(10, 10, "Mira");
        // Outside a guild and without staff access: whisper, befriend, block, trade.
        assertEquals(4, menu.items.size());

        choose(menu, 0);
        assertInstanceOf(ChatPanel.class, hud.panelMap.get("Mira"), "the whisper window, under the name");
        choose(menu, 1);
        assertEquals("Mira", ((NamePacket) connection.pendingMessages.peekLast()).name);
        choose(menu, 3);
        assertInstanceOf(LabelPacket.class, connection.pendingMessages.peekLast());

        HudManagerTest.joinAGuild();
        ConditionalLayer member = Console.instance.createPopup(10, 10, "Mira");
        choose(member, 4);
        assertEquals("Mira", ((StringPacket2) connection.pendingMessages.peekLast()).text);
    }

    @Test
    void aChannelsNameShowsItsTabAndBaLinesAreChat() throws Exception {
        HudManagerTest.enter();
        CompressedSession connection = Game2.session.outbox;
        int queued = connection.pendingMessages.size();
        // A line that is only a channel's name is the switch (OpenMenuCommand): nothing is sent.
        assertEquals(1, Game2.session.sendChatMessage(MessageType2.NORMAL, "/g", "", true));
        assertEquals(queued, connection.pendingMessages.size());
        // "ba " is the console's: in the chat it is a line like any other.
        assertEquals(2, Game2.session.sendChatMessage(MessageType2.NORMAL, "ba info", "", true));
        assertTrue(ComponentRegistry.INSTANCE.components.stream().anyMatch(c -> c instanceof BattleCommand));
        assertNotNull(connection.pendingMessages.peekLast());
    }
}
