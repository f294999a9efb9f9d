/*
 * Builds and opens a confirmation dialog listing what each of the two trade sides offers. For each
 * side j (0 and 1) it fills a panel with a side label, the money amount from trade.counters[j], a
 * row per monster in trade.queues[j] and a row per item stack in trade.slotGroups[j]. Each child
 * goes into both a vertical and a horizontal group of that panel. The two panels, trade.kind's
 * first, sit with a header in a scroll pane, which a ConfirmDialog wraps together with a
 * TradeConfirmSendTask before Console opens it.
 */
package app.game;

import java.text.NumberFormat;

public final class TradeConfirmTask implements Runnable {

	public final SlotPanel panel;
	public final PlayerSlot trade;
	
	public TradeConfirmTask(SlotPanel panel, PlayerSlot trade) {
		this.panel = panel;
		this.trade = trade;
	}

	@Override
	public final void run() {
		Panel tradePanels[] = new Panel[2];
		
		// Header text from string 1963, shared by the list built at the end.
		TextLabel2 unhighlighted = new TextLabel2();
		unhighlighted.setText(Strings2.lookup(1963));
		
		TextLabel2 playerSide = new TextLabel2();
		playerSide.setText(Strings2.lookup(1964));
		
		TextLabel2 opponentSide = new TextLabel2();
		opponentSide.setText(Strings2.lookup(1965));
		
		for (int j = 0; j < 2; j++) {
			tradePanels[j] = new Panel();
			tradePanels[j].setStyleName("/confirm-panel-dialog");
					
			// leftGroup ends up as the panel's vertical group and rightGroup as its horizontal
			// one, so every child is added to both.
			Group2 leftGroup = ProxyFactory.createProxy(tradePanels[j], tradePanels[j]);
			Group2 rightGroup = new ProportionalGroup(tradePanels[j]);
			
			// The panel whose index equals trade.kind gets label 1965, the other gets 1964.
			if (trade.kind == j) {
				leftGroup.addItem(opponentSide);
				rightGroup.addItem(opponentSide);
			} else {
				leftGroup.addItem(playerSide);
				rightGroup.addItem(playerSide);
			}
			
			Panel menuLabelPanel = new Panel();
			
			// Default-locale grouping, e.g. 1234567 becomes $1,234,567 in an English locale.
			NumberFormat decimal = NumberFormat.getInstance();
			
			TextLabel2 menuLabel = new TextLabel2();
			menuLabel.setText(TextBuilders.newBuilder("$").append(decimal.format(trade.counters[j])).toString());
			
			menuLabelPanel.setStyleName("/confirm-panel-dialog2");
			menuLabelPanel.setVerticalGroup(new ProportionalGroup(menuLabelPanel).addGap(10).addChildren(menuLabel).addGap(20));
			menuLabelPanel.setHorizontalGroup(new ParallelGroup(menuLabelPanel).addChildren(menuLabel));
			
			rightGroup.addChildren(menuLabelPanel);
			leftGroup.addChildren(menuLabelPanel);
			
			// Stays true only while no monster or item row has been added for this side.
			boolean hasMonsters = true;
			for (GameState item : trade.queues[j].getSlots()) {
				if (item == null) {
					continue;
				}
				
				hasMonsters = false;
				
				Panel monsterPanel = new Panel();
				monsterPanel.setStyleName("/confirm-panel-dialog2");
				
				// The type item is keyed by model.speed; its name is used below only when speed is
				// above 0, else string 61.
				Item typing = ItemRegistry.INSTANCE.getOrCreate(item.model.speed);
				
				SpriteLabel heldTypingImageView = new SpriteLabel(0, 0, 0);
				SpriteLabel typingView = new SpriteLabel(0, 0, 0);
				
				SpriteLabel monsterView;
				// Mobile or headless draws the monster at 72x72 offset by (0, -10); desktop at
				// 36x36.
				if (Game2.isMobileOrHeadless()) {
					monsterView = new SpriteLabel(72, 72, 0);
					monsterView.renderer.setSize(72, 72);
					monsterView.renderer.positionAt(0, -10);
				} else {
					monsterView = new SpriteLabel(36, 36, 0);
					monsterView.renderer.setSize(36, 36);
				}
				
				// Only a non-zero pokeball sets the type icon's region and size; the scaledHeight
				// checks below tell whether it has height.
				if (item.model.pokeball != 0) {
					typingView.renderer.setRegions(IconAtlas.getIcons().iconFor(item.model.getIconId()));
					if (Game2.isMobileOrHeadless()) {
						typingView.renderer.setSize(32, 32);
						typingView.renderer.positionAt(typingView.x - 5, typingView.y);
					} else {
						typingView.renderer.setSize(16, 16);
						typingView.renderer.positionAt(typingView.x - 4, typingView.y);
					}
				}
				
				if (item.model.markings.length > 0) {
					heldTypingImageView.renderer.setRegions(IconAtlas.getIcons().fallbackIcon);
					
					if (Game2.isMobileOrHeadless()) {
						heldTypingImageView.renderer.setSize(32, 32);
						
						// With a type icon that has height, the held icon is offset 24 in y from
						// it (16 on desktop); otherwise it takes the type icon's own spot.
						if (typingView.renderer.scaledHeight() > 0) {
							heldTypingImageView.renderer.positionAt(typingView.x - 10, typingView.y + 24);
						} else {
							heldTypingImageView.renderer.positionAt(typingView.x - 10, typingView.y);
						}
					} else {
						heldTypingImageView.renderer.setSize(16, 16);
						if (typingView.renderer.scaledHeight() > 0) {
							heldTypingImageView.renderer.positionAt(typingView.x - 9, typingView.y + 16);
						} else {
							heldTypingImageView.renderer.positionAt(typingView.x - 9, typingView.y);
						}
					}
				}
				
				// Only frame 0 of the sprite's frames is shown.
				monsterView.renderer.setFrames(new CachedTexture[] { BattleManager.instance.framesFor(item.getUsability(), item.model.getSpriteId(), item.model.isVariant())[0] });
				monsterView.tooltipDelay = 0;
				monsterView.tooltip = BattleText.monsterIcon(item, false, true);
				monsterView.refresh();
				
				// Text line: string 59 via appendPadded, ability index, display name and a
				// newline, then string 1842 via appendPadded, then the type name added next.
				StringBuilder builder = TextUtil4.appendPadded(1842, TextUtil4.appendPadded(59, new StringBuilder(), " ").append(item.model.abilityIndex).append(" ").append(item.getDisplayName()).append("\n"), " ");
				builder.append(item.model.speed > 0 ? Strings2.lookup(typing.nameIndex) : Strings2.lookup(61));
				
				TextLabel2 monsterLabel = new TextLabel2();
				monsterLabel.setText(builder.toString());
				
				monsterPanel.setVerticalGroup(new ProportionalGroup(monsterPanel).addChildren(typingView, heldTypingImageView, monsterView, monsterLabel).addGap(60));
				monsterPanel.setHorizontalGroup(new ParallelGroup(monsterPanel).addChildren(typingView, heldTypingImageView, monsterView, monsterLabel));
				
				rightGroup.addChildren(monsterPanel);
				leftGroup.addChildren(monsterPanel);
			}
			
			for (TileInfo itemStack : trade.slotGroups[j]) {
				// Skips null stacks and those with code or flags below 1; flags is the count
				// shown, e.g. 3 gives 3x followed by the item's name.
				if (itemStack == null || itemStack.code < 1 || itemStack.flags < 1) {
					continue;
				}
				
				Item item = ItemRegistry.INSTANCE.getOrCreate(itemStack.code);
				hasMonsters = false;
				
				Panel itemPanel = new Panel();
				itemPanel.setStyleName("/confirm-panel-dialog2");
				
				SpriteLabel itemLabelIcon;
				// Mobile or headless uses 48x48 item icons, desktop 24x24.
				if (Game2.isMobileOrHeadless()) {
					itemLabelIcon = new SpriteLabel(48, 48, 0);
					itemLabelIcon.renderer.setSize(48, 48);
				} else {
					itemLabelIcon = new SpriteLabel(24, 24, 0);
					itemLabelIcon.renderer.setSize(24, 24);
				}
				
				itemLabelIcon.renderer.setSprites(SpriteCache.instance.lookupSprite(item, false));
				itemLabelIcon.tooltip = BattleText.itemIcon(item, true, false);
				itemLabelIcon.refresh();
				
				itemLabelIcon.tooltipDelay = 0;
				
				TextLabel2 itemLabel = new TextLabel2();
				itemLabel.setText(itemStack.flags + "x " + Strings2.lookup(item.nameIndex));
				
				itemPanel.setVerticalGroup(new ProportionalGroup(itemPanel).addChildren(itemLabelIcon).addChildren(itemLabel).addGap(60));
				itemPanel.setHorizontalGroup(new ParallelGroup(itemPanel).addChildren(itemLabelIcon, itemLabel));
				
				rightGroup.addChildren(itemPanel);
				leftGroup.addChildren(itemPanel);
			}
			
			// A side with no rows gets an empty panel holding just a 210 gap.
			if (hasMonsters) {
				Panel itemPanel = new Panel();
				
				itemPanel.setVerticalGroup(new ProportionalGroup(itemPanel).addGap(210));
				
				rightGroup.addChildren(itemPanel);
				leftGroup.addChildren(itemPanel);
			}
			
			tradePanels[j].setVerticalGroup(leftGroup);
			tradePanels[j].setHorizontalGroup(rightGroup);
		}
		
		Panel scroll = new Panel();
		scroll.setStyleName("trade-confirm-widget");
		
		Group2 vertical = new ParallelGroup(scroll);
		Group2 horizontal = new ProportionalGroup(scroll);
		
		// The scroll pane is the only child of scroll on both axes; the list panel becomes its
		// content below.
		ScrollPane container = new ScrollPane(null);
		vertical.addItem(container);
		horizontal.addItem(container);
		
		scroll.setVerticalGroup(vertical);
		scroll.setHorizontalGroup(horizontal);
		
		Panel list = new Panel();
		list.setStyleName("/confirm-panel-dialog");
		
		// trade.kind's panel is placed before trade.getOpposite()'s in both groups, after a 20 gap
		// vertically, with the header added first.
		list.setVerticalGroup(new ParallelGroup(list).addItem(unhighlighted).addGroups(new ParallelGroup(list).addGroups(new ProportionalGroup(list).addGap(20).addChildren(tradePanels[trade.kind]).addChildren(tradePanels[trade.getOpposite()]))));
		list.setHorizontalGroup(new ProportionalGroup(list).addItem(unhighlighted).addGroups(new ParallelGroup(list).addGroups(new ProportionalGroup(list).addChildren(tradePanels[trade.kind]), new ProportionalGroup(list).addChildren(tradePanels[trade.getOpposite()]))));
		
		container.setContent(list);
		
		// Pane and dialog share a 400x250 size; the dialog opens through Console only after its
		// content and size are set.
		ConfirmDialog dialog = new ConfirmDialog(scroll, new TradeConfirmSendTask(this));
		container.setSize(400, 250);
		dialog.setSize(400, 250);
		dialog.setStyleName("trade-confirm-widget");
		
		Console.instance.open(dialog);
	}
}
