package app.game;

/** Binds textures to texture units for a render pass (TextureUnitPool). */
public interface ZoneHolder {
    /** Forgets which texture each unit holds, at the start and end of a pass. */
    void reset();
}
