package app.game;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Label that mirrors a property of a {@link HeadshotMenuItem}.
 * <p>
 * Extend this base to create a label that updates automatically
 * when the model reports a property change.
 */
public abstract class BoundComponent extends PortraitButton implements PropertyChangeListener {

	/** Model whose property changes trigger this label to refresh. */
	public final HeadshotMenuItem owner;

	/**
	 * Attach this label to the model and populate it immediately.
	 * @param _owner    model to bind to
	 * @param _name     text passed to the label
	 * @param _fontSize size passed to the label
	 * @param _color    entity passed to the label
	 */
	public BoundComponent(
			HeadshotMenuItem _owner,
			String _name,
			int _fontSize,
			NamedEntity _color) {

		super(_name, _fontSize, _color);

		this.owner = _owner;
		// Fill the label now so it shows the caption before any change event arrives.
		this.refreshFromOwner();
	}

	@Override
	public final void onAttach(InputEvent2 _event) {
		super.onAttach(_event);
		// The listener is registered only while attached. Detach removes it before calling super,
		// the reverse of the attach order.
		owner.addListener(this);
	}

	@Override
	public final void onDetach(InputEvent2 _event) {
		owner.removeListener(this);
		super.onDetach(_event);
	}

	@Override
	public final void propertyChange(PropertyChangeEvent _event) {
		// Every property change re-reads the caption, whichever property changed.
		refreshFromOwner();
	}

	public final void refreshFromOwner() {
		this.setVisible(true);
		// Each refresh forces the label visible and drops any tooltip set on it elsewhere.
		this.tooltip = null;
		this.invalidate();
		this.setLabel(owner.name);
	}

}
