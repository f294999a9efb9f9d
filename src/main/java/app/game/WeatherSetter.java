package app.game;

public final class WeatherSetter extends GlobalScopeFilter {
    @Override
    public final void set(Context context, int index, Context2 renderable, Attributes attributes) {
        // The direction the camera looks in.
        context.set(index, context.camera.direction);
    }
}
