/*
 * Shows one combat target as a compact frame: name, level, HP text and bar, a status icon, two
 * drop-slot icons and an avatar sprite. A target is bound either as a player state through
 * setPlayer or as a battle unit through setMonster, and each clears the other reference, so at
 * most one target is held. Both binders fill the labels, drive the HP bar through the same 50/25
 * percent colour bands, set the first drop slot through setDropItemType and rebuild the sprite
 * frames from BattleManager. layoutChildren fixes the frame size and places the children in one of
 * two arrangements, and renderOverlay draws the sprite and the status icon.
 */
package app.game;

import java.text.NumberFormat;

public class HealthBarWidget extends Button {

    /**
     * Used as the sprite tint when updateHpBar sees zero or less HP, and as sprite tint and child
     * fader colour when the frame is made inactive.
     */
    public static final Frame greenTint = new Frame(0x50FFFFFF);
    /**
     * Used as sprite tint and child fader colour when the frame is made active.
     */
    public static final Frame redTint = new Frame(0xFFFFFFFF);

    /**
     * The player model currently bound to this widget, or {@code null}
     * if none is bound.
     */
    public GameState targetPlayer;

    /**
     * The battle unit currently bound to this widget, or
     * {@code null} if none is bound.
     */
    public Context4 targetMonster;

    /** Name text label. */
    public final DelegatingHandler nameLabel;
    /** HP text label rendering the current / max hit points. */
    public final DelegatingHandler hpLabel;
    /** Level text label. */
    public final DelegatingHandler levelLabel;
    /** Status icon, shown only while the bound target's flag value is positive. */
    public final DelegatingFilter statusBar;
    /** Health bar progress bar showing remaining HP as a fraction. */
    public final ProgressBarWidget hpProgressBar;
    /** First drop-slot icon. */
    public final DelegatingFilter dropSlotA;
    /** Second drop-slot icon. */
    public final DelegatingFilter dropSlotB;

    /**
     * Fixed size returned by getWidth and getHeight and forced as min, max and preferred size in
     * layoutChildren.
     */
    public final int width;
    public final int height;
    /**
     * Drawn in renderOverlay; its frames are rebuilt on every non-empty bind and cleared on an
     * empty one.
     */
    public final AnimatedSprite sprite = new AnimatedSprite(this); // avatar sprite

    /**
     * x becomes the initial name label text; w and h fix the frame size for its whole life.
     */
    public HealthBarWidget(String x, int w, int h) {
        super("");
        width = w;
        height = h;
        nameLabel = new DelegatingHandler(this, x);
        nameLabel.setStyleClass("label");
        hpLabel = new DelegatingHandler(this);
        hpLabel.setStyleClass("label");
        levelLabel = new DelegatingHandler(this);
        levelLabel.setStyleClass("label");
        statusBar = new DelegatingFilter(this, 0, 0);
        statusBar.setVisible(false);
        AnimatedSprite statusRenderer = statusBar.getRenderer();
        // The status icon is 16x16 on mobile or headless and 12x10 otherwise.
        int iconWidth = Game2.isMobileOrHeadless() ? 16 : 12;
        int iconHeight = Game2.isMobileOrHeadless() ? 16 : 10;
        statusRenderer.setSize(iconWidth, iconHeight);
        statusBar.getRenderer().setFrames(SpriteAtlas2.getInstance().getPortraitIcon());
        hpProgressBar = new ProgressBarWidget(this);
        hpProgressBar.setStyleClass("progressbar");
        dropSlotA = new DelegatingFilter(this, 16, 16);
        dropSlotB = new DelegatingFilter(this, 16, 16);
        // Attachment order is the child order that setActive walks when it assigns faders.
        attach(nameLabel);
        attach(hpLabel);
        attach(levelLabel);
        attach(statusBar);
        attach(hpProgressBar);
        attach(dropSlotA);
        attach(dropSlotB);
        // Replaces the "progressbar" class set above, so the bar starts in the green-band class
        // that the HP updates compare against before reloading style.
        hpProgressBar.setStyleClass("monsterframe-hp-progressbar");
    }

    /**
     * Binds a player {@link GameState} to this widget. Updates the
     * name label, level display, HP text, and item sprites to reflect
     * the player's current state. Passing {@code null} clears the
     * widget to an empty/disabled state.
     */
    public final void setPlayer(GameState targetPlayer) {
        this.targetPlayer = targetPlayer;
        // Binding a player drops any bound monster so the two targets are never held together.
        targetMonster = null;
        // A null player empties every part, and updateHpBar(0, 0) hides the bar because its max is
        // zero.
        if (targetPlayer == null) {
            nameLabel.setText("");
            levelLabel.setText("");
            statusBar.setVisible(false);
            updateHpBar(0, 0);
            setActive(false);
            setDropItemType((byte) 0);
            sprite.clearFrames();
            return;
        }
        String title = targetPlayer.getTitle();
        nameLabel.setText(title);
        // Fateful-encounter models keep their name but show no level, HP or drop item and are
        // deactivated; the sprite is still built below.
        if (targetPlayer.model.isFatefulEncounter()) {
            levelLabel.setText("");
            statusBar.setVisible(false);
            updateHpBar(0, 0);
            setDropItemType((byte) 0);
            setActive(false);
        } else {
            // Level text is the padded prefix from TextUtil.appendPadded followed by the model's
            // abilityIndex.
            StringBuilder levelText = TextUtil.appendPadded(59, new StringBuilder(), " ");
            levelLabel.setText(levelText.append(targetPlayer.model.abilityIndex).toString());
            statusBar.setVisible(targetPlayer.model.speed > 0);
            // Model defense is passed as current HP and the handler's HP stat as maximum.
            updateHpBar(targetPlayer.model.defense, targetPlayer.handler.getStat(Region.HP));
            Pokemon model = targetPlayer.model;
            if (model == null) {
                dropSlotA.renderer.clearFrames();
                dropSlotA.text = null;
                dropSlotA.refreshLayout();
            } else {
                setDropItemType(model.pokeball);
            }
        }
        BattleManager manager = BattleManager.manager;
        short attack = targetPlayer.model.getEffectiveAttack();
        // Frames come from the player's usability, the model's effective attack and its special
        // flag.
        sprite.setFrames(manager.buildFrames(targetPlayer.getUsability(), attack, targetPlayer.model.isSpecialE()));
        sprite.setSize(36, 36);
        // These size and position values can be replaced by the 72x72 placement in layoutChildren
        // on mobile or headless.
        sprite.setPosition(6, 3);
    }

    /**
     * Binds a battle unit to this widget. Shows name, level and HP
     * percentage, and applies the matching HP bar color. Passing
     * {@code null} or a unit whose battle turn is 0 clears the widget.
     */
    public final void setMonster(Context4 source) {
        targetPlayer = null;
        // Binding a monster clears the player reference, mirroring setPlayer.
        targetMonster = source;
        // A unit whose battle turn is 0 is treated like no unit and gets the same empty state as
        // null.
        if (source == null || source.getBattleTurn() == 0) {
            nameLabel.setText("");
            levelLabel.setText("");
            statusBar.setVisible(false);
            updateHpBar(0, 0);
            setActive(false);
            setDropItemType((byte) 0);
            sprite.clearFrames();
            return;
        }
        String speciesName = source.getSpeciesName();
        nameLabel.setText(speciesName);
        StringBuilder levelText = TextUtil.appendPadded(59, new StringBuilder(), " ");
        // A non-positive rank falls back to the data's abilityIndex, so rank 0 shows the
        // abilityIndex value.
        byte level = source.rank;
        if (level <= 0) {
            level = source.state.data.abilityIndex;
        }
        levelLabel.setText(levelText.append(level).toString());
        statusBar.setVisible(source.state.cooldown > 0);
        ActorRecord state = source.state;
        // The result is on a 0 to 100 scale: the checks below compare it with 50 and 25 and divide
        // it by 100 for the bar.
        float hpPercent = (float) StringUtil4.percent(state.data.defense, state.layer);
        hpProgressBar.setVisible(true);
        // At zero or below, the label is formatted with "0", the bar is emptied and the sprite
        // gets a new tint Frame with the same value as greenTint.
        if (hpPercent <= 0.0f) {
            String[] args = new String[1];
            args[0] = "0";
            hpLabel.setText(Strings2.format(5230, args));
            hpProgressBar.setValue(0.0f);
            sprite.tint = new Frame(0x50FFFFFF);
        } else {
            sprite.tint = null;
            // Bands: 50 and above uses the base class, 25 up to 50 orange, below 25 red;
            // reloadStyle runs only when the class actually changes.
            if (hpPercent >= 50.0f) {
                if (!"monsterframe-hp-progressbar".equals(hpProgressBar.styleName)) {
                    hpProgressBar.setStyleClass("monsterframe-hp-progressbar");
                    hpProgressBar.reloadStyle();
                }
            } else if (hpPercent >= 25.0f) {
                if (!"monsterframe-hp-progressbar-orange".equals(hpProgressBar.styleName)) {
                    hpProgressBar.setStyleClass("monsterframe-hp-progressbar-orange");
                    hpProgressBar.reloadStyle();
                }
            } else {
                if (!"monsterframe-hp-progressbar-red".equals(hpProgressBar.styleName)) {
                    hpProgressBar.setStyleClass("monsterframe-hp-progressbar-red");
                    hpProgressBar.reloadStyle();
                }
            }
            // For example, 40.0 selects orange and sets the bar to 0.4.
            hpProgressBar.setValue(hpPercent / 100.0f);
            String[] args = new String[1];
            // NumberFormat uses the default locale, so separators in the label follow that locale.
            args[0] = NumberFormat.getInstance().format(hpPercent);
            hpLabel.setText(Strings2.format(5230, args));
        }
        // The first drop slot is cleared when the unit has no data, and otherwise set from the
        // data's pokeball field.
        Pokemon data = source.state.data;
        if (data == null) {
            dropSlotA.renderer.clearFrames();
            dropSlotA.text = null;
            dropSlotA.refreshLayout();
        } else {
            setDropItemType(data.pokeball);
        }
        CachedTexture[] frames;
        // A positive formId builds frames from the unit's variant, form, gender and big-sprite
        // flag; otherwise they come from state rank and data tough/attack with the big flag off.
        if (source.formId > 0) {
            BattleManager manager = BattleManager.manager;
            short formId = source.getFormId();
            short stat = BattleManager.resolveStat(source.getVariant(), formId);
            frames = manager.buildFrames(source.getGender(), stat, source.isBigSprite());
        } else {
            ActorRecord unitState = source.state;
            BattleManager manager = BattleManager.manager;
            Pokemon unitData = unitState.data;
            short stat = BattleManager.resolveStat(unitData.tough, unitData.attack);
            frames = manager.buildFrames(unitState.rank, stat, false);
        }
        sprite.setFrames(frames);
        sprite.setSize(36, 36);
        // The monster sprite sits at x 8, two pixels right of the player sprite's x 6.
        sprite.setPosition(8, 3);
    }

    /**
     * Updates the health bar progress indicator and HP text to reflect
     * the given current and maximum HP values. Applies the appropriate
     * color based on the health percentage.
     */
    public final void updateHpBar(int hpValue, int maxHp) {
        // A zero maximum hides the bar and empties the label, returning before any percent is
        // computed.
        if (maxHp == 0) {
            hpLabel.setText("");
            hpProgressBar.setValue(0.0f);
            hpProgressBar.setVisible(false);
            return;
        }
        hpProgressBar.setVisible(true);
        // For example, a result of 25.0 lands in the orange band and sets the bar to 0.25.
        double hpPercent = StringUtil4.percent(hpValue, maxHp);
        if (hpPercent >= 50.0) {
            if (!"monsterframe-hp-progressbar".equals(hpProgressBar.styleName)) {
                hpProgressBar.setStyleClass("monsterframe-hp-progressbar");
                hpProgressBar.reloadStyle();
            }
        } else if (hpPercent >= 25.0) {
            if (!"monsterframe-hp-progressbar-orange".equals(hpProgressBar.styleName)) {
                hpProgressBar.setStyleClass("monsterframe-hp-progressbar-orange");
                hpProgressBar.reloadStyle();
            }
        } else {
            if (!"monsterframe-hp-progressbar-red".equals(hpProgressBar.styleName)) {
                hpProgressBar.setStyleClass("monsterframe-hp-progressbar-red");
                hpProgressBar.reloadStyle();
            }
        }
        // Only zero or below selects greenTint; any positive HP clears the tint.
        if (hpPercent <= 0.0) {
            sprite.tint = greenTint;
        } else {
            sprite.tint = null;
        }
        hpProgressBar.setValue((float) (hpPercent / 100.0));
        // The three format arguments are current HP, max HP and the locale-formatted percent.
        String[] args = new String[3];
        args[0] = TextUtils2.concat(hpValue, "");
        args[1] = TextUtils2.concat(maxHp, "");
        args[2] = NumberFormat.getInstance().format(hpPercent);
        hpLabel.setText(Strings2.format(5231, args));
    }

    /**
     * Sets the second drop-slot icon from the atlas region at the given
     * index; a negative value clears it.
     */
    public final void setDropItem(byte type) {
        // A non-negative type indexes IconAtlas regions directly, so it must be below that array's
        // length.
        if (type >= 0) {
            dropSlotB.renderer.setRegions(IconAtlas.getInstance().regions[type]);
        } else {
            dropSlotB.renderer.clearFrames();
        }
    }

    /** Clears the level label text. */
    public final void clearNameLabel() {
        // Only the level label is cleared; the name label keeps its text.
        levelLabel.setText("");
    }

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    public boolean handleEvent(InputEvent event) {
        // Solid-type events with key code 66 are refused here instead of reaching the Button
        // handling.
        if (TypeFlags.isSolidType(event.type) && event.keyCode == 66) {
            return false;
        }
        return super.handleEvent(event);
    }

    /** Adds one of the frame's parts as a child. */
    public final void attach(Widget part) {
        this.addChild(part);
    }

    @Override
    public final void layoutChildren() {
        // Min, max and preferred size are all pinned to the constructor size, so the parent cannot
        // stretch the frame.
        setMaxSize(width, height);
        setMinSize(width, height);
        setPrefSize(width, height);

        nameLabel.refresh();
        hpLabel.refresh();
        levelLabel.refresh();
        dropSlotA.refresh();
        statusBar.refresh();

        // The mobile or headless arrangement doubles the sprite to 72x72 and uses a 230x25 bar;
        // the other uses a 150x8 bar.
        if(Game2.isMobileOrHeadless()) {
            sprite.setSize(72, 72);
            sprite.setPosition(0, -6);
            nameLabel.setPosition(x + 65, y - 3);
            hpLabel.setPosition(x + 65, y + 50);
            hpProgressBar.applyPrefSize(230, 25);
            hpProgressBar.setPosition(x + 65, y + 25);
            levelLabel.setPosition(x + 230, y - 3);

            statusBar.setPosition(x + 45, y + 30);
            dropSlotA.setPosition(statusBar.x + 2, statusBar.y);
            // The second drop slot's x is the name label's preferred width plus 2, so it follows
            // the length of the name text.
            dropSlotB.setPosition(nameLabel.getPrefWidth() + 2, y + 2);
        } else {
            nameLabel.setPosition(x + 45, y - 3);
            hpLabel.setPosition(x + 45, y + 20);
            hpProgressBar.applyPrefSize(150, 8);
            hpProgressBar.setPosition(x + 48, y + 18);
            levelLabel.setPosition(x + 150, y - 3);

            statusBar.setPosition(x, y);
            // On desktop the status renderer is shifted (-14, -17) inside its widget, which sits
            // at the frame origin.
            statusBar.renderer.setPosition(-14, -17);
            dropSlotB.setPosition(nameLabel.getPrefWidth() + 2, y + 2);
            dropSlotA.setPosition(x + 190, y + 28);
        }
    }

    /**
     * Toggles the highlight effect -- swaps between the two tints for
     * the child widgets and the sprite to reflect the active state.
     */
    @Override
    public final void setActive(boolean active) {
        super.setActive(active);
        // The tint and fader changes below run only when Game2.isNotHeadless() returns false.
        if(Game2.isNotHeadless()) {
            return;
        }
        if (!active) {
            sprite.tint = greenTint;
        } else {
            sprite.tint = redTint;
        }
        java.util.Iterator<Widget> children = this.children.iterator();
        while (children.hasNext()) {
            Widget child = children.next();
            if (active) {
                // Each call gives every child a fresh ColorFader and ElapsedTimer, replacing any
                // fader from an earlier call.
                child.fader = new ColorFader(new ElapsedTimer(this), redTint);
            } else {
                child.fader = new ColorFader(new ElapsedTimer(this), greenTint);
            }
        }
    }

    @Override
    public final void renderOverlay(InputEvent2 canvas) {
        sprite.drawAnimated();
        // The status bar is moved to (x+45, y+45) on every overlay pass, which overrides the
        // position set in layoutChildren; it is drawn only when its renderer has frames.
        statusBar.setPosition(x + 45, y + 45);
        if (!statusBar.renderer.isEmpty()) {
            statusBar.renderer.drawAnimated();
        }
    }

    /**
     * Sets the label and icon of the first drop-slot from the given flag.
     * Flags other than -128, 7, 8, 16, 32 and 64 clear both icon and label.
     */
    public final void setDropItemType(byte pokemonFlag) {
        // The flag is sanitized before the switch, so the cases match the sanitized value rather
        // than the raw byte.
        byte flag = Pokemon.sanitizeFlagByte(pokemonFlag);

        switch (flag) {
            case -128: {
                // Each matched case sets the slot text from a string id, refreshes layout, then
                // sets the icon region for the same flag value.
                dropSlotA.text = Strings2.lookup(5225);
                dropSlotA.refreshLayout();
                dropSlotA.renderer.setRegions(IconAtlas.getInstance().regionFor((byte) -128));
            } break;
            case 7: {
                dropSlotA.text = Strings2.lookup(5220);
                dropSlotA.refreshLayout();
                dropSlotA.renderer.setRegions(IconAtlas.getInstance().regionFor((byte) 7));
            } break;
            case 8: {
                dropSlotA.text = Strings2.lookup(5221);
                dropSlotA.refreshLayout();
                dropSlotA.renderer.setRegions(IconAtlas.getInstance().regionFor((byte) 8));
            } break;
            case 16: {
                dropSlotA.text = Strings2.lookup(5222);
                dropSlotA.refreshLayout();
                dropSlotA.renderer.setRegions(IconAtlas.getInstance().regionFor((byte) 16));
            } break;
            case 32: {
                dropSlotA.text = Strings2.lookup(5223);
                dropSlotA.refreshLayout();
                dropSlotA.renderer.setRegions(IconAtlas.getInstance().regionFor((byte) 32));
            } break;
            case 64: {
                dropSlotA.text = Strings2.lookup(5224);
                dropSlotA.refreshLayout();
                dropSlotA.renderer.setRegions(IconAtlas.getInstance().regionFor((byte) 64));
            } break;
            default: {
                // Every unmatched flag clears both the icon and the label.
                dropSlotA.renderer.clearFrames();
                dropSlotA.text = null;
                dropSlotA.refreshLayout();
            }
        }

        // Runs after every case so the frame lays out again with the new slot text.
        invalidateLayout();
    }
}
