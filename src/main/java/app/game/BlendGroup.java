package app.game;

/**
 * The field objects of a Torn World map that share one record key (WorldMap.groupsByKey): they
 * fade in and out together, blend easing toward targetBlend in WorldMap.update.
 */
public final class BlendGroup {
	public final ObjectList<Actor> actors = new ObjectList<Actor>();
	public float blend = 1.0F;
	public float targetBlend = 1.0F;

	public final void addActor(final Actor actor) {
		this.actors.add(actor);
	}

	/**
	 * An active group fades to full blend, an inactive one to none; immediate sets the blend at
	 * once, since update leaves a group whose blend already matches its target alone.
	 */
	public final void setActive(final boolean active, final boolean immediate) {
		this.targetBlend = active ? 1.0F : 0.0F;
		if (immediate) {
			this.blend = this.targetBlend;
			for (final Actor actor : this.actors) {
				for (final NamedMaterialList mat : actor.materials) {
					mat.set(new BlendState(this.blend));
				}
				actor.rebuildMaterials();
				actor.markDirty();
			}
		}
	}
}
