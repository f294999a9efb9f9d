/*
 * Copies the panel's x or y into KeyBindings when the matching property change fires, and sets the
 * changed flag only on a real difference. Nothing happens while the panel's needsRefresh is false.
 */
package app.game;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public final class PropertyChangeSync implements PropertyChangeListener {
	public final HotkeyBarPanel settings;

	public PropertyChangeSync(HotkeyBarPanel settings) {
		this.settings = settings;
	}

	@Override
	public final void propertyChange(PropertyChangeEvent evt) {
		if (!settings.needsRefresh) return;
		if ("x".equals(evt.getPropertyName())) {
			if (KeyBindings.positionX != settings.x) {
				KeyBindings.positionX = settings.x;
				KeyBindings.changed = true;
			}
		} else if ("y".equals(evt.getPropertyName())) {
			if (KeyBindings.positionY != settings.y) {
				KeyBindings.positionY = settings.y;
				KeyBindings.changed = true;
			}
		}
	}
}
