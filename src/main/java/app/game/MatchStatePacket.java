/*
 * Decodes a match snapshot from a byte buffer and installs it as the active battle. read() parses
 * a fixed header, then a 16-bit mask whose bits gate optional fields, per-side descriptors through
 * readSlot, and per-side unit lists whose layout depends on the battle state and game mode. It
 * then reads either per-side status data into a BattleState or a short tail into a CoolingUnit,
 * and copies the parsed values into that match. apply() binds the units to the match, tears down
 * any battle already in Game2.battle with its screen and scene, and makes the new match current,
 * so it must run after read().
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Random;

public final class MatchStatePacket extends PacketReader {

    public byte ruleFlags;
    public byte extraFlags;
    public SortMode[] mapIds;
    public BattleClauseType[] modeTypes;
    public BattleMode region;
    public boolean hasBit2;
    public boolean hasBit4;
    public TimedCounter[] pauseRecords;
    public byte timerState;
    public short timerValue;
    public TournamentFormat tournament;
    public BattleType ruleSet;
    public Region[] heroPool;
    public boolean hasExtraFlag;
    public BattleState match;
    public Status[] slotInfos;
    public Context4[][] teams;
    public GameMode gameMode;
    public int randomSeed;
    public Weather gameState;

    /**
     * Optional fields get defaults here so that clear mask bits leave known values: timerState -1,
     * no pause records, no tournament, empty hero pool. randomSeed stays 0, which skips the seeded
     * format pick in read().
     */
    public MatchStatePacket(CompressedSession w, ByteBuffer buffer) {
        super(w, buffer);
        this.ruleFlags = 0;
        this.extraFlags = 0;
        this.mapIds = SortMode.NONE;
        this.modeTypes = BattleClauseType.NO_CLAUSES;
        this.pauseRecords = null;
        this.timerState = -1;
        this.timerValue = 0;
        this.tournament = null;
        this.gameState = Weather.NORMAL;
        this.heroPool = Region.EMPTY;
    }

    @Override
    public final void read() {
        // Every read advances the buffer, so these header reads must keep this exact order to stay
        // aligned with the data.
        byte teamCount = this.readByte();
        byte selfSlot = this.readByte();
        BattleType battleType = BattleType.fromCode(this.readByte());
        this.gameMode = GameMode.fromValue(this.readByte());
        Terrain rules = Terrain.fromCode(this.readByte());
        int battleId = this.readInt();
        short battleFlags = this.readShort();
        BattleState2 state = BattleState2.fromCode(this.readByte());
        boolean flag = this.readFlag() == 1;
        // Bits 2, 4 and 8192 are plain booleans. Bits 8 through 4096 each gate one optional field,
        // read in ascending bit order.
        short flags = this.readShort();
        this.hasBit2 = (flags & 2) != 0;
        this.hasBit4 = (flags & 4) != 0;
        if ((flags & 8) != 0) {
            this.ruleFlags = this.readByte();
        }
        if ((flags & 16) != 0) {
            this.mapIds = SortMode.fromMask(this.readByte());
        }
        if ((flags & 32) != 0) {
            this.modeTypes = BattleClauseType.clausesFromMask(this.readByte());
        }
        if ((flags & 64) != 0) {
            byte count = this.readByte();
            this.pauseRecords = new TimedCounter[count];

            for (int i = 0; i < count; ++i) {
                this.pauseRecords[i] = new TimedCounter();
                TimedCounter record = this.pauseRecords[i];
                // The running flag and remaining count are read before base, which comes last for
                // each record.
                boolean running = this.readFlag() == 1;
                int remaining = this.readPackedInt();
                record.running = running;
                record.remaining = remaining;
                // A running record is stamped with the current wall-clock time in seconds, and its
                // maxDuration is one less than getRemaining(). A stopped record gets -1.
                if (running) {
                    record.startTime = (int)(System.currentTimeMillis() / 1000L);
                    record.maxDuration = record.getRemaining() - 1;
                } else {
                    record.maxDuration = -1;
                }

                this.pauseRecords[i].base = this.readPackedInt();
            }
        }

        if ((flags & 128) != 0) {
            // State and value are read as a pair. When bit 128 is clear they keep -1 and 0.
            this.timerState = this.readByte();
            this.timerValue = this.readShort();
        }

        if ((flags & 256) != 0) {
            this.tournament = TournamentFormat.fromCode(this.readByte());
        }

        if ((flags & 512) != 0) {
            this.extraFlags = this.readByte();
        }

        if ((flags & 1024) != 0) {
            this.region = BattleMode.fromValue(this.readByte());
        }

        Region[] heroes;
        if ((flags & 2048) != 0) {
            this.ruleSet = BattleType.fromId(this.readByte());
            // Each set bit selects the Region whose index equals that bit position. For example,
            // mask 5 (binary 101) picks the regions with index 0 and 2, in VALUES order. A zero
            // mask gives Region.EMPTY.
            byte heroMask = this.readByte();
            if (heroMask == 0) {
                heroes = Region.EMPTY;
            } else {
                Region first = Region.HP;
                ArrayList heroList = new ArrayList();
                Region[] allHeroes = Region.VALUES;
                int heroCount = allHeroes.length;

                for (int h = 0; h < heroCount; ++h) {
                    Region hero = allHeroes[h];
                    if ((heroMask & 1 << hero.index) != 0) {
                        heroList.add(hero);
                    }
                }

                heroes = (Region[])heroList.toArray(new Region[0]);
            }

            this.heroPool = heroes;
        }

        if ((flags & 4096) != 0) {
            this.randomSeed = this.readInt();
        }

        // Bit 8192 carries no bytes; it later becomes match.initialized.
        this.hasExtraFlag = (flags & 8192) != 0;
        boolean locked = false;
        RemainingCounter remaining = null;
        // Only replay states carry a lock byte. A second nonzero byte announces a remaining
        // counter built the same way as the pause records, with -1 when it is not timed.
        if (state.replay) {
            locked = this.readByte() == 1;
            if (this.readByte() != 0) {
                remaining = new RemainingCounter();
                boolean timed = this.readByte() == 1;
                int baseCount = this.readPackedInt();
                int usedCount = this.readPackedInt();
                remaining.timed = timed;
                remaining.baseCount = baseCount;
                remaining.usedCount = usedCount;
                if (timed) {
                    remaining.startTimeSeconds = (int)(System.currentTimeMillis() / 1000L);
                    remaining.maxCount = remaining.getRemaining() - 1;
                } else {
                    remaining.maxCount = -1;
                }
            }
        }

        // Both arrays hold one entry per side, and teamCount comes from the first header byte.
        this.teams = new Context4[teamCount][];
        this.slotInfos = new Status[teamCount];

        for (byte slot = 0; slot < this.teams.length; ++slot) {
            this.slotInfos[slot] = this.readSlot(slot);
            // A side whose descriptor has the NULL stat table gets six empty unit slots, and no
            // unit bytes are read for it.
            if (this.slotInfos[slot].getStatTable() == EntityKind.NULL) {
                this.teams[slot] = new Context4[6];
            } else if (state == BattleState2.STATE_TEAM_PREVIEW || state == BattleState2.STATE_TEAM_PREVIEW_SELF_READONLY && slot != selfSlot) {
                this.teams[slot] = new Context4[6];

                for (byte i = 0; i < this.teams[slot].length; ++i) {
                    Context4[] units = this.teams[slot];
                    byte unitKind = this.readByte();
                    Context4 unit;
                    // In preview a kind byte of zero marks an empty slot. Otherwise a short and
                    // five bytes follow, and the rest of the fields get fixed placeholders such as
                    // an empty name.
                    if (unitKind == 0) {
                        unit = null;
                    } else {
                        // Java evaluates arguments left to right, so the read calls consume bytes
                        // in parameter order.
                        unit = new Context4(slot, i, unitKind & 255, this.readShort(), this.readByte(), "", (byte)0, this.readByte(), this.readByte(), this.readByte(), (byte)1, ParticleType.NONE, (short)1, (short)1, (byte)0, this.readByte());
                    }

                    units[i] = unit;
                }
            } else {
                // Outside preview the team size comes from battleType.slotCount(slot), and each
                // unit starts with an int where zero means an empty slot.
                this.teams[slot] = new Context4[battleType.slotCount(slot)];

                for (byte i = 0; i < this.teams[slot].length; ++i) {
                    Context4[] units = this.teams[slot];
                    GameMode mode = this.gameMode;
                    int unitFlags = this.readInt();
                    Context4 unit;
                    if (unitFlags == 0) {
                        unit = null;
                    } else {
                        unit = new Context4(slot, i, unitFlags, this.readShort(), this.readByte(), this.readStr(), this.readByte(), this.readByte(), this.readByte(), this.readByte(), this.readByte(), ParticleType.fromId(this.readByte()), this.readShort(), this.readShort(), this.readByte(), this.readByte());
                        // Bits 1, 2, 4, 8, 16, 1024, 2048 and 4096 are plain flags, and bit 32768
                        // makes the unit unselectable. Bits 32, 64, 128, 256, 512, 8192, 16384 and
                        // 65536 each add reads in that order.
                        int bits = this.readInt();
                        unit.visible = (bits & 1) != 0;
                        // A unit that is not visible loses any overlay it has, and
                        // refreshOverlay() is called to update it.
                        if (unit.overlay != null && !unit.visible) {
                            unit.overlay = null;
                            unit.refreshOverlay();
                        }

                        unit.highlighted = (bits & 4) != 0;
                        unit.disabled = (bits & 2) != 0;
                        unit.locked = (bits & 8) != 0;
                        unit.hidden = (bits & 16) != 0;
                        unit.isTransformed = (bits & 1024) != 0;
                        unit.substituted = (bits & 2048) != 0;
                        unit.charging = (bits & 4096) != 0;
                        if ((bits & 32) != 0) {
                            unit.itemId = this.readShort();
                        }

                        if ((bits & 64) != 0) {
                            unit.abilityId = this.readShort();
                        }

                        if ((bits & 128) != 0) {
                            short idx = this.readShort();
                            short status = this.readShort();
                            unit.linkedIndex = idx;
                            unit.linkedStatus = status;
                        }

                        if ((bits & 256) != 0) {
                            short[] moves = new short[4];

                            for (int i2 = 0; i2 < 4; ++i2) {
                                moves[i2] = this.readShort();
                            }

                            unit.cachedMoves = moves;
                        }

                        if ((bits & 512) != 0) {
                            // The id and flag come first, then four value and count pairs, then a
                            // species short. The last two bytes are read as arguments to
                            // setCopiedMoves, and the species is assigned only after that call.
                            short copyId = this.readShort();
                            byte copyFlag = this.readByte();
                            short[] values = new short[4];
                            byte[] counts = new byte[4];

                            for (int i2 = 0; i2 < 4; ++i2) {
                                values[i2] = this.readShort();
                                counts[i2] = this.readByte();
                            }

                            short species = this.readShort();
                            unit.setCopiedMoves(copyId, copyFlag, values, counts, this.readByte(), this.readByte());
                            unit.cachedSpecies = species;
                        }

                        if ((bits & 8192) != 0) {
                            unit.typeAOverride = PokemonType.fromId(this.readByte());
                            unit.typeBOverride = PokemonType.fromId(this.readByte());
                        }

                        // When both bit 512 and bit 16384 are set, this later read overwrites the
                        // species stored by the copy block.
                        if ((bits & 16384) != 0) {
                            unit.cachedSpecies = this.readShort();
                        }

                        if ((bits & 65536) != 0) {
                            unit.variantId = this.readShort();
                        }

                        if ((bits & 32768) != 0) {
                            unit.selectable = false;
                        }

                        int statBits = this.readInt();
                        // A nonzero word sets the stage of every boostable stat. For a stat with
                        // index 1, the nibble in bits 4 to 7 is used: 8 gives +2, 6 gives 0 and 0
                        // gives -6. An all-zero word leaves all stages untouched.
                        if (statBits != 0) {
                            Region[] stats = Region.BOOSTABLE;
                            int statCount = stats.length;

                            for (int s = 0; s < statCount; ++s) {
                                Region stat = stats[s];
                                // each stat stage is packed as 4 bits, offset by 6
                                byte delta = (byte)((statBits >> stat.index * 4 & 15) - 6);
                                unit.setStatStage(stat, delta);
                            }
                        }

                        // Contest units carry rank, hearts, order and score, followed by one more
                        // short that is read and discarded.
                        if (mode == GameMode.CONTEST) {
                            unit.contest.rank = this.readByte();
                            unit.contest.hearts = this.readByte();
                            unit.contest.order = this.readByte();
                            unit.contest.score = this.readShort();
                            this.readShort();
                        }
                    }

                    units[i] = unit;
                }
            }
        }

        // Game-mode ordinal 4 takes the CoolingUnit branch below. Every other mode builds a
        // BattleState and reads a flags byte in which bit 1 adds a weather byte and bits 8 and 16
        // set rematch and ended.
        if (this.gameMode.ordinal() != 4) {
            this.match = new BattleState(battleType, state, battleId, this.ruleFlags, this.extraFlags, rules, this.gameMode, this.timerState, this.timerValue, this.region, this.hasBit2, this.hasBit4, this.mapIds, this.modeTypes, this.ruleSet, this.heroPool, selfSlot, flag, this.slotInfos, this.teams);
            byte flagByte = this.readByte();
            if ((flagByte & 1) != 0) {
                this.gameState = Weather.fromCode(this.readByte());
            }

            if ((flagByte & 2) != 0) {
                // bit is ignored
            }

            if ((flagByte & 4) != 0) {
                // bit is ignored
            }

            if ((flagByte & 8) != 0) {
                this.match.rematch = true;
            }

            if ((flagByte & 16) != 0) {
                this.match.ended = true;
            }

            if ((flagByte & 32) != 0) {
                // bit is ignored
            }

            // Per-side status data exists only for sides whose descriptor is not NULL, and only
            // outside replay states.
            for (byte slot = 0; slot < this.teams.length; ++slot) {
                if (this.slotInfos[slot].getStatTable() != EntityKind.NULL && !state.replay) {
                    short slotFlags = this.readShort();
                    if (slotFlags != 0) {
                        FrameBytes frame = this.match.getSlotStatus(slot);
                        if ((slotFlags & 1) != 0) {
                            // The value byte is consumed even when the frame is null, which keeps
                            // later reads aligned.
                            byte value = this.readByte();
                            if (frame != null) {
                                // flagA is capped at 3 and flagB at 2, so a value of 5 is stored
                                // as 3 and 2 respectively. Bit 4 sets flagC to 1 without reading
                                // anything.
                                frame.flagA = value > 3 ? (byte)3 : value;
                            }
                        }

                        if ((slotFlags & 2) != 0) {
                            byte value = this.readByte();
                            if (frame != null) {
                                frame.flagB = value > 2 ? (byte)2 : value;
                            }
                        }

                        if ((slotFlags & 4) != 0 && frame != null) {
                            frame.flagC = 1;
                        }

                        if ((slotFlags & 8) != 0) {
                            byte value = this.readByte();
                            if (frame != null) {
                                frame.flagD = value;
                            }
                        }

                        if ((slotFlags & 16) != 0) {
                            byte value = this.readByte();
                            if (frame != null) {
                                frame.flagF = value;
                            }
                        }

                        if ((slotFlags & 32) != 0) {
                            byte value = this.readByte();
                            if (frame != null) {
                                frame.flagE = value;
                            }
                        }

                        if ((slotFlags & 64) != 0) {
                            byte value = this.readByte();
                            if (frame != null) {
                                frame.flagG = value;
                            }
                        }
                    }

                    // Six status entries are read per side, whatever that side's team size is.
                    for (byte slotIndex = 0; slotIndex < 6; ++slotIndex) {
                        BattleState battle = this.match;
                        byte stateByte = this.readByte();
                        SlotHandle handle = battle.findSlotStatus(slot, slotIndex, 0);
                        handle.state = stateByte;
                        // State bytes -2, -1 and 0 have no payload. Any other state is followed by
                        // a full unit record.
                        if (stateByte != -2 && stateByte != -1 && stateByte != 0) {
                            int unitId = this.readInt();
                            short speciesId = this.readShort();
                            byte genderCode = this.readByte();
                            String unitName = this.readStr();
                            byte unitLevel = this.readByte();
                            byte field7 = this.readByte();
                            byte field8 = this.readByte();
                            short hpCurrent = this.readShort();
                            short hpMax = this.readShort();
                            byte field11 = this.readByte();
                            Context4 unit = null;
                            Context4[] members = this.teams[slot];
                            int memberCount = members.length;

                            Context4 b;
                            // The first team member whose getBattleTurn() equals unitId is the
                            // match. Null entries are skipped.
                            for (int m = 0; m < memberCount; ++m) {
                                b = members[m];
                                if (b != null && b.getBattleTurn() == unitId) {
                                    unit = b;
                                    break;
                                }
                            }

                            ActorRecord record;
                            if (unit != null) {
                                record = unit.record;
                                // A known unit keeps its own special flags, cooldown, move type
                                // and stance. Only the decoded fields are replaced, and the handle
                                // becomes its controller.
                                record.configure(speciesId, genderCode, unitName, record.data.specialFlags, unitLevel, field7, record.cooldown, unit.getMoveType(), unit.record.stance, hpCurrent, hpMax, field11);
                                unit.setController(handle);
                            } else {
                                // An unknown unit becomes a new pending record on the handle.
                                // handle.state is forced to 1 whatever the state byte was, and
                                // field8 is used only on this path.
                                record = new ActorRecord(unitId);
                                handle.pending = record;
                                handle.state = 1;
                                record.handle = handle;
                                handle.pending.configure(speciesId, genderCode, unitName, (byte)0, unitLevel, field7, (short)field8, (byte)0, ParticleType.NONE, hpCurrent, hpMax, field11);
                                handle.state = 1;
                                handle.pending.handle = handle;
                            }

                            // Each hero-pool entry adds per-kind data to the record: two shorts
                            // for ruleSet ordinals 0 and 2, one short for ordinal 1. Any other
                            // ordinal throws.
                            if (this.ruleSet != null && this.heroPool.length > 0) {
                                for (int heroIndex = 0; heroIndex < this.heroPool.length; ++heroIndex) {
                                    switch (this.ruleSet.ordinal()) {
                                        case 0:
                                        case 2:
                                            Region hero = this.heroPool[heroIndex];
                                            short[] data = new short[]{this.readShort(), this.readShort()};
                                            record.statsByKind.put(hero, data);
                                            break;
                                        case 1:
                                            Region hero2 = this.heroPool[heroIndex];
                                            short[] data2 = new short[]{this.readShort()};
                                            record.statsByKind.put(hero2, data2);
                                            break;
                                        default:
                                            throw new UnsupportedOperationException("");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            CoolingUnit battle = new CoolingUnit(battleType, state, battleId, this.ruleFlags, rules, this.gameMode, this.region, this.hasBit2, this.mapIds, this.modeTypes, selfSlot, flag, this.slotInfos, this.teams);
            // After the level byte, one byte is skipped. The next byte is clamped to 0..5, so -3
            // becomes 0 and 9 becomes 5.
            battle.coolLevel = ContestCategory.fromValue(this.readByte());
            this.readByte();
            byte coolByte = this.readByte();
            if (coolByte < 0) {
                coolByte = 0;
            }

            if (coolByte > 5) {
                coolByte = 5;
            }

            battle.coolIndex = coolByte;
            this.match = battle;
        }

        // These assignments run for both branches and hand the optional header values over to the
        // match.
        this.match.pendingSlots = this.pauseRecords;
        this.match.lastResult = remaining;
        this.match.frame = battleFlags;
        this.match.locked = locked;
        this.match.session = this.tournament;
        this.match.mode = this.gameState;
        if (this.randomSeed != 0) {
            // Seeding Random with randomSeed makes the pick repeatable: the first nextInt chooses
            // the format and the second chooses the time limit from that format's SLOT_CODES, so
            // reordering the two calls changes the result for a given seed.
            Random random = new Random((long)this.randomSeed);
            byte[] raw = Game2.cartridges.enabledOptions;
            // The bag is filled from the enabled options with a capacity of at least 10. When it
            // holds both 0 and 1, the entry for 0 is passed to markUsed.
            SparseByteSet bag = new SparseByteSet(Math.max(raw.length, 10));
            bag.addBytes(raw);
            if (bag.contains((byte)0) && bag.contains((byte)1)) {
                int idx = bag.indexOf((byte)0);
                if (idx >= 0) {
                    bag.markUsed(idx);
                }
            }

            byte[] candidates = new byte[bag.size];
            int ptr = 0;
            byte[] keys = bag.values;
            byte[] states = bag.buffer;
            int pos = states.length;

            // Candidates are the values whose buffer state equals 1, collected from the highest
            // position down into an array sized by bag.size.
            while (pos-- > 0) {
                if (states[pos] == 1) {
                    candidates[ptr++] = keys[pos];
                }
            }

            byte format = candidates[random.nextInt(candidates.length)];
            short[] limits = BattleState.SLOT_CODES.get(format);
            this.match.defaultFormat = format;
            this.match.timeLimit = limits[random.nextInt(limits.length)];
        }

        this.match.initialized = this.hasExtraFlag;
        // The method returns early unless every side is ready and the header flag is set. In
        // replay states it also returns early when the match is not a replay. Otherwise it queues
        // a TimestampUpdater on the match.
        if (!this.match.allSidesReady() || !flag || state.replay && !this.match.isReplay()) {
            return;
        }

        BattleState battle = this.match;
        TimestampUpdater updater = new TimestampUpdater();
        battle.pendingEvents.add(updater);
    }

    @Override
    public final void apply() {
        byte i = 0;

        // Every non-null unit from read() is bound to the new match before that match becomes
        // current.
        for(int teamCount = this.teams.length; i < teamCount; ++i) {
            Context4[] units = this.teams[i];
            byte j = 0;

            for(int unitCount = units.length; j < unitCount; ++j) {
                Context4 b = units[j];
                if (b != null) {
                    b.bind(this.match);
                }
            }
        }

        if (Game2.battle != null) {
            ActiveScene scene = Game2.gameClient.scene;
            if (scene != null) {
                GameSession2 session;
                if ((session = Game2.session) != null) {
                    // Before the scene is disposed, the session sends the room id together with
                    // whether the scene has not finished.
                    session.outbox.send(new ValueFlagPacket(scene.room.id, !scene.status.finished));
                }

                Game2.soundPlayer.stop();
                GameClient holder = Game2.gameClient;
                ActiveScene current;
                if ((current = holder.scene) != null) {
                    current.dispose();
                    holder.scene = null;
                }

                BattleScreen screen;
                if ((screen = holder.battleScreen) != null) {
                    screen.dispose();
                    holder.battleScreen = null;
                }

                Console console = holder.console;
                Board board;
                if ((board = console.board) != null) {
                    console.dismiss(board);
                }

                Game2.battle = null;
            } else if (!Game2.battle.isReplay() && !Game2.battle.isTrainerBattle() && Game2.battle.battleType != BattleType.SPECIAL) {
                throw new RuntimeException("");
            } else {
                // This path resets the battle screen, clears its HUD entries and the old battle's
                // pending events and history, stops sound, and ends any replay player before
                // disposing the screen.
                BattleScreen screen = Game2.gameClient.battleScreen;
                screen.mode = BattleMode.DEFAULT;
                screen.onShow();
                screen.hud.entries.clear();
                BattleState battle = Game2.battle;
                battle.pendingEvents.clear();
                battle.history.clear();
                Game2.soundPlayer.stop();
                ReplayPlayer player;
                if ((player = Game2.replayPlayer) != null) {
                    player.finished = true;
                    Game2.replayPlayer = null;
                }

                Game2.battle = null;
                GameClient holder = Game2.gameClient;
                holder.battleScreen.dispose();
                holder.battleScreen = null;
                Console console = holder.console;
                Board board;
                if ((board = console.board) != null) {
                    console.dismiss(board);
                }
            }
        }

        // The new match replaces whatever battle was current. A partner activates the PARTY
        // channel, and a replay minimizes the status bar when one exists.
        Game2.battle = this.match;
        if (this.match.hasPartner()) {
            this.getSession().getChannel(BattleMode.PARTY).activate();
        }

        if (this.match.isReplay()) {
            MinimizableDialog dialog;
            if ((dialog = Console.instance.hud.statusBar) != null) {
                dialog.setMinimized(true, false);
            }
        }

    }

    /**
     * Reads a kind code and builds that side's descriptor, using the switch on the kind's ordinal.
     * Kinds 4 and 5 recurse, and unknown ordinals return null.
     */
    public final Status readSlot(byte slot) {
        EntityKind kind = EntityKind.fromCode(this.readByte());
        switch(kind.ordinal()) {
            case 0:
                String name = this.readStr();
                byte trainerClass = this.readByte();
                boolean hasItem = this.readByte() == 1;
                HeldItem item = null;
                short itemValue = -1;
                byte itemExtra = 0;
                // Without an item the descriptor gets a null item, a value of -1 and an extra byte
                // of 0. With one, the id byte is looked up in HeldItem.ITEMS.
                if (hasItem) {
                    byte itemId = this.readByte();
                    item = (HeldItem)HeldItem.ITEMS.get(itemId);
                    itemValue = this.readShort();
                    itemExtra = this.readByte();
                }

                PackedState packed = this.readPacked();
                int refCount = this.readFlag();
                PackedRef[] refs = new PackedRef[refCount];

                for(int r = 0; r < refCount; ++r) {
                    // Each reference reads a body-slot id and then a short.
                    refs[r] = new PackedRef(BodySlot.fromId(this.readFlag()), this.readShort());
                }

                return new PlayerEntity(slot, name, new Appearance(trainerClass, packed, refs), item, itemValue, itemExtra, this.gameMode);
            case 1:
                return new WildSlot(slot);
            case 2:
                return new TrainerSprite(slot, this.readByte(), this.readShort());
            case 3:
                // The three bytes are read before the int, even though the constructor takes the
                // int first, so the read order must stay as written.
                byte style = this.readByte();
                byte color = this.readByte();
                byte pose = this.readByte();
                return new TrainerSprite(this.readInt(), slot, style, color, pose);
            case 4:
            case 5:
                // Each child descriptor is read recursively and shares the parent's slot number.
                int count = this.readFlag();
                Status[] children = new Status[count];
                for (int i = 0; i < count; ++i) {
                    children[i] = this.readSlot(slot);
                }
                return new CompositeAction2(slot, kind, children, this.gameMode);
            case 6:
                return new EmptyDescriptor(slot);
            default:
                return null;
        }
    }
}
