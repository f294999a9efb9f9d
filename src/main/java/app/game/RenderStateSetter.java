package app.game;

public final class RenderStateSetter extends NonGlobalRule {
  @Override
  public final void set(Context target, int index, Context2 texture, Attributes attributes) {
    ContextKey value = (ContextKey) attributes.get(ContextKey.KEY);
    // Passes the texture's UV offset and scale to the target at this index.
    target.set(index, value.offsetU, value.offsetV, value.scaleU, value.scaleV);
  }
}
