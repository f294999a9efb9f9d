/*
 * Builds a colour-choosing panel around an avatar preview for one body slot. It contains labels, a
 * toggle, a three-option combo box, and a grid of swatch buttons with one button per palette.
 * Clicking a swatch runs a refresh task for that palette. When the slot has a part for the default
 * colour, the first swatch is clicked at construction; otherwise the grid is hidden. Each render
 * positions the avatar below the grid when the grid is visible, then draws the children.
 */
package app.game;

public abstract class ColorPickerDialog extends Widget {
	public Panel selectedColor;
	public final Button titleLabel;
	public final Button subtitleLabel;
	public AvatarRenderer avatarView;
	public final Panel previewDialog;
	public final ComboBoxWidget swatchList;
	public final ToggleButtonWidget colorPanel;
	public final TextLabel2 previewToggle;
	public final Button[] swatchButtons;
	public Button helpButton;

	public ColorPickerDialog(final BodySlot slot, final short defaultColor) {
		avatarView = new AvatarRenderer(this, Game2.unitRegistry.getPrimary(), slot, defaultColor);

		titleLabel = new Button(Strings2.getString(56));
		subtitleLabel = new Button(Strings2.getString(53));

		// The inner condition is always true here, so scale 4 is applied on mobile or headless,
		// and the renderer keeps its own scale elsewhere.
		if (Game2.isMobileOrHeadless()) avatarView.setScale(Game2.isMobileOrHeadless() ? 4 : 3);

		colorPanel = new ToggleButtonWidget();
		colorPanel.setOnClick(new SoundToggleTask(this));
		// The toggle starts selected for hair, which hides the avatar at start. The toggle and its
		// label are not shown for hats.
		colorPanel.setSelected(slot == BodySlot.HAIR);
		colorPanel.setVisible(slot != BodySlot.HAT);

		avatarView.setHidden(colorPanel.isSelected());

		previewToggle = new TextLabel2(Strings2.getString(3007));
		previewToggle.setVisible(slot != BodySlot.HAT);

		subtitleLabel.setPreferredSize(120, 30);
		subtitleLabel.setMinSize(120, 30);

		titleLabel.setPreferredSize(120, 30);
		titleLabel.setMinSize(120, 30);

		colorPanel.setPreferredSize(30, 30);
		colorPanel.setMinSize(30, 30);

		final String[] options = new String[] { Strings2.getString(2987), Strings2.getString(2998), Strings2.getString(2988) };
		final StringModel listModel = new StringModel(options);
		swatchList = new ComboBoxWidget(listModel);
		swatchList.addPendingAction(new ProfileAction(this));
		swatchList.selectIndex(0);

		final AvatarPartSprite defaultPart = slot == null ? null : slot.getPart(defaultColor);

		// The help button exists only when the default part carries flag 0x4000. Clicking it puts
		// the default colour back on the slot at full weight.
		if (defaultPart != null && defaultPart.hasFlag((short) 0x4000)) {
			helpButton = new Button(Strings2.getString(2989));
			helpButton.setOnClick(() -> applyPartColor(slot, defaultColor));
		}

		previewDialog = new Panel();
		previewDialog.setName("preview-color-dialog");

		previewDialog.setHorizontalGroup(previewDialog.createParallelGroup());
		previewDialog.setVerticalGroup(previewDialog.createSequentialGroup());

		Group2 buttonRow = previewDialog.createSequentialGroup();
		Group2 buttonColumn = previewDialog.createParallelGroup();

		final Palette[] palettes = Palette.ALL;
		swatchButtons = new Button[palettes.length];

		// i and c always advance together. Rows are sequential groups stacked under a parallel
		// horizontal group, and each column group is parallel inside a sequential vertical group.
		for (int i = 0, c = 0; c < palettes.length; i++) {
			final Palette palette = palettes[i];
			swatchButtons[c] = new SizedButton();
			swatchButtons[c].setName("color-button");
			swatchButtons[c].setFader(new ColorFader(swatchButtons[c], new Frame(palette.getShade().toARGB())));
			swatchButtons[c].setOnClick(new ResourceRefreshTask(this, palette));
			buttonRow.addWidget(swatchButtons[c]);
			buttonColumn.addWidget(swatchButtons[c]);

			// three swatches per row, then start a new row and column
			if (++c % 3 == 0) {
				previewDialog.horizontalGroup.addGroup(buttonRow);
				previewDialog.verticalGroup.addGroup(buttonColumn);
				buttonRow = previewDialog.createSequentialGroup();
				buttonColumn = previewDialog.createParallelGroup();
			}
		}

		// Adds the last, possibly partial, row. With seven palettes, rows hold 3, 3 and 1 buttons.
		previewDialog.horizontalGroup.addGroup(buttonRow);
		previewDialog.verticalGroup.addGroup(buttonColumn);

		if (slot != null && slot.hasPart(defaultColor)) {
			// Assumes at least one palette exists.
			swatchButtons[0].click();
		} else {
			previewDialog.setVisible(false);
		}
	}

	private void applyPartColor(final BodySlot slot, final short itemId) {
		avatarView.wearables[slot.index].setValue(itemId, 1.0f);
	}

	@Override
	public void render(InputEvent2 canvas) {
		if (Game2.isMobileOrHeadless()) {
			// The avatar sits 10 pixels below the grid, or at 10 when the grid is hidden. Mobile
			// uses x -40 or 40, and desktop uses 0 or 80, depending on the profile.
			avatarView.offsetX = avatarView.profile == ErrorMode.IGNORE ? -40 : 40;
			int headroom = previewDialog.visible ? previewDialog.height : 0;
			avatarView.offsetY = headroom + 10;
		} else {
			avatarView.offsetX = avatarView.profile == ErrorMode.IGNORE ? 0 : 80;
			int headroom = previewDialog.visible ? previewDialog.height : 0;
			avatarView.offsetY = headroom + 10;
		}
		if (avatarView.profile == ErrorMode.IGNORE) {
			avatarView.layoutBody();
		} else {
			avatarView.drawCurrent(Game2.unitRegistry.primary.level);
		}
		super.render(canvas);
	}

	/**
	 * All three getters return the child count.
	 */
	public final int getContent() {
		return this.getChildCount();
	}

	public final int getContentPane() {
		return this.getChildCount();
	}

	public final int getDefaultLayout() {
		return this.getChildCount();
	}

	public final void attachLayout(Widget layout, int index) {
		this.addChild(layout, index);
	}

	public final void setContent(Widget content) {
		this.addChild(content);
	}
}
