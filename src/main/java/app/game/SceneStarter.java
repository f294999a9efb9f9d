/*
 * An effect whose build creates a layer with default options, applies GameLoadTask's default
 * settings to it, and registers it with GameLoadTask.
 */
package app.game;

public class SceneStarter extends Effect {

    public SceneStarter(final Context4 camera) {
        super(camera);
    }

    @Override
    public final Effect build() {
        (this.layer = LayerBuilder.create().withDefaults().build()).setConfig(GameLoadTask.defaultSettings);
        GameLoadTask.register(this.layer);
        return this;
    }
}
