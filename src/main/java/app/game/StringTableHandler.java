/*
 * A tile of kind 101. When spawned, it announces one looked-up string, sends four text lines to
 * the field, announces empty strings, and then adds a SetupScreen listener bound to this tile and
 * the field. A minLevel below -1 skips all of it. Each line comes from Strings2 when its id is
 * loaded, and otherwise from TextResolver with the game's language and region.
 */
package app.game;

public final class StringTableHandler extends Tile implements EntitySpawnCallback
{

    public byte minLevel;
    public short[][] table;

    public StringTableHandler(byte x, short[][] y)
    {
        super();
        minLevel = x;
        table = y;
    }

    @Override
    public final byte getKind()
    {
        return 101;
    }

    @Override
    public final void spawnEntity(
            Context4 invoker,
            Context4 target,
            boolean multiTarget,
            boolean includeAllies,
            short fixedValue,
            boolean modifiable,
            Board field,
            Combatant sourceTeam
    )
    {
        // Only -1 and above proceed; -2 through -128 return before anything is sent.
        if (minLevel < -1) {
            return;
        }
        field.announce(Strings2.lookup(310270), "", null);
        // each line falls back to the resolver when the string is not loaded yet
        int firstLineId = 271038997;
        String firstLine;
        if (Strings2.loaded.contains(firstLineId)) {
            firstLine = Strings2.lookup(firstLineId);
        } else {
            TextSettings settings = Game2.textSettings;
            firstLine = TextResolver.resolve(firstLineId, true, settings.language, settings.region);
        }
        // Lines are sent in order, and each is sent before the next one is fetched.
        field.sendMessage(firstLine);
        int secondLineId = 271039024;
        String secondLine;
        if (Strings2.loaded.contains(secondLineId)) {
            secondLine = Strings2.lookup(secondLineId);
        } else {
            TextSettings settings = Game2.textSettings;
            secondLine = TextResolver.resolve(secondLineId, true, settings.language, settings.region);
        }
        field.sendMessage(secondLine);
        int thirdLineId = 271039148;
        String thirdLine;
        if (Strings2.loaded.contains(thirdLineId)) {
            thirdLine = Strings2.lookup(thirdLineId);
        } else {
            TextSettings settings = Game2.textSettings;
            thirdLine = TextResolver.resolve(thirdLineId, true, settings.language, settings.region);
        }
        field.sendMessage(thirdLine);
        int fourthLineId = 271039269;
        String fourthLine;
        if (Strings2.loaded.contains(fourthLineId)) {
            fourthLine = Strings2.lookup(fourthLineId);
        } else {
            TextSettings settings = Game2.textSettings;
            fourthLine = TextResolver.resolve(fourthLineId, true, settings.language, settings.region);
        }
        field.sendMessage(fourthLine);
        // The empty announce comes only after all four lines have been sent.
        field.announce("", "", null);
        SetupScreen r = new SetupScreen(this, field);
        // The listener is added last, after every message has gone out.
        field.listeners.add(r);
    }

}
