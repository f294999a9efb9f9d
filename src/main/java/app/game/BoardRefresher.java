/*
 * Runnable that, when run, hides the loader's first view, shows its second view and sets its text
 * from Strings2 entry 1.
 */
package app.game;

public final class BoardRefresher implements Runnable  {
    public final AssetLoader board;

    public BoardRefresher(AssetLoader assetLoader) {
        this.board = assetLoader;
    }

    @Override
    public final void run() {
        AssetLoader target = this.board;
        target.firstView.setVisible(false);
        target.secondView.setVisible(true);
        target.setText(Strings2.get(1));
    }
}
