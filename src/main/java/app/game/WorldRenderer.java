package app.game;

/**
 * The UI root of the game client: holds the console (the root panel), takes the input that the
 * client's input processors hand it, and draws each frame in the UI camera.
 */
public final class WorldRenderer extends InputEvent2 {
   public final GameClient client;
   public final OrthoCamera camera;

   public WorldRenderer(GameClient client, Console console, CanvasState canvasState, KeyNameResolver keys, CompositeInputProcessor input, OrthoCamera camera) {
      this.client = client;
      this.camera = camera;
      this.context = canvasState;
      keys.inputState = this;
      input.addProcessor(this.inputProcessor);
      this.addChild(console);
   }
}
