package app.game;

/**
 * The 3D world screen: its main camera (mainView), the listener its camera tweens report to, the
 * running tween that moves the view to the player (null when none), and scratch vectors for
 * distance tests around the player.
 */
public abstract class WorldView extends Screen {
    public Camera3D mainView;
    public ItemHandler transformListener;
    public LayerBuilder playerTransform;
    public final Vector3 cameraPos = new Vector3();
    public final Vector3 tempVector = new Vector3();
}
