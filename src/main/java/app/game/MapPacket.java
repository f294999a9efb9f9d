/*
 * Reads one chunk of a multi-packet list and assembles the chunks into a help window. read parses
 * a count, two flags, three key bytes and a counted run of items that all share those keys. apply
 * appends the chunk to the static collected list, which a packet with first set replaces. When
 * ready is set, apply shows every chunk gathered so far in a new help window centred on screen,
 * after closing any open help.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class MapPacket extends PacketReader {
    public ItemSlot3 data;
    public int count;
    public boolean first;
    public boolean ready;
    /**
     * Shared by all MapPacket instances, so chunks from separate packets accumulate here; a run
     * must start with a first-flagged packet before others can add to it.
     */
    public static ArrayList collected;

    public MapPacket(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
        this.count = this.readInt();
        this.first = this.readFlag() == 1;
        this.ready = this.readFlag() == 1;
        byte firstKey = this.readByte();
        byte secondKey = this.readByte();
        byte thirdKey = this.readByte();
        LabeledItem[] items = new LabeledItem[this.readCount()];

        for (int i = 0; i < items.length; i++) {
            items[i] = new LabeledItem(
                firstKey, secondKey, thirdKey, this.readByte(), this.readUnsigned(), this.readUnsigned(), this.readUnsigned(), this.readUnsigned(), this.readUnsigned(), this.readString(), this.readUnsigned()
            );
        }

        this.data = new ItemSlot3(firstKey, secondKey, thirdKey, items);
    }

    @Override
    public final void apply() {
        if (this.first) {
            collected = new ArrayList();
        }

        collected.add(this.data);
        if (this.ready) {
            int total = this.count;
            ItemSlot3[] slots = (ItemSlot3[]) collected.toArray(new ItemSlot3[collected.size()]);
            HudManager hud;
            if ((hud = ((Controller4) this.getSession()).session.hud) != null) {
                hud.closeHelp();
                hud.helpWindow = new HelpWindow(hud, total, slots);
                hud.addComponent(hud.helpWindow);
                hud.helpWindow.open();
                hud.helpWindow
                    .setPosition(
                        Game2.gameClient.getScreenWidth() / 2 - hud.helpWindow.width / 2,
                        Game2.gameClient.getScreenHeight() / 2 - hud.helpWindow.height / 2
                    );
            }
        }
    }
}
