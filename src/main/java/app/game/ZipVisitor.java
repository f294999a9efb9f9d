package app.game;

/** Takes the mod archive that ModZipScanner lets the player choose. */
public interface ZipVisitor {

    void visit(DataReader entry);
}
