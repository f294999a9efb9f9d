/*
 * Logs details of one loaded cartridge image, chosen by mode, when run. Modes 0 and 1 look up a
 * GBA image by mode; modes 2, 3 and 4 read one fixed DS field each. Any other mode does nothing.
 */
package app.game;

public final class ScriptTask implements Runnable
{
    public final byte mode;
    public final String argument;
    public final RomPanel owner;
    
    public ScriptTask(final RomPanel owner, final byte mode, final String argument) {
        super();
        this.owner = owner;
        this.mode = mode;
        this.argument = argument;
    }
    
    @Override
    public final void run() {
        final byte mode = this.mode;
        final String practice = this.argument;
        // Modes are exclusive, so at most one branch runs.
        if (mode == 0 || mode == 1) {
            final GbaRom rom = Game2.cartridges.findRom(mode);
            if (rom == null) {
                // A missing image logs string 1186 filled with the argument, then stops.
                Console.instance.log(Strings2.get(1186, new String[] { practice }), null);
                return;
            }
            // For modes 0 and 1 the logged name comes from the image's handler, not from the
            // argument.
            RomPanel.logRomInfo(rom.romFile, rom.handler.romName);
        }
        if (mode == 2) {
            final DsRom dsRom = Game2.cartridges.world;
            if (dsRom == null) {
                Console.instance.log(Strings2.get(1186, new String[] { practice }), null);
                return;
            }
            // For modes 2 to 4 the argument itself is logged as the name.
            RomPanel.logRomInfo(dsRom.fileSource, practice);
        }
        if (mode == 3) {
            final DsRom dsRom2 = Game2.cartridges.secondDsRom;
            if (dsRom2 == null) {
                Console.instance.log(Strings2.get(1186, new String[] { practice }), null);
                return;
            }
            RomPanel.logRomInfo(dsRom2.fileSource, practice);
        }
        if (mode == 4) {
            final DsRom dsRom3 = Game2.cartridges.sounds;
            if (dsRom3 == null) {
                Console.instance.log(Strings2.get(1186, new String[] { practice }), null);
                return;
            }
            RomPanel.logRomInfo(dsRom3.fileSource, practice);
        }
    }
}
