package app.game;

import java.nio.ByteBuffer;

/**
 * A unit sent into a battle's slot (a switch): the slot's position (packed as the ops pack one),
 * then the unit as the match record gives one. It queues the switch (MoveUseHandler): the unit in
 * the slot is called back and the new one announced.
 */
public final class SwitchInPacket extends PacketReader {
    public GridPos pos;
    public Context4 unit;

    public SwitchInPacket(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
        this.pos = GridPos.fromPacked(this.readByte());
        this.unit = new Context4(this.pos.row, this.pos.col, this.readInt(), this.readShort(), this.readByte(), this.readStr(), this.readByte(),
                this.readByte(), this.readByte(), this.readByte(), this.readByte(), ParticleType.fromId(this.readByte()), this.readShort(),
                this.readShort(), this.readByte(), this.readByte());
    }

    @Override
    public final void apply() {
        BattleState battle = Game2.battle;
        if (battle != null) {
            this.unit.bind(battle);
            battle.addEvent(new MoveUseHandler(this.unit, this.pos));
        }
    }
}
