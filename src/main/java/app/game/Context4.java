/*
 * Holds one battle unit's view state on top of its ActorRecord, and builds and places that unit's
 * sprites, HUD animation and status effects. Each override field (form, variant, gender, move
 * type, nickname, type, moves) has a sentinel such as -1, 0, empty or NONE, and its getter then
 * falls back to the record's data. rebuildSprites builds mainSprite, an outline sprite for big
 * forms and an optional substitute, then refreshSpriteList collects them into drawSprites and
 * getSpriteTransform places each one from the layout tables in getOffsetX and getOffsetY. Status
 * bits in record.data.pokeball drive both the alpha in updateTint and the pulsing colour in
 * updateHighlight. Most layout methods call isPlayerSide, so Game2.battle must be set before they
 * run.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Two ways to build it: the first wraps an existing record and leaves every override at its
 * sentinel, and the second builds a fresh record and copies the same values into the overrides.
 */
public final class Context4 {
    /**
     * Shared by every instance: getSpriteTransform overwrites and returns this vector, so a result
     * holds only until the next call on any unit, and callers copy it (setFrom) or read x, y and z
     * at once.
     */
    public static final Vector3 tempTransform = new Vector3();
    /**
     * Outline colour for a big, non-shiny form's second sprite in rebuildSprites.
     */
    public static final Color dangerColor = Color.valueOf("#F93822");
    /**
     * Outline colour for a big, shiny form's second sprite in rebuildSprites.
     */
    public static final Color warnColor = Color.valueOf("#FFD033");
    /**
     * Its alpha of 0.8 sets both the progress and the BlendState depth of the outline sprite in
     * rebuildSprites.
     */
    public static final BlendState defaultScale = new BlendState(0.8f);
    /**
     * One shared zero-length array, so sprites and drawSprites are never null and can be looped
     * without checks.
     */
    public static final RectActor[] emptySprites = new RectActor[0];

    /**
     * 0 or below means "no override": getFormId then returns record.data.attack.
     */
    public short formId;
    public byte rank;
    /**
     * getMoveType uses it only when it is above 0, and otherwise falls back to record.data.smart.
     */
    public byte moveType = -1;
    /**
     * -1 means unset, and getGender then returns record.gender.
     */
    public byte gender = -1;
    /**
     * -1 means unset for getVariant. Any value above 0 also picks a variant tile in applyFormData
     * and getFormData.
     */
    public byte variant = -1;
    /**
     * Empty means getDisplayName falls through to the trainer name and then to the species name.
     */
    public String nickname = "";
    /**
     * isShiny ORs this with record.data.isSpecialA(), so clearing it cannot hide a shiny record.
     */
    public boolean shiny;
    /**
     * Set by applyFormData. When non-null, getFormData prefers it over the record's linkedItem.
     */
    public Monster overrideTileData = null;
    /**
     * Compared with the battle's player side in isPlayerSide, and used as the side key for every
     * slot-count lookup.
     */
    public byte slotIndex;
    /**
     * Place within its side. The layout tables in getOffsetX, getOffsetY, getHudX and getHudY
     * switch on it.
     */
    public byte positionIndex;
    /**
     * Taken from the constructor and returned by getSide. None of the layout methods read it.
     */
    public final byte side;
    public SlotHandle controller;
    public final ActorRecord record;
    /**
     * Computed by setupAnimation from the sprite's lowest opaque row. getHudY adds it for
     * player-side and contest units.
     */
    public byte attackRange;
    /**
     * Computed by setupAnimation from the sprite's topmost opaque row. getHudY uses it for
     * opponents outside contests.
     */
    public byte altRange;
    /**
     * Stays the shared AnimatedSprite3.pool until setupAnimation replaces it. setupAnimation also
     * assigns pool when the form is below 1.
     */
    public AnimatedSprite3 animation = AnimatedSprite3.pool;
    public SpriteView view;
    public RectActor mainSprite;
    /**
     * Outline copy of the body that only big forms get. It is null otherwise.
     */
    public RectActor heldSprite;
    /**
     * Body sprites that updateTint walks: held then main, or main alone.
     */
    public RectActor[] sprites = emptySprites;
    /**
     * Everything that gets positioned and animated: sprites plus substituteSprite while
     * transformed. Rebuilt by refreshSpriteList.
     */
    public RectActor[] drawSprites = emptySprites;
    public boolean needsRefresh = false;
    public short[] cachedMoves;
    /**
     * When non-null it wins in getPpValues, and getSpeciesName then names the record's own species
     * instead of the override form.
     */
    public byte[] cachedPp = null;
    public short lastMoveIndex = -1;
    public boolean battleFlag = false;
    public boolean turnFlag = false;
    public boolean switchFlag = false;
    public boolean entryFlag = false;
    public short prevHp = -1;
    public short lastSlot = -1;
    public short targetIndex = -1;
    public short lastStatus = -1;
    public short shieldValue = 0;
    public boolean effectFlag = false;
    public boolean latePositionFlag = false;
    public boolean displayFlag = false;
    public short[] statModifiers = new short[0];
    /**
     * Per-slot move ids. getMoveIds puts each entry above 0 into a copy of the record's move list.
     */
    public short[] overrideStats = null;
    /**
     * Read by getPpValues at each index where overrideStats is above 0, so it must then be at
     * least as long as overrideStats.
     */
    public byte[] overridePp = null;
    /**
     * -1 means unused. Otherwise rebuildSprites draws this species instead of getFormId().
     */
    public short cachedSpecies = -1;
    /**
     * One stage per Region, indexed by Region.index.
     */
    public byte[] statStages = new byte[Region.ALL.length];
    /**
     * NONE means getPrimaryStatus reads the type from the form data instead.
     */
    public PokemonType typeAOverride = PokemonType.NONE;
    public PokemonType typeBOverride = PokemonType.NONE;
    /**
     * While true, substituteSprite is drawn too, and getHudY uses a fixed 17 in place of the
     * measured ranges.
     */
    public boolean isTransformed = false;
    public RectActor substituteSprite = null;
    public boolean isMoving = false;
    /**
     * Animator for the body when no cached frames exist. rebuildSprites disposes it before it
     * builds a new one.
     */
    public SpriteAnimator bodyAnim = null;
    /**
     * Second animator, made only for big forms, that feeds the outline sprite.
     */
    public SpriteAnimator shadowAnim = null;
    /**
     * Frame textures this unit has registered itself with as a holder. Both rebuildSprites and
     * dispose unregister it from each one.
     */
    public Effect3[] effects = null;
    public boolean dirty = true;
    public boolean disposed = false;
    public boolean showHighlight = true;
    /**
     * Non-null while a status pulse runs. updateHighlight starts no new pulse until clearHighlight
     * nulls it.
     */
    public LayerBuilder highlightEffect = null;
    public CursorState statsBuffer = new CursorState();
    public byte turnCounter = 0;
    /** The record again, under the name the ops read it by. */
    public final ActorRecord state;
    /** Shown in battle, and the flags of its status the match packet sends. */
    public boolean visible = true;
    public boolean highlighted, disabled, locked, hidden, substituted, charging;
    public boolean selectable = true;
    /** Marks the ops set on the unit for its panel. */
    public boolean marked, statusFlag, invited, flagged, noticeFlag, alertFlag, flagX3, forcedFlag, stoned;
    public RectActor overlay;
    public short itemId;
    public short abilityId;
    public short linkedIndex;
    public short linkedStatus;
    public short variantId;
    public short triangleIndex;
    public byte genderOverride = -1;
    public byte typeOverride = -1;
    public short identityType = -1;
    public short identityAlign = -1;
    public final ContestRecord contest = new ContestRecord();

    /**
     * Shares the given record under both record and state, and leaves every override at its
     * default.
     */
    public Context4(ActorRecord record, byte slotIndex, byte positionIndex, byte side) {
        this.record = this.state = record;
        this.slotIndex = slotIndex;
        this.positionIndex = positionIndex;
        this.side = side;
    }

    public Context4(byte slotIndex,
                    byte positionIndex,
                    int partyIndex,
                    short pokemonId,
                    byte rank,
                    String nickname,
                    byte statusFlags,
                    byte overrideSide,
                    byte variant,
                    byte itemVariant,
                    byte moveType,
                    ParticleType itemFormData,
                    short moveSlot,
                    short cachedSpeed,
                    byte overrideMoveType,
                    byte gridY) {
        this.slotIndex = slotIndex;
        this.positionIndex = positionIndex;
        // The side field comes from the last parameter. overrideSide is handed on to
        // applyFormData, which stores it as gender.
        this.side = gridY;
        // The record is created here, so nothing else holds it until setController or a caller
        // passes it on.
        this.record = this.state = new ActorRecord(partyIndex);
        this.record.configure(pokemonId, rank, nickname, statusFlags, overrideSide, variant,
                (short) itemVariant, moveType, itemFormData, moveSlot, cachedSpeed, overrideMoveType);
        // Writes the same identity values into the override fields, so the getters return them and
        // not the record's.
        this.applyFormData(pokemonId, rank, nickname, statusFlags, overrideSide, variant, moveType);
    }

    /**
     * Builds a world position from the side anchor plus the layout offsets and a per-form offset.
     * Example: a player main sprite, not big, in a 2-slot side at position 0, with a zero cached
     * offset, gets PLAYER_SIDE + (-0.4, 0.08, 0). If origin is none of the three known sprites,
     * the vector is returned as the last call left it.
     */
    public final Vector3 getSpriteTransform(RectActor origin) {
        BattleManager manager = BattleManager.manager;
        // The key is built only from form and side, with every other argument fixed, so each form
        // and side pair shares one cached offset.
        int offsetKey = BattleManager.offsetKey(getFormId(), isPlayerSide(), false, (byte) 0, false, false);
        Vector3 variantOfs;
        if (manager.offsetCache != null && manager.offsetCache.containsKey(offsetKey)) {
            variantOfs = (Vector3) manager.offsetCache.get(offsetKey);
        } else {
            // Used when there is no offset cache or no entry for this form and side.
            variantOfs = BattleManager.defaultOffset;
        }
        // Big forms sit higher: 0.09 is added to y on the player side and 0.075 on the opponent
        // side.
        boolean big = record.data.isSpecialE();
        if(isPlayerSide()) {
            if(origin == mainSprite) {
                tempTransform.set(BattleLayout.PLAYER_SIDE);
                tempTransform.add(getOffsetX(Game2.battle) + variantOfs.x,
                        0.08f + variantOfs.y + (big ? 0.09f : 0.0f),
                        getOffsetY(Game2.battle) + variantOfs.z);
            }else if(origin == substituteSprite) {
                tempTransform.set(BattleLayout.PLAYER_SIDE);
                // The substitute ignores the per-form offset and uses only fixed shifts from the
                // layout position.
                tempTransform.add(getOffsetX(Game2.battle) + 0.15f, -0.3f, getOffsetY(Game2.battle) - 0.3f);
            }else if(origin == heldSprite) {
                tempTransform.set(BattleLayout.PLAYER_SIDE);
                tempTransform.add(getOffsetX(Game2.battle) + variantOfs.x,
                        0.08f + variantOfs.y + (big ? 0.09f : 0.0f),
                        getOffsetY(Game2.battle) + variantOfs.z);
                // The outline sprite sits 0.015 left of the body and 0.04 lower in z on the player
                // side.
                tempTransform.sub(0.015f, 0.0f, 0.04f);
            }
        }else {
            if(origin == mainSprite) {
                tempTransform.set(BattleLayout.OPPONENT_SIDE);
                tempTransform.add(getOffsetX(Game2.battle) + variantOfs.x,
                        0.06f + variantOfs.y + (big ? 0.075f : 0.f),
                        getOffsetY(Game2.battle) + 0.5f + variantOfs.z);
            }else if(origin == substituteSprite) {
                tempTransform.set(BattleLayout.OPPONENT_SIDE);
                tempTransform.add(getOffsetX(Game2.battle) - 0.2f, -0.28f, getOffsetY(Game2.battle) + 0.6f);
            }else if(origin == heldSprite) {
                tempTransform.set(BattleLayout.OPPONENT_SIDE);
                tempTransform.add(getOffsetX(Game2.battle) + variantOfs.x,
                        0.06f + variantOfs.y + (big ? 0.075f : 0.0f),
                        getOffsetY(Game2.battle) + 0.5f + variantOfs.z);
                // Subtracting -0.001 moves the outline 0.001 right, and it also shifts 0.02 lower
                // in z.
                tempTransform.sub(-0.001f, 0.0f, 0.02f);
            }
        }
        return tempTransform;
    }

    /**
     * The parameters map onto fields as named in the body: overrideSide becomes gender,
     * overrideMoveSlot becomes variant and overrideMoveCount becomes moveType.
     */
    public final void applyFormData(short pokemonId, byte rank, String nickname, byte statusFlags, byte overrideSide, byte overrideMoveSlot, byte overrideMoveCount) {
        this.formId = pokemonId;
        this.rank = rank;
        this.nickname = nickname;
        // Shiny when either bit 0x1 or bit 0x8 of the flags is set, e.g. 0x08 gives true and 0x06
        // gives false.
        shiny = (statusFlags & 0x9) != 0;
        gender = overrideSide;
        variant = overrideMoveSlot;
        moveType = overrideMoveCount;
        // A variant above 0 picks the tile at weight + variant - 1, e.g. weight 400 with variant 2
        // gives tile 401. If the base tile's weight is 0, overrideTileData is left as it was.
        if(overrideMoveSlot > 0) {
            final Monster tileData = TileDataRepository.getInstance().getTile(pokemonId);
            if(tileData.weight > 0) {
                overrideTileData = TileDataRepository.getInstance().getTile((short) (tileData.weight + overrideMoveSlot - 1));
            }
        }else {
            // With no variant, the base species tile becomes the override.
            overrideTileData = TileDataRepository.getInstance().getTile(pokemonId);
        }
    }

    /**
     * Re-reads the unit from the session: it looks in the partner's channel or in the active one
     * for the entry with the same personality, then copies its model and derived fields into the
     * record. If there is no table or no match, nothing changes.
     */
    public final void refreshFromBattle(BattleState battle) {
        GameState entry;
        SlotTable table;
        table = (battle.hasPartner()) ? Game2.session.getChannel(battle.partner) : Game2.session.activeChannel;
        if(table != null && (entry = table.findEntry(record.data.personality)) != null) {
            ActorRecord actor = record;
            actor.data = entry.model;
            actor.linkedItem = TileDataRepository.getInstance().getTile(actor.data.attack);
            actor.gender = entry.getUsability();
            actor.layer = entry.handler.lookup(Region.HP);
            actor.frameDelay = (short) actor.data.heldItem;
            // The record refresh is scheduled only after every field above is written, so it sees
            // the new model.
            actor.scheduleRefresh();
        }
    }

    public final short getFormId() {
        // Override first, then the record's base species.
        return formId > 0 ? formId : record.data.attack;
    }

    public final ActorRecord getState() {
        return record;
    }

    public final SlotHandle getController() {
        return controller;
    }

    /**
     * Links both ways: the controller gets the record as pending with state 1, and the record gets
     * the controller. A null controller throws at the pending assignment.
     */
    public final void setController(SlotHandle controller) {
        this.controller = controller;
        this.controller.pending = record;
        this.controller.state = 1;
        this.record.handle = controller;
    }

    public final byte getSide() {
        return side;
    }

    public final short getSpriteIndex() {
        Pokemon data = record.data;
        // Uses the record's own variant and species (tough, attack) and ignores the override
        // fields.
        return BattleManager.computeSpriteKey(data.tough, data.attack);
    }

    public final boolean isShiny() {
        boolean shinyFlag = shiny;
        if (shinyFlag) return shinyFlag;
        else return record.data.isSpecialA();
    }

    public final boolean isBigSprite() {
        return record.data.isSpecialE();
    }

    /**
     * Recreates the body sprite, and for big forms an outline sprite, for the current species and
     * facing. It releases the previous animators and texture holders first. Cached frames build a
     * RectActor around an Animation, and otherwise animators are created. For a species below 1 it
     * returns after nulling mainSprite, and sprites and drawSprites keep their old arrays.
     */
    public final void rebuildSprites(boolean back) {
        boolean shiny;
        short species = (cachedSpecies != -1) ? cachedSpecies : getFormId();
        RectActor spriteActor;

        if (species < 1) {
            spriteActor = null;
        } else {
            Monster def = TileDataRepository.getInstance().getTile(species);
            byte typeA = getGender();
            // The form's friendship value can force the gender key: 0 gives 0, 254 gives 1 and 255
            // gives -1. Any other value keeps getGender().
            switch (def.friendship) {
                case 0:
                    typeA = 0;
                    break;
                case 254:
                    typeA = 1;
                    break;
                case 255:
                    typeA = -1;
                    break;
            }
            short key = BattleManager.computeSpriteKey(getVariant(), species);
            // Old animators and holder registrations are dropped before the lookups below, which
            // may create new ones.
            if (bodyAnim != null) {
                bodyAnim.dispose();
                bodyAnim = null;
            }
            if (shadowAnim != null) {
                shadowAnim.dispose();
                shadowAnim = null;
            }
            if (effects != null) {
                for (Effect3 f : effects) {
                    f.removeHolder(this);
                }
                effects = null;
            }

            shiny = isShiny();
            if (BattleManager.manager.hasFrames(typeA, key, back, shiny)) {
                CachedTexture[] frameRef = BattleManager.manager.getFrames(typeA, key, back, shiny);
                effects = frameRef;
                TextureRegion[] frames = new TextureRegion[frameRef.length];

                for (int i = 0; i < frames.length; ++i) {
                    frames[i] = frameRef[i].obtainRegion();
                    // Registers this unit on each frame texture, and rebuildSprites or dispose
                    // later unregisters it through effects.
                    frameRef[i].addHolder(this);
                }

                float spriteScale = BattleManager.manager.getScale(back ? (byte) 1 : (byte) 0, key);
                // A scale of 0 means none was stored, so frames are kept at their pixel size.
                if (spriteScale == 0) spriteScale = 1;

                // The actor size is the frame size times the scale, e.g. a 96-pixel frame at 1.5
                // gives 144.
                RectActor m;
                (m = new RectActor((int) (frames[0].regionWidth * spriteScale),
                        (int) (frames[0].regionHeight * spriteScale), frames[0], true)).path = new Animation(0.1f, frames);
                m.path.playMode = PlayMode.LOOP;
                m.sprite.setRegion(frames[0]);
                m.setUniformScale(0.01f);
                m.setOutlineColor(1.0f, 1.0f, 1.0f, 1.0f);
                m.setUniformScale(0.01f);

                if (BattleManager.manager.isTimed(typeA, key, back, shiny)) {
                    float speedMul;
                    int[] dec = BattleManager.manager.getFrameDurations(typeA, key, back, shiny);
                    int total = 0;

                    // Frame time is the average duration in seconds. For [100, 100, 150] the total
                    // is 350, the int division by 3 gives 116, and the time is 0.116 s. A null
                    // array or a first entry of 0 or less falls back to 0.05 s.
                    if (dec != null && dec[0] > 0) {
                        for (int n : dec) {
                            total += n;
                        }

                        // average frame time in milliseconds, converted to seconds
                        speedMul = total / dec.length / 1000.0f;
                        if (m.path != null) {
                            m.path.frameDuration = speedMul;
                            final int frameCount = m.path.keyFrames.length;
                        }
                    } else {
                        speedMul = 0.05f;
                        if (m.path != null) {
                            m.path.frameDuration = speedMul;
                            final int frameCount = m.path.keyFrames.length;
                        }
                    }

                    if (m.path != null) {
                        m.path.playMode = PlayMode.LOOP;
                    }
                }

                spriteActor = m;
            } else {
                // No cached frames: an animator drives the body, and a second animator drives the
                // outline for big forms only.
                bodyAnim = BattleManager.manager.createAnimator(typeA, key, back, shiny, false);
                bodyAnim.setScale(back ? KeyBindings.backScale : KeyBindings.frontScale);

                if (record.data.isSpecialE()) {
                    shadowAnim = BattleManager.manager.createAnimator(typeA, key, back, shiny, true);
                    shadowAnim.setScale(back ? KeyBindings.backScale : KeyBindings.frontScale);
                }

                spriteActor = RectActor.create(bodyAnim);
                // Big forms draw at 0.0125 world units per pixel and the rest at 0.01. The outline
                // scale below is derived from this.
                spriteActor.epsilon = record.data.isSpecialE() ? 0.0125F : 0.01F;
                spriteActor.setUniformScale(spriteActor.epsilon);
            }
        }

        mainSprite = spriteActor;
        if (mainSprite == null) return;

        mainSprite.setOutlineColor(0.0f, 0.0f, 0.0f, 0.0f);
        RectActor outlineSprite;
        // Only big forms get an outline sprite, and only when shadowAnim exists. On the
        // cached-frame path shadowAnim was disposed and nulled above, so it is null there.
        if (record.data.isSpecialE()) {
            if (shadowAnim == null) {
                outlineSprite = null;
            } else {
                outlineSprite = RectActor.create(shadowAnim);
                Color outlineColor;
                // A shiny form uses warnColor and any other uses dangerColor. The colour is set
                // only while the sprite is not frozen and has an outline.
                if (isShiny()) {
                    outlineColor = warnColor;
                    if (!outlineSprite.frozen && outlineSprite.outline != null) {
                        outlineSprite.outline.color.set(outlineColor);
                    }
                } else {
                    outlineColor = dangerColor;
                    if (!outlineSprite.frozen && outlineSprite.outline != null) {
                        outlineSprite.outline.color.set(outlineColor);
                    }
                }

                float depth;
                if ((depth = defaultScale.alpha) > 0.0F) {
                    outlineSprite.progress = depth;
                }

                outlineSprite.model.set(new BlendState(depth));
                // Flips frozen rather than setting it, so the result depends on the state
                // RectActor.create left.
                outlineSprite.frozen = !outlineSprite.frozen;
                // Slightly larger than the body so the outline shows around it, e.g. 0.0125 +
                // 0.0013 = 0.0138 for a big form.
                outlineSprite.epsilon = depth = mainSprite.epsilon + 0.0013F;
                outlineSprite.setUniformScale(depth);
            }

            heldSprite = outlineSprite;
        } else {
            heldSprite = null;
        }

        if (heldSprite != null) {
            // Outline first, then body: both refreshSpriteList and updateTint keep this order.
            sprites = new RectActor[]{heldSprite, mainSprite};
        } else {
            sprites = new RectActor[]{mainSprite};
        }

        if (!dirty) {
            dirty = true;
        }

        // Creates the substitute lazily, so a transformed unit has one before the draw list is
        // rebuilt.
        if (isTransformed) {
            getSubstituteSprite();
        }

        refreshSpriteList();
        // Positions are set only during a battle, since getSpriteTransform reads Game2.battle.
        if (mainSprite != null && Game2.battle != null) {
            RectActor[] list = drawSprites;

            for (int i = 0; i < list.length; ++i) {
                RectActor sprite = list[i];
                sprite.position.setFrom(getSpriteTransform(sprite));
            }

            if (dirty) {
                updateTint();
            }
        }
    }

    /**
     * Synchronized so drawSprites is replaced in one step. The order is outline, body, then
     * substitute while transformed, and tint is reapplied afterwards.
     */
    public final synchronized void refreshSpriteList()  {
        ArrayList<RectActor> rs = new ArrayList<>();
        if(heldSprite != null) {
            rs.add(heldSprite);
        }
        if(mainSprite != null) {
            rs.add(mainSprite);
        }
        if(isTransformed) {
            rs.add(substituteSprite);
        }
        if(rs.size() > 0) {
            drawSprites = rs.toArray(new RectActor[0]);

        }else {
            drawSprites = emptySprites;
        }
        updateTint();
    }

    /**
     * Queues a 0.5 s action (type 4) for each drawn sprite toward its computed position, instead
     * of placing it at once as rebuildSprites does. Nothing happens outside a battle or without a
     * body.
     */
    public final void flushSpriteEffects() {
        if (mainSprite != null && Game2.battle != null) {
            LayerBuilder builder = LayerBuilder.create();
            RectActor[] list = drawSprites;

            for (int i = 0; i < list.length; ++i) {
                RectActor m = list[i];
                Vector3 ofs = getSpriteTransform(m);
                builder.add(ActionFactory.create(m, 4, 0.5F).offsetBy(ofs.x, ofs.y, ofs.z));
            }

            builder.addTo(Game2.gameClient.updatables);
            if (dirty) {
                updateTint();
            }

        }
    }

    /**
     * Builds the substitute on first use from the manager's shared pixmap texture, creating that
     * texture if needed. Player units take the 96×96 region at x=96 mirrored horizontally, and
     * opponents take the region at x=0. Each call stamps the texture's lastUsed with the current
     * frame time, even when the sprite already exists.
     */
    public final RectActor getSubstituteSprite() {
        if(substituteSprite == null) {
            TextureRegion pixmap =  new TextureRegion(((BattleManager.manager.pixmapCache != null) ?
                    BattleManager.manager.pixmapCache : (BattleManager.manager.pixmapCache = new PixmapTexture(new PixmapSupplier(BattleManager.manager))))
                            .getTexture());
            if(isPlayerSide()) {
                pixmap.setRegion(96, 0, 96, 96);
                pixmap.flip(true, false);
            }else {
                pixmap.setRegion(0, 0, 96, 96);
            }
            substituteSprite = new RectActor(pixmap.regionWidth, pixmap.regionHeight, pixmap, true);
            substituteSprite.setUniformScale(0.01f);
            // Placing it here needs Game2.battle, because getSpriteTransform calls isPlayerSide.
            substituteSprite.setPosition(getSpriteTransform(substituteSprite));
            refreshSpriteList();
        }
        ((BattleManager.manager.pixmapCache != null) ? BattleManager.manager.pixmapCache : (BattleManager.manager.pixmapCache = new PixmapTexture(new PixmapSupplier(BattleManager.manager))))
        .lastUsed = FrameClock.frameTime;
        return substituteSprite;
    }

    /**
     * Builds the HUD animation and measures how far the sprite's opaque pixels reach, which
     * getHudY later uses. A sprite with two or fewer frames, or one that is untimed, is drawn as a
     * single fixed 64×64 frame. Otherwise all frames are played with their stored durations. It
     * always ends by calling getHudY, so Game2.battle must be set.
     */
    public final void setupAnimation(boolean left) {
        final short species = getFormId();

        AnimatedSprite3 spr;
        if(species < 1) {
            spr = AnimatedSprite3.pool;
        }else {
            BattleManager manager = BattleManager.manager;
            byte variant = getVariant();
            Monster def = TileDataRepository.getInstance().getTile(species);
            byte genderKey = getGender();
            // Same friendship-based gender key as in rebuildSprites, so the HUD and the battle
            // sprite look up the same frames.
            switch(def.friendship) {
                case 0:
                    genderKey = 0;
                    break;
                case 254:
                    genderKey = 1;
                    break;
                case 255:
                    genderKey = -1;
                    break;
            }

            attackRange = 0;
            altRange = 0;
            short animKey = BattleManager.computeSpriteKey(variant, species);
            boolean shiny = isShiny();
            CachedTexture[] frames = manager.getFrames(genderKey, animKey, left, shiny);
            CachedTexture pix = frames[0];
            // Single-frame path: the left facing measures the lowest opaque row, and the other
            // facing measures the topmost one.
            if (frames.length <= 2 || !BattleManager.manager.isTimed(genderKey, animKey, left, shiny)) {
                if (left) {
                    this.attackRange = 2;
                    int border = pix.height;
                    PixmapTexture source = pix.textureSource;
                    int regY = pix.regionY;
                    int hitY = regY + border - 1;
                    if (!source.opaqueOnly) {
                        // Row measuring needs a texture source built with opaque-row tracking. Any
                        // other source stops here with an exception.
                        throw new RuntimeException("Calculation not requested");
                    }

                    if (source.opaqueRows == null) {
                        // getTexture is called when opaqueRows is still null, before the scan
                        // below reads it.
                        source.getTexture();
                    }

                    if (regY < 0) {
                        regY = 0;
                    }

                    // The start row is clamped against source.width - 1, and the scan then walks
                    // upward from there.
                    if (hitY >= source.width) {
                        hitY = source.width - 1;
                    }

                    // lowest opaque row of the region
                    for (; hitY >= regY; --hitY) {
                        if (source.opaqueRows.get(hitY)) {
                            regY = hitY;
                            break;
                        }
                    }

                    // Example: height 64, regionY 0, lowest opaque row 59 gives ceil((64 - 59) /
                    // 1.5) = ceil(3.33) = 4. With no opaque row, regY stays at its clamped start.
                    this.attackRange = (byte) ((int) Math.ceil((border - (regY - pix.regionY)) / 1.5));
                } else {
                    PixmapTexture source = pix.textureSource;
                    int originY = pix.regionY;
                    int height = originY + pix.height - 1;
                    if (!source.opaqueOnly) {
                        throw new RuntimeException("Calculation not requested");
                    }

                    if (source.opaqueRows == null) {
                        source.getTexture();
                    }

                    if (originY < 0) {
                        originY = 0;
                    }

                    if (height >= source.width) {
                        height = source.width - 1;
                    }

                    // topmost opaque row of the region
                    search:
                    {
                        while (originY <= height) {
                            if (source.opaqueRows.get(originY)) {
                                break search;
                            }

                            ++originY;
                        }

                        // Reached only if the loop finds no opaque row, and the result is then the
                        // region's last row.
                        originY = height;
                    }

                    // Example: regionY 0, first opaque row 20 gives 20 / 2 + 2 = 12.
                    this.altRange = (byte) ((byte) ((originY - pix.regionY) / 2) + 2);
                }

                AnimatedSprite3 anim = new AnimatedSprite3(pix);
                anim.setOrigin(64, 64);
                anim.fixedWidth = 64;
                anim.fixedHeight = 64;
                spr = anim;
            } else {
                this.altRange = 0;
                this.attackRange = 2;
                float scale = BattleManager.manager.getScale(left ? (byte) 1 : (byte) 0, animKey);
                // A stored scale outside (0, 10] is replaced by 3, so the sprite scale of scale /
                // 3 becomes 1.0.
                if (scale <= 0.0F || scale > 10.0F) {
                    scale = 3.0F;
                }

                int[] speeds = BattleManager.manager.getFrameDurations(genderKey, animKey, left, shiny);
                spr = new AnimatedSprite3(frames, scale / 3.0F, speeds);
            }
        }

        animation = spr;
        BattleState battle;
        int drawX;
        int drawY;
        // Contest units sit at x -80. Otherwise the left facing uses a fixed 296, and the right
        // facing uses getHudX - 260.
        if((battle = Game2.battle) != null && battle.battleType == BattleType.CONTEST) {
            drawX = -80;
            drawY = getHudY(Game2.battle);
        }else {
            if(left) {
                drawX = 296;
                drawY = getHudY(Game2.battle);
            }else {
                drawX = getHudX(Game2.battle) - 260;
                drawY = getHudY(Game2.battle);
            }
        }
        spr.drawX = drawX;
        spr.drawY = drawY;
        view = new SpriteView(animation);
    }

    public final int getBattleTurn() {
        // Returns the personality value, the same one refreshFromBattle uses to match session
        // entries.
        return record.data.personality;
    }

    public final short getFriendship() {
        return (short) record.data.defense;
    }

    public final void setFriendship(short newFriendship) {
        // Values of 0 or below are stored as 0.
        record.data.defense = (newFriendship > 0) ? newFriendship : 0;
    }

    public final byte getGender() {
        return (gender != -1) ? gender : record.gender;
    }

    public final byte getMoveType() {
        return (moveType > 0) ? moveType : record.data.smart;
    }

    /**
     * Nickname first, then the record's trainer name, then the species name.
     */
    public final String getDisplayName() {
        if(nickname.length() > 0) {
            return nickname;
        }
        return record.data.trainerName.length() > 0 ? record.data.trainerName : getSpeciesName();
    }

    public final String getColoredName() {
        // {...} tokens are removed before wrapping, e.g. "Foo{x}" becomes "[#ff8a00]Foo[]".
        return TextUtil.obtain("[#ff8a00]").append(getDisplayName().replaceAll("\\{[^\\}]+\\}", "")).append("[]").toString();
    }

    /**
     * With no battle the prefix stays empty and only the display name is returned. Otherwise the
     * side rule's tooltip for this position is joined with the name by format 5025 when the rule
     * accepts the position, or by 5026 when it does not.
     */
    public final String getNameWithPrefix() {
        Status rule = null;
        String prefix = "";
        if(Game2.battle != null) {
            rule = Game2.battle.getSideRule(slotIndex);
            prefix = rule.getTooltip(positionIndex).trim();
        }
        return (!prefix.isEmpty()) ? (rule.accepts(positionIndex)
                ? Strings2.format(5025, new String[]{prefix, getDisplayName()})
                : (Strings2.format(5026, new String[]{prefix, getDisplayName()}))) : getDisplayName();
    }

    public final String getSpeciesName() {
        short formId;
        boolean shiny;
        // With cached PP loaded, the name comes from the record's own species and shiny bit, not
        // from the override form.
        if(cachedPp != null) {
            Pokemon data = record.data;
            formId = data.attack;
            shiny = data.isSpecialA();
        }else {
            formId = getFormId();
            shiny = isShiny();
        }

        // The name key is formId + 150000. A shiny form wraps that name with format 5019.
        return shiny ? Strings2.format(5019, new String[]{Strings2.get(formId + 150000)}) : Strings2.get(formId + 150000);
    }

    public final boolean isAlive() {
        return record.isAlive();
    }

    /**
     * Writes the delay, schedules a record refresh, and redraws this unit's HUD panel if a battle
     * screen is open.
     */
    public final void setFrameDelay(short newFrameDelay) {
        ActorRecord actor = record;
        actor.frameDelay = newFrameDelay;
        actor.scheduleRefresh();
        final BattleScreen battleScreen = Game2.gameClient.battleScreen;
        if(battleScreen != null) {
            battleScreen.hud.forSprite(this).refresh();
        }
    }

    public final void setStatusFlags(byte newStatusFlags) {
        // The old pulse is stopped first, because updateHighlight starts no new one while
        // highlightEffect is set.
        clearHighlight();
        record.data.pokeball = newStatusFlags;
        updateTint();
        updateHighlight();
    }

    /**
     * Sets one alpha on every body sprite and its source, taking the first match in this order:
     * frozen 0.6, poisoned 0.3, any of the low three bits 0.6, big 0.8, otherwise 1. Example:
     * flags 0x40 give 0.6.
     */
    public final void updateTint() {
        if(sprites.length < 1) {
            return;
        }
        for(RectActor m : sprites) {
            final float alpha = (isFrozen()) ? 0.6f : ((isPoisoned()) ? 0.3f : (hasRankFlag() ? 0.6f : (isBigSprite() ? 0.8f : 1.0f)));
            m.speed = alpha;
            if(m.source != null) {
                m.source.speed = alpha;
            }
        }
    }

    /**
     * Pauses and drops the running pulse, then fades the body's model colour to clear over 0.25 s.
     * mainSprite must be non-null while a pulse exists.
     */
    public final void clearHighlight() {
        if(highlightEffect != null) {
            highlightEffect.paused = true;
            highlightEffect = null;
            LayerBuilder.create().beginSequence().add(ActionFactory.create(mainSprite.model, 10, 0.25f).withValues(
                    new float[]{Color.CLEAR.r, Color.CLEAR.g, Color.CLEAR.b, Color.CLEAR.a}))
                    .finish().addTo(Game2.gameClient.updatables);
        }
    }

    public final void updateHighlight() {
        if (!showHighlight) {
            return;
        }

        // The first status found sets the colour: paralyzed red, frozen yellow, confused purple,
        // asleep magenta, poisoned cyan. No status gives clear, and then nothing starts.
        final Color statusColor = (isParalyzed()) ? Color.RED :
                ((isFrozen()) ? Color.YELLOW :
                        ((isConfused()) ? Color.PURPLE :
                                ((isAsleep()) ? Color.MAGENTA :
                                        ((isPoisoned()) ? Color.CYAN : Color.CLEAR))));

        if (statusColor != Color.CLEAR && highlightEffect == null) {
            // Each cycle fades to the colour at alpha 0.5 and back to clear. It uses a random
            // duration from nextIntInRange(20, 35) / 10 and repeats Short.MAX_VALUE times.
            highlightEffect = (LayerBuilder) ((LayerBuilder) LayerBuilder.create().beginSequence().withDuration(RandomUtil.nextIntInRange(20, 35) / 10.0f)
                    .add(ActionFactory.create(mainSprite.model, 10, 3.5F).withValues(
                            new float[] { statusColor.r, statusColor.g, statusColor.b, 0.5F }))
                    .add(ActionFactory.create(mainSprite.model, 10, 3.5F).withValues(
                            new float[] { Color.CLEAR.r, Color.CLEAR.g, Color.CLEAR.b, Color.CLEAR.a }))
                    .finish().setRepeat(Short.MAX_VALUE, 0.0f)).addTo(Game2.gameClient.updatables);
        }
    }

    public final boolean hasRankFlag() {
        // True when any of the low three bits is set, e.g. flags 0x05.
        return (byte)(record.data.pokeball & 7) > 0;
    }

    public final boolean isConfused() {
        // OR-ing the bit in leaves the value unchanged only if the bit was already set, so this is
        // true exactly when 0x8 is set. The four checks below work the same way.
        return ((byte)(record.data.pokeball | 0x8)) == record.data.pokeball;
    }

    public final boolean isAsleep() {
        return ((byte)(record.data.pokeball | 0x80)) == record.data.pokeball;
    }

    public final boolean isParalyzed() {
        return ((byte)(record.data.pokeball | 0x10)) == record.data.pokeball;
    }

    public final boolean isPoisoned() {
        return ((byte)(record.data.pokeball | 0x20)) == record.data.pokeball;
    }

    public final boolean isFrozen() {
        return ((byte)(record.data.pokeball | 0x40)) == record.data.pokeball;
    }

    /**
     * Opponents outside contests use altRange + 8, and in a 5-slot side each odd position is
     * raised by 10 more. Example: position 3 with altRange 12 gives 12 + 8 - 10 = 10. All other
     * units use attackRange + 48, and a transformed unit uses 17 for either range.
     */
    public final int getHudY(BattleState battleState) {
        if(!isPlayerSide() && battleState.battleType != BattleType.CONTEST) {
            int padding = 0;
            if(battleState.getSlotCountOf(slotIndex) == 5) {
                padding = positionIndex % 2 * -10;
            }
            return (isTransformed ? 17 : altRange) + 8 + padding;
        }
        return (isTransformed ? 17 : attackRange) + 48;
    }

    /**
     * Depth offset from side, slot count and position. During team preview, player positions 0–2
     * move back by 0.05 each and 3–5 move forward. Opponents are mirrored. Example: an opponent at
     * position 1 of 3 slots hits the default and gets 0.2. Unlisted cases fall back to 0.2 for the
     * player and -0.5 for the opponent.
     */
    public final float getOffsetY(BattleState battleState) {
        final byte sizeA = battleState.getSlotCountOf(slotIndex);

        if(isPlayerSide()) {
            if(battleState.state == BattleState2.STATE_TEAM_PREVIEW) {
                switch(positionIndex) {
                    case 0:
                    case 1:
                    case 2:
                        return -(positionIndex * 0.05f);
                    case 3:
                    case 4:
                    case 5:
                        return positionIndex * 0.05f;
                    default:
                        break;
                }
            } else {
                if(sizeA == 2) {
                    return (0 == positionIndex) ? 0 : 0.25f;
                }else if(sizeA == 3) {
                    switch(positionIndex) {
                        case 0:
                            return 0;
                        case 2:
                            return 0.5f;
                        default:
                            return -0.5f;
                    }
                }else if(sizeA == 5) {
                    return 0;
                }
            }
            return 0.2f;
        }
        // An opponent side with a single filled slot in a PLAYER_AS_MONSTER battle is pushed to a
        // fixed -0.5.
        if(battleState.battleType == BattleType.PLAYER_AS_MONSTER && battleState.countSlotsWithEntry(slotIndex) == 1) {
            return -0.5f;
        }
        if(battleState.state == BattleState2.STATE_TEAM_PREVIEW) {
            switch(positionIndex) {
                case 0:
                case 1:
                case 2:
                    return positionIndex * 0.05f;
                case 3:
                case 4:
                case 5:
                    return -(positionIndex * 0.05f);
                default:
                    break;
            }
        } else {
            if(sizeA == 2) {
                return (0 == positionIndex) ? -0.6f : 0.0f;
            }else if(sizeA == 3) {
                switch(positionIndex) {
                    case 0:
                        return -0.7F;
                    case 2:
                        return -0.1f;
                    default:
                        return 0.2f;
                }
            }else if(sizeA == 5) {
                switch(positionIndex) {
                    case 1:
                        return -0.75f;
                    case 2:
                        return -0.55f;
                    case 3:
                        return -0.25f;
                    case 4:
                        return 0.1f;
                    default:
                        return 0.0f;
                }
            }
        }
        return -0.5f;
    }

    /**
     * Horizontal offset chosen the same way. Example: player team preview at position 4 gives (4 -
     * 3) × 0.75 - 0.85 = -0.1. An opponent in 5 slots gets -0.36, -0.5, 0.25, 1.0 and 0.36 for
     * positions 0 to 4.
     */
    public final float getOffsetX(BattleState battleState) {
        if(battleState.battleType == BattleType.CONTEST)  {
            return 0.0f;
        }
        final byte sizeA = battleState.getSlotCountOf(slotIndex);

        if(isPlayerSide()) {
            if(battleState.state == BattleState2.STATE_TEAM_PREVIEW) {
                switch(positionIndex) {
                    case 0:
                    case 1:
                    case 2:
                        return positionIndex * 0.75f - 0.45f;
                    case 3:
                    case 4:
                    case 5:
                        return (positionIndex - 3) * 0.75f - 0.85f;
                    default:
                        break;
                }
            } else {
                if(sizeA == 2) {
                    return (0 == positionIndex) ? -0.4f : 0.4f;
                }else if(sizeA == 3) {
                    if(positionIndex == 2) {
                        return 0.5f;
                    }
                    // Positions 0 and 1 of three give -0.5 and 0.2, and position 2 is the fixed
                    // 0.5 above.
                    return positionIndex * 0.7f + -0.5f;
                }
            }
            return 0f;
        }
        if(battleState.battleType == BattleType.PLAYER_AS_MONSTER && battleState.countSlotsWithEntry(slotIndex) == 1) {
            return 0.2f;
        }
        if(battleState.state == BattleState2.STATE_TEAM_PREVIEW) {
            switch(positionIndex) {
                case 0:
                case 1:
                case 2:
                    return positionIndex * 0.75f - 0.75f;
                case 3:
                case 4:
                case 5:
                    return (positionIndex - 3) * 0.75f - 0.85f;
                default:
                    break;
            }
        } else {
            if(sizeA == 2) {
                return (0 == positionIndex) ? -0.25f : 0.35f;
            }else if(sizeA == 3) {
                if(positionIndex == 2) {
                    return 0.75f;
                }
                // Positions 0 and 1 give -0.35 and -0.05, and position 2 is the fixed 0.75 above.
                return positionIndex * 0.3F + -0.35f;
            }else if(sizeA == 5) {
                switch(positionIndex) {
                    case 0:
                        return -0.35999998F;
                    case 1:
                    case 2:
                    case 3:
                        return (positionIndex - 2) * 0.75f + 0.25f;
                    case 4:
                        return 0.35999998F;
                    default:
                        break;
                }
            }
        }
        return 0.2f;
    }

    public final boolean isPlayerSide() {
        // Compares slotIndex, not the side field. It needs Game2.battle to be set.
        return Game2.battle.getPlayerSide() == slotIndex;
    }

    /**
     * HUD x per layout. For the player: 2 slots give 10 for the first slot and 66 for the other, 3
     * slots give 10 + 28 × position, and any other count gives 38. For opponents: 3 slots give 124
     * + 20 × position, 5 slots give 104 + 20 × position, 2 slots give 122 or 166, and any other
     * count gives 144. A contest gives 0.
     */
    public final int getHudX(BattleState battleState) {
        if(battleState.battleType == BattleType.CONTEST) {
            return 0;
        }
        if(isPlayerSide()) {
            if(battleState.getSlotCountOf(slotIndex) == 2) {
                return battleState.getSlot(slotIndex, (byte)0) == this ? 10 : 66;
            }else if(battleState.getSlotCountOf(slotIndex) == 3) {
                return 10 + (positionIndex * 28);
            }
            return 38;
        }
        if(battleState.getSlotCountOf(slotIndex) == 3) {
            return 124 + (positionIndex * 20);
        }else if(battleState.getSlotCountOf(slotIndex) == 5) {
            return 104 + (positionIndex * 20);
        }else if(battleState.getSlotCountOf(slotIndex) == 2) {
            return battleState.getSlot(slotIndex, (byte)0) == this ? 122 : 166;
        }
        return 144;
    }

    /**
     * Replaces the form with the given one but keeps the current rank (or the record's
     * abilityIndex when rank is 0 or below) and the current move type. The nickname becomes the
     * record's trainer name. The caller's arrays are stored as given, not copied.
     */
    public final void loadFromData(short formId, byte variant, short[] cachedMoves, byte[] cachedPp, byte statusFlags, byte gender) {
        applyFormData(formId, rank > 0 ? rank : record.data.abilityIndex, record.data.trainerName, statusFlags, gender, variant, getMoveType());
        this.cachedMoves = cachedMoves;
        this.cachedPp = cachedPp;
        if(formId > 0 && cachedMoves != null && cachedPp == null) { // no PP given, take it from the move definitions
            this.cachedPp = new byte[4];
            UnitData definition;
            // Expects at least four entries in cachedMoves. Slots with id 0 or below keep PP 0, a
            // slot with no definition gets 0, and any other slot gets the definition's tier capped
            // at 5, e.g. tier 8 gives 5.
            for(int i = 0; i < 4; ++i) {
                if(this.cachedMoves[i] > 0) {
                    if((definition = ItemDefinitions.getInstance().getDefinition(cachedMoves[i])) == null) {
                        this.cachedPp[i] = 0;
                    }else {
                        this.cachedPp[i] = definition.tier < 5 ? definition.tier : (byte) 5;
                    }
                }
            }
        }
    }

    public final byte getVariant() {
        return variant != -1 ? variant : record.data.tough;
    }

    /**
     * Cached moves win. With overrides, each entry above 0 replaces the matching slot in a copy,
     * so the record is left unchanged. Otherwise the record's own array is returned, and writing
     * into it changes the record.
     */
    public final short[] getMoveIds() {
        if(cachedMoves != null) {
            return cachedMoves;
        }
        short[] rawMoves = record.data.moveIds;
        if(overrideStats != null) {
            final short[] ref = Arrays.copyOf(rawMoves, rawMoves.length);
            for(int i = 0; i < overrideStats.length; ++i) {
                if(overrideStats[i] > 0) {
                    ref[i] = overrideStats[i];
                }
            }
            return ref;
        }
        return rawMoves;
    }

    /**
     * Mirrors getMoveIds: cached PP first, then a copy where each slot overridden in overrideStats
     * takes overridePp at the same index, then the record's own array.
     */
    public final byte[] getPpValues() {
        if(cachedPp != null) {
            return cachedPp;
        }
        byte[] rawPp = record.data.movePps;
        if(overrideStats != null) {
            byte[] ref = Arrays.copyOf(rawPp, rawPp.length);
            for(int i = 0; i < overrideStats.length; ++i) {
                if(overrideStats[i] > 0) {
                    ref[i] = overridePp[i];
                }
            }
            return ref;
        }
        return rawPp;
    }

    /**
     * Adds with byte arithmetic and no bounds, then schedules a record refresh and redraws every
     * part of this unit's HUD panel.
     */
    public final void addStatStage(Region stat, byte delta) {
        statStages[stat.index] += delta;
        record.scheduleRefresh();
        final BattleScreen battleScreen = Game2.gameClient.battleScreen;
        if(battleScreen != null) {
            battleScreen.hud.forSprite(this).refreshAll();
        }
    }

    /**
     * Marks the unit disposed, disposes its animators and unregisters it from its frame textures.
     * The fields keep their references.
     */
    public final void dispose() {
        disposed = true;
        if(bodyAnim != null) {
            bodyAnim.dispose();
        }
        if(shadowAnim != null) {
            shadowAnim.dispose();
        }
        if(effects != null) {
            for(Effect3 f : effects) {
                f.removeHolder(this);
            }
        }
    }

    public final void startIdle() {
        startFlash(1.0f);
    }

    /**
     * Plays the form's cry, with the pitch and pan the inline note below describes.
     */
    public final void startFlash(float pan) {
        final boolean big = isBigSprite();
        float sidePan;
        BattleState battle;
        if((battle = Game2.battle) != null) {
            sidePan = battle.getPlayerSide() == slotIndex ? -1f : 1f;
        }else {
            sidePan = 0.0f;
        }
        sidePan *= KeyBindings.facingOffset;
        // A big sprite at the default pitch of 1.0 is queued at 0.6 (a deeper cry). The side pan is -1 for the
        // player and +1 for the opponent, scaled by facingOffset, and 0 with no battle.
        SoundEffects.queueSound(getFormId(), (pan == 1.0f && big) ? 0.6f : pan, sidePan, big);
    }

    /**
     * The override tile wins, shifted to weight + variant - 1 when both are above 0. Otherwise the
     * record's linked tile is shifted by its own variant, e.g. weight 400 with tough 1 gives tile
     * 400.
     */
    public final Monster getFormData() {
        if(overrideTileData != null) {
            return overrideTileData.weight > 0 && variant > 0
                    ? TileDataRepository.getInstance().getTile((short) (overrideTileData.weight + variant - 1)) : overrideTileData;
        }
        ActorRecord actor = this.record;
        byte baseVariant = actor.data.tough;
        Monster linked = actor.linkedItem;
        if(linked.weight > 0 && baseVariant > 0) {
            linked = TileDataRepository.getInstance().getTile((short) (actor.linkedItem.weight + baseVariant - 1));
        }
        return linked;
    }

    public final PokemonType getPrimaryStatus() {
        // An override type wins. Otherwise the type comes from the form data for the current
        // variant.
        return typeAOverride != PokemonType.NONE ? typeAOverride : getFormData().getTypeA(getVariant());
    }

    public final void setStatStage(Region stat, byte stage) {
        // Unlike addStatStage, this neither schedules a refresh nor updates the HUD.
        this.statStages[stat.index] = stage;
    }

    /** Copies another form's moves onto the unit (a transform), as loadFromData does. */
    public final void setCopiedMoves(short formId, byte variant, short[] moves, byte[] pp, byte statusFlags, byte gender) {
        this.loadFromData(formId, variant, moves, pp, statusFlags, gender);
    }

    /** Shows the transformed form's sprites. */
    public final void applyTransform() {
        this.rebuildSprites(this.isPlayerSide());
    }

    /**
     * Rebuilds the draw list, and with it the tint, without recreating any sprite.
     */
    public final void refreshOverlay() {
        this.refreshSpriteList();
    }

    /**
     * Same as refreshFromBattle.
     */
    public final void bind(BattleState battle) {
        this.refreshFromBattle(battle);
    }

    /**
     * Same as dispose.
     */
    public final void release() {
        this.dispose();
    }

    public final void setTriangleIndex(short index) {
        // Stored only. No method shown here reads it.
        this.triangleIndex = index;
    }

    /**
     * Same result as getDisplayName.
     */
    public final String getName() {
        return this.getDisplayName();
    }

    /**
     * Same result as getPrimaryStatus.
     */
    public final PokemonType getType() {
        return this.getPrimaryStatus();
    }

    /** The health its panel shows. */
    public final short getFacing() {
        return this.prevHp;
    }

    /** Whether its sprites are drawn from the back: the player's own units are. */
    public final boolean getSpriteData() {
        return this.isPlayerSide();
    }
}
