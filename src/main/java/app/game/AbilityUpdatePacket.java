package app.game;

import java.nio.ByteBuffer;

public final class AbilityUpdatePacket extends PacketReader {
    public int unitId;
    public UnitMode mode;

    public AbilityUpdatePacket(CompressedSession owner, ByteBuffer data) {
        super(owner, data);
    }

    @Override
    public void readBody() {
        this.unitId = this.readInt();
        this.mode = UnitMode.fromCode(this.readByte());
    }

    @Override
    public void applyState() {
        // Updates arriving before a session or its unit table exists are ignored.
        if (this.getSession() == null || this.getSession().units == null) {
            return;
        }
        UnitEntry unit = this.getSession().units.getUnit(this.unitId);
        if (unit != null) {
            unit.setMode(this.mode);
            // The view is refreshed only for a known unit and only if a view is registered under
            // the same id.
            UnitView view = (UnitView) Game2.battleView.unitViews.get(this.unitId);
            if (view != null) {
                view.onModeChanged(this.mode);
            }
        }
    }
}
