/*
 * A frame of ten effect slots showing the player's active effects with their time left. Each draw
 * calls updateEffectTimers, which either rebuilds the slots from the session config when its
 * enabled flag is set, clearing the flag, or else only refreshes remaining time on occupied slots.
 * Layout docks the frame bottom-left on mobile or headless; elsewhere it uses a saved position
 * clamped to the client window, or sits below the hotbar.
 */
package app.game;

import java.util.ArrayList;
import java.util.Collections;

public final class PlayerEffectsFrame extends Actor2 {

	public DialogLayout box;

	public boolean pendingRefresh = false;
	
	public PlayerEffectsFrame() {
		setStyleName("playereffectsframe");
		box = new DialogLayout();
		
		setColumnCount(1);
		
		this.slots = new EffectSlotWindow[10];
		
		for (int i = 0; i < slots.length; i++) {
			this.slots[i] = new EffectSlotWindow();
		}
		
		// Only the first slot is in the box until a rebuild replaces its columns.
		this.box.addColumns(this.slots[0]);
		
		this.addListener(new ScreenPositionListener(this));
		// The frame takes nothing from its theme (attach below), so no close button shows: it would cover the slots.
		this.button.setVisible(false);
		
		setScrollable(true);
		setFocusable(true);
		setRoot(box);
	}

	@Override
	public final void attach(Renderable2 arg) {}
	
	/**
	 * The effects slots window.
	 */
	public final EffectSlotWindow slots[];

	@Override
	public final void layoutChildren() {
		super.layoutChildren();
		
		applyLayout();
	}
	
	public final void applyLayout() {
		if (Game2.isMobileOrHeadless()) {
			/*
			 * Align the frame to the bottom-left.
			 */
			setAlignment(Alignment2.BOTTOMLEFT, 100, 0);
			
			this.clipping = false;
			
			this.fixedPosition = false;
			
			setColumnCount(1);
		} else {
			setColumnCount(1);
			this.clipping = true;

			this.fixedPosition = true;		
			// E.g. savedX 1200 with client width 1024 and frame width 200 gives x = 824, keeping
			// the frame on screen.
			if (KeyBindings.savedX >= 0 && KeyBindings.savedY >= 0) {
				setPosition(Math.min(KeyBindings.savedX, Game2.gameClient.getWidth() - width), Math.min(KeyBindings.savedY, Game2.gameClient.getHeight() - height));
			} else {
				// Forced choice: with no place saved, the frame sits below the hotbar, which holds the top left corner above it.
				setPosition(0, HudManager.instance.hotbar.getBottom());
			}
			
			pendingRefresh = true;
		}
	}
	
	@Override
	public final void setVisible(boolean visible) {
		// Timers refresh only on a hidden-to-shown change, before the frame draws again.
		if (visible && !shown) {
			updateEffectTimers();
		}
		
		super.setVisible(visible);
	}
	

	public final void updateEffectTimers() {
		GameSession2 session = Game2.session;
		if (session == null) return;
		
		ConfigHolder2 config = session.configHolder;
		if (config == null) return;
		
		// Reading then clearing the flag makes the full rebuild happen once each time the flag is
		// set; later calls take the cheaper branch.
		boolean update = config.enabled;
		if (update) {
			config.enabled = false;
		}

		if (update) {
			
			ArrayList<ImportEntry> entries = new ArrayList<>(config.state.values());
			
			for (ImportEntry effect : entries) {
				// Seconds left is expiry minus the current epoch second, floored at 0; e.g. expiry
				// 1000 at 970 gives 30.
				effect.remainingSeconds = Math.max(effect.expiry - (int) (System.currentTimeMillis() / 1000), 0);
			}
			
			/*
			 * Sort the active player effects.
			 */
			Collections.sort(entries, new ImportOrderComparator());
			
			box.setupLayout();
			
			
			/*
			 * Add the effects to the groups.
			 */
			EffectSlotWindow activeSlots[] = new EffectSlotWindow[entries.size()];
			// Only the first ten sorted effects get slots; spare slots are cleared with null.
			for (short i = 0; i < this.slots.length; i++) {
				
				if (i >= entries.size()) {
					
					slots[i].setEffect(null);
					
				} else {
				
					/*
					 * Assign the effect to the slot.
					 */
					slots[i].setEffect(entries.get(i));
					
					activeSlots[i] = slots[i];
				}
			}
			
			this.box.addColumns(activeSlots);
			
			relayout();
		} else {
			
			for (short i = 0; i < this.slots.length; i++) {
				EffectSlotWindow window = this.slots[i];
				
				if (window.effect != null) {
					window.effect.remainingSeconds = Math.max(window.effect.expiry - (int) (System.currentTimeMillis() / 1000), 0);
					
					// Text and tooltip change only when the whole-second value moved, so most
					// frames do no string work.
					if (!(window.effect.remainingSeconds == window.remainingTime)) {
						window.remainingTime = window.effect.remainingSeconds;
						
						window.updateTooltip();
						
						// E.g. 0 shows a blank, 45 shows 45s and 150 shows 2m, as minutes round
						// down.
						if (window.remainingTime < 1) {
							window.setText(" ");
						} else if (window.remainingTime / 60 < 1) {
							window.setText(window.remainingTime + "s");
						} else {
							window.setText((window.remainingTime / 60) + "m");						
						}
					}
				}
			}
		}
	}
	
	@Override
	public final void draw(InputEvent2 input) {
		updateEffectTimers();
		
		super.draw(input);
	}
}
