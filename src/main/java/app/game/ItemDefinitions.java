/*
 * Keeps one shared table of per-unit records loaded from an archive file. A static initializer
 * creates the instance, and getInstance recreates it if the field was cleared. loadDefinitions
 * replaces the table's contents by parsing each entry of "/a/0/2/1" as a fixed-layout record, and
 * getDefinition and copyTable read from the table.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ItemDefinitions {
    public static ItemDefinitions instance;
    public ShortObjectMap table = new ShortObjectMap();

    static {
        LoggerFactory.register(ItemDefinitions.class);
        instance = new ItemDefinitions();
    }

    public static ItemDefinitions getInstance() {
        if (instance == null) {
            instance = new ItemDefinitions();
        }

        return instance;
    }

    public ItemDefinitions() {
    }

    public final void loadDefinitions(GameWorld world) {
        PendingState2 dir = (new ModelLoader2()).load(world, world.textTable.getFile("/a/0/2/1"));
        // Cleared only after the archive loads, so a failure while loading leaves the old records
        // in place.
        table.clear();

        // Each record is built from its position i in the archive, starting at 0.
        for(short i = 0; i < dir.entries.size(); ++i) {
            UnitData data = new UnitData(i);
            // Fields are read in a fixed order; bare get and getShort calls skip bytes the table
            // does not keep, so removing one shifts every later field.
            ByteBuffer buffer = ((FileSection)dir.entries.get(i)).readBuffer(false);
            data.owner = PokemonType.fromLegacyId(buffer.get());
            buffer.get();
            byte flag = buffer.get();
            // 0 maps to NONE, 2 to PRIMARY, and any other value, including 1, to SECONDARY.
            data.type = flag == 0 ? UnitType.NONE : (flag != 1 && flag == 2 ? UnitType.PRIMARY : UnitType.SECONDARY);
            // Masking keeps level unsigned, 0 to 255; the other byte fields stay signed, so a
            // stored 200 reads as -56.
            data.level = (short)(buffer.get() & 255);
            data.rank = buffer.get();
            data.tier = buffer.get();
            data.catchRate = buffer.get();
            buffer.get();
            buffer.getShort();
            buffer.get();
            buffer.get();
            buffer.get();
            buffer.get();
            data.genderRatio = buffer.get();
            buffer.get();
            buffer.getShort();
            data.baseHp = buffer.get();
            data.baseAtk = buffer.get();
            data.baseDef = buffer.get();
            data.ivs[0] = buffer.get();
            data.ivs[1] = buffer.get();
            data.ivs[2] = buffer.get();
            data.evs[0] = buffer.get();
            data.evs[1] = buffer.get();
            data.evs[2] = buffer.get();
            data.eggGroups[0] = buffer.get();
            data.eggGroups[1] = buffer.get();
            data.eggGroups[2] = buffer.get();
            buffer.get();
            buffer.get();
            data.dexNumber = buffer.getShort();
            table.put(data.unitId, data);
        }

    }

    public final UnitData getDefinition(short id) {
        return (UnitData)table.get(id);
    }

    public final KeySetView copyTable() {
        return new KeySetView(table);
    }
}
