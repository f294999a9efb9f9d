package app.game;

/**
 * Sets the camera position together with an attenuation factor of
 * {@code 1.1881 / far²} derived from the camera's far distance.
 */
public final class LightSetter extends GlobalScopeFilter {

    public LightSetter() {
        super();
    }

    /** {@inheritDoc} */
    @Override
    public final void set(Context dst, int offset, Context2 lp, Attributes a) {
        CameraBase cam = dst.camera;
        // Example: far = 100 gives 1.1881 / 10000 = 0.00011881 as the fourth value.
        dst.set(offset,
            cam.position.x, cam.position.y, cam.position.z,
            1.1881f / (cam.far * cam.far)
        );
    }

}
