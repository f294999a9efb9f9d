/*
 * Shows a contest as a board screen with one overlay row and one hidden board view per entry, a
 * header holding the title, timer gauge and round text, and a result label. The constructor builds
 * the widgets and calls fillRows, which copies each unit's stats into its row's gauges.
 * layoutChildren places everything relative to the window size. Each update moves a result reveal
 * through phases 0 to 3 once phase is set, and rewrites the round text when the round changes.
 * isFinished reports when the gauges of every visible row have settled.
 */
package app.game;

public final class ContestScreen
extends Board {
    public CoolingUnit contest;
    public Widget contentPanel;
    public AnimatedGauge timerBar;
    public TextLabel2 titleLabel;
    public TextLabel2 statusLabel;
    public short selectedSlot = -1;
    public ContestOverlay[] rows;
    public GameBoardView[] checkBoxes;
    public TextLabel2 resultLabel;
    public long lastTick = 0L;
    public boolean firstLayout = true;
    /**
     * False for spectators and replays. When true, layoutChildren keeps every row inactive.
     */
    public boolean allowContinue;
    /**
     * Round number last written to the labels; -1 makes the first update write it.
     */
    public int shownRank = -1;
    public byte phase = (byte)-1;
    /**
     * Frame time that a phase counts from. Phase 0 waits until 2000 ms past it, and phase 2 resets
     * it when it moves to phase 3.
     */
    public long phaseStart = 0L;
    /**
     * Entry whose name and unit name the phase 3 text shows.
     */
    public byte currentIndex = (byte)0;

    public ContestScreen(Console targetResolver, CoolingUnit contestEntry) {
        super(targetResolver, contestEntry);
        this.contest = contestEntry;
        this.setStyleName("contestgui");
        this.allowContinue = !contestEntry.isSpectator() && !contestEntry.isReplay();
        this.rows = new ContestOverlay[contestEntry.getEntryCount()];
        // One overlay row per entry, each given its own index.
        for (int i = 0; i < contestEntry.getEntryCount(); ++i) {
            this.rows[i] = new ContestOverlay(this, (byte)i);
        }
        this.checkBoxes = new GameBoardView[contestEntry.getEntryCount()];
        // Board views are added hidden; the reveal phases later read and advance their gauges.
        for (int i = 0; i < contestEntry.getEntryCount(); ++i) {
            this.checkBoxes[i] = new GameBoardView(this.contest.getUnit((byte)i, (byte)0), this.contest.getEntry((byte)i).getDisplayName());
            this.addWidget(this.checkBoxes[i]);
            this.checkBoxes[i].setVisible(false);
        }
        this.resultLabel = new TextLabel2();
        this.resultLabel.setStyleName("contestresulttext");
        this.addWidget(this.resultLabel);
        this.resultLabel.setVisible(false);
        this.contentPanel = new Widget();
        this.contentPanel.setStyleName("contest-frame");
        this.contentPanel.setSize(800, 28);
        this.mainPanel.setStyleName("contest-panel");
        this.sidePanel.setStyleName("contest-panel");
        this.returnButton.setStyleName("contest-button-return");
        this.actionButton.setStyleName("contest-button");
        this.titleLabel = new TextLabel2(Strings2.get(1136));
        this.timerBar = new AnimatedGauge(5).setValues((short)21, (short)0);
        this.statusLabel = new TextLabel2();
        this.statusLabel.setAlignment(Alignment2.RIGHT);
        this.addWidget(this.contentPanel);
        this.addWidget(this.titleLabel);
        this.addWidget(this.timerBar);
        this.addWidget(this.statusLabel);
        // Fills the rows with bl false, so every gauge starts at its target value.
        this.fillRows(false);
    }

    @Override
    public final void createControls() {
        // A single action button, whose clicks go to ContestButtonListener, replaces the board's
        // button set, and back navigation is turned off.
        this.actionButton = new WidgetBase("", "");
        this.actionButton.setStyleName("contest-button");
        this.actionButton.setListener(new ContestButtonListener(this));
        this.buttons = new Button[]{this.actionButton};
        this.setButtons(this.buttons, 1);
        this.setBackEnabled(false);
        this.fillRows(false);
        // Keeps the main panel at least as large as the action button.
        this.mainPanel.setMinWidth(this.mainPanel.widthOf(this.actionButton));
        this.mainPanel.setMinHeight(this.mainPanel.heightOf(this.actionButton));
    }

    @Override
    public final void layoutChildren() {
        super.layoutChildren();
        // Centres an 800-wide block. On a 1280x720 window n = 240, n2 = (720 - 500) / 4 = 55, and
        // the lower panels sit at n3 = 391.
        int n = Game2.gameClient.getWidth() / 2 - 400;
        int n2 = (Game2.gameClient.getHeight() - 500) / 4;
        int n3 = n2 + 336;
        // All five lower panels share one 800x115 rectangle at (n, n3).
        this.mainPanel.setSize(800, 115);
        this.mainPanel.setPosition(n, n3);
        this.infoPanel.setSize(800, 115);
        this.infoPanel.setPosition(n, n3);
        this.detailPanel.setSize(800, 115);
        this.detailPanel.setPosition(n, n3);
        this.overlayPanel.setSize(800, 115);
        this.overlayPanel.setPosition(n, n3);
        this.messageLabel.setAlignment(Alignment2.TOPLEFT);
        this.messageLabel.setPosition(this.mainPanel.x + 10, this.mainPanel.y + 20);
        this.sidePanel.setSize(800, 115);
        this.sidePanel.setPosition(n, n3);
        this.returnButton.pack();
        this.returnButton.setMinSize(128, 24);
        // Packs the return button to at least 128x24, then pins it to the bottom-right corner of
        // the side panel.
        this.returnButton.setPosition(this.sidePanel.getRight() - ((Widget)this.returnButton).width, this.sidePanel.getBottom() - this.returnButton.height);
        this.contentPanel.setPosition(n, n2 - 26);
        this.titleLabel.setPosition(n + 5, n2 - 11);
        // The timer starts 10 px past the title text, and the status text ends 8 px before the
        // right edge of the 800-wide header.
        this.timerBar.setPosition(n + 10 + this.titleLabel.measureTextWidth(), n2 - 18);
        this.statusLabel.setPosition(n + 800 - 8 - this.statusLabel.measureTextWidth(), n2 - 11);
        for (int i = 0; i < this.rows.length; ++i) {
            ContestOverlay row = this.rows[i];
            // Rows sit in a column 104 px right of centre and stack down from n2 in steps of 84 px
            // by each row's level. A row is active only when continuing is not allowed and no
            // reveal is running.
            int rowX = Game2.gameClient.getWidth() / 2 + 104;
            int rowY = this.rows[i].level * 84 + n2;
            row.background.setPosition(rowX, rowY);
            row.scoreLabel.setPosition(row.background.x + 150, row.background.y + 12);
            row.nameLabel.setPosition(row.background.x + 5, row.background.y + 12);
            row.portrait.setPosition(row.background.x + 40, row.background.y + 30);
            row.button.setPosition(row.background.x + 80, row.background.y + 30);
            row.hintLabel.setPosition(row.background.x + 220, row.background.y + 44);
            row.frame.setPosition(row.background.x + 2, row.background.y + 67);
            row.meter.setPosition(row.background.x + 12, row.background.y + 20);
            row.loveMeter.setPosition(row.background.x + 40, row.background.y + 70);
            row.setActive(!this.allowContinue && this.phase == -1);
        }
        for (int i = 0; i < this.menuButtons.length; ++i) {
            this.menuButtons[i].setMinSize(200, 50);
            this.menuButtons[i].setSize(200, 50);
        }
        for (int i = 0; i < this.checkBoxes.length; ++i) {
            // Board views use the same levels, but with a 72 px step that starts 120 px below n2.
            this.checkBoxes[i].setPosition(Game2.gameClient.getWidth() / 2 + 100, this.rows[i].level * 72 + (n2 + 120));
        }
        // Centres the result label from its current text width, then packs it.
        this.resultLabel.setPosition(Game2.gameClient.getWidth() / 2 - this.resultLabel.measureTextWidth() / 2, n2 + 420);
        this.resultLabel.pack();
    }

    @Override
    public final boolean handleEvent(InputEvent input) {
        // Without a controller, every event goes to the base board.
        if (!Game2.gameClient.usingController) {
            return super.handleEvent(input);
        }
        // While a reveal runs, key-down A or B presses whose type passes isSolidType are consumed
        // here and never reach the base board.
        if (this.phase != -1 && TypeFlags.isSolidType(input.type) && input.isDown() && (KeyBindings.matches(input.keyCode, KeyBindings.keyA) || KeyBindings.matches(input.keyCode, KeyBindings.keyB))) {
            return true;
        }
        return super.handleEvent(input);
    }

    @Override
    public final void update(InputEvent2 event) {
        super.update(event);
        // Result reveal runs through phases 0 to 3; -1 means no reveal is running.
        if (this.phase >= 0) {
            // Phases 0 to 2 touch board views 0 to 3, so at least four must exist once a reveal
            // starts.
            switch (this.phase) {
                case 0: {
                    ((Widget)this.resultLabel).fader.fadeTo(Frame.WHITE, 100);
                    this.resultLabel.setText(Strings2.get(311000));
                    if (FrameClock.frameTime <= this.phaseStart + 2000L) break;
                    ((Widget)this.resultLabel).fader.fadeOut(100);
                    ++this.phase;
                    for (int i = 0; i < 4; ++i) {
                        this.checkBoxes[i].lastTickTime = FrameClock.frameTime;
                    }
                    break;
                }
                case 1: {
                    // Phase 1 waits for the fade to end, then advances the true gauge of each view
                    // that is not yet full. It moves on only when all four are full; with three
                    // full, it repeats on the next frame.
                    if (((Widget)this.resultLabel).fader.fading) break;
                    ((Widget)this.resultLabel).fader.fadeTo(Frame.WHITE, 100);
                    this.resultLabel.setText(Strings2.get(311001));
                    int n = 0;
                    for (int i = 0; i < 4; ++i) {
                        if (this.checkBoxes[i].isFull(true)) {
                            ++n;
                            continue;
                        }
                        this.checkBoxes[i].advanceGauges(true);
                    }
                    if (n != 4) break;
                    ++this.phase;
                    for (int i = 0; i < 4; ++i) {
                        this.checkBoxes[i].lastTickTime = FrameClock.frameTime;
                    }
                    ((Widget)this.resultLabel).fader.fadeOut(100);
                    break;
                }
                case 2: {
                    if (((Widget)this.resultLabel).fader.fading) break;
                    ((Widget)this.resultLabel).fader.fadeTo(Frame.WHITE, 100);
                    this.resultLabel.setText(Strings2.get(311002));
                    int n = 0;
                    for (int i = 0; i < 4; ++i) {
                        // Phase 2 counts the views that are full on both gauges and advances the
                        // false gauge of the rest. Once all four are full, it restarts phaseStart
                        // and enters phase 3.
                        boolean bl = this.checkBoxes[i].isFull(true) && this.checkBoxes[i].isFull(false);
                        if (bl) {
                            ++n;
                        }
                    }
                    for (int i = 0; i < 4; ++i) {
                        if (this.checkBoxes[i].isFull(false)) continue;
                        this.checkBoxes[i].advanceGauges(false);
                    }
                    if (n != 4) break;
                    this.phaseStart = FrameClock.frameTime;
                    this.phase = (byte)3;
                    ((Widget)this.resultLabel).fader.fadeOut(100);
                    break;
                }
                case 3: {
                    // Phase 3 never advances. After the fade ends, it keeps showing text filled
                    // with the current entry's name and its first unit's display name, using an
                    // empty string when either is null.
                    if (((Widget)this.resultLabel).fader.fading) break;
                    ((Widget)this.resultLabel).fader.fadeTo(Frame.WHITE, 100);
                    String string = "";
                    String string2 = "";
                    Status contestEntry = this.contest.getEntry(this.currentIndex);
                    if (contestEntry != null) {
                        string = contestEntry.getName();
                    }
                    Context4 unit = this.contest.getUnit(this.currentIndex, (byte)0);
                    if (unit != null) {
                        string2 = unit.getDisplayName();
                    }
                    this.resultLabel.setText(Strings2.fill(311003, new String[]{"", "", string, string2}));
                    break;
                }
                default:
                    break;
            }
        }
        // Rounds below 1 show as 1, and nothing is redrawn while the number is unchanged. For
        // example, roundNumber 0 gives 1, and a later call that still sees 0 returns here.
        short s = this.contest.roundNumber < 1 ? (short)1 : this.contest.roundNumber;
        if (s == this.shownRank) return;
        this.shownRank = s;
        String[] lines = Strings2.fill(310266, new String[]{"", "", NumberText.format(s, "")}).split("\n");
        // The filled text needs at least two lines, or a placeholder pair is used instead. Only
        // the first line, upper-cased, reaches the status label and the button title.
        if (lines.length < 2) {
            lines = new String[]{"ERROR", "--"};
        }
        lines[0] = lines[0].toUpperCase();
        this.statusLabel.setText(lines[0]);
        this.actionButton.setTitle(lines[0]);
        this.actionButton.setSubtitle("");
    }

    @Override
    public final void updateFlags(boolean bl, boolean bl2) {
        // Always passes false as the second flag, whatever the caller gives.
        super.updateFlags(bl, false);
    }

    @Override
    public final void fillRows(boolean bl) {
        // Returns early while rows is still null, which covers any call made before the
        // constructor builds the rows.
        if (this.rows == null) {
            return;
        }
        for (byte i = 0; i < this.contest.getEntryCount(); ++i) {
            long l;
            byte by;
            short love;
            Context4 nullEntry = this.contest.getUnit(i, (byte)0);
            // Entries without a first unit get an inactive row and no further updates.
            if (nullEntry == null) {
                this.rows[i].setActive(false);
                continue;
            }
            ContestOverlay esWidget = this.rows[i];
            esWidget.nameLabel.setText(nullEntry.getDisplayName());
            esWidget.level = nullEntry.statsBuffer.mode;
            // The love meter runs from 0 to 1000, and integer maths truncates its progress. For
            // example, 537 gives 537 * 100 / 1000 = 53, then 0.53.
            esWidget.loveMeter.targetLevel = love = nullEntry.statsBuffer.offsetY;
            esWidget.loveMeter.maxLevel = 1000;
            esWidget.loveMeter.started = false;
            // When bl is true, only the targets change, so the gauges animate from their current
            // values. When false, every shown value snaps to its target.
            if (!bl) {
                esWidget.loveMeter.level = love;
                esWidget.loveMeter.setProgress(love * 100 / 1000 / 100.0f);
            }
            // Both gauges take a tenth of their stat (87 gives 8) and share one step timestamp.
            esWidget.button.targetLevel = (byte)(nullEntry.statsBuffer.offsetX / 10);
            esWidget.button.lastStepTime = l = FrameClock.frameTime;
            if (!bl) {
                esWidget.button.shownLevel = esWidget.button.targetLevel;
            }
            esWidget.meter.targetLevel = (byte)(nullEntry.statsBuffer.flags / 10);
            esWidget.meter.lastStepTime = l;
            if (!bl) {
                esWidget.meter.currentLevel = esWidget.meter.targetLevel;
            }
            esWidget.frame.animating = nullEntry.statsBuffer.level > 0;
            esWidget.loveMeter.refresh();
            esWidget.nameLabel.setLabelFor(null);
            esWidget.nameLabel.tooltip = nullEntry.getSpeciesName();
            esWidget.nameLabel.invalidate();
            esWidget.nameLabel.tooltipDelay = 0;
            by = nullEntry.statsBuffer.bannerIndex;
            // A negative banner index clears the portrait; any other index out of range falls back
            // to tile 0.
            if (by < 0) {
                esWidget.portrait.sprite.clearFrames();
            } else {
                AnimatedSprite atlasAnimation = esWidget.portrait.sprite;
                CachedTexture[] arrtextureSection = new CachedTexture[1];
                SpriteAtlas textureAtlas = SpriteAtlas.EMPTY;
                if (by < 0 || by >= textureAtlas.bannerTiles.length) {
                    by = 0;
                }
                arrtextureSection[0] = textureAtlas.bannerTiles[by];
                atlasAnimation.setFrames(arrtextureSection);
            }
            // Values 0 to 3 show the next number as index + 1, so 2 gives "Next #3", and 4 shows
            // "Next ??". Any other value clears the hint; the continue statements skip that
            // clearing.
            switch (nullEntry.statsBuffer.lastIndex) {
                case 0: 
                case 1: 
                case 2: 
                case 3: {
                    esWidget.hintLabel.setText(TextBuilders.newBuilder("Next #").append(nullEntry.statsBuffer.lastIndex + 1).toString());
                    continue;
                }
                case 4: {
                    esWidget.hintLabel.setText("Next ??");
                    continue;
                }
            }
            esWidget.hintLabel.setText("");
        }
        // The timer gauge follows the same animate-or-snap rule as the rows.
        this.timerBar.targetLevel = this.contest.timerValue;
        this.timerBar.lastStepTime = FrameClock.frameTime;
        if (bl) return;
        this.timerBar.shownLevel = this.timerBar.targetLevel;
    }

    @Override
    public final boolean isFinished() {
        // Rows with a hidden background or a hidden button are skipped and count as settled.
        for (byte i = 0; i < this.rows.length; ++i) {
            Widget bgWidget = this.rows[i].background;
            if (!bgWidget.visible) continue;
            AnimatedGauge ckWidget = this.rows[i].button;
            if (!ckWidget.visible) continue;
            // A gauge counts as settled only when its shown level equals its target and its last
            // step is more than 250 ms old. Equal values stepped 100 ms ago still return false.
            boolean bl2 = ckWidget.targetLevel == ckWidget.shownLevel && FrameClock.frameTime - ckWidget.lastStepTime > 250L;
            if (!bl2) {
                return false;
            }
            // The love meter has no time check; its level only has to equal its target.
            boolean bl3 = this.rows[i].loveMeter.level == this.rows[i].loveMeter.targetLevel;
            if (!bl3) {
                return false;
            }
            boolean bl = this.rows[i].meter.targetLevel == this.rows[i].meter.currentLevel && FrameClock.frameTime - this.rows[i].meter.lastStepTime > 250L;
            if (!bl) {
                return false;
            }
        }
        return true;
    }
}
