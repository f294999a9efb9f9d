package app.game;

/** Puts a render pass's renderables (Context2) in the order they are drawn for camera. */
public interface PacketListener {
    void handle(CameraBase camera, ObjectList renderables);
}
