/*
 * Lets the player choose how many of an inventory item to use, with or without a target. The
 * constructor loads the slot and closes with a message if the slot is empty or no use is possible.
 * If only one use is allowed, it applies that use at once. Otherwise it builds a capped spinner, a
 * description that updates live, and a 3×3 button grid that handleEvent moves through. applyItem
 * sends the count through the session and then closes. close removes any trade window, disposes
 * the dialog and flushes onClose.
 */
package app.game;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class ItemUseDialog extends AutoRegistered implements Tagged2 {

	/**
	 * Formats the IV percentage in buildDescription to one decimal, e.g. 21.6.
	 */
	public static final DecimalFormat oneDecimalFormat = new DecimalFormat("#0.0");

	public byte skillIndex;

	public Item item;

	public final GameState target;

	public final SortedItem plantData;

	public final NumericSpinner itemMenu;

	public final PacketHandler onClose;

	public boolean opened = false;

	public ItemUseDialog(final PacketHandler onClose, final int slotId, final GameState target,
			final byte skillIndex) {
		super(false, false);
		this.onClose = onClose;
		this.plantData = Game2.session.getInventory().getSlot(slotId);
		this.target = target;
		this.skillIndex = skillIndex;
		setCloseFn(this::close);
		final PokemonInfoPanel info = new PokemonInfoPanel();
		if (target != null) {
			info.setOccupant(target);
			info.setInteractive(false);
			info.setDescription(BattleText.describe(target, false, false));
		}
		final ItemInfoPanel itemInfo = new ItemInfoPanel();
		NumericSpinner itemMenu;
		// The spinner is created before the early returns, so itemMenu is never null, even when
		// the dialog closes at once.
		itemMenu = this.itemMenu = new NumericSpinner();
		// An empty slot closes before item is set, so item stays null on this path.
		if (plantData == null) {
			close();
			Console.instance.showMessage(Strings2.get(6003));
			return;
		}
		item = plantData.getKey();
		// calcMaxUses reads target in most of its branches, so for those items the dialog needs a
		// target.
		int max = calcMaxUses();
		if (max < 1) {
			close();
			Console.instance.showMessage(Strings2.get(6005));
			return;
		}
		short maxLevelUp = plantData.getType();
		// item2 is true only for items with a level bonus while the active slot is not at level
		// 100. Such items always get the full dialog, even when only one use is possible.
		boolean item2 = item.getLevelBonus() > 0 && Game2.session.getParty()
				.getLevel(Game2.session.getCharacterData().getActiveSlot()) != 100;
		// a single use is applied directly without opening the dialog
		if ((max == 1 || maxLevelUp == 1) && !item2) {
			itemMenu.setValue(1);
			// Returning here leaves layout null, which makes onOpen fall back to the superclass
			// behaviour.
			applyItem(true);
			return;
		}
		if (Game2.isMobileOrHeadless()) {
			setStyleName("multi-use-item");
			itemMenu.setStyleName("mobile-valueadjuster-50");
		} else {
			setStyleName("seed-plant-dialog");
			setTitle(plantData.getTitle());
		}
		itemInfo.setItem(plantData);
		// E.g. a slot type of 5 and 3 possible uses cap the spinner at 3.
		itemMenu.setMaximum(Math.min(maxLevelUp, max));
		this.itemAdjuster = new TextLabel2(buildDescription());
		// The description is rebuilt from the spinner value on every change.
		itemMenu.setOnChange(() -> this.itemAdjuster.setText(buildDescription()));
		this.layout = new Panel();
		this.cancelButton = new Button(Strings2.get(1410));
		// Sends the current spinner value with confirm false; applyItem then closes the dialog.
		this.cancelButton.setOnClick(() -> applyItem(false));
		this.closeButton = new Button(Strings2.get(53));
		this.closeButton.setOnClick(this::close);
		this.useButton = new Button(Strings2.get(8118));
		// Sets the spinner to calcMaxUses, computed again at click time.
		this.useButton.setOnClick(() -> itemMenu.setValue(calcMaxUses()));
		// Column 0 holds the spinner's decrease button, its increase button and useButton. Columns
		// 1 and 2 repeat cancel and close in every row, so moving up or down in those columns
		// keeps the same button.
		buttonGrid = new Button[3][3];
		buttonGrid[0] = new Button[] { itemMenu.decButton, cancelButton, closeButton };
		buttonGrid[1] = new Button[] { itemMenu.incButton, cancelButton, closeButton };
		buttonGrid[2] = new Button[] { useButton, cancelButton, closeButton };
		// Starts on row 1, column 1, which is cancelButton.
		selectedCol = 1;
		selectedRow = 1;
		// Without a target, the info panel is left out and message 8046 gets only the item title.
		// With a target, 8045 also gets the target's name.
		if (target == null) {
			String[] args = new String[1];
			args[0] = plantData.getTitle();
			final TextLabel2 con = new TextLabel2(Strings2.format(8046, args));
			this.layout.setHorizontalGroup(this.layout.createSequentialGroup()
					.addGap(15)
					.addGroup(this.layout.createParallelGroup().addComponents(itemInfo))
					.addGap(15)
					.addGroup(this.layout.createParallelGroup().addComponents(con))
					.addGap(15)
					.addGroup(this.layout.createParallelGroup().addComponents(itemMenu, this.useButton))
					.addGap(15)
					.addGroup(this.layout.createParallelGroup().addComponents(this.itemAdjuster))
					.addGap(15)
					.addGroup(this.layout.createSequentialGroup().addComponents(this.cancelButton, this.closeButton))
					.addFlexibleGap());
			this.layout.setVerticalGroup(this.layout.createParallelGroup()
					.addGroup(this.layout.createSequentialGroup().addFlexibleGap().addComponent(itemInfo).addFlexibleGap())
					.addGroup(this.layout.createSequentialGroup().addFlexibleGap().addComponents(con).addFlexibleGap())
					.addGroup(this.layout.createSequentialGroup().addFlexibleGap().addComponents(itemMenu, this.useButton)
							.addFlexibleGap())
					.addGroup(this.layout.createSequentialGroup().addFlexibleGap().addComponents(this.itemAdjuster)
							.addFlexibleGap())
					.addGroup(this.layout.createParallelGroup().addComponent(this.cancelButton)
							.addComponent(this.closeButton)));
		} else {
			String[] args = new String[2];
			args[0] = plantData.getTitle();
			args[1] = target.getDisplayName();
			final TextLabel2 con = new TextLabel2(Strings2.format(8045, args));
			this.layout.setHorizontalGroup(this.layout.createSequentialGroup()
					.addGap(15)
					.addGroup(this.layout.createParallelGroup().addComponents(info, itemInfo))
					.addGap(15)
					.addGroup(this.layout.createParallelGroup().addComponents(con))
					.addGap(15)
					.addGroup(this.layout.createParallelGroup().addComponents(itemMenu, this.useButton))
					.addGap(15)
					.addGroup(this.layout.createParallelGroup().addComponents(this.itemAdjuster))
					.addGap(15)
					.addGroup(this.layout.createSequentialGroup().addComponents(this.cancelButton, this.closeButton))
					.addFlexibleGap());
			this.layout.setVerticalGroup(this.layout.createParallelGroup()
					.addGroup(this.layout.createSequentialGroup().addFlexibleGap().addComponent(info).addFlexibleGap()
							.addComponent(itemInfo).addFlexibleGap())
					.addGroup(this.layout.createSequentialGroup().addFlexibleGap().addComponents(con).addFlexibleGap())
					.addGroup(this.layout.createSequentialGroup().addFlexibleGap().addComponents(itemMenu, this.useButton)
							.addFlexibleGap())
					.addGroup(this.layout.createSequentialGroup().addFlexibleGap().addComponents(this.itemAdjuster)
							.addFlexibleGap())
					.addGroup(this.layout.createParallelGroup().addComponent(this.cancelButton)
							.addComponent(this.closeButton)));
		}
		setContent(layout);
		// Set only on the path that builds the full dialog.
		opened = true;
		FocusManager.requestFocus(getSelectedButton());
	}

	@Override
	public final void onOpen() {
		// layout is null when the constructor returned early.
		if (layout == null) {
			super.onOpen();
			return;
		}
		FocusManager.requestFocus(layout);
		// On mobile or headless the dialog fills the screen, lays out again and centres the
		// content.
		if (Game2.isMobileOrHeadless()) {
			fillScreen();
			layout.relayout();
			layout.setAlignment(Alignment2.CENTER);
		} else {
			super.onOpen();
		}
	}

	@Override
	public final boolean handleEvent(final InputEvent event) {
		// Handles only pressed events of a solid type; every other event goes to the superclass.
		if (TypeFlags.isSolidType(event.type) && event.isPressed()) {
			int newRow, newCol;
			if (KeyBindings.matches(event.keyCode, KeyBindings.keyUp)
					|| KeyBindings.matches(event.keyCode, KeyBindings.keyDown)) {
				final int dy = KeyBindings.matches(event.keyCode, KeyBindings.keyUp) ? -1 : 1;
				// The selection moves only when the target cell exists. At an edge it stays put,
				// but the key is still consumed.
				if (getButton(newRow = selectedRow + dy, newCol = selectedCol) != null) {
					selectedRow = newRow;
					selectedCol = newCol;
					FocusManager.requestFocus(getSelectedButton());
				}
				return true;
			}
			if (KeyBindings.matches(event.keyCode, KeyBindings.keyLeft)
					|| KeyBindings.matches(event.keyCode, KeyBindings.keyRight)) {
				final int dx = KeyBindings.matches(event.keyCode, KeyBindings.keyLeft) ? -1 : 1;
				if (getButton(newRow = selectedRow, newCol = selectedCol + dx) != null) {
					selectedRow = newRow;
					selectedCol = newCol;
					FocusManager.requestFocus(getSelectedButton());
				}
				return true;
			}
			if (KeyBindings.matches(event.keyCode, KeyBindings.keyA)) {
				if (getSelectedButton() != null) {
					// A activates the focused button by running its model's update listeners.
					ListenerArrays.runAll(getSelectedButton().model.updateListeners);
				}
				return true;
			}
			if (KeyBindings.matches(event.keyCode, KeyBindings.keyB)) {
				// B closes without sending anything.
				close();
				return true;
			}
		}
		return super.handleEvent(event);
	}

	public final void close() {
		// Any open trade window is removed and cleared before the dialog is disposed.
		if (HudManager.instance.tradeWindow != null) {
			HudManager.instance.removeComponent(HudManager.instance.tradeWindow);
			HudManager.instance.tradeWindow = null;
		}
		dispose();
		if (onClose != null) {
			// onClose is notified after disposal.
			onClose.flush();
		}
	}

	public final Button getSelectedButton() {
		return getButton(selectedRow, selectedCol);
	}

	public final void applyItem(final boolean confirm) {
		if (target == null) {
			// Without a target, the id sent is 0. The count is cast to a byte.
			Game2.session.onPokemonAction(plantData.info.itemId, plantData.info.uid, 0, (byte) itemMenu.value,
					skillIndex, confirm);
		} else {
			Game2.session.onPokemonAction(plantData.info.itemId, plantData.info.uid, target.id,
					(byte) itemMenu.value, skillIndex, confirm);
		}
		// Closes after every send, whether confirm is true or false.
		close();
	}

	public int selectedRow;

	public int selectedCol;

	public Button[][] buttonGrid;

	public Button useButton;

	public Button closeButton;

	public Button cancelButton;

	public TextLabel2 itemAdjuster;

	public Panel layout;

	private Button getButton(final int row, final int col) {
		// Returns null outside the grid, which is how navigation stops at the edges.
		if (row >= 0 && row < buttonGrid.length && col >= 0 && col < buttonGrid[row].length) {
			return buttonGrid[row][col];
		}
		return null;
	}

	/**
	 * Takes the first matching rule in this order: EV berry, usage byte, exp flags, item 1194,
	 * item 1120, HP or status cure, PP restore, then IV item. Every branch except 1194 and 1120
	 * reads target.
	 */
	public final int calcMaxUses() {
		final Item item = plantData.key;
		final Item item2 = item;
		int uses = 0;
		final short n = item2.itemNumber;
		final short n2 = ItemIdNormalizer.normalizeItemId(n);
		final Region berryType = item.berryType;
		final byte usage = item2.unusedByte;
		final int unusedShort = item2.flags;
		final byte unatural_exp = item2.pocket;
		if (berryType != null) {
			final int sumEvs = target.model.sumEvsExcept(-1);
			final int berryAmount = item2.berryAmount;
			final int curEv = target.model.getEv(berryType);
			if (berryAmount > 0) {
				// Berries that raise an EV fill the room left in the 510 total, limited by the 252
				// per-stat room. E.g. amount 10, total 500, stat 240 give max 1 and min 2, so 1
				// use.
				final int max = (int) Math.ceil((510 - sumEvs) / (double) berryAmount);
				if (max > 0) {
					uses = max;
				}
				final int min = (int) Math.ceil((252 - curEv) / (double) berryAmount);
				if (uses > min) {
					uses = min;
				}
			} else {
				// Berries that lower an EV count the uses needed to bring the stat to zero, e.g.
				// amount -10 on stat 25 → ceil(2.5) = 3.
				final int min = (int) Math.ceil(curEv / (double) (berryAmount * -1));
				if (min > 0) {
					uses = min;
				}
			}
		} else if (usage != 0) {
			// E.g. usage 10 with abilityIndex 95 gives ceil(5/10) = 1. At 100 or above the result
			// is 1.
			if (target.model.abilityIndex >= 100) {
				return 1;
			}
			return (int) Math.ceil((100 - target.model.abilityIndex) / (double) usage);
		} else if (unusedShort != 0) {
			final GrowthRate growthRate = target.baseImage.growthRate;
			final int calculation_exp = growthRate
					.getExp(Game2.session.getParty().getLevel(Game2.session.characterData.activeSlot));
			// Uses needed to bring spAttack up to the exp of the active slot's level; e.g. 1000
			// needed, 250 now, 300 per use → 3.
			return (int) Math.ceil((calculation_exp - target.model.spAttack) / (double) unusedShort);
		} else if (n2 == 1194) {
			final int trainingLevel = Game2.session.characterData.trainingLevel;
			// 1194 allows 8 minus the training level and 1120 allows 10 minus the default level;
			// both give 0 at or above their cap.
			if (trainingLevel >= 8) {
				return 0;
			}
			return 8 - trainingLevel;
		} else if (n2 == 1120) {
			final int defaultLevel = Game2.session.characterData.defaultLevel;
			if (defaultLevel >= 10) {
				return 0;
			}
			return 10 - defaultLevel;
		} else {
			final int unatural_heal = item2.sellCount;
			final int domain_health = item2.statusCure;
			if (unatural_heal > 0 || domain_health != 0) {
				// A status cure counts as one use only when pokeball is non-zero, and that use
				// becomes the lower bound below.
				if (target.model.pokeball != 0 && domain_health != 0) {
					uses = 1;
				}
				if (unatural_heal > 0) {
					short max_hp = (short) unatural_heal;
					// With isSellLimited, sellCount is a percentage of max HP; e.g. 25 on 200 HP
					// heals 50 per use.
					if (item2.isSellLimited) {
						max_hp = (short) (this.target.handler.getStat(Region.HP) * unatural_heal / 100);
					}
					// Missing HP is the HP stat minus defense; e.g. 120 missing at 50 per use → 3.
					// The result goes through clampInt with bounds uses and 99.
					uses = (byte) MathUtil3.clampInt(
							(int) Math.ceil((target.handler.getStat(Region.HP) - target.model.defense) / (double) max_hp),
							uses, 99);
				}
				return uses;
			}
			if (unatural_exp > 0) {
				// Items for the whole monster return the largest count that any single move needs
				// to refill its PP.
				if (item2.getUsableState(false) == TargetType.MONSTER) {
					final short[] moveset = target.model.moveIds;
					for (int i = 0; i < moveset.length; ++i) {
						final short moveId = moveset[i];
						final UnitData data = ItemDefinitions.getInstance().getDefinition(moveId);
						short pp = target.model.applyPpBonus(i, data.tier);
						pp = (byte) MathUtil3.clampInt(
								(int) Math.ceil((pp - target.model.movePps[i]) / (double) unatural_exp), uses, 99);
						if (pp > uses) {
							uses = pp;
						}
					}
					return uses;
				}
				// Anything that does not target a single skill counts as one use.
				if (item2.getUsableState(false) != TargetType.SKILL) {
					return 1;
				}
				// skillIndex selects the move whose PP is refilled.
				final short moveId2 = target.model.moveIds[skillIndex];
				final UnitData tempmove = ItemDefinitions.getInstance().getDefinition(moveId2);
				short newpp = target.model.applyPpBonus(skillIndex, tempmove.tier);
				newpp = (byte) MathUtil3.clampInt(
						(int) Math.ceil((newpp - target.model.movePps[skillIndex]) / (double) unatural_exp), uses, 99);
				if (newpp <= 0) {
					return uses;
				}
				uses = newpp;
			} else {
				if (this.item.unusedShort == 0) {
					return uses;
				}
				// For IV items the room is formId when the nature matches usage, otherwise 255
				// minus formId; e.g. formId 200, amount 20, no match → ceil(55/20) = 3.
				int iv = target.model.nature.id == this.item.usage ? target.model.formId
						: 255 - target.model.formId;
				final int ivUses = (int) Math.ceil(iv / (double) this.item.unusedShort);
				if (ivUses <= 0) {
					return uses;
				}
				uses = ivUses;
			}
		}
		return uses;
	}

	/**
	 * Builds the preview text for the current spinner value, with one section for each effect the
	 * item has.
	 */
	public final String buildDescription() {
		final StringBuilder desc = new StringBuilder();
		final int numItems = itemMenu.value;
		final Item itemData = plantData.key;
		final Region berryType = item.berryType;
		if (berryType != null) {
			int curEv = target.model.getEv(berryType);
			final int free = 510 - target.model.sumEvsExcept(-1);
			int itemEv = item.berryAmount * numItems;
			// The gain is limited by the room left in the 510 total. For a gain, curEv becomes the
			// 252 room, and the result is clamped to ±curEv. E.g. +10×3 with 20 total room and 240
			// in the stat → 20 → 12.
			itemEv = Math.min(itemEv, free);
			if (itemEv > 0) {
				curEv = 252 - curEv;
			}
			itemEv = MathUtil3.clampInt(itemEv, -curEv, curEv);
			desc.append(Strings2.get(berryType.index + 1817))
					.append(itemEv > 0 ? " +" : " ").append(itemEv);
		}
		final int growthExp = item.flags * numItems;
		if (growthExp != 0) {
			final GrowthRate growthRate = target.baseImage.growthRate;
			final byte level = Game2.session.getParty().getLevel(Game2.session.characterData.activeSlot);
			final int oldExp = growthRate.getExp(level);
			int exp = target.model.spAttack;
			final int toLevel = oldExp - exp;
			// The exp granted never exceeds what is still needed for the active slot's level.
			final int engagedExp = MathUtil3.clampInt(growthExp, 0, toLevel);
			exp += engagedExp;
			// highest level whose exp threshold is reached, at least 1
			byte newLevel;
			for (newLevel = 100; newLevel > 0 && growthRate.getExp(newLevel) > exp;
					--newLevel) {
			}
			newLevel = (byte) Math.max(1, newLevel);
			// Level gain is measured against abilityIndex, and only a positive gain adds a line.
			final int levelDiff = newLevel - target.model.abilityIndex;
			desc.append(Strings2.format(101422, new String[]{NumberFormat.getInstance().format(engagedExp)}));
			if (levelDiff > 0) {
				desc.append("\n").append(Strings2.format(101423, new String[]{Integer.toString(levelDiff)}));
			}
			// Adds a notice when the stack offers more exp than is needed, unless the level is
			// 100.
			if (level < 100 && toLevel < growthExp) {
				desc.append("\n").append(Strings2.get(101424));
			}
		}
		if (desc.length() > 0) {
			desc.append("\n");
		}
		short ivAmount = item.unusedShort;
		if (ivAmount != 0) {
			if (target.model.nature.id == item.usage) {
				// A matching nature flips the sign so the item lowers the value; the room is then
				// formId rather than 255 minus formId.
				ivAmount *= -1;
			}
			int iv = target.model.formId;
			if (ivAmount > 0) {
				iv = 255 - iv;
			}
			// Clamped to the room and shown as a positive value; e.g. amount 20, 3 items, room 55
			// → 55 → 21.6%.
			int ivs = MathUtil3.clampInt(ivAmount * numItems, -iv, iv);
			if (ivs < 1) {
				ivs *= -1;
			}
			double per = ivs / 255.0 * 100.0;
			desc.append(Strings2.get(1811)).append(ivAmount > 0 ? " +" : " -")
					.append(oneDecimalFormat.format(per)).append("%");
		}
		final short badges = ItemIdNormalizer.normalizeItemId(item.itemNumber);
		if (badges == 1194) {
			// 1194 shows 3 per item and 1120 shows 60 per item.
			desc.append(Strings2.format(4020, new String[]{Integer.toString(3 * numItems)}));
		} else if (badges == 1120) {
			desc.append(Strings2.format(4021, new String[]{Integer.toString(60 * numItems)}));
		}
		final int percentHealing = itemData.sellCount;
		final int hpHealing = itemData.statusCure;
		if (percentHealing > 0 || hpHealing != 0) {
			if (percentHealing > 0) {
				int healing = target.handler.getStat(Region.HP);
				if (itemData.isSellLimited) {
					// E.g. 200 HP at 25% heals 50 per item; the total is clamped to the missing
					// HP.
					healing = (short) (healing * percentHealing / 100);
				} else {
					healing = percentHealing;
				}
				healing = MathUtil3.clampInt(healing * numItems, 0,
						target.handler.getStat(Region.HP) - target.model.defense);
				desc.append(Strings2.format(1426, new String[]{Strings.prefixed("+", healing)}));
			}
			// The status-cure line appears under the same pokeball condition that calcMaxUses
			// uses.
			if (target.model.pokeball != 0 && hpHealing != 0) {
				desc.append(Strings2.get(3523));
			}
		}
		return desc.toString();
	}
}
