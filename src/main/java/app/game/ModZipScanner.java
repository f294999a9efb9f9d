package app.game;

/**
 * A task that scans, through the input handler, for entries matching "mod" and "zip", and passes
 * each found entry to the owning visitor.
 */
public final class ModZipScanner implements Runnable {
    public final ZipVisitor owner;

    public ModZipScanner(ZipVisitor owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Game2.inputHandler.scan(entry -> {
            owner.visit(entry);
            // The callback hands every entry to the visitor and returns false for each one.
            return false;
        }, "mod", "zip");
    }
}
