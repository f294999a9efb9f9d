/*
 * Turns a server message into UI work in two stages: read fills only the fields its message kind
 * carries, then apply uses those same fields to open, replace or remove windows on the HUD or
 * window manager. Every message ends with a length-prefixed list of RewardDescriber components
 * that getTitle's default branch substitutes into a string looked up by dataOffset. apply acts
 * only once a HUD exists and no dialog is pending; otherwise it schedules a task holding this
 * request. Kinds it does not handle itself go to the window manager's dispatch, and getTitle picks
 * title text by kind as well.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.ArrayList;

// Server packet that opens, updates or closes a UI element. Which fields are read and how the
// packet is applied depends on the ordinal of its message type.
public final class UiRequest extends PacketReader {
	public static int creationCount;
	public UiRequestType messageType;
	public byte entityId;
	public int dataOffset;
	public int tileIndex;
	public String text;
	public String secondaryText;
	public BattleType owner;
	public byte paletteId;
	public byte levelA;
	public byte levelB;
	public byte extraByte;
	/**
	 * Set from featureFlags bits 0x1, 0x2 and 0x4 in read's kind-16 branch.
	 */
	public boolean isHidden;
	public boolean isLocked;
	public boolean isActive;
	public byte count1;
	public byte qualityLevel;
	public byte tierLevel;
	public byte featureFlags;
	public String overrideName;
	public RewardDescriber[] components;
	public byte mode;
	public byte subId;
	public byte subLevel;
	public short tableKey;
	public byte entryIndex;
	public byte tableIndex;
	public TutorMode shape;
	public short[] ids;
	public short[] amounts;
	public ByteListener parent;

	/**
	 * Builds a request locally with a null session and buffer; overrideName, when non-null, is
	 * returned by getTitle before any kind-specific lookup, and ids and amounts start empty.
	 */
	public UiRequest(String overrideName, UiRequestType messageType, int tileIndex, ByteListener parent) {
		super(null, null);
		// -1 means no extra byte was read; kind 16 overwrites it only when flag 0x20 is set.
		this.extraByte = -1;
		this.isHidden = false;
		this.isLocked = false;
		this.isActive = false;
		this.count1 = 0;
		this.qualityLevel = 0;
		this.tierLevel = 0;
		this.featureFlags = 0;
		this.ids = new short[0];
		this.amounts = new short[0];
		this.overrideName = overrideName;
		this.messageType = messageType;
		this.tileIndex = tileIndex;
		this.parent = parent;
	}

	/**
	 * Parsing constructor: fields stay at these defaults unless read's branch for the message kind
	 * overwrites them.
	 */
	public UiRequest(CompressedSession compressor, ByteBuffer buf) {
		super(compressor, buf);
		this.extraByte = -1;
		this.isHidden = false;
		this.isLocked = false;
		this.isActive = false;
		this.count1 = 0;
		this.qualityLevel = 0;
		this.tierLevel = 0;
		this.featureFlags = 0;
		this.parent = null;
		this.ids = new short[0];
		this.amounts = new short[0];
		this.overrideName = null;
	}

	@Override
	public void read() {
		this.entityId = readByte();
		final byte code = readByte();
		// The code byte is mapped through BY_CODE; from here on every branch keys on the ordinal,
		// not the code.
		this.messageType = (UiRequestType) UiRequestType.BY_CODE.getValue(code);
		switch (this.messageType.ordinal()) {
			case 9:
			// Kinds 9 and 43 carry no body before the trailing component list.
			case 43: {
				break;
			}
			case 11:
			case 13:
			case 14:
			case 29:
			case 46: {
				// Shared layout: string offset, tile index, then a length-prefixed list of shorts.
				this.dataOffset = readInt();
				this.tileIndex = readInt();
				this.ids = new short[this.readLength()];
				for (int i = 0; i < this.ids.length; i++) {
					this.ids[i] = this.readShort();
				}
				break;
			}
			case 16: {
				this.text = readString();
				this.owner = BattleType.fromCode(this.readByte());
				this.qualityLevel = this.readByte();
				this.paletteId = this.readByte();
				this.featureFlags = this.readByte();
				// Example: flags 0x29 sets isHidden, reads count1 and then extraByte, and skips
				// levelA and levelB; flags 0x06 sets isLocked and isActive and reads levelA and
				// levelB.
				this.isHidden = ((this.featureFlags & 0x1) != 0x0);
				this.isLocked = ((this.featureFlags & 0x2) != 0x0);
				this.isActive = ((this.featureFlags & 0x4) != 0x0);
				if ((this.featureFlags & 0x8) != 0x0) {
					this.count1 = this.readByte();
				}
				if ((this.featureFlags & 0x10) != 0x0) {
					this.tierLevel = this.readByte();
				}
				// extraByte and the level pair are exclusive: the break skips the two level bytes.
				if ((this.featureFlags & 0x20) != 0x0) {
					this.extraByte = this.readByte();
					break;
				}
				this.levelA = this.readByte();
				this.levelB = this.readByte();
				break;
			}
			case 17:
			case 18:
			case 19: {
				this.text = readString();
				break;
			}
			case 20: {
				this.text = readString();
				this.secondaryText = readString();
				break;
			}
			// Kind 41 is kind 21's id list preceded by an offset and a mode byte.
			case 41:
				this.dataOffset = readInt();
				this.mode = this.readByte();
				// falls through to read the id list
			case 21: {
				this.ids = new short[this.readLength()];
				for (int i = 0; i < this.ids.length; i++) {
					this.ids[i] = this.readShort();
				}
				break;
			}
			case 26:
			case 44: {
				this.dataOffset = readInt();
				this.tileIndex = readInt();
				this.ids = new short[this.readLength()];
				for (int i = 0; i < this.ids.length; i++) {
					this.ids[i] = this.readShort();
				}
				// amounts has its own length prefix, so its length can differ from ids; apply
				// pairs them only up to the shorter one.
				this.amounts = new short[this.readLength()];
				for (int i = 0; i < this.amounts.length; i++) {
					this.amounts[i] = this.readShort();
				}
				break;
			}
			case 28: {
				this.dataOffset = readInt();
				this.tileIndex = readInt();
				final byte modeCode = this.readByte();
				// shape is mapped through TutorMode.BY_CODE, as messageType is.
				this.shape = (TutorMode) TutorMode.BY_CODE.getValue(modeCode);
				this.ids = new short[this.readLength()];
				for (int i = 0; i < this.ids.length; i++) {
					this.ids[i] = this.readShort();
				}
				break;
			}
			case 30: {
				this.dataOffset = readInt();
				this.tileIndex = readInt();
				this.subId = this.readByte();
				this.subLevel = this.readByte();
				this.mode = this.readByte();
				break;
			}
			case 32: {
				// Wire order for kind 32 is tile index, subId, id list, then the default branch's
				// offset and a second tile index, which is the value kept.
				this.tileIndex = readInt();
				this.subId = this.readByte();
				this.ids = new short[this.readLength()];
				for (int i = 0; i < this.ids.length; i++) {
					this.ids[i] = this.readShort();
				}
			}
			// falls through to also read the offset and tile index
			default: {
				// Every kind not listed elsewhere is read as just an offset and a tile index.
				this.dataOffset = readInt();
				this.tileIndex = readInt();
				break;
			}
			// Kind 36 names a glyph table entry by table index, key and entry index, later
			// resolved in getTitle.
			case 36: {
				this.tileIndex = readInt();
				this.tableIndex = this.readByte();
				this.tableKey = this.readShort();
				this.entryIndex = this.readByte();
				break;
			}
			case 42: {
				this.dataOffset = readInt();
				this.ids = new short[this.readLength()];
				for (int i = 0; i < this.ids.length; i++) {
					this.ids[i] = this.readShort();
				}
				break;
			}
		}
		// Every kind ends with this list; getTitle's default branch substitutes these components
		// into the looked-up string.
		this.components = new RewardDescriber[this.readLength()];
		for (int i = 0; i < this.components.length; i++) {
			this.components[i] = this.readRewardDescriber();
		}
	}

	@Override
	public void apply() {
		final Controller4 handler = (Controller4) this.getSession();
		boolean deferred = false;
		// Deferred when a dialog is already pending or there is no HUD yet; the same request
		// object is wrapped in a RunScreenTask and scheduled with a 0.1 delay instead of being
		// applied now.
		if (Game2.gameClient.pendingDialog != null || handler.session == null || handler.session.hud == null) {
			deferred = true;
		}
		if (deferred) {
			final RunScreenTask retry = new RunScreenTask(this);
			TaskScheduler.getInstance().schedule(retry, 0.1F);
		} else if (this.messageType == UiRequestType.CLOSE) {
			final BaseInput current = Game2.windowManager.current();
			if (current != null) {
				current.release();
			}
		} else {
			switch (this.messageType.ordinal()) {
				case 16: {
					final GameSession2 session = this.getSession();
					final HudManager hud = ((Controller4) session).session.hud;
					if (hud != null) {
						// extraByte is -1 here unless flag 0x20 was set, and in that case levelA
						// and levelB are still 0.
						hud.showEntityInfo(this.entityId, this.text, this.paletteId, this.levelA, this.levelB, this.extraByte, this.owner,
								this.isHidden, this.isLocked, this.isActive, this.count1, this.qualityLevel, this.tierLevel);
					}
					break;
				}
				case 17: {
					final GameSession2 session = this.getSession();
					final byte entityId = this.entityId;
					final String text = this.text;
					final HudManager hud = ((Controller4) session).session.hud;
					if (hud != null) {
						// Kinds 17 to 20 build their window through a task posted to
						// GameContext2.loader rather than constructing it during this call.
						final DialogOpenTask2 task = new DialogOpenTask2(hud, entityId, text);
						GameContext2.loader.post(task);
					}
					break;
				}
				case 18: {
					final GameSession2 session = this.getSession();
					final byte entityId = this.entityId;
					final String text = this.text;
					final HudManager hud = ((Controller4) session).session.hud;
					if (hud != null) {
						final TextNoticeOpenTask task = new TextNoticeOpenTask(hud, entityId, text);
						GameContext2.loader.post(task);
					}
					break;
				}
				case 19: {
					final GameSession2 session = this.getSession();
					final byte entityId = this.entityId;
					final String text = this.text;
					final HudManager hud = ((Controller4) session).session.hud;
					if (hud != null) {
						final JoinRequestTask task = new JoinRequestTask(hud, entityId, text);
						GameContext2.loader.post(task);
					}
					break;
				}
				case 20: {
					final GameSession2 session = this.getSession();
					final byte entityId = this.entityId;
					final String text = this.text;
					final String secondaryText = this.secondaryText;
					final HudManager hud = ((Controller4) session).session.hud;
					if (hud != null) {
						final ConnectWindowOpenTask task = new ConnectWindowOpenTask(hud, entityId, text, secondaryText);
						GameContext2.loader.post(task);
					}
					break;
				}
				case 22: {
					final GameSession2 session = this.getSession();
					final byte entityId = this.entityId;
					final HudManager hud = ((Controller4) session).session.hud;
					if (hud != null) {
						// An existing game panel is removed before the new BreedWindow takes its
						// place, so the old one does not stay on the HUD beside it.
						if (hud.gamePanel != null) {
							hud.removeComponent(hud.gamePanel);
							hud.gamePanel = null;
						}
						hud.gamePanel = new BreedWindow(entityId);
						hud.addComponent(hud.gamePanel);
					}
					break;
				}
				case 24: {
					final GameSession2 session = this.getSession();
					final byte entityId = this.entityId;
					final HudManager hud = ((Controller4) session).session.hud;
					if (hud != null) {
						// The dialog is not stored on the HUD, unlike the game panel and tooltip.
						final GamePanelDialog2 dialog = new GamePanelDialog2(entityId);
						hud.addComponent(dialog);
					}
					break;
				}
				case 25: {
					final GameSession2 session = this.getSession();
					final byte entityId = this.entityId;
					final HudManager hud = ((Controller4) session).session.hud;
					if (hud != null) {
						final PetDraftPanel panel = new PetDraftPanel(entityId);
						hud.addComponent(panel);
					}
					break;
				}
				// Forced choice: the seed dialogs answer a request by its id as the breeding window
				// does (op 145, op 40), but the tree names no kind for them: kinds 33 and 34.
				case 33: {
					final HudManager hud = ((Controller4) this.getSession()).session.hud;
					if (hud != null) {
						hud.addComponent(new SeedPlantDialog(this.entityId));
					}
					break;
				}
				case 34: {
					final HudManager hud = ((Controller4) this.getSession()).session.hud;
					if (hud != null) {
						hud.addComponent(new SeedPlantDialog2(this.entityId));
					}
					break;
				}
				case 26: {
					final ArrayList<ItemSlot9> items = new ArrayList<ItemSlot9>();
					// Pairs ids with amounts up to the shorter list: 3 ids and 2 amounts give 2
					// items, each priced in MONEY and tagged with its index.
					for (int i = 0; i < this.ids.length && i < this.amounts.length; ++i) {
						items.add(new ItemSlot9(ItemRegistry.getInstance().getOrCreate(this.ids[i]), RewardCurrency.MONEY, this.amounts[i], i));
					}
					final GameSession2 session = this.getSession();
					final byte entityId = this.entityId;
					final HudManager hud = ((Controller4) session).session.hud;
					if (hud != null) {
						if (hud.tooltip != null) {
							hud.removeComponent(hud.tooltip);
							hud.tooltip = null;
						}
						hud.tooltip = new Tooltip(hud, entityId, items);
						hud.tooltip.setModal(true);
						// On the HUD first, so that the pack below measures the themed window.
						hud.addComponent(hud.tooltip);
						hud.tooltip.pack();
						// The vertical position centres the tooltip in the HUD: a 600-high HUD and
						// a 200-high tooltip give hud.getY() + 200; pack runs first so the height
						// is final.
						hud.tooltip.setPosition(IndexMath.computeIndex(hud.getWidth(), hud.tooltip.width, 2, hud.getX()), hud.getY() + (hud.getHeight() - hud.tooltip.height) / 2);
					}
					break;
				}
				case 28: {
					// The party channel slot is looked up by the offset read earlier; when it is
					// missing, a command with 0 is sent back for this entity and nothing is
					// opened.
					final GameState slot = this.getSession().getChannel(BattleMode.PARTY).findSlot(this.dataOffset);
					if (slot == null) {
						final GameSession2 session = this.getSession();
						final byte entityId = this.entityId;
						session.sendCommand(entityId, (byte) 0);
					} else {
						final GameSession2 session = this.getSession();
						final TutorMode mode = this.shape;
						final byte entityId = this.entityId;
						final short[] shortArray = this.ids;
						final HudManager hud = ((Controller4) session).session.hud;
						if (hud != null) {
							hud.openGameLater(shortArray, mode, entityId, slot);
						}
					}
					break;
				}
				case 29: {
					// An empty id list counts as id 0, which matches none of the special ids and
					// so falls through to dispatch.
					final short firstId = (this.ids.length > 0) ? this.ids[0] : 0;
					if (firstId == 495) {
						Game2.gameClient.showPrompt(this.entityId, (byte) 2, false);
						break;
					}
					if (firstId == 387) {
						Game2.gameClient.showPrompt(this.entityId, (byte) 3, false);
						break;
					}
					if (firstId == 1) {
						Game2.gameClient.showPrompt(this.entityId, (byte) 2, true);
						break;
					}
					Game2.windowManager.dispatch(this);
					break;
				}
				case 42: {
					// Needs at least a column and a row; with fewer ids the request is dropped
					// without any action.
					if (this.ids.length < 2) {
						break;
					}
					final UiManager manager = Game2.windowManager;
					final String title = this.getTitle();
					final short slotId = (short) this.entityId;
					final short[] cells = this.ids;
					final short column = cells[0];
					final short row = cells[1];
					final NamedSprite sprite = new NamedSprite(title, column, row);
					manager.insertChild(sprite, manager.childCount());
					// Stored under the entity id widened to short, which is the key kind 43 later
					// removes by.
					manager.overlays.put(slotId, sprite);
					// Each grid step is 4 units from the origin: column 3, row 5 places the sprite
					// at (8, 16).
					sprite.setPosition((column - 1) * 4, (row - 1) * 4);
					sprite.pack();
					sprite.column = column;
					sprite.row = row;
					sprite.placed = true;
					break;
				}
				case 43: {
					final UiManager manager = Game2.windowManager;
					final short slotId = (short) this.entityId;
					final BaseInput removed = (BaseInput) manager.overlays.remove(slotId);
					// A missing key means nothing was placed for that id, so nothing is removed.
					if (removed == null) {
						break;
					}
					manager.removeComponent(removed);
					break;
				}
				default:
					// Every other kind, including those read only as an offset and a tile index,
					// is handled by the window manager.
					Game2.windowManager.dispatch(this);
					break;
			}
		}
	}

	/**
	 * overrideName, when set, wins over every kind-specific lookup.
	 */
	public String getTitle() {
		if (this.overrideName != null) {
			return this.overrideName;
		}
		switch (this.messageType.ordinal()) {
			// These kinds have no title text.
			case 9:
			case 12:
			case 23:
			case 31:
				return "";
			case 15: {
				// The second GBA slot's ROM is a choice: the tree does not say which cartridge holds the offset.
				final ByteBuffer buffer = Game2.cartridges.secondaryRom.getBuffer();
				final int offset = this.dataOffset;
				final ByteObjectMap table = StringTable2.DEFAULT;
				// The buffer's position is saved so it can be put back after the walk; the
				// invalid-offset path returns before moving it.
				final int position = buffer.position();
				if (offset < 0 || offset > buffer.limit()) {
					return Strings.concat("Invalid String Offset ", offset);
				}
				buffer.position(offset);
				final StringBuilder stringBuilder = new StringBuilder();
				while (true) {
					final byte cell = buffer.get();
					// A byte of -1 (0xFF) ends the string and restores the saved position.
					if (cell == -1) {
						buffer.position(position);
						return stringBuilder.toString();
					}
					// Each byte's low six bits become the dots of a character in the U+2800 braille block.
					short glyph = 10240;
					// Bit 0 selects the base dot, and each other bit adds its own dot value: a
					// byte of 0x05 gives 10241 | 2 = 10243.
					if ((cell & 0x1) != 0x0) {
						glyph = 10241;
					}
					if ((cell & 0x2) != 0x0) {
						glyph |= 8;
					}
					if ((cell & 0x4) != 0x0) {
						glyph |= 2;
					}
					if ((cell & 0x8) != 0x0) {
						glyph |= 16;
					}
					if ((cell & 0x10) != 0x0) {
						glyph |= 4;
					}
					if ((cell & 0x20) != 0x0) {
						glyph |= 32;
					}
					stringBuilder.append((char) glyph);
				}
			}
			case 36: {
				final GlyphTable glyphs = GlyphTable.INSTANCE;
				// tableIndex is a signed byte, so negative values are caught here as well as those
				// past the segment count; a missing table or key returns ERROR, while a bad entry
				// index returns an empty string.
				final SortedRegistry registry = ((this.tableIndex < 0 || this.tableIndex >= glyphs.segments.length) ? null : glyphs.segments[this.tableIndex]);
				if (registry == null) {
					return "ERROR";
				}
				final Entity2 entity = (Entity2) registry.byName.get(this.tableKey);
				if (entity == null) {
					return "ERROR";
				}
				if (this.entryIndex < 0 || this.entryIndex >= entity.table.length) {
					return "";
				}
				return Strings2.formatLines(entity.id, entity.table[this.entryIndex]);
			}
			case 32:
				// Kind 32 formats its id list with subId instead of using the string table.
				return Strings2.formatLines(this.subId, this.ids);
			default:
				// An offset of 0 means no string; otherwise the string at that offset has the
				// components from read applied to it.
				return (this.dataOffset == 0) ? "" : Strings2.applyArgs(Strings2.get(this.dataOffset), this.components);
		}
	}
}
