/*
 * Builds the wardrobe dialog from three panels laid side by side: rootPanel holds the slot pickers
 * around an empty middle where the avatar is drawn, shopPanel holds a scrolling
 * WardrobePurchaseTable, and colorPanel holds the colour grid and starts hidden in the same cell
 * as the shop. Each click handler is a small task object that is given this screen, and sometimes
 * a slot or palette, so the screen's fields are the state those tasks share. render draws the
 * preview according to animFrame after the widgets are drawn. layoutChildren fixes the dialog size
 * and then places the hat toggle and arrow buttons, which sit outside the panel layout, relative
 * to rootPanel.
 */
package app.game;

/**
 * wardrobe dialog: slot pickers on both sides of an avatar preview,
 * a shop list with a reload button, a colour picker and a "Hide Hat" toggle.
 */
public final class WardrobeScreen extends Actor2 {

    public Panel rootPanel;
	/**
	 * itemIcons, itemButtons and itemRows are all indexed by BodySlot.getIndex() and sized
	 * Feature.ALL.length, so every slot index must be below that length.
	 */
	public TextLabel2[] itemIcons;
    public SizedButton[] itemButtons;
    public BoxLayout[] itemRows;
	public Button prevButton;
	public Button nextButton;
	public BoxLayout hatPanel;
	public Panel shopPanel;
	public Panel colorPanel;
	public TextLabel2 reloadLabel;
	public ToggleButtonWidget hatToggle;

    public BodySlot selectedSlot;

    /**
     * Sized by the number of features in the constructor.
     */
    public ItemCache itemCache;

    /**
     * Chooses what render draws: below 9 an animated pose, 9 or 10 a profile frame, and anything
     * above 10 the portrait; it starts at 0.
     */
    public byte animFrame;
    public AvatarRenderer preview;

    public WardrobePurchaseTable shopData;

    public AvatarPartSprite[] wardrobeItems;

    /**
     * Captured from Console.instance when the screen is created, not looked up later.
     */
    public Console owner = Console.instance;
	
	public WardrobeScreen(AvatarPartSprite[] wardrobeItems) {
        this.itemCache = new ItemCache(Feature.ALL.length);
        this.animFrame = 0;
		this.wardrobeItems = wardrobeItems;
		// The open callback receives this screen.
		setOnOpen(new ScheduledCallback(this));
		setName("wardrobe");
		setTitle(Strings2.get(3204));
		setMode(1);
		// The renderer keeps a reference to this screen; render resets its scale on every call, so
		// the scale of 3 set here only matters until the first draw.
		preview = new AvatarRenderer(this, Game2.unitRegistry.getLoader());
		preview.setScale(3);
		rootPanel = new Panel();
		itemIcons = new TextLabel2[Feature.ALL.length];
		itemButtons = new SizedButton[Feature.ALL.length];
		itemRows = new BoxLayout[Feature.ALL.length];
        BoxLayout toolRow = new BoxLayout();
        BodySlot[] features;
        int featureCount = (features = Feature.ALL).length;

        // Each slot gets a name label, a 48×40 picker button and a BoxLayout row, all stored at
        // the slot's index.
        for (int index = 0; index < featureCount; ++index) {
            BodySlot slot = features[index];
            itemIcons[slot.getIndex()] = new TextLabel2(Strings2.get(slot.getNameKey()));
            SizedButton equipBtn = new SizedButton("", 48, 40);
            equipBtn.setName("addon-item-picker");
            itemRows[slot.getIndex()] = new BoxLayout();

			// Default picker image; the fishing rod and bike buttons replace it below.
			PixmapTexture img = SpriteCache.getInstance().getSprite((short) 5459);
            equipBtn.getContent().setImage(img);

            // The click task receives this screen together with the slot the button stands for.
            equipBtn.setOnClick(new LayoutTask(this, slot));

            // The fishing rod and bike buttons go into the shared tool row, with the slot name as
            // text and a width of 50; their own itemRows stay empty and are never placed in the
            // layout groups.
            if (slot == Feature.FISHING_ROD) {
                toolRow.add(equipBtn);
                equipBtn.setWidth(50);
                equipBtn.setText(Strings2.get(slot.getNameKey()));
				img = SpriteCache.getInstance().getSprite((short) 5447);
                equipBtn.getContent().setImage(img);
            } else if (slot == Feature.BIKE) {
                toolRow.add(equipBtn);
                equipBtn.setWidth(50);
                equipBtn.setText(Strings2.get(slot.getNameKey()));
				img = SpriteCache.getInstance().getSprite((short) 5450);
                equipBtn.getContent().setImage(img);
            } else {
                // slots below index 5 sit on the left with the button first, the rest on the right
                if (slot.getIndex() < 5) {
                    itemRows[slot.getIndex()].add(equipBtn);
                    itemRows[slot.getIndex()].add(itemIcons[slot.getIndex()]);
                } else {
                    itemRows[slot.getIndex()].add(itemIcons[slot.getIndex()]);
                    itemRows[slot.getIndex()].add(equipBtn);
                }
            }

            // Applied to every picker after its image is chosen, so all content is shown at 24×24,
            // offset by 8,8.
            equipBtn.getContent().setPreferredSize(24, 24);
            equipBtn.getContent().setOffset(8, 8);
            itemButtons[slot.getIndex()] = equipBtn;
        }

        // The tool row is wrapped in BoxLayout(2) and placed bottom-aligned in the middle of the
        // vertical group.
        BoxLayout toolBox;
        (toolBox = new BoxLayout(2)).add(toolRow);
        // Vertically, the left stack (hat, hair, eyes, facial hair), the tool box and the right
        // stack (top, gloves, leggings, back) are in one parallel group, so they start at the same
        // height.
        Group2 verticalRow = rootPanel.createParallelGroup();
        Group2[] verticalParts = new Group2[3];
        verticalParts[0] = rootPanel.createSequentialGroup()
                .addItem(itemRows[Feature.HAT.getIndex()])
                .addItem(itemRows[Feature.HAIR.getIndex()])
                .addItem(itemRows[Feature.EYES.getIndex()])
                .addItem(itemRows[Feature.FACIAL_HAIR.getIndex()]);
        verticalParts[1] = rootPanel.createParallelGroup().align(Alignment2.BOTTOM, toolBox);
        verticalParts[2] = rootPanel.createSequentialGroup()
                .addItem(itemRows[Feature.TOP.getIndex()])
                .addItem(itemRows[Feature.GLOVES.getIndex()])
                .addItem(itemRows[Feature.LEGGINGS.getIndex()])
                .addItem(itemRows[Feature.BACK.getIndex()]);
        Group2 verticalGroup = verticalRow.combine(verticalParts);
        // Horizontally, each of four sequential rows pairs a left slot aligned LEFT with a right
        // slot aligned RIGHT in one parallel group (hat/top, hair/gloves, eyes/leggings, facial
        // hair/back). This pushes the pairs to opposite edges and leaves the middle free for the
        // preview.
        Group2 horizontalRow = rootPanel.createParallelGroup();
        Group2 column = rootPanel.createSequentialGroup();
        Group2 row = rootPanel.createParallelGroup();
        row = row.addAligned(Alignment2.LEFT, itemRows[Feature.HAT.getIndex()]);
        column = column.addGroup(row.addAligned(Alignment2.RIGHT, itemRows[Feature.TOP.getIndex()]));
        Group2 secondColumn = rootPanel.createSequentialGroup();
        Group2 secondRow = rootPanel.createParallelGroup();
        secondRow = secondRow.addAligned(Alignment2.LEFT, itemRows[Feature.HAIR.getIndex()]);
        secondColumn = secondColumn.addGroup(secondRow.addAligned(Alignment2.RIGHT, itemRows[Feature.GLOVES.getIndex()]));
        // The last three entries start as null and are filled at the next steps; combine must not
        // be called until all five are set.
        Group2[] horizontalParts = new Group2[]{column, secondColumn, null, null, null};
        // Reusing these variables is harmless because the groups built earlier are already held in
        // horizontalParts.
        secondColumn = rootPanel.createSequentialGroup();
        row = rootPanel.createParallelGroup();
        row = row.addAligned(Alignment2.LEFT, itemRows[Feature.EYES.getIndex()]);
        horizontalParts[2] = secondColumn.addGroup(row.addAligned(Alignment2.RIGHT, itemRows[Feature.LEGGINGS.getIndex()]));
        column = rootPanel.createSequentialGroup();
        row = rootPanel.createParallelGroup();
        row = row.addAligned(Alignment2.LEFT, itemRows[Feature.FACIAL_HAIR.getIndex()]);
        horizontalParts[3] = column.addGroup(row.addAligned(Alignment2.RIGHT, itemRows[Feature.BACK.getIndex()]));
        horizontalParts[4] = rootPanel.createParallelGroup(toolBox);
        Group2 horizontalGroup = horizontalRow.combine(horizontalParts);
        rootPanel.setHorizontalGroup(horizontalGroup);
        rootPanel.setVerticalGroup(verticalGroup);
        shopPanel = new Panel();
        shopPanel.setName("shoplayout");
        shopData = new WardrobePurchaseTable(this);
        ScrollPane shopScroll = new ScrollPane(shopData);
        String[] reloadArgs = new String[]{"0"};
        // The reload label starts as string 3202 formatted with the argument "0".
        reloadLabel = new TextLabel2(Strings2.format(3202, reloadArgs));
        Button reloadButton = new Button("Reload addons.pak");
        // Unlike the other handlers, StartTask is given no reference to this screen.
        reloadButton.setOnClick(new StartTask());
        // The scroll pane, label and reload button share one horizontal span and are stacked
        // vertically.
        shopPanel.setHorizontalGroup(shopPanel.createParallelGroup(shopScroll, reloadLabel, reloadButton));
        shopPanel.setVerticalGroup(shopPanel.createSequentialGroup(shopScroll, reloadLabel, reloadButton));
        colorPanel = new Panel();
        colorPanel.setName("color-dialog");
        Group2 colorHorizontal = colorPanel.createSequentialGroup();
        Group2 colorVertical = colorPanel.createParallelGroup();
        Group2 rowGroup = colorPanel.createParallelGroup();
        Group2 columnGroup = colorPanel.createSequentialGroup();
        Palette[] palettes = Palette.COLORS;
        Button[] colorButtons = new Button[palettes.length];
        int count = 0;
        int paletteCount = palettes.length;

        for (int index = 0; index < paletteCount; ++index) {
            Palette palette = palettes[index];
            // Each colour button is fixed at 20×20, with a ColorFader background built from the
            // palette shade's ARGB value; clicking it runs a DeferredRenderTask with this screen
            // and that palette.
            Button colorButton = (colorButtons[count] = new SizedButton(null, 20, 20));
            colorButton.setName("color-button");
            colorButtons[count].setSize(20, 20);
            colorButtons[count].setMaxSize(20, 20);
            colorButton = colorButtons[count];
            colorButtons[count].setBackground(new ColorFader(colorButton, new Frame(palette.getShade().toARGB())));
            colorButtons[count].setOnClick(new DeferredRenderTask(this, palette));
            // rowGroup is parallel on the horizontal axis and columnGroup is sequential on the
            // vertical axis, so each group of three buttons forms one column; the columns are
            // placed side by side. For example, eight palettes give columns of 3, 3 and 2.
            rowGroup.addItem(colorButtons[count]);
            columnGroup.addItem(colorButtons[count]);
            ++count;
            // three colour buttons per line
            if (count % 3 == 0) {
                colorHorizontal.addGroup(rowGroup);
                colorVertical.addGroup(columnGroup);
                rowGroup = colorPanel.createParallelGroup();
                columnGroup = colorPanel.createSequentialGroup();
            }
        }

        // Adds the last, partial group; when the palette count is a multiple of three, this adds
        // an empty pair of groups.
        colorHorizontal.addGroup(rowGroup);
        colorVertical.addGroup(columnGroup);
        Button selectButton = new Button("Select");
        // Select runs a ShowShopPanelTask that holds this screen.
        selectButton.setOnClick(new ShowShopPanelTask(this));
        colorPanel.setVerticalGroup(colorPanel.createSequentialGroup().addGroup(colorVertical).addItem(selectButton));
        colorPanel.setHorizontalGroup(colorPanel.createParallelGroup().addGroup(colorHorizontal).addItem(selectButton));
        // The colour panel starts hidden; the shop panel and the colour panel are in the same
        // parallel groups on both axes, so they take the same cell to the right of rootPanel.
        colorPanel.setVisible(false);
        Panel layout = new Panel();
        layout.setHorizontalGroup(layout.createSequentialGroup(rootPanel).addGroup(layout.createParallelGroup(shopPanel, colorPanel)));
        layout.setVerticalGroup(layout.createParallelGroup(rootPanel).addGroup(layout.createParallelGroup(shopPanel, colorPanel)));
        add(layout);
        // The toggle and arrow buttons are added to the screen directly, not to the layout panel,
        // so they have no layout position until layoutChildren places them.
        hatToggle = new ToggleButtonWidget();
        prevButton = new Button("<");
        nextButton = new Button(">");
        hatToggle.setOnClick(new FlagToggler(this));
        // Both arrow tasks receive this screen: the previous button runs a CooldownTask and the
        // next button a CounterIncrementTask.
        prevButton.setOnClick(new CooldownTask(this));
        nextButton.setOnClick(new CounterIncrementTask(this));
        BoxLayout hatBox = new BoxLayout();
        hatPanel = hatBox;
        hatBox.add(hatToggle);
        hatPanel.add(new TextLabel2("Hide Hat"));
        add(hatPanel);
        add(prevButton);
        add(nextButton);
    }

    /**
     * draws the avatar preview. frames below 9 draw one of two poses picked by
     * the preview's random index (shifted by 6 when the bike is shown), 9 and 10
     * draw a profile pose, anything else draws the portrait.
     */
    @Override
    public final void render(InputEvent2 event) {
        // The superclass renders first, so the preview is drawn over the dialog's widgets.
        super.render(event);
        byte frame = animFrame;
        if (frame < 9) {
            AvatarRenderer renderer = preview;
            // Every branch draws at 73 px left of rootPanel's centre and 60 px down.
            int x = rootPanel.width / 2 - 73;
            int y = 60;
            renderer.offsetX = x;
            renderer.offsetY = y;
            renderer.profile = ErrorMode.IGNORE;
            renderer.setScale(3);
            // With the bike shown, the frame is shifted by 6: animFrame 2 becomes 8, giving poses
            // 20, 25, 20, 26. animFrame 3 to 8 become 9 to 14 and fall to the default case.
            if (renderer.overlaySlot == Feature.BIKE) {
                frame += 6;
            }
            // Every case builds four entries in which the first and third are the same; the array
            // is indexed by renderer.random.nextIndex(), which must return 0 to 3.
            byte[] poses;
            switch (frame) {
                case 0: {
                    poses = new byte[4];
                    poses[0] = 0;
                    poses[1] = 3;
                    poses[2] = 0;
                    poses[3] = 4;
                    break;
                }

                case 1: {
                    poses = new byte[4];
                    poses[0] = 1;
                    poses[1] = 5;
                    poses[2] = 1;
                    poses[3] = 6;
                    break;
                }

                case 2: {
                    poses = new byte[4];
                    poses[0] = 2;
                    poses[1] = 7;
                    poses[2] = 2;
                    poses[3] = 8;
                    break;
                }

                case 3: {
                    poses = new byte[4];
                    poses[0] = 9;
                    poses[1] = 10;
                    poses[2] = 9;
                    poses[3] = 11;
                    break;
                }

                case 4: {
                    poses = new byte[4];
                    poses[0] = 12;
                    poses[1] = 13;
                    poses[2] = 12;
                    poses[3] = 14;
                    break;
                }

                case 5: {
                    poses = new byte[4];
                    poses[0] = 15;
                    poses[1] = 16;
                    poses[2] = 15;
                    poses[3] = 17;
                    break;
                }

                case 6: {
                    poses = new byte[4];
                    poses[0] = 18;
                    poses[1] = 21;
                    poses[2] = 18;
                    poses[3] = 22;
                    break;
                }

                case 7: {
                    poses = new byte[4];
                    poses[0] = 19;
                    poses[1] = 23;
                    poses[2] = 19;
                    poses[3] = 24;
                    break;
                }

                case 8: {
                    poses = new byte[4];
                    poses[0] = 20;
                    poses[1] = 25;
                    poses[2] = 20;
                    poses[3] = 26;
                    break;
                }

                default: {
                    poses = new byte[4];
                    poses[0] = 0;
                    poses[1] = 3;
                    poses[2] = 0;
                    poses[3] = 4;
                }
            }

            renderer.drawFrame(poses[renderer.random.nextIndex()], x, y);
        } else if (frame == 9) {
            preview.scale = 2;
            preview.profile = ErrorMode.PROFILE;
            preview.drawFrame(0, (rootPanel.width / 2) - 73, 60);
        } else if (frame == 10) {
            preview.scale = 2;
            preview.profile = ErrorMode.PROFILE;
            preview.drawFrame(1, (rootPanel.width / 2) - 73, 60);
        } else {
            preview.scale = 4;
            preview.profile = ErrorMode.IGNORE;
            preview.drawPortrait((rootPanel.width / 2) - 73, 60);
        }
    }

    @Override
    public final void layoutChildren() {
        super.layoutChildren();
        // The size is set before pack, so pack can still adjust it; the positions below are
        // computed from rootPanel's packed bounds.
        setSize(750, 300);
        pack();
        hatPanel.pack();
        // The hat toggle panel is centred horizontally over rootPanel, 10 px below its top.
        hatPanel.setPosition(rootPanel.x + rootPanel.width / 2 - hatPanel.width / 2, rootPanel.y + 10);
        // Each arrow is pinned at 24×24 and centred 32 px to the left or right of rootPanel's
        // centre, 160 px down. With rootPanel at x 0 and 400 wide, the previous button lands at x
        // 156 and the next button at x 220.
        prevButton.setSize(24, 24);
        prevButton.setMinSize(24, 24);
        prevButton.setMaxSize(24, 24);
        prevButton.pack();
        prevButton.setPosition(rootPanel.x + rootPanel.width / 2 - prevButton.width / 2 - 32, rootPanel.y + 160);
        nextButton.setSize(24, 24);
        nextButton.setMinSize(24, 24);
        nextButton.setMaxSize(24, 24);
        nextButton.pack();
        nextButton.setPosition(rootPanel.x + rootPanel.width / 2 - nextButton.width / 2 + 32, rootPanel.y + 160);
    }


}
