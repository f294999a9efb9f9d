package app.game;

import java.nio.ByteBuffer;

/**
 * A trade begins (the other player accepted the request): the session's side of it (0 or 1, the
 * index PlayerSlot keeps for its own), the other player's name and the slot's two flags. It becomes
 * the session's trade (GameSession2.tradeSlot), which the trade's records (StateCommandReader,
 * TradeTilePacket, SlotUpdate) read, and opens the trade window (WindowOpener).
 */
public final class TradeStartPacket extends PacketReader {
    public byte side;
    public String name;
    public boolean visible;
    public boolean active;

    public TradeStartPacket(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
        this.side = this.readByte();
        this.name = this.readString();
        this.visible = this.readByte() == 1;
        this.active = this.readByte() == 1;
    }

    @Override
    public final void apply() {
        Controller4 session = (Controller4) this.getSession();
        PlayerSlot trade = session.tradeSlot = new PlayerSlot(this.side, this.name, this.visible, this.active);
        HudManager hud;
        if ((hud = session.session.hud) != null) {
            GameContext2.loader.post(new WindowOpener(hud, trade));
        }
    }
}
