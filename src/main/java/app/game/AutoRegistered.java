/*
 * Base class for effect actors that keep themselves in the console registry while they are active
 * and have autoRegister set, and leave it when deactivated or detached.
 */
package app.game;

public abstract class AutoRegistered extends BaseEffectActor {

	public boolean autoRegister;

	public AutoRegistered(final boolean autoRegister) {
		this(autoRegister, true);
	}

	public AutoRegistered(final boolean autoRegister, final boolean touchable) {
		super(touchable);
		this.autoRegister = autoRegister;
		if (autoRegister) {
			Console.instance.register(this);
		}
	}

	@Override
	public final void setActive(final boolean on) {
		super.setActive(on);
		if (on && this.autoRegister) {
			Console.instance.register(this);
		} else {
			Console.instance.registry.remove(this, true);
		}
	}

	@Override
	public void onDetach(final InputEvent2 event) {
		Console.instance.registry.remove(this, true);
		super.onDetach(event);
	}

	public boolean isNormalUnit() {
		return !(this instanceof SpecialUnit);
	}

	public boolean isNotLeader() {
		return !(this instanceof TownMapScreen);
	}
}
