/*
 * Converts gesture callbacks from stage to local coordinates through the handler's camera node.
 * Tap and pan results are passed on to the handler as drag start and drag end. For taps and pans,
 * both the touch point and the stage origin are converted, then subtracted, so the handler gets
 * positions relative to the local origin. These conversions reuse the static scratch vectors
 * GestureHandler.DEFAULT_POINT and ZERO_POINT, so every call overwrites them and their contents
 * must not be kept across events. Pinch uses its own four corner fields instead. onTouchUp returns
 * false; every other callback returns true.
 */
package app.game;

/** Forwarding adapter for the gesture detector */
public final class GestureForwarder extends NoOpInputListener2 {

    /**
     * Per-instance scratch vectors for onPinch, overwritten on every pinch.
     */
    public final Vec2 corner0 = new Vec2();
    public final Vec2 corner1 = new Vec2();
    public final Vec2 corner2 = new Vec2();
    public final Vec2 corner3 = new Vec2();

    public final GestureHandler handler;

    public GestureForwarder(GestureHandler s) {
        this.handler = s;
    }

    @Override
    public final boolean onTouchDown(float x, float y) {
        Node3 camera = this.handler.camera;
        // The shared scratch point is converted in place, and the result is not passed on.
        Vec2 point = GestureHandler.DEFAULT_POINT;
        point.x = x;
        point.y = y;
        camera.stageToLocalCoordinates(point);
        return true;
    }

    @Override
    public final boolean onTouchUp(float x, float y) {
        Node3 camera = this.handler.camera;
        Vec2 point = GestureHandler.DEFAULT_POINT;
        point.x = x;
        point.y = y;
        camera.stageToLocalCoordinates(point);
        return false;
    }

    @Override
    public final boolean onTap(int n, float x, float y) {
        final Vec2 point = GestureHandler.DEFAULT_POINT;
        point.x = x;
        point.y = y;
        this.handler.camera.stageToLocalCoordinates(point);
        // ZERO_POINT is reset to 0,0 on each call, because the previous conversion left it in
        // local coordinates.
        final Vec2 zero = GestureHandler.ZERO_POINT;
        zero.x = 0.0f;
        zero.y = 0.0f;
        // The returned vector is taken as the local position of the stage origin. Example: if the
        // touch converts to (120,80) and the origin to (20,30), onDragStart receives (100,70).
        final Vec2 origin = this.handler.camera.stageToLocalCoordinates(zero);
        point.x -= origin.x;
        point.y -= origin.y;
        this.handler.onDragStart(point.x, point.y);
        return true;
    }

    @Override
    public final boolean onPan(float x, float y, float x1, float y1) {
        final Vec2 point = GestureHandler.DEFAULT_POINT;
        // The end coordinates x1,y1 are converted first, and their offset from the local origin
        // becomes dx,dy.
        point.x = x1;
        point.y = y1;
        this.handler.camera.stageToLocalCoordinates(point);
        final Vec2 zero = GestureHandler.ZERO_POINT;
        zero.x = 0.0f;
        zero.y = 0.0f;
        final Vec2 origin = this.handler.camera.stageToLocalCoordinates(zero);
        point.x -= origin.x;
        point.y -= origin.y;
        // the delta is taken before the point is reused for the start position
        final float dx = point.x;
        final float dy = point.y;
        point.x = x;
        point.y = y;
        this.handler.camera.stageToLocalCoordinates(point);
        // onDragEnd receives the end position measured from the local origin; the converted start
        // point left in the scratch vector is not passed on.
        this.handler.onDragEnd(dx, dy);
        return true;
    }

    @Override
    public final boolean onFling(float x, float y) {
        Node3 camera = this.handler.camera;
        Vec2 point = GestureHandler.DEFAULT_POINT;
        point.x = x;
        point.y = y;
        camera.stageToLocalCoordinates(point);
        return true;
    }

    @Override
    public final boolean onZoom(float x, float y) {
        // Consumes the zoom without any coordinate conversion.
        return true;
    }

    @Override
    public final boolean onPinch(Vec2 p1, Vec2 p2, Vec2 p3, Vec2 p4) {
        // Each input is copied into a corner field before the in-place conversion, so p1 to p4
        // themselves are not modified by this method.
        this.corner0.x = p1.x;
        this.corner0.y = p1.y;
        this.handler.camera.stageToLocalCoordinates(this.corner0);
        this.corner1.x = p2.x;
        this.corner1.y = p2.y;
        this.handler.camera.stageToLocalCoordinates(this.corner1);
        this.corner2.x = p3.x;
        this.corner2.y = p3.y;
        this.handler.camera.stageToLocalCoordinates(this.corner2);
        this.corner3.x = p4.x;
        this.corner3.y = p4.y;
        this.handler.camera.stageToLocalCoordinates(this.corner3);
        return true;
    }
}
