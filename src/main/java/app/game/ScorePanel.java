/*
 * Shows one outcome. With a pokemon, it builds a GameState, stores it as the occupant without
 * notifying listeners, and shows its usability icon. Without one, it adds the first overlay for
 * the item id. Either way, the label is text 59 plus the ability or colour number, or it is empty
 * when valuesVisible is false. Layout differs between mobile/headless and desktop, and a single
 * tap opens a HUD window for the current model.
 */
package app.game;

public final class ScorePanel extends PokemonInfoPanel {
	public boolean valuesVisible = true;

	public final void showOutcome(ChannelState outcome) {
		byte ability;
		if (outcome.pokemon != null) {
			GameState slot = new GameState(outcome.pokemon);
			Region[] regions;
			int count = (regions = Region.all).length;

			for (int i = 0; i < count; ++i) {
				Region region = regions[i];
				if (!region.special) {
					slot.handler.getClass();
					short value = outcome.registers[region.index];
				}
			}

			// Calling super skips this class's override, so the update listeners do not run
			// here.
			super.setOccupant(slot);
			// A negative usability leaves the left icon as it was; otherwise the usability indexes
			// the icon atlas regions.
			if (slot.getUsability() >= 0) {
				this.leftIcon.sprite.setRegions(new SpriteRegion[]{IconAtlas.instance().regions[slot.getUsability()]});
			}

			ability = outcome.pokemon.abilityIndex;
		} else {
			// Only the first texture picked for this item id becomes an overlay.
			CachedTexture[] overlays = BattleManager.instance.pick((byte) 0, outcome.itemId, false);
			this.addOverlay(overlays[0]);
			ability = outcome.colorId;
		}

		// With values hidden, the label is set to an empty string rather than left showing a
		// previous outcome.
		if (!this.valuesVisible) {
			this.setLabel("");
		} else {
			this.setLabel(Strings2.get(59) + " " + ability);
		}

	}

	/**
	 * On mobile/headless, only the content is moved and sized (36x36). On desktop, the whole panel
	 * becomes 115x29 and the content is offset to (76, -8).
	 */
	public ScorePanel() {
		if (Game2.isMobileOrHeadless()) {
			this.getContent().positionAt(12, 5);
			this.getContent().setSize(36, 36);
		} else {
			this.setSize(115, 29);
			this.getContent().positionAt(76, -8);
		}

		this.hideDetails();
	}

	@Override
	public final void layoutChildren() {
		super.layoutChildren();
		boolean mobile = Game2.isMobileOrHeadless();
		if (mobile) {
			this.middleIcon.setPosition(this.x + 66, this.y);
			this.middleIcon.sprite.scale = 1.5F;
			this.leftIcon.setPosition(this.x + 130, this.y);
			this.leftIcon.sprite.scale = 1.6F;
			this.icon.sprite.scale = 1.6F;
			this.icon.setPosition(this.x + 128, this.y + 20);
			// With no middle sprite, the right icon takes the middle icon's row; otherwise it sits
			// below it.
			if (this.middleIcon.sprite.isEmpty()) {
				this.rightIcon.setPosition(this.x + 66, this.y + 1);
			} else {
				this.rightIcon.setPosition(this.x + 66, this.y + 20);
			}

			this.rightIcon.sprite.scale = 1.5F;
			// Only the mobile branch resizes views to their scaled sprites, since only it changes
			// the scales.
			this.layoutIcons();
		} else {
			this.middleIcon.setPosition(this.x + 53, this.y);
			this.leftIcon.setPosition(this.x + 66, this.y + 2);
			this.icon.setPosition(this.x + 65, this.y + 13);
			if (this.middleIcon.sprite.isEmpty()) {
				this.rightIcon.setPosition(this.x + 53, this.y + 2);
			} else {
				this.rightIcon.setPosition(this.x + 53, this.y + 12);
			}

		}
	}

	private void layoutIcons() {
		// Each icon takes its sprite's scaled size, so the scales set above show in full.
		for (IconView view : new IconView[]{this.leftIcon, this.middleIcon, this.rightIcon, this.icon}) {
			view.setSize(view.sprite.scaledWidth(), view.sprite.scaledHeight());
		}
	}

	@Override
	public final void setOccupant(GameState slot) {
		super.setOccupant(slot);
		// Runs the model's update listeners after the base class has stored the slot, so listeners
		// see the new occupant.
		ListenerArrays.runAll(((Button) this).model.updateListeners);
	}

	@Override
	public final boolean handleEvent(InputEvent event) {
		// Only a single tap of type 4 is consumed, and it is consumed even when there is no model.
		// Every other event goes to the base handler.
		if (event.isTap() && event.type == 4 && event.clicks == 1) {
			GameState current;
			if ((current = this.model) != null) {
				HudManager.instance.openWindow(current, this);
			}

			return true;
		}

		return super.handleEvent(event);
	}
}
