/*
 * Builds a short layered effect and registers it. Two layers scaled by 0.6 surround a layer
 * holding one source and one sample. isLockedOut always returns false, whatever its argument.
 */
package app.game;

public final class PauseStage extends Effect {
    public PauseStage(Context4 h) {
        super(h);
    }

    @Override
    public Effect build() {
        this.IntRegion = LayerBuilder.create().open().with(filter(320)).scale(0.6F).close().open()
            .add(source((byte) 2, (short) 1546, 1, 14, 0.0F, 0.9921875F, ResourceEntry))
            .add(sample(320, 1, 9, 8, 0.4F)).close().open().scale(0.6F).close().open().close();

        this.IntRegion.setTarget(GameLoadTask.defaultTarget);
        GameLoadTask.register(this.IntRegion);
        return this;
    }

    @Override
    public boolean isLockedOut(boolean IntRegion) {
        return false;
    }
}
