/*
 * Drives the market window, HudManager.brokerWindow, through its packets and widgets. Opening it
 * queues a listings request, and a listings packet that is read and applied fills its monster tab.
 * The pager and the item search build their widgets, and the selling form turns a picked monster
 * or item stack and a price into an ItemPacket at the end of the outbox. Each test enters the
 * world through HudManagerTest.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.text.NumberFormat;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BrokerWindowTest {

    /** The app, as DesktopLauncher sets it up (its window needs a display: Xvfb). */
    @BeforeAll
    static void startTheApp() {
        HudManagerTest.startTheApp();
    }

    @AfterEach
    void leaveTheWorld() {
        // Both fields are static, so clearing them keeps one test's session and client from
        // reaching the next.
        Game2.session = null;
        Game2.gameClient = null;
    }

    @Test
    void theWindowsRequestIsAnsweredByAListingsPageThatFillsItsTab() throws Exception {
        HudManager hud = HudManagerTest.enter();
        CompressedSession connection = Game2.session.outbox;

        // Opening the market asks for the first page of monster listings, as generation 1.
        hud.toggleDialog(null, true, false);
        // peekLast reads the newest queued message and leaves it in the queue.
        EffectPacket request = (EffectPacket) connection.pendingMessages.peekLast();
        assertEquals(1, request.effectType);
        assertSame(ListingType.MONSTER, request.source);
        assertEquals(0, request.duration);

        // The answer: generation 1, monster listings, page 0 of 1 entry, a monster listing without its record.
        ByteBuffer page = ByteBuffer.allocate(64);
        page.put((byte) 1).put((byte) 0).putShort((short) 0).putInt(1).put((byte) 1);
        // Of the three ints 1000, 2000 and 1500, the table is expected to show the third as the
        // bid.
        page.putInt(77).put((byte) 0).putInt(1000).putInt(2000).putInt(1500).putShort((short) 25).put((byte) 0);
        page.flip();
        ListingsPacket reader = new ListingsPacket(connection, page);
        reader.read();
        reader.apply();
        // The table is read only after HudManagerTest.runPosted has run the work posted while the
        // packet was applied.
        HudManagerTest.runPosted();

        Widget shown = hud.brokerWindow.pageSlots[ListingType.MONSTER.slot].table.content;
        // Formatted with the default locale's grouping, so with a comma separator the expected
        // text is $1,500.
        String bid = "$" + NumberFormat.getInstance().format(1500);
        boolean found = false;
        // The bid may sit in any of the table's children, so every child is checked.
        for (int i = 0; i < shown.getChildCount(); i++) {
            found |= shown.getChild(i) instanceof TextLabel2 && bid.equals(((TextLabel2) shown.getChild(i)).getText());
        }
        assertTrue(found, "the page's table shows the listing's bid");
    }

    @Test
    void onTheLastPageThePagerEndsWithTheLastPagesButton() throws Exception {
        HudManager hud = HudManagerTest.enter();
        hud.toggleDialog(null, true, false);
        Pager pager = hud.brokerWindow.pageSlots[ListingType.MONSTER.slot].pagination;
        // 200 listings at 10 a page are pages 1 to 20; the last (index 19) is shown.
        pager.buildPages(19, 200);
        // Even on the last page the next button stays the pager's last child, with page 20's
        // button just before it.
        assertSame(pager.nextButton, pager.getChild(pager.getChildCount() - 1));
        assertEquals("20", ((Button) pager.getChild(pager.getChildCount() - 2)).getText());
    }

    @Test
    void theItemSearchOpensItsFiltersWithASlotListOfEveryWornSlotButTheBikeAndTheRod() throws Exception {
        HudManager hud = HudManagerTest.enter();
        hud.toggleDialog(null, true, false);
        ListingDialogLayout items = hud.brokerWindow.pageSlots[ListingType.ITEM.slot];
        new SearchClickHandler(items, hud.brokerWindow, ListingType.ITEM).run();
        assertSame(items.searchDialog, items.table.content, "the filters are shown");
        // "--" and, at each one's index + 1, the slots other than the bike and the fishing rod.
        ComboBoxWidget slots = HudManagerTest.find(items.searchDialog, ComboBoxWidget.class,
                box -> box.listModel.count == BodySlot.ALL.length - 1 && box.getModel().valueAt(BodySlot.EXTRA.index + 1) != null);
        assertTrue(slots != null, "the slot list");
    }

    @Test
    void aPartyMonsterPickedIntoTheSellingFormIsListed() throws Exception {
        HudManager hud = HudManagerTest.enter();
        // A one-byte body of 1 opens the market with its selling tab.
        FlagMessage opened = new FlagMessage(Game2.session.outbox, ByteBuffer.wrap(new byte[] {1}));
        opened.read();
        opened.apply();
        BrokerWindow market = hud.brokerWindow;
        GameState monster = HudManagerTest.joinTheParty();
        // What the form's monster slot does with the party monster picked from its menu or dropped on it.
        ItemMenus.useItemOn(market.monsterSelector, Game2.session.getChannel(BattleMode.PARTY), monster);
        assertSame(monster, market.monsterSelector.model);
        market.priceSlider.setValue(1500);
        // Here onSearchClicked sends the listing, and tileX carries the listed monster's id.
        market.onSearchClicked();
        ItemPacket listed = (ItemPacket) Game2.session.outbox.pendingMessages.peekLast();
        assertSame(ListingType.MONSTER, listed.target);
        assertEquals(monster.id, listed.tileX);
    }

    @Test
    void aListingAtAPriceOfZeroIsRefusedByTheWindowAndOneAtTheLowestPriceIsSent() throws Exception {
        HudManager hud = HudManagerTest.enter();
        CompressedSession connection = Game2.session.outbox;
        // Opened by the server (FlagMessage, the market at an NPC): the selling tab is offered.
        FlagMessage opened = new FlagMessage(connection, ByteBuffer.wrap(new byte[] {1}));
        opened.read();
        opened.apply();
        BrokerWindow market = hud.brokerWindow;
        // The server's lowest price of an item (ConfigReader).
        GameConfig.batchSize = 100;
        try {
            // Both prices run the same steps: the stack is set again, the range is updated, the
            // price is set and the form is submitted.
            for (int price : new int[] {0, 100}) {
                // What a stack dropped on the selling slot leaves (ItemSlot5.onDropped, refreshItemList).
                market.itemSelector.setItem((byte) 0, (short) 5001, (short) 3);
                market.itemSelector.slotCount = 7;
                market.updatePriceRange();
                market.priceSlider.setValue(price);
                market.onSearchClicked();
            }
        } finally {
            GameConfig.batchSize = 0;
        }
        ItemPacket listed = (ItemPacket) connection.pendingMessages.peekLast();
        assertEquals(100, listed.tileY, "the listing at the lowest price");
        // A single ItemPacket shows that the $0 attempt queued nothing, rather than being raised
        // to 100 and sent as well.
        assertEquals(1, connection.pendingMessages.stream().filter(m -> m instanceof ItemPacket).count(), "none at $0");
    }

    @Test
    void withoutGraphicsTheSellingSlotsLabelShowsTheStacksCount() throws Exception {
        HudManager hud = HudManagerTest.enter();
        FlagMessage opened = new FlagMessage(Game2.session.outbox, ByteBuffer.wrap(new byte[] {1}));
        opened.read();
        opened.apply();
        // headless is static and is cleared in finally; it holds only during setItem, and the
        // label is read afterwards.
        Game2.headless = true;
        try {
            hud.brokerWindow.itemSelector.setItem((byte) 0, (short) 5001, (short) 5);
        } finally {
            Game2.headless = false;
        }
        String label = hud.brokerWindow.itemSelector.getText();
        // The label begins with the stack's count, 5, followed by "x ".
        assertTrue(label.startsWith("5x "), label);
    }

    @Test
    void aPriceTypedIntoTheSellingFormsFieldIsTakenOnEnter() throws Exception {
        HudManager hud = HudManagerTest.enter();
        InputEvent2 gui = HudManagerTest.themed(hud);
        FlagMessage opened = new FlagMessage(Game2.session.outbox, ByteBuffer.wrap(new byte[] {1}));
        opened.read();
        opened.apply();
        hud.brokerWindow.setVisible(true);
        hud.brokerWindow.tabs.selectTab(3);
        // Two layout passes run before the value display's coordinates are read.
        gui.validateLayout();
        gui.validateLayout();

        // A click on the price opens its editor; "250" and Enter set it (the window's own keys).
        NumericTextField price = hud.brokerWindow.priceSlider;
        int x = price.valueDisplay.x + price.valueDisplay.width / 2, y = price.valueDisplay.y + price.valueDisplay.height / 2;
        // A press and then a release at the centre of the value display open its editor.
        gui.handleTouch(x, y, 0, true);
        gui.handleTouch(x, y, 0, false);
        for (char c : "\b250".toCharArray()) {
            // Backspace is sent as code 67 with its character, and each digit as code 0 with its
            // character.
            gui.handleKey(c == '\b' ? 67 : 0, c, true, true);
        }
        // Code 66 with a carriage return is Enter, which sets value to 250; code 22, an arrow key
        // as the message says, then steps it to 251.
        gui.handleKey(66, '\r', true, false);
        assertEquals(250, price.value);
        gui.handleKey(22, '\0', true, false);
        assertEquals(251, price.value, "the arrow keys step it once the editor is closed");
    }

    @Test
    void aPriceTypedWithoutEnterIsTakenByTheSellButton() throws Exception {
        HudManager hud = HudManagerTest.enter();
        InputEvent2 gui = HudManagerTest.themed(hud);
        FlagMessage opened = new FlagMessage(Game2.session.outbox, ByteBuffer.wrap(new byte[] {1}));
        opened.read();
        opened.apply();
        BrokerWindow market = hud.brokerWindow;
        market.setVisible(true);
        market.tabs.selectTab(3);
        market.itemSelector.setItem((byte) 0, (short) 5001, (short) 3);
        market.itemSelector.slotCount = 7;
        market.updatePriceRange();
        gui.validateLayout();
        gui.validateLayout();

        // "500" typed into the price's editor, then the sell button (8009) clicked.
        click(gui, market.priceSlider.valueDisplay);
        for (char c : "\b500".toCharArray()) {
            gui.handleKey(c == '\b' ? 67 : 0, c, true, true);
        }
        click(gui, market.submitButton);
        ItemPacket listed = (ItemPacket) Game2.session.outbox.pendingMessages.peekLast();
        // tileY carries the listing's price.
        assertEquals(500, listed.tileY, "the listing at the price typed");
    }

    static void click(InputEvent2 gui, Widget w) {
        // A press and a release at the widget's centre, which is how a click reaches it through
        // the GUI.
        gui.handleTouch(w.x + w.width / 2, w.y + w.height / 2, 0, true);
        gui.handleTouch(w.x + w.width / 2, w.y + w.height / 2, 0, false);
    }
}
