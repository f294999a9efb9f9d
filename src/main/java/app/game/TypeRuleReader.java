/*
 * Reads a packet that maps short ids to SortMode values and maps SortMode values to sets of
 * shorts. It then updates every Monster in TileDataRepository. Each one's heldItem comes from the
 * first map, or DEFAULT when absent, and its knownMoves is rebuilt from the modes whose set
 * contains its speciesId. The HUD list window is refreshed afterwards when present, and read()
 * must run before apply().
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.HashMap;

public final class TypeRuleReader extends PacketReader {

    public HashMap typeByName = new HashMap<>();
    public final HashMap rulesByType = new HashMap<>();

    public TypeRuleReader(final CompressedSession codecPipeline, final ByteBuffer payload) {
        super(codecPipeline, payload);
    }

    @Override
    public final void read() {
        int nameCount = this.readCount();
        for (int i = 0; i < nameCount; i++) {
            // A repeated id keeps the later value, because HashMap.put overwrites.
            this.typeByName.put(this.readShort(), SortMode.fromId(this.readByte()));
        }

        int typeCount = this.readGroupCount();
        for (int i = 0; i < typeCount; i++) {
            SortMode type = SortMode.fromId(this.readByte());
            ShortSet speciesRules = new ShortSet();
            // A repeated mode replaces its earlier set.
            this.rulesByType.put(type, speciesRules);

            int speciesCount = this.readCount();
            for (int j = 0; j < speciesCount; j++) {
                speciesRules.add(this.readShort());
            }
        }
    }

    @Override
    public final void apply() {
        TileDataRepository repo = TileDataRepository.getInstance();
        for (Monster species : (Collection<Monster>) repo.tilesById.values()) {
            SortMode type = (SortMode) this.typeByName.get(species.speciesId);
            if (type == null) {
                type = SortMode.DEFAULT;
            }

            species.heldItem = type;
            // Clearing first means modes from earlier packets do not linger.
            species.knownMoves.clear();
            // Walks SortMode.ALL rather than the map keys, so modes are added in ALL's order.
            for (SortMode mask : SortMode.ALL) {
                ShortSet compatibleSpecies = (ShortSet) this.rulesByType.get(mask);
                if (compatibleSpecies.contains(species.speciesId)) {
                    species.knownMoves.add(mask);
                }
            }
        }

        Controller4 handler = (Controller4) this.getHandler();
        HudManager hud = handler.session.hud;
        if (hud != null && hud.listWindow != null) {
            hud.listWindow.refresh();
        }
    }
}
