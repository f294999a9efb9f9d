/*
 * Holds a named, levelled entity with an appearance and an optional owner. The constructor sets
 * the mode and layers, which choose the renderer, then derives the display name and the
 * relationship flags. setLayers swaps between an ItemActor and an AvatarRenderer2. setOwnerAndSync
 * keeps each NpcActor's flagged bit in step with ownership.
 */
package app.game;

import java.util.Comparator;

public final class NamedEntity extends ActiveEntry {
	public String name;
	public byte kind;
	public byte level;
	public Appearance appearance;
	public boolean active = false;
	public ActorRenderer renderer;
	public float alpha = 0.0F;
	public String displayName;
	public NpcActor owner;
	public boolean isAlly = false;
	public boolean isEnemy = false;
	public boolean isNeutral = false;
	public boolean hasBuff;
	public boolean isHidden;
	public boolean isFrozen;
	/** The GM mode flag of FlagsUpdatePacket. */
	public boolean isLocked;
	/**
	 * Both layer fields start at -1, so a constructor call passing -1 and -1 sees no change and
	 * leaves renderer null until createBehavior runs.
	 */
	public byte layer = -1;
	public short subLayer = -1;
	public String prefix;
	public static RenderOrderComparator sharedHelper = new RenderOrderComparator();
	/** Nearest first by distance, which MapScreen's player culling sets each frame. */
	public static final Comparator<NamedEntity> DISTANCE_ORDER = (a, b) -> Float.compare(a.distance, b.distance);
	public float distance;

	/**
	 * prefix must not be null, because buildDisplayName calls isEmpty on it.
	 */
	public NamedEntity(int entityId, String name, byte kind, byte level, PackedState packedState, PackedRef[] refs, EntityInfo blockKey, byte variant, Mode mode, byte layer, short subLayer, short subtype, byte facing, String prefix) {
		super(entityId, blockKey, variant);
		this.name = name;
		this.kind = kind;
		this.level = level;
		this.appearance = new Appearance(level, packedState, refs);
		this.setMode(mode);
		this.setLayers(layer, subLayer);
		this.subtype = subtype;
		this.facing = facing;
		this.parent = new StyledView(this);
		this.prefix = prefix;
		this.buildDisplayName();
		this.refreshFlags();
	}

	/**
	 * A prefix of "ab" with the name "Cd" gives "[ab]Cd"; an empty prefix gives just the name.
	 */
	public final void buildDisplayName() {
		if(this.prefix.isEmpty()) {
			this.displayName = this.name;
		} else {
			this.displayName = TextBuilders.newBuilder("[").append(this.prefix).append("]").append(this.name).toString();
		}
	}

	/**
	 * Without a session all three flags are cleared. Otherwise each flag is checked on its own
	 * against a different session collection, so more than one can be true at once.
	 */
	public final void refreshFlags() {
		GameSession2 session;
		if((session = Game2.session) == null) {
			this.isAlly = false;
			this.isEnemy = false;
			this.isNeutral = false;
		} else {
			ItemCollection items;
			this.isAlly = (items = session.items) != null && items.items.contains(this.id);
			PlayerGuild slots;
			boolean enemy = false;
			if((slots = session.session) != null) {
				// The lock collection is read while holding its own monitor.
				synchronized(slots.lock) {
					enemy = slots.lock.contains(this.id);
				}
			}
			this.isEnemy = enemy;
			ConnectionState connection;
			this.isNeutral = (connection = session.connectionState) != null && connection.queue.containsKey(this.id);
		}
	}

	@Override
	public final ActorRenderer getBehavior() {
		return this.renderer;
	}

	@Override
	public final ActorRenderer createBehavior() {
		AvatarRenderer2 created = new AvatarRenderer2(this);
		this.renderer = created;
		return created;
	}

	/**
	 * Clears flagged on the previous owner and sets it on the new one. With a new owner and sync
	 * false, it returns before any renderer reset. Clearing the owner always resets the parent's
	 * renderer.
	 */
	public final void setOwnerAndSync(NpcActor newOwner, boolean sync) {
		if(this.owner != null) {
			this.owner.flagged = false;
		}

		this.owner = newOwner;
		EntityInfo style;
		Renderer2 movement;
		if(newOwner != null) {
			newOwner.flagged = true;
			if(!sync) {
				return;
			}

			style = StyledView.styleKey(this);
			movement = newOwner.renderer;
		} else {
			style = StyledView.styleKey(this);
			movement = this.parent.renderer;
		}

		movement.resetAfterSync(style);
	}

	@Override
	public final String getTitle() {
		return this.name;
	}

	public final byte getLevel() {
		return this.level;
	}

	public final Appearance getAppearance() {
		return this.appearance;
	}

	@Override
	public final void refresh(boolean flag) {
		// Adds FrameClock.lastTime to every cooldown's cooldownMs and casts the sum back to int.
		super.refresh(flag);
		SkillCooldown[] cooldowns = this.appearance.cooldowns;
		int count = cooldowns.length;

		for(int i = 0; i < count; ++i) {
			SkillCooldown cooldown = cooldowns[i];
			cooldown.cooldownMs = (int)(cooldown.cooldownMs + FrameClock.lastTime);
		}

	}

	@Override
	public final boolean isFlying() {
		return this.active;
	}

	@Override
	public final short getPriority() {
		// Priority is 0 or 7 depending on whether the level is 0, plus 2 if the entity is movable
		// or invulnerable, else 1 if locked, else 0. Level 3, immovable, vulnerable and locked
		// gives 8.
		boolean baseLevel = this.level == 0;
		short base = 0;
		if(!baseLevel) {
			base = 7;
		}

		return (short)(base + (!this.isMovable() && !this.isInvulnerable()?(this.isLocked()?1:0):2));
	}

	@Override
	public final boolean isStructure() {
		return true;
	}

	@Override
	public final String getLabel() {
		// The entity's own unit gets an empty label unless KeyBindings.showOwnLabel is set.
		return !KeyBindings.showOwnLabel && super.id == Game2.unitRegistry.selfId?"":this.displayName;
	}

	@Override
	public final void setMovable(boolean movable) {
		super.setMovable(movable);
		// The current tile is updated before the reset that uses the style key.
		this.parent.renderer.updateCurrentTile();
		this.parent.renderer.resetAfterSync(StyledView.styleKey(this));
	}

	/**
	 * Does nothing unless a value changes. When both values are set, it reuses or creates an
	 * ItemActor and updates it. Only layers 0 and 1 assign an icon, with variants 11 and 12, so
	 * other layers keep the previous icon. Otherwise a fresh AvatarRenderer2 replaces the current
	 * renderer.
	 */
	public final void setLayers(byte layer, short subLayer) {
		if(this.layer != layer || this.subLayer != subLayer) {
			this.layer = layer;
			this.subLayer = subLayer;
			if(layer != -1 && subLayer != -1) {
				if(!(this.renderer instanceof ItemActor)) {
					this.renderer = new ItemActor(this);
				}

				ItemActor actor = (ItemActor)this.renderer;
				actor.itemType = layer;
				actor.itemId = subLayer;
				actor.showItemIcon = layer == 10;
				if(layer == 1) {
					actor.icon = SkillRegistry.instance.findEntry(layer, subLayer, false).variant(12);
				} else if(layer == 0) {
					actor.icon = SkillRegistry.instance.findEntry(layer, subLayer, false).variant(11);
				}
			} else {
				this.renderer = new AvatarRenderer2(this);
			}
		}
	}

	/**
	 * Returns the owner, not the parent view field.
	 */
	@Override
	public final ActiveEntry getParent() {
		return this.owner;
	}
}
