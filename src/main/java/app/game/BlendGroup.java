/*
 * Holds actors that fade together; setActive stores the target opacity, and only an immediate call
 * writes it, as a new BlendState, into each actor's material lists.
 */
package app.game;

public final class BlendGroup {
	public final ObjectList<Actor> actors = new ObjectList<Actor>();
	public float blend = 1.0F;
	public float targetBlend = 1.0F;

	public final void addActor(final Actor actor) {
		this.actors.add(actor);
	}

	// Forced choice: active fades to 1, inactive to 0; immediate sets the blend at once.
	public final void setActive(final boolean active, final boolean immediate) {
		this.targetBlend = active ? 1.0F : 0.0F;
		if (immediate) {
			this.blend = this.targetBlend;
			for (final Actor actor : this.actors) {
				for (final NamedMaterialList mat : actor.materials) {
					// Each material list gets its own BlendState object, so no two lists share
					// one.
					mat.set(new BlendState(this.blend));
				}
				actor.rebuildMaterials();
				actor.markDirty();
			}
		}
	}
}
