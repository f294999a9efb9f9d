package app.game;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * The nodes of the slot-3 cartridge's town map (TownMapScreen, map type 3): one PokemonSummary per
 * 24-byte record of the ROM's townNodes, with its 4 bytes of townNodeExtras.
 */
public final class TownMapNodes {
    public final ArrayList<PokemonSummary> summaries = new ArrayList<>();

    public TownMapNodes(ScriptedRom rom) {
        if (rom.townNodes == null || rom.townNodeExtras == null) {
            return;
        }
        ByteBuffer header = rom.townNodes.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer extra = rom.townNodeExtras.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        while (header.remaining() >= 24 && extra.remaining() >= 4) {
            this.summaries.add(new PokemonSummary(rom, header, extra));
        }
    }
}
