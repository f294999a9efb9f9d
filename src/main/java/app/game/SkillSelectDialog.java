/*
 * Shows a slot's four skills as buttons in a two-by-two grid, with a return button, and moves
 * focus among them with the arrow keys. A skill id of 0 gives a disabled "-" button; any other id
 * gets an icon, a description, a name, a type badge and a listener carrying the button's index.
 * keyboardLocked holds the focused index as row * columns + column. Key A runs the focused
 * button's listeners, and key B sends input -1.
 */
package app.game;

/**
 * Dialog for picking one of a monster's four skills.
 */
public final class SkillSelectDialog extends BaseInput {

	public final Panel panel;
	public WidgetBase[] buttons;
	public int columns;
	/**
	 * Index of the focused button, from 0 to 3 with two columns. For example, index 3 is row 1,
	 * column 1.
	 */
	public int keyboardLocked;
	public ResizableWidget returnButton;

	public SkillSelectDialog(byte inputType, GameState slot) {
		super(inputType, UiRequestType.MSG_SELECT_MONSTER_SKILL);
		this.columns = 2;
		this.setStyleName("messagebox");
		this.panel = new Panel();
		this.panel.setStyleName("npc-interaction-panel");
		this.panel.setVisible(true);
		this.buttons = new WidgetBase[4];
		for (byte x = 0; x < this.buttons.length; ++x) {
			this.buttons[x] = new WidgetBase("", "");
			this.buttons[x].setStyleName("battle-move-button-left");
			this.buttons[x].setAlignment(Alignment2.RIGHT);
		}
		for (byte x = 0; x < this.buttons.length; ++x) {
			// A value of 0 means the slot has no skill in this place.
			final short skillId = slot.getModel().getSkill(x);
			if (skillId == 0) {
				this.buttons[x].setText("-");
				this.buttons[x].setDescription("");
				this.buttons[x].setEnabled(false);
				this.buttons[x].getTypeBadge().clear();
				this.buttons[x].setIcon(null);
				this.buttons[x].refresh();
			} else {
				this.buttons[x].setEnabled(true);
				final UnitData unitData = ItemDefinitions.getInstance().getDefinition(skillId);
				final UnitData unitData2 = unitData;
				this.buttons[x].setIcon(RomViewFactory.createView(unitData2, slot, slot.getEffect()));
				this.buttons[x].setDescription(BattleText.describe(unitData2));
				this.buttons[x].setText(unitData2.getDisplayName());
				this.buttons[x].setListener(new IncrementTask(this, x));
				PokemonType type = unitData.getOwner();
				// Unit id 237 takes its badge type from slot.getEffect() rather than from the
				// definition's owner type; this is the same value passed when building its icon.
				if (unitData.getUnitId() == 237) {
					type = slot.getEffect();
				}
				this.buttons[x].getTypeBadge().setImage(IconAtlas.getInstance().getTypeIcon(type.getId()));
				this.buttons[x].getTypeBadge().setOffset(153, 10);
				this.buttons[x].setText(unitData2.getDisplayName());
				this.buttons[x].refresh();
			}
		}
		(this.returnButton = new ResizableWidget(Strings2.text(53), 96, 30)).setStyleName("battle-button-return");
		this.returnButton.setListener(new InputReturnTask(this));
		// two rows of two buttons
		final Panel panel = this.panel;
		final Group2 vertical = panel.createSequentialGroup();
		final Group2[] rows = new Group2[2];
		rows[0] = this.panel.createParallelGroup().add(new Widget[]{this.buttons[0], this.buttons[1]});
		rows[1] = this.panel.createParallelGroup().add(new Widget[]{this.buttons[2], this.buttons[3]});
		panel.setVerticalGroup(vertical.combine(rows));
		// and the matching two columns
		final Panel panel2 = this.panel;
		final Group2 vertical2 = panel2.createSequentialGroup();
		final Group2[] columnGroups = new Group2[2];
		// Buttons 0 and 2 share the first column and 1 and 3 the second, matching the rows above,
		// so index arithmetic with columns = 2 lines up with the grid.
		columnGroups[0] = this.panel.createParallelGroup().add(new Widget[]{this.buttons[0], this.buttons[2]});
		columnGroups[1] = this.panel.createParallelGroup().add(new Widget[]{this.buttons[1], this.buttons[3]});
		panel2.setHorizontalGroup(vertical2.combine(columnGroups));
		this.add(this.panel);
		this.add(this.returnButton);
	}

	@Override
	public final void update(final int x, final int y) {
	}

	@Override
	public final boolean press(final int key) {
		if (KeyBindings.matches(key, KeyBindings.keyRight)) {
			// Right is blocked in the last column. From index 1, (1 + 1) % 2 is 0, so there is no
			// move; from index 0 it moves to 1.
			if ((1 + this.keyboardLocked) % this.columns != 0) {
				++this.keyboardLocked;
			}
		} else if (KeyBindings.matches(key, KeyBindings.keyLeft)) {
			// Left is blocked in the first column. From index 2, (2 + 1) % 2 is 1, so focus stays
			// put.
			if ((1 + this.keyboardLocked) % this.columns != 1) {
				--this.keyboardLocked;
			}
		} else if (KeyBindings.matches(key, KeyBindings.keyUp)) {
			// Up subtracts one row: 3 becomes 1. From 1 the result would be -1, so the move is
			// refused.
			if (this.keyboardLocked - this.columns >= 0) {
				this.keyboardLocked -= this.columns;
			}
		} else if (KeyBindings.matches(key, KeyBindings.keyDown) && this.keyboardLocked + this.columns < this.buttons.length) {
			this.keyboardLocked += this.columns;
		}
		// Focus is requested after every key, including keys that did not move it.
		if (this.keyboardLocked >= 0 && this.keyboardLocked < this.buttons.length) {
			FocusManager.requestFocus(this.buttons[this.keyboardLocked]);
		}
		// Key A consumes the key even when the focused button is disabled; its listeners run only
		// if the button is enabled.
		if (KeyBindings.matches(key, KeyBindings.keyA) && this.isSelectable()) {
			Button button = this.buttons[this.keyboardLocked];
			if (button.enabled) {
				ListenerArrays.runAll(button.model.updateListeners);
			}
			return true;
		}
		if (KeyBindings.matches(key, KeyBindings.keyB)) {
			this.onInput((byte) -1);
		}
		// Every key is reported as handled, so none passes on to other handlers.
		return true;
	}

	@Override
	public final boolean isAvailable() {
		return false;
	}

	@Override
	public final boolean isEnabled() {
		return false;
	}

	@Override
	public final void attach(final Renderable2 params) {
		// Sets the panel to the client's width and 240 high; layoutChildren later sets it to 800
		// by 115.
		this.panel.setSize(Game2.gameClient.getWidth(), 240);
	}

	@Override
	public final void layoutChildren() {
		this.panel.setSize(800, 115);
		// The 800-wide panel is centred horizontally. Its top sits at a quarter of the height
		// above 500, plus 350. For example, a 720-high window gives (720 - 500) / 4 = 55, so the
		// top is at 405.
		final int y = (Game2.gameClient.getHeight() - 500) / 4;
		this.panel.setPosition(Game2.gameClient.getWidth() / 2 - 400, y + 350);
		for (final WidgetBase button : this.buttons) {
			button.resize(200, 48);
		}
		this.returnButton.layout();
		this.returnButton.resize(128, 24);
		// Pins the return button to the panel's bottom-right corner, using the button's size after
		// it is resized to 128 by 24.
		this.returnButton.setPosition(this.panel.getWidth() - ((Widget) this.returnButton).width,
				this.panel.getHeight() - this.returnButton.height);
		this.layout();
	}
}
