/*
 * Constructing it registers rom.duplicateBuffer() with StringTable2 under the key schem.
 */
package app.game;

public final class BoundsChecker {

    public BoundsChecker(int schem, GbaRom rom) {
        StringTable2.register(schem, rom.duplicateBuffer());
    }
}
