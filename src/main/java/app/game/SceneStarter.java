package app.game;

public final class SceneStarter extends Effect {

    public SceneStarter(final BattleUnit camera) {
        super(camera);
    }

    @Override
    public final Effect start() {
        (this.layer = LayerBuilder.create().withDefaults().build()).setConfig(GameLoadTask.defaultSettings);
        GameLoadTask.register(this.layer);
        return this;
    }
}
