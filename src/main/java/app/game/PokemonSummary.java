/*
 * Builds a unit summary from a header of twelve shorts, keeping only the first, second and fifth,
 * plus four extra bytes. The first two shorts index a grid in the data context. A positive entry
 * there sets the level and dex number. Otherwise forms 120 and 129 fall back to fixed definitions.
 */
package app.game;

import java.nio.ByteBuffer;

public final class PokemonSummary extends AbstractUnit {
    public short formId;
    public byte[] extraBytes = new byte[4];
    public short dexNumber;
    public final ScriptedRom context;

    public PokemonSummary(ScriptedRom dataContext, ByteBuffer header, ByteBuffer extra) {
        super();
        context = dataContext;
        team = 3;
        maxHp = header.getShort();
        speed = header.getShort();
        // The skipped shorts are still read so that the later fields come from the right offsets.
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
        if ((entryId = dataContext.townGrid[maxHp][speed]) > 0) {
            level = (short) entryId;
            dexNumber = dataContext.getObjectDefinition(entryId).subId;
        } else {
            // Fallback entries for specific forms without a table entry
            if (formId == 120) {
                level = 207;
                dexNumber = dataContext.getObjectDefinition(207).subId;
                return;
            }

            if (formId == 129) {
                level = 560;
                dexNumber = dataContext.getObjectDefinition(560).subId;
            }
        }

    }

    @Override
    public final String getLabel() {
        // The low byte of the dex number picks the string key, so 300 maps to 143044.
        return Strings2.lookup(143000 + (dexNumber & 255), "???");
    }
}
