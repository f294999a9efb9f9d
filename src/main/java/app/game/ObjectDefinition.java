/*
 * Abstract base for indexed object definitions read from a ROM buffer. The constructor stores the
 * index, owner and reader, then calls initialize so subclasses can fill the remaining fields.
 * Because initialize runs inside this constructor, subclass field initializers and constructor
 * bodies run after it and can overwrite what it set.
 */
package app.game;

import java.nio.ByteBuffer;

public abstract class ObjectDefinition implements Cloneable {
	public short id;
	public DsRom owner;
	public ByteBuffer buffer;
	public short groupId;

	public int lifetime;
	public int seed;
	public short flagBits;
	public DailySchedule script;
	public byte subId;
	public short category;
	public byte rotation;
	public byte ambient;

	public short depth;
	public PacketHeader model;
	public short width;
	public short heightOffset;
	public short modelId = -1;
	public short animationId = -1;

	public short iconId = -1;
	public short soundId = -1;
	public short auxId = -1;
	public short textureId = -1;

	public ObjectDefinition(short index, DsRom parent, ByteBuffer reader) {
		this.id = index;
		this.owner = parent;
		this.buffer = reader;
		reader.position();
		initialize();
	}

	public final String getName() {
		// The key adds the unsigned subId to a per-version block: owner version 2 with subId 5
		// gives 142005, and a missing string yields "???".
		int relationId = 140000 + owner.getVersion() * 1000 + (subId & 0xFF);
		return Strings2.getOrDefault(relationId, "???");
	}

	public String getDisplayName() {
		return getName();
	}

	public final boolean hasExtendedFlags() {
		// flagBits sign-extends to int, so the mask matches exactly when the short is negative, as
		// with (short) 0x8000.
		if ((this.flagBits & 0xFFFF8000) != 0) {
			return true;
		} else {
			return false;
		}
	}

	public abstract void initialize();

	public final PacketHeader getModel() {
		return this.model;
	}

	public final byte getOwnerVersion() {
		return this.owner.getVersion();
	}

	public final ObjectDefinition copy() {
		try {
			// Object.clone is shallow, so the copy shares owner, buffer, script and model with the
			// original.
			return (ObjectDefinition) super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	abstract public void refresh();
}
