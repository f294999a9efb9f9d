package app.game;

/** Binds textures to texture units for a render pass (TextureUnitPool). */
public interface ZoneHolder {
}
