package app.game;

/** Loads the palette view again when another season is chosen, with the arguments of its first load. */
public final class SeasonChangeAction implements Runnable {
    public final PaletteEditorView owner;
    public final NamedMaterialList material;
    public final Actor actor;
    public final int tilesetId;
    public final int imageIndex;
    public final int paletteIndex;

    public SeasonChangeAction(PaletteEditorView owner, NamedMaterialList material, Actor actor, int tilesetId, int imageIndex, int paletteIndex) {
        this.owner = owner;
        this.material = material;
        this.actor = actor;
        this.tilesetId = tilesetId;
        this.imageIndex = imageIndex;
        this.paletteIndex = paletteIndex;
    }

    @Override
    public void run() {
        this.owner.loadTilesetPalette(this.material, this.actor, this.tilesetId, this.imageIndex, this.paletteIndex);
    }
}
