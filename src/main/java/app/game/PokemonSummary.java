package app.game;

import java.nio.ByteBuffer;

public final class PokemonSummary extends AbstractUnit {
    public short formId;
    public byte[] extraBytes = new byte[4];
    public short dexNumber;
    public final GameDataContext context;

    public PokemonSummary(GameDataContext dataContext, ByteBuffer header, ByteBuffer extra) {
        super();
        context = dataContext;
        team = 3;
        // The header is read as twelve sequential shorts (24 bytes): grid coordinates first,
        // formId fifth. Skipped shorts still advance the buffer and must stay.
        maxHp = header.getShort();
        speed = header.getShort();
        header.getShort();
        header.getShort();
        formId = header.getShort();
        header.getShort();
        header.getShort();
        header.getShort();
        header.getShort();
        header.getShort();
        header.getShort();
        header.getShort();
        extra.get(extraBytes);
        int entryId;
        // maxHp and speed index the grid directly, so negative values throw. A positive cell is
        // both the level and the entry id.
        if ((entryId = GameDataContext.tables(dataContext).getLayer(0).grid[maxHp][speed]) > 0) {
            level = (short) entryId;
            dexNumber = (short) GameDataContext.tables(dataContext).getEntry(entryId).number;
        } else {
            // Fallback entries for specific forms without a table entry
            if (formId == 120) {
                level = 207;
                dexNumber = (short) GameDataContext.tables(dataContext).getEntry(207).number;
                return;
            }

            // Any other unmatched form leaves level and dexNumber at their inherited values.
            if (formId == 129) {
                level = 560;
                dexNumber = (short) GameDataContext.tables(dataContext).getEntry(560).number;
            }
        }

    }

    @Override
    public final String getLabel() {
        context.localization.getClass();
        // Only the low byte of dexNumber picks the string; for example, 300 gives key 143044.
        return Strings2.lookup(143000 + (dexNumber & 255), "???");
    }
}
