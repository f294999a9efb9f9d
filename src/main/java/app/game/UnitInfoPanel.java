/*
 * Builds one battle slot's panel: a frame widget with name label, health bar, optional stats label
 * and XP bar, portrait, status icon, party badge and xpIcon, all added to the stage in the
 * constructor and then hidden. The constructor chooses style and size from the side, battle state,
 * replay mode and device, setting the compact, wide and floating flags that floatGoodToSelf reads.
 * setTarget fills the widgets from a unit and ends in updateStatusIcon; the refresh, reset and
 * clear methods wrap it. floatGoodToSelf places the frame, then anchors each child to it and to
 * the name's measured width.
 */
package app.game;

public final class UnitInfoPanel {
    /**
     * Index of this panel's slot within its side; picks the column and the vertical offset in
     * floatGoodToSelf.
     */
    public final byte slot;
    /**
     * Slot count of this panel's side, read once at construction; the full mobile self layout uses
     * it to pick a vertical shift.
     */
    public final byte row;
    /**
     * True when the panel's side equals the battle's player side; selects the self layouts over
     * the enemy ones throughout.
     */
    public final boolean isLocal;
    public Board stage;
    public BattleState battle;
    /**
     * Unit currently shown, or null for an empty slot, in which case the name is blanked and the
     * icons are cleared.
     */
    public Context4 target;
    /**
     * Base rectangle from the last floatGoodToSelf call made with backup false.
     */
    public int lastX;
    public int lastY;
    public int lastWidth;
    public int lastHeight;
    public final Widget root;
    public TextLabel2 nameLabel;
    public TextLabel2 statsLabel;
    public ProgressBar healthBar;
    public ProgressTimer xpBar;
    public SpriteLabel partyIcon;
    public SpriteLabel portrait;
    /**
     * Text from BattleText for the target, or an empty string without one; it is also used as the
     * name label's tooltip.
     */
    public String nameText;
    /**
     * Target's rank when positive, else its data's abilityIndex; 0 when there is no target.
     */
    public int level;
    public SpriteLabel xpIcon;
    /**
     * Set for local panels in team preview or replay; in floatGoodToSelf it selects the tighter 40
     * or 60 pixel per-slot spacing.
     */
    public boolean compact;
    /**
     * Set only in team preview; nudges the health bar's position in floatGoodToSelf.
     */
    public boolean wide;
    /**
     * Set for floating-style frames; narrows the health bar from 200 to 150.
     */
    public boolean floating;
    public SpriteLabel statusIcon;

    /**
     * The battle must be non-null, since the side's slot count, the unit in the slot and the
     * player side are all read from it here.
     */
    public UnitInfoPanel(byte side, byte slot, Board stage, BattleState battle) {
        this.compact = false;

        this.statsLabel = null;

        this.partyIcon = null;

        this.wide = false;

        this.floating = false;

        this.lastX = 0;

        this.lastY = 0;

        this.lastWidth = 0;

        this.lastHeight = 0;

        this.stage = stage;

        this.battle = battle;

        this.isLocal = side == battle.getPlayerSide();

        this.slot = slot;

        this.row = battle.getSlotCountOf(side);

        Context4 unit;

        // An empty slot gets an empty name instead of a BattleText lookup on a null unit.
        if((unit = battle.getSlot(side, slot)) != null) {
            this.nameText = BattleText.nameOf(battle, unit.getController());
        } else {
            this.nameText = "";
        }

        this.target = unit;

        Widget rootWidget = new Widget();

        this.root = rootWidget;

        // Three local layouts: team preview uses the floating 307-wide frame, a live battle the
        // full self frame with a stats label, and a replay the slim self frame.
        if(this.isLocal) {
            if(battle.getState() == BattleState2.STATE_TEAM_PREVIEW) {
                rootWidget.setStyle("battle-gui-float");
                this.floating = true;
                this.compact = true;
                this.wide = true;
                // Min, current and max size are set to the same value so the frame keeps a fixed
                // size; the larger number in each pair is for mobile or headless.
                rootWidget.setMinSize(307, Game2.isMobileOrHeadless()?38:28);
                rootWidget.setSize(307, Game2.isMobileOrHeadless()?38:28);
                rootWidget.setMaxSize(307, Game2.isMobileOrHeadless()?38:28);
            } else if(!battle.isReplay()) {
                rootWidget.setStyle("battle-gui-self");
                // A starting spot right of screen centre, 40 pixels lower per slot; e.g. width
                // 1280 and slot 1 give 966, 350. floatGoodToSelf moves it later.
                rootWidget.setPosition(Game2.gameClient.getWidth() / 2 + 326, slot * 40 + 310);
                rootWidget.setMinSize(Game2.isMobileOrHeadless()?320:299, Game2.isMobileOrHeadless()?54:40);
                rootWidget.setSize(Game2.isMobileOrHeadless()?320:299, Game2.isMobileOrHeadless()?54:40);
                rootWidget.setMaxSize(Game2.isMobileOrHeadless()?320:299, Game2.isMobileOrHeadless()?54:40);
                if(!this.compact) {
                    this.statsLabel = new TextLabel2("");
                    this.statsLabel.setSize(200, this.statsLabel.measureTextHeight());
                    // Placed relative to the frame's current origin; floatGoodToSelf repositions
                    // it against the final frame position.
                    this.statsLabel.setPosition(rootWidget.getX() + 80, rootWidget.getY() + 29);
                }
            } else {
                this.compact = true;
                rootWidget.setStyle("battle-gui-self-slim");
                rootWidget.setMinSize(Game2.isMobileOrHeadless()?320:299, Game2.isMobileOrHeadless()?39:28);
                rootWidget.setSize(Game2.isMobileOrHeadless()?320:299, Game2.isMobileOrHeadless()?39:28);
                rootWidget.setMaxSize(Game2.isMobileOrHeadless()?320:299, Game2.isMobileOrHeadless()?39:28);
            }

            // The XP bar exists only for a player without a partner, outside replays, whose side
            // has fewer than two slots.
            if(!battle.hasPartner() && !battle.isReplay() && battle.getSlotCountOf(side) < 2) {
                (this.xpBar = new ProgressTimer(this)).setProgress(0.0F);
                this.xpBar.setStyle("xp-progressbar");
                this.xpBar.setPosition(rootWidget.getX() + 80, rootWidget.getY() + 42);
            }
        } else {
            // Enemy frames float when the battle state asks for it and in horde battles, whose
            // enemies floatGoodToSelf lays out in columns.
            if(battle.getState().usesFloatingGui() || battle.getRuleset() == BattleType.HORDE_BATTLE) {
                rootWidget.setStyle("battle-gui-float");
                this.floating = true;
            } else {
                rootWidget.setStyle("battle-gui-enemy");
            }

            rootWidget.setMinSize(307, Game2.isMobileOrHeadless()?38:28);
            rootWidget.setSize(307, Game2.isMobileOrHeadless()?38:28);
            rootWidget.setMaxSize(307, Game2.isMobileOrHeadless()?38:28);
            // Wild units whose form is marked in the dex get a centred badge; the slot entry is
            // checked for null before its form id is read.
            if(battle.getSideRule(side).isWild() && battle.getSlotsOf(side)[slot] != null && Game2.session.getDex().isMarked((byte)1, battle.getSlotsOf(side)[slot].getFormId())) {
                (this.partyIcon = new SpriteLabel(32, 32)).getRenderer().setSprites(SpriteAtlas2.getInstance().getBadge((byte)3));
                this.partyIcon.getRenderer().alignTo(Alignment2.CENTER);
            }
        }

        this.nameLabel = new TextLabel2("");
        this.nameLabel.setStyle("redlabel");
        // The health bar is handed the stats label, which stays null for every panel except the
        // live local one.
        this.healthBar = new ProgressBar(this.statsLabel);
        this.healthBar.setStyle("health-progressbar");
        this.healthBar.setProgress(1.0F);
        this.healthBar.setPosition(rootWidget.getX() + 80, rootWidget.getY() + 7);

        // Mobile or headless builds use larger icons and thicker bars; the status icon and xpIcon
        // get their own renderer sizes and offsets.
        if(Game2.isMobileOrHeadless()) {
            this.portrait = new SpriteLabel(32, 32);
            this.portrait.getRenderer().positionAt(4, 4);
            this.healthBar.setSize(this.floating?150:200, 12);
            this.statusIcon = new SpriteLabel(24, 24);
            this.statusIcon.getRenderer().setSize(24, 24);
            this.statusIcon.getRenderer().positionAt(4, 4);
            this.xpIcon = new SpriteLabel(32, 32);
            this.xpIcon.getRenderer().setSize(25, 22);
            this.xpIcon.getRenderer().positionAt(4, -12);
            if(this.xpBar != null) {
                this.xpBar.setSize(200, 10);
            }

            if(this.partyIcon != null) {
                this.partyIcon.getRenderer().setSize(32, 32);
            }
        } else {
            this.portrait = new SpriteLabel(16, 16);
            this.healthBar.setSize(this.floating?150:200, 8);
            this.statusIcon = new SpriteLabel(16, 16);
            this.statusIcon.getRenderer().setSize(16, 16);
            this.statusIcon.getRenderer().positionAt(4, 4);
            this.xpIcon = new SpriteLabel(16, 16);
            this.xpIcon.getRenderer().setSize(16, 14);
            this.xpIcon.getRenderer().positionAt(2, 2);
            if(this.xpBar != null) {
                this.xpBar.setSize(200, 6);
            }
        }

        // The xpIcon starts hidden; setVisible and updateXpIcon show it only while the target's
        // cooldown is positive.
        this.xpIcon.setShown(false);
        this.statusIcon.setTooltipDelay(100);
        // Widgets go onto the stage in a fixed order with the frame first; the optional ones are
        // skipped when null.
        stage.add(rootWidget);
        stage.add(this.healthBar);
        if(this.xpBar != null) {
            stage.add(this.xpBar);
        }

        if(this.statsLabel != null) {
            stage.add(this.statsLabel);
        }

        stage.add(this.nameLabel);
        stage.add(this.portrait);
        stage.add(this.statusIcon);
        if(this.partyIcon != null) {
            stage.add(this.partyIcon);
        }

        stage.add(this.xpIcon);
        // All widgets start hidden until a caller makes the panel visible.
        this.setVisible(false);
    }

    /**
     * Shows a unit, or clears the panel when unit is null. A negative health means the unit's
     * getFriendship value is used instead, and animate false makes the bar jump to the value
     * rather than move toward it.
     */
    public final void setTarget(Context4 unit, boolean animate, short health) {
        this.target = unit;
        TextLabel2 label = this.nameLabel;
        String text;

        if(unit == null) {
            text = "";
        } else {
            // The name and a space go through appendPadded with 59 before the rank is appended;
            // e.g. rank 5 ends the text with 5.
            StringBuilder builder = TextUtil.appendPadded(59, (new StringBuilder()).append(unit.getDisplayName()).append(" "), " ");
            byte rank;
            // A rank of zero or less falls back to the data's abilityIndex, both here and for the
            // level field below.
            if((rank = unit.rank) <= 0) {
                rank = unit.state.data.abilityIndex;
            }
            text = builder.append(rank).toString();
        }

        label.setText(text);
        byte unitLevel;
        if(unit == null) {
            unitLevel = 0;
        } else if((unitLevel = unit.rank) <= 0) {
            unitLevel = unit.state.data.abilityIndex;
        }
        this.level = unitLevel;

        // Without a battle the bar, font and tooltip are left unchanged.
        if(unit != null && Game2.battle != null) {
            this.stage.refreshUnit(unit.controller);
            ProgressBar bar = this.healthBar;
            // refresh and reset pass -1, so they always take the health from the unit.
            if(health < 0) {
                health = unit.getFriendship();
            }
            short maxHealth = unit.state.layer;
            // The bar gets the new value and a maximum from the state's layer, and is marked
            // unfinished so it moves toward the value.
            bar.finished = false;
            bar.value = health;
            bar.maxValue = maxHealth;
            // without animation the displayed value jumps straight to the new one
            if(!animate) {
                bar.displayedValue = health;
                bar.refresh();
            }
            this.nameText = BattleText.labelOf(this.battle, unit.controller, false);
            this.nameLabel.setFont(null);
            this.nameLabel.tooltip = this.nameText;
            this.nameLabel.updateTooltip();
            this.nameLabel.tooltipDelay = 100;
        } else {
            this.nameLabel.setFont(null);
            this.nameLabel.tooltip = "";
            this.nameLabel.updateTooltip();
        }

        // Only gender values 0 and 1 index the icon array; any other value, or no unit, clears the
        // portrait frames.
        if(unit != null && unit.getGender() >= 0 && unit.getGender() <= 1) {
            this.portrait.renderer.setRegions(new TextureRegion[]{IconAtlas.getInstance().genderIcons[unit.getGender()]});
            if(Game2.isMobileOrHeadless()) {
                this.portrait.renderer.setSize(32, 32);
            } else {
                this.portrait.renderer.setSize(19, 19);
            }
        } else {
            this.portrait.renderer.clearFrames();
        }

        // A missing unit shows a placeholder; with a unit this method leaves the stats text as it
        // is.
        if(this.statsLabel != null && unit == null) {
            this.statsLabel.setText("- / -");
        }

        // XP progress is the fraction of the way from the current level's start to the next level,
        // read from the party entry that matches the unit's battle turn; a missing party or entry
        // shows 0.
        if(this.xpBar != null && !this.battle.hasPartner() && unit != null) {
            float progress = 0.0F;
            SlotTable party;
            GameState entry;
            if((party = Game2.session.getChannel(BattleMode.PARTY)) == null) {
                entry = null;
            } else {
                entry = party.findEntry(unit.getBattleTurn());
            }

            if(entry != null) {
                Pokemon model;
                byte modelLevel;
                // At level 100 the bar is shown full, with no lookup for a level 101.
                if((modelLevel = (model = entry.model).abilityIndex) == 100) {
                    progress = 1.0F;
                } else {
                    int exp = model.spAttack;
                    int levelStart = entry.baseImage.growthRate.expForLevel(modelLevel);
                    // The float cast makes this a float division: level start 1000, next level
                    // 1500 and exp 1250 give 250 / 500 = 0.5.
                    progress = (float)(exp - levelStart) / (entry.baseImage.growthRate.expForLevel(entry.model.abilityIndex + 1) - levelStart);
                }
            }

            ProgressTimer bar = this.xpBar;
            bar.fillLimit = progress;
            bar.progress = progress;
            bar.setProgress(progress);
        }

        // Always ends here, which also rebuilds the name tooltip and refreshes the stage's entry
        // for the unit.
        this.updateStatusIcon(unit);
    }

    /**
     * x and y are an origin offset and width and height the area size. Team preview places up to
     * six slots in three columns, horde enemies use a similar column layout, and other panels
     * stack vertically by slot.
     */
    public final void floatGoodToSelf(int x, int y, int width, int height, boolean backup) {
        if(!backup) {
            this.lastX = x;
            this.lastY = y;
            this.lastWidth = width;
            this.lastHeight = height;
        }

        int offsetY;
        int highlighted;
        // Team preview uses the columns only when not headless or when watching a replay.
        if(this.battle.state == BattleState2.STATE_TEAM_PREVIEW && (Game2.isNotHeadless() || this.battle.isReplay())) {
            x -= 10;
            // three columns; the second slot row of a column sits lower
            switch(this.slot) {
            case 0:
            case 3:
                // Column x values are 260 apart around width / 2 - 130; e.g. width 1280 and x 0,
                // after the -10 shift, put slots 0 and 3 at 640 - 130 - 260 - 10 = 240.
                x = width / 2 - 130 - 260 + x;
                if(this.isLocal) {
                    // Local panels are measured up from the bottom of the area, enemy panels sit
                    // 75 below the top.
                    offsetY = height - (Game2.isMobileOrHeadless()?320:190);
                } else {
                    offsetY = 75;
                }

                // In each column the lower of the two slots is the later one for the local side
                // (3) and the earlier one for the enemy side (0); it moves down by 60 or 40.
                highlighted = this.slot == (this.isLocal?3:0)?1:0;
                y = highlighted * (Game2.isMobileOrHeadless()?60:40) + offsetY + y;
                break;
            case 1:
            case 4:
                x = width / 2 - 130 + x;
                if(this.isLocal) {
                    offsetY = height - (Game2.isMobileOrHeadless()?320:190);
                } else {
                    offsetY = 75;
                }

                highlighted = this.slot == (this.isLocal?4:1)?1:0;
                y = highlighted * (Game2.isMobileOrHeadless()?60:40) + offsetY + y;
                break;
            case 2:
            case 5:
                x = width / 2 - 130 + 260 + x;
                if(this.isLocal) {
                    offsetY = height - (Game2.isMobileOrHeadless()?320:190);
                } else {
                    offsetY = 75;
                }

                highlighted = this.slot == (this.isLocal?5:2)?1:0;
                y = highlighted * (Game2.isMobileOrHeadless()?60:40) + offsetY + y;
                break;
            default:
                break;
            }
        } else if(this.isLocal || this.battle.ruleset != BattleType.HORDE_BATTLE) {
            // Non-horde and local panels keep x and stack downward by slot.
            if(Game2.isMobileOrHeadless()) {
                if(this.isLocal) {
                    if(this.compact) {
                        y = this.slot * 60 - 60 + y;
                    } else {
                        int shift;
                        // Slot count picks the shift: one slot moves up 40; with two slots, slot 0
                        // moves up 80 and slot 1 stays; with more, slot 1 moves up 40.
                        if(this.row == 1) {
                            shift = -40;
                        } else if(this.row == 2) {
                            shift = (this.slot - 1) * 80;
                        } else {
                            shift = (this.slot - 1) * 80 - 40;
                        }
                        y += shift;
                    }
                } else {
                    y = this.slot * 60 + y;
                }
            } else if(Game2.isNotHeadless()) {
                if(this.isLocal) {
                    if(this.compact) {
                        y = this.slot * 40 - 40 + y;
                    } else {
                        y = this.slot * 55 - 55 + y;
                    }
                } else {
                    y = this.slot * 40 + y;
                }
            }
        } else {
            // Horde enemies: slots 0 and 1 share the left column with slot 0 lower, slot 2 sits in
            // the middle, later slots share the right column with slot 4 lower; all are 30 below
            // the base.
            x -= 10;
            if(this.slot < 2) {
                x = width / 2 - 130 - 260 + x;
                y = (1 - this.slot) * (Game2.isMobileOrHeadless()?60:40) + 30 + y;
            } else if(this.slot == 2) {
                x = width / 2 - 130 + x;
                y += 30;
            } else {
                x = width / 2 - 130 + 260 + x;
                y = (this.slot - 3) * (Game2.isMobileOrHeadless()?60:40) + 30 + y;
            }
        }

        // Children are placed after the frame from the final x and y; the name's measured width
        // pushes the portrait, badge and xpIcon to its right.
        this.root.moveTo(x, y);
        int nameWidth = this.nameLabel.getContentWidth();
        int nameHeight = this.nameLabel.getContentHeight();
        // The name label is sized to its content first so that the widths used below match the
        // current text.
        this.nameLabel.setMinSize(nameWidth, nameHeight);
        this.nameLabel.setSize(nameWidth, nameHeight);
        int statusX;
        int statusY;
        if(Game2.isMobileOrHeadless()) {
            if(this.isLocal) {
                // On mobile the name sits above the frame by its height divided by 1.7.
                this.nameLabel.moveTo(x + 50, y - (int)(this.nameLabel.height / 1.7));
                this.healthBar.moveTo(x + (this.wide?72:88), y + (this.wide?12:11));
                this.statusIcon.moveTo(x + 18, y - 21);
                if(this.xpBar != null) {
                    this.xpBar.moveTo(x + 86, y + 57);
                }

                if(this.statsLabel != null) {
                    this.statsLabel.moveTo(x + 80, y + 38);
                    this.statsLabel.setAlignment(Alignment2.CENTER);
                }

                // A portrait without frames (scaledWidth zero or less) is not moved, and the
                // xpIcon goes right after the name instead of beside the portrait.
                if(this.portrait.renderer.scaledWidth() <= 0) {
                    statusX = x + 52 + nameWidth;
                    statusY = y - 3;
                } else {
                    this.portrait.moveTo(x + 45 + nameWidth, y - 25);
                    statusX = this.portrait.x + 28;
                    statusY = this.portrait.y + 21;
                }

                this.xpIcon.moveTo(statusX, statusY);
            } else {
                this.nameLabel.moveTo(x + 45, y - (int)(this.nameLabel.height / 1.7));
                this.portrait.moveTo(x + 40 + nameWidth, y - 25);
                this.healthBar.moveTo(x + 72, y + 12);
                this.statusIcon.moveTo(x + 11, y - 21);
                // The badge follows the portrait when it has frames and the name otherwise, and
                // the xpIcon is placed relative to the badge.
                if(this.partyIcon != null) {
                    if(this.portrait.renderer.scaledWidth() > 0) {
                        this.partyIcon.moveTo(this.portrait.x + 25, this.portrait.y - 7);
                    } else {
                        this.partyIcon.moveTo(x + 50 + nameWidth, y - 34);
                    }

                    statusX = this.partyIcon.x + 38;
                    statusY = this.partyIcon.y + 28;
                } else if(this.portrait.renderer.scaledWidth() <= 0) {
                    statusX = x + 50 + nameWidth;
                    statusY = y - 3;
                } else {
                    statusX = this.portrait.x + 28;
                    statusY = this.portrait.y + 21;
                }

                this.xpIcon.moveTo(statusX, statusY);
            }
        } else if(Game2.isNotHeadless()) {
            if(this.isLocal) {
                this.nameLabel.moveTo(x + 65, y - 1 - this.nameLabel.height / 2);
                this.healthBar.moveTo(x + 80, y + (this.wide?9:8));
                this.statusIcon.moveTo(x + 40, y - 15);
                if(this.xpBar != null) {
                    this.xpBar.moveTo(x + 80, y + 41);
                }

                if(this.statsLabel != null) {
                    this.statsLabel.moveTo(x + 80, y + 28);
                    this.statsLabel.setAlignment(Alignment2.CENTER);
                }

                if(this.portrait.renderer.scaledWidth() <= 0) {
                    statusX = x + nameWidth + 65;
                    // Uses the name label's y, which was set a few lines above.
                    statusY = this.nameLabel.y - 1;
                } else {
                    this.portrait.moveTo(x + 65 + nameWidth, y - 12);
                    statusX = this.portrait.x + 14;
                    statusY = this.portrait.y;
                }

                this.xpIcon.moveTo(statusX, statusY);
            } else {
                this.nameLabel.moveTo(x + 50, y - 1 - this.nameLabel.height / 2);
                this.healthBar.moveTo(x + 70, y + 9);
                this.statusIcon.moveTo(x + 60 - 36, y - 15);
                // An empty portrait keeps its old position here.
                if(this.portrait.renderer.scaledWidth() > 0) {
                    this.portrait.moveTo(x + 52 + nameWidth, y - 12);
                }

                if(this.partyIcon != null) {
                    if(this.portrait.renderer.scaledWidth() > 0) {
                        this.partyIcon.moveTo(this.portrait.x + 12, this.portrait.y - 7);
                    } else {
                        this.partyIcon.moveTo(x + 55 + nameWidth, y - 19);
                    }

                    statusX = this.partyIcon.x + 22;
                    statusY = this.partyIcon.y + 6;
                } else if(this.portrait.renderer.scaledWidth() <= 0) {
                    statusX = x + 55 + nameWidth;
                    statusY = y - 12;
                } else {
                    statusX = this.portrait.x + 15;
                    statusY = this.portrait.y;
                }

                this.xpIcon.moveTo(statusX, statusY);
            }
        }

    }

    /**
     * Shows or hides all widgets together; the party badge only on enemy panels, and the xpIcon
     * only while the target's cooldown is positive, with its frames reloaded. Otherwise the xpIcon
     * is hidden and its frames are cleared.
     */
    public final void setVisible(boolean visible) {
        this.healthBar.setShown(visible);
        if(this.statsLabel != null) {
            this.statsLabel.setShown(visible);
        }

        if(this.xpBar != null) {
            this.xpBar.setShown(visible);
        }

        this.root.setShown(visible);
        this.nameLabel.setShown(visible);
        this.portrait.setShown(visible);
        this.statusIcon.setShown(visible);
        if(!this.isLocal && this.partyIcon != null) {
            this.partyIcon.setShown(visible);
        }

        Context4 unit;
        if((unit = this.target) != null && unit.state.cooldown > 0) {
            this.xpIcon.setShown(visible);
            this.xpIcon.renderer.setFrames(SpriteAtlas2.getInstance().portraitIcon);
        } else {
            this.xpIcon.setShown(false);
            this.xpIcon.renderer.clearFrames();
        }
    }

    /**
     * A dead unit shows no status. Only the sanitized flag values 7, 8, 16, 32, 64 and -128 map to
     * an icon and a tooltip; anything else clears both. A null unit, or a missing battle,
     * only clears the icon.
     */
    public final void updateStatusIcon(Context4 unit) {
        if(unit != null && Game2.battle != null) {
            byte flags;
            ActorRecord state;
            // A dead unit is read as flags 0; a living one uses its data's flag byte.
            if((state = unit.state).isDead()) {
                flags = 0;
            } else {
                flags = state.data.pokeball;
            }

            // Each case pairs a string with the icon set for the same flag value.
            switch(Pokemon.sanitizeFlagByte(flags)) {
            case 7:
                this.statusIcon.tooltip = Strings2.get(5220);
                this.statusIcon.updateTooltip();
                this.statusIcon.renderer.setRegions(IconAtlas.getInstance().getStatusIcons((byte)7));
                break;
            case 8:
                this.statusIcon.tooltip = Strings2.get(5221);
                this.statusIcon.updateTooltip();
                this.statusIcon.renderer.setRegions(IconAtlas.getInstance().getStatusIcons((byte)8));
                break;
            case 16:
                this.statusIcon.tooltip = Strings2.get(5222);
                this.statusIcon.updateTooltip();
                this.statusIcon.renderer.setRegions(IconAtlas.getInstance().getStatusIcons((byte)16));
                break;
            case 32:
                this.statusIcon.tooltip = Strings2.get(5223);
                this.statusIcon.updateTooltip();
                this.statusIcon.renderer.setRegions(IconAtlas.getInstance().getStatusIcons((byte)32));
                break;
            case 64:
                this.statusIcon.tooltip = Strings2.get(5224);
                this.statusIcon.updateTooltip();
                this.statusIcon.renderer.setRegions(IconAtlas.getInstance().getStatusIcons((byte)64));
                break;
            case -128:
                this.statusIcon.tooltip = Strings2.get(5225);
                this.statusIcon.updateTooltip();
                this.statusIcon.renderer.setRegions(IconAtlas.getInstance().getStatusIcons((byte)-128));
                break;
            default:
                this.statusIcon.renderer.clearFrames();
                this.statusIcon.tooltip = null;
                this.statusIcon.updateTooltip();
            }

            // The name tooltip and the stage's entry are refreshed here too, so setTarget and
            // release get them without extra calls.
            this.nameText = BattleText.labelOf(this.battle, unit.controller, false);
            this.nameLabel.tooltip = this.nameText;
            this.nameLabel.updateTooltip();
            this.stage.refreshUnit(unit.controller);
            return;
        }

        this.statusIcon.renderer.clearFrames();
        this.statusIcon.tooltip = null;
        this.statusIcon.updateTooltip();
    }

    /**
     * Returns the bar's target value as last set by setTarget, not the animated displayed value.
     */
    public final int getHealth() {
        return this.healthBar.value;
    }

    /**
     * Applies the same xpIcon rule as setVisible without touching other widgets: shown only while
     * the target's cooldown is positive.
     */
    public final void updateXpIcon() {
        boolean shown = false;
        Context4 unit;
        if((unit = this.target) != null && unit.state.cooldown > 0) {
            shown = true;
        }

        if(unit != null && unit.state.cooldown > 0) {
            this.xpIcon.setShown(shown);
            this.xpIcon.renderer.setFrames(SpriteAtlas2.getInstance().portraitIcon);
        } else {
            this.xpIcon.setShown(false);
            this.xpIcon.renderer.clearFrames();
        }
    }

    /**
     * Rebuilds only the name tooltip text, not the visible name; does nothing without a battle.
     */
    public final void refreshName() {
        if(this.battle == null) {
            return;
        }

        if(this.target != null) {
            this.nameText = BattleText.labelOf(this.battle, this.target.controller, false);
        } else {
            this.nameText = "";
        }

        this.nameLabel.tooltip = this.nameText;
        this.nameLabel.updateTooltip();
    }

    /**
     * Same as setTarget with the same arguments.
     */
    public final void refresh(Context4 unit, boolean animate, short health) {
        this.setTarget(unit, animate, health);
    }

    /** Shows the target's current values, the bar moving to its health. */
    public final void refresh() {
        this.setTarget(this.target, true, (short) -1);
    }

    /**
     * An animated refresh, followed by the xpIcon check that setTarget itself does not make.
     */
    public final void refreshAll() {
        this.refresh();
        this.updateXpIcon();
    }

    /** Shows the target's current values at once. */
    public final void reset() {
        this.setTarget(this.target, false, (short) -1);
    }

    /**
     * Keeps the current target and redraws it at once through reset; it does not set the target to
     * null.
     */
    public final void clear() {
        this.reset();
    }

    /** Shows the unit's status again after its status flags changed. */
    public final void release(Context4 unit) {
        this.updateStatusIcon(unit);
    }
}
