/*
 * Flag type holding a list of colour lights, registered once under its own type id.
 */
package app.game;

public final class DirectionalLightsFlag extends BitFlag {
	public final static long TYPE_ID = BitFlag.register("directionalLights");
	
	public final ObjectList<ColorLight> lights = new ObjectList<>(1);
	
	public DirectionalLightsFlag() {
		super(TYPE_ID);
	}
	
	public DirectionalLightsFlag(final DirectionalLightsFlag other) {
		this();
		lights.addAll(other.lights);
	}
	
	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Folds each light's hash into the base hash with multiplier 1229, so the result depends
		// on order; null entries count as 0.
		for (final ColorLight l : lights)
			result = 1229 * result + (l == null ? 0 : l.hashCode());
		
		return result;
	}

    @Override
    public BitFlag next() {
        return new DirectionalLightsFlag(this);
    }

    @Override
    public int compareTo(final Object o) {
        final BitFlag newState = (BitFlag)o;
        // Ordering looks only at type ids, so two flags of this type compare equal whatever lights
        // they hold.
        return (this.type != newState.type) ? ((this.type < newState.type) ? -1 : 1) : 0;
    }
}
