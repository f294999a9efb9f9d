/*
 * Copies the frame and the canvas width and height from a configuration map into final fields,
 * casting each stored value to its expected type.
 */
package app.game;

public final class ConfigValues {

    public final Frame frame;
    public final int width;
    public final int height;

    /**
     * A value of another type throws ClassCastException, and a null boxed value throws
     * NullPointerException on unboxing.
     */
    public ConfigValues(ConfigMap config) {
        boolean foo = (Boolean) config.get(ConfigMap.FLAG_ONE);
        boolean bar = (Boolean) config.get(ConfigMap.FLAG_TWO);
        this.frame = (Frame) config.get(ConfigMap.FRAME_KEY);
        this.width = (Integer) config.get(CanvasState.WIDTH_KEY);
        this.height = (Integer) config.get(CanvasState.HEIGHT_KEY);
        int scaleToFit = (Integer) config.get(CanvasState.SCALE_KEY);
    }
}
