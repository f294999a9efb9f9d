/*
 * Decodes and applies a partial update to one party member. read takes a member id and a bit mask,
 * then reads only the field groups whose bits are set, in ascending bit order. apply must run
 * after read, since it uses the decoded fields. It finds the member's entry across the session's
 * battle-mode channels and copies each present group onto the entry's model. Bit 64 can move the
 * entry between channels, and bit 1 inside a non-default battle becomes a queued experience-gain
 * action. The session is then notified with the entry.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PartyMemberUpdate extends PacketReader {

	public int memberId;
	public int fieldMask;
	public byte eventType;
	public int eventValue;
	public short[] slotIds;
	public byte[] slotWeights;
	public byte slotBonus;
	public short friendship;
	public byte statusEffect;
	public short itemId;
	public byte itemCount;
	public BattleMode location;
	public short slot;
	public HashMap statValues;
	public short[] effortValues;
	public short boxIndex;
	public short fatigue;
	public int personality;
	public int experience;
	public byte metLevel;
	public byte metLocation;
	public byte ballIndex;
	public short heldItem;
	public short speciesId;
	public byte formIndex;
	public ParticleType primaryType;
	public ParticleType[] types = ParticleType.EMPTY;
	public int experiencePoints;
	public byte originGame;
	public int trainerIdentity;
	public byte pokerus;
	public short[] ivValues;
	public short[] contestStats;
	public byte markings;
	public String nickname = "";
	public Camera forcedPersonality;

	public PartyMemberUpdate (CompressedSession sess, ByteBuffer data) {
		super(sess, data);
	}

	@Override public final void read () {
		// memberId and fieldMask are always present, while every other group appears only when its
		// bit is set, so the checks below must keep this order to match the byte layout.
		this.memberId = readInt();
		this.fieldMask = readInt();
		if ((this.fieldMask & 1) != 0) {
			this.eventType = readByte();
			this.eventValue = readInt();
		}
		if ((this.fieldMask & 2) != 0) {
			this.statValues = new HashMap();
			// One short per non-hidden region, in Region.ALL order; hidden regions take no bytes.
			for (Region region : Region.ALL) {
				if (region.hidden) {
					continue;
				}
				this.statValues.put(region, readShort());
			}
		}
		if ((this.fieldMask & 4) != 0) {
			// Four slots, each a short id then a byte weight, interleaved, followed by one bonus
			// byte: 13 bytes in all.
			this.slotIds = new short[4];
			this.slotWeights = new byte[4];
			for (int i = 0; i < 4; i++) {
				this.slotIds[i] = readShort();
				this.slotWeights[i] = readByte();
			}
			this.slotBonus = readByte();
		}
		if ((this.fieldMask & 8) != 0) {
			this.friendship = readShort();
		}
		if ((this.fieldMask & 16) != 0) {
			this.statusEffect = readByte();
		}
		if ((this.fieldMask & 32) != 0) {
			this.itemId = readShort();
			this.itemCount = readByte();
		}
		if ((this.fieldMask & 64) != 0) {
			// A byte mode id followed by a short slot number within that mode.
			this.location = BattleMode.fromId(readByte());
			this.slot = readShort();
		}
		if ((this.fieldMask & 128) != 0) {
			// Values are read in Region.STATS order but stored at each stat's statIndex, not at
			// the read position.
			this.effortValues = new short[Region.STATS.length];
			for (Region stat : Region.STATS) {
				this.effortValues[stat.statIndex] = readShort();
			}
		}
		if ((this.fieldMask & 256) != 0) {
			this.boxIndex = readShort();
		}
		if ((this.fieldMask & 512) != 0) {
			this.fatigue = readShort();
		}
		if ((this.fieldMask & 1024) != 0) {
			// Two ints then three bytes, 11 bytes in all.
			this.personality = readInt();
			this.experience = readInt();
			this.metLevel = readByte();
			this.metLocation = readByte();
			this.ballIndex = readByte();
		}
		if ((this.fieldMask & 2048) != 0) {
			this.heldItem = readShort();
		}
		if ((this.fieldMask & 4096) != 0) {
			this.speciesId = readShort();
		}
		if ((this.fieldMask & 8192) != 0) {
			this.formIndex = readByte();
			this.primaryType = ParticleType.fromId(readByte());
			// With a NONE primary type no count or type list follows, and types stays
			// ParticleType.EMPTY.
			if (this.primaryType != ParticleType.NONE) {
				this.types = new ParticleType[readByte()];
				for (int i = 0; i < this.types.length; i++) {
					this.types[i] = ParticleType.fromId(readByte());
				}
			}
		}
		if ((this.fieldMask & 16384) != 0) {
			this.experiencePoints = readInt();
		}
		if ((this.fieldMask & 32768) != 0) {
			this.trainerIdentity = readInt();
			// Always four shorts, then a string.
			this.ivValues = new short[4];
			for (int i = 0; i < 4; i++) {
				this.ivValues[i] = readShort();
			}
			this.nickname = readString();
		}
		if ((this.fieldMask & 65536) != 0) {
			this.forcedPersonality = Camera.fromIndex(readByte());
		}
		if ((this.fieldMask & 131072) != 0) {
			this.pokerus = readByte();
		}
		if ((this.fieldMask & 262144) != 0) {
			// One short per ContestCategory value, so this group's byte length follows that enum's
			// size.
			this.contestStats = new short[ContestCategory.VALUES.length];
			for (int i = 0; i < this.contestStats.length; i++) {
				this.contestStats[i] = readShort();
			}
		}
		if ((this.fieldMask & 524288) != 0) {
			this.markings = readByte();
		}
		if ((this.fieldMask & 1048576) != 0) {
			this.originGame = readByte();
		}
	}

	@Override public final void apply() {
		// memberSlot becomes the member's entry; fromMode is the channel that holds it, and it is
		// invalidated once more at the end.
		SlotTable fromMode = null;
		GameState memberSlot = null;
	    // Checks each mode's channel in BattleMode.ALL order and stops at the first one that holds
	    // the member id.
	    for (BattleMode mode1 : BattleMode.ALL) {
	      	SlotTable table123 = this.getSession().getChannel(mode1);
	      	if (table123 != null && (memberSlot = table123.findEntry(this.memberId)) != null) {
	        	fromMode = table123;
	        	break;
	      	}
	    }
	    // If no channel holds the id, nothing is applied and the session gets no notice.
	    if (fromMode == null) return;
	    BattleMode mode0 = fromMode.owner;
	    if ((this.fieldMask & 64) != 0) {
	      	// Same mode: only the slot number, kept in hp, changes in place.
	      	if (this.location == mode0) {
	        	(memberSlot.model).hp = this.slot;
	        	fromMode.invalidate();
	      	} else {
	        	// Removal depends on the source mode's ordinal. Ordinals 0, 1, 3 and 9 remove from
	        	// the found channel, 2 removes from the trade queue only when a trade slot exists,
	        	// and any other ordinal removes nothing.
	        	switch (mode0.ordinal()) {
	        		case 0:
	        		case 1:
	        		case 3:
	        			fromMode.removeEntry(memberSlot.id);
	        			break;
	        		case 2:
	        			if (this.getSession().tradeSlot != null) {
	        				fromMode = this.getSession().tradeSlot.getCurrentQueue();
	        				fromMode.removeEntry(memberSlot.id);
	        			}
	        			break;
	        		case 9:
						fromMode.removeEntry(memberSlot.id);
						break;
					default:
	        	}
	        	BattleMode tomode = this.location;
		    	// fromMode now holds the target channel, which may be null; the final invalidate
		    	// checks for null.
		    	fromMode = this.getSession().getChannel(tomode);
		    	Pokemon mon = memberSlot.model;
		    	// The model keeps its current mode in species and its slot in hp.
		    	mon.species = tomode;
		    	mon.hp = this.slot;
		    	// Insertion mirrors removal: ordinals 0, 1, 3 and 9 go into the target channel and
		    	// 2 into the trade queue; other ordinals are not inserted anywhere.
		    	switch (tomode.ordinal()) {
		    		case 9:
		    			fromMode.putEntry(memberSlot);
		    			break;
		    		case 2:
		    			this.getSession().tradeSlot.getCurrentQueue().putEntry(memberSlot);
		    			break;
		    		case 0:
		    		case 1:
		    		case 3:
						fromMode.putEntry(memberSlot);
						break;
				}
	    	}
	    	// Runs on every location update, moved or not, and refreshes the PC channel, the
	    	// channels of BattleMode.VALUES[0..2] and the trade queue.
	    	if (this.getSession().getChannel(BattleMode.PC) != null) {
	    		this.getSession().getChannel(BattleMode.PC).invalidate();
	    	}
	      	for (int i = 0; i < 3; i++) {
	      		SlotTable table = this.getSession().getChannel(BattleMode.VALUES[i]);
	        	if (table != null) {
	        		table.invalidate();
	        	}
	      	}
	      	if (this.getSession().tradeSlot != null) {
	        	this.getSession().tradeSlot.getCurrentQueue().invalidate();
	      	}
	    }
	    if ((this.fieldMask & 1) != 0) {
	    	// In a battle whose ruleset is not DEFAULT, the values go through the battle's pending
	    	// events instead of onto the model.
	    	if (Game2.battle != null && Game2.battle.ruleset != BattleType.DEFAULT) {
	    		BattleState stage = Game2.battle;
	    		ExperienceGainAction evt = new ExperienceGainAction(memberSlot, this.eventType, this.eventValue);
		        boolean matched = false;
		        // A pending ExperienceGainAction for the same player id (a null player counts as
		        // id 0) takes the new level and exp, so repeated updates overwrite that action
		        // rather than adding another.
		        for (Action pending : stage.pendingEvents) {
		          	if (!(pending instanceof ExperienceGainAction)) {
		            	continue;
		          	}
		          	if (((((ExperienceGainAction) pending).player == null) ? 0 : ((ExperienceGainAction) pending).player.id)
		            ==	((evt.player == null) ? 0 : evt.player.id)) {
		            	((ExperienceGainAction) pending).newLevel = evt.newLevel;
		            	((ExperienceGainAction) pending).newExp = evt.newExp;
		            	matched = true;
		            	break;
		          	}
		        }
		        if (!matched) {
		        	stage.pendingEvents.add(evt);
		        }
	    	} else {
		        (memberSlot.model).abilityIndex = this.eventType;
		        (memberSlot.model).spAttack = this.eventValue;
	      	}
	    }
	    if ((this.fieldMask & 2) != 0) {
	    	// statValues is filled by read only under bit 2, so this loop depends on that same
	    	// bit.
	    	for (Map.Entry entry : (Set<Map.Entry>) statValues.entrySet()) {
	    		memberSlot.model.setEffortValue((Region) entry.getKey(), (Short) entry.getValue());
	    	}
	    }
	    if ((this.fieldMask & 4) != 0) {
	    	// Each weight is clamped to 0..100 before it goes into movePps; for example, -5 stores
	    	// 0 and 120 stores 100.
	    	for (int i = 0; i < 4; i++) {
	    		(memberSlot.model).moveIds[i] = this.slotIds[i];
	    		(memberSlot.model).movePps[i] = 
		        		(this.slotWeights[i] < 0) ? 0 :
		        		(this.slotWeights[i] > 100) ? 100 : this.slotWeights[i];
	    	}
	    	(memberSlot.model).ppBonuses = this.slotBonus;
	    }
	    // Negative friendship is stored as 0.
	    if ((this.fieldMask & 8) != 0) {
	    	(memberSlot.model).defense = (this.friendship <= 0) ? 0 : this.friendship;
	    	if (this.friendship < 1) {
	    		(memberSlot.model).pokeball |= 0;
	    	}
	    }
	    if ((this.fieldMask & 16) != 0) {
	    	(memberSlot.model).pokeball = this.statusEffect;
	    }
	    if ((this.fieldMask & 32) != 0) {
	    	(memberSlot.model).attack = this.itemId;
	    	(memberSlot.model).tough = this.itemCount;
	    	// The entry's base image follows the new item id through the tile repository.
	    	memberSlot.setBaseImage(TileDataRepository.getInstance().getTile(this.itemId));
	    }
	    if ((this.fieldMask & 128) != 0) {
	    	// Every visible region is zeroed first, then set from effortValues by statIndex.
	    	for (Region region : Region.ALL) {
	    		if (!region.hidden) {
		    		(memberSlot.model).setEffortValue(region, 0);
	    		}
	    	}
	    	for (Region region : Region.ALL) {
	    		if (!region.hidden) {
		    		(memberSlot.model).setEffortValue(region, 
		    			(int) this.effortValues[region.statIndex]);
	    		}
	    	}
	    }
	    if ((this.fieldMask & 256) != 0) {
	    	memberSlot.model.speed = this.boxIndex;
	    	// For a PC member, the PC channel is refreshed. For a party member, a rental-party
	    	// entry at the same slot (hp) gets the same speed, and both channels are refreshed.
	    	if (memberSlot.model.species == BattleMode.PC) {
	    		this.getSession().getChannel(BattleMode.PC).invalidate();
	    	} else if (memberSlot.model.species == BattleMode.PARTY) {
	    		if (this.getSession().getChannel(BattleMode.RENTAL_PARTY) != null) {
	    			GameState rentalSlot;
	    			if ((rentalSlot = this.getSession().getChannel(BattleMode.RENTAL_PARTY).getSlot(memberSlot.model.hp)) != null) {
	    				rentalSlot.model.speed = this.boxIndex;
	    				this.getSession().getChannel(BattleMode.RENTAL_PARTY).invalidate();
	    			}
	    		}
	    		this.getSession().getChannel(BattleMode.PARTY).invalidate();
	    	}
	    }
	    // fatigue is clamped to 0..255 before it becomes the form id; for example, 300 gives 255
	    // and -4 gives 0.
	    if ((this.fieldMask & 512) != 0) {
	    	(memberSlot.model).setFormId((short) MathUtil3.clampInt(this.fatigue, 0, 255));
	    }
	    // nature is personality read as unsigned 32-bit, modulo 25; for example, -1 becomes
	    // 4294967295, whose remainder is 20. A ballIndex outside 0..4 stores 0.
	    if ((this.fieldMask & 1024) != 0) {
	    	(memberSlot.model).happiness = this.personality;
	    	(memberSlot.model).nature = Camera.fromIndex((byte)((this.personality & 0xffffffffL) % 25L));
	    	(memberSlot.model).creationTime = this.experience;
	    	(memberSlot.model).cool = this.metLevel;
	    	(memberSlot.model).beauty = this.metLocation;
	    	(memberSlot.model).cute = (this.ballIndex < 0 || this.ballIndex > 4) ? 0 : this.ballIndex;
	    }
	    if ((this.fieldMask & 2048) != 0) {
	    	(memberSlot.model).encounterFlags = this.heldItem;
	    }
	    if ((this.fieldMask & 4096) != 0) {
	    	// Outside a battle this only shows a message built from the species name and the
	    	// entry's title, and the model is left as it is.
	    	if (Game2.battle == null) {
	    		String speciesName = Strings2.getString(ItemRegistry.INSTANCE.getOrCreate(this.speciesId).nameIndex);
	    		this.getSession().showError(Strings2.format(6009, speciesName, memberSlot.getTitle()));
	    	}
	    }
	    // A formIndex outside 0..24 falls back to 3, and the decoded type array replaces markings
	    // as a whole.
	    if ((this.fieldMask & 8192) != 0) {
	    	(memberSlot.model).smart = (this.formIndex < 0 || this.formIndex > 24) ? 3 : this.formIndex;
	    	if (memberSlot.model.primaryMarking != this.primaryType) {
	    		(memberSlot.model).primaryMarking = this.primaryType;
	    	}
	    	(memberSlot.model).markings = this.types;
	    }
	    if ((this.fieldMask & 16384) != 0) {
	    	(memberSlot.model).ribbons = experiencePoints;
	    	// Bits 16384 and 32768 also refresh the party channel directly.
	    	this.getSession().getChannel(BattleMode.PARTY).invalidate();
	    }
	    if ((this.fieldMask & 32768) != 0) {
	    	(memberSlot.model).ivPacked = this.trainerIdentity;
	    	// Copies every value read produced, which is always four.
	    	for (int i = 0; i < this.ivValues.length; i++) {
	    		(memberSlot.model).ppUps[i] = this.ivValues[i];
	    	}
	    	(memberSlot.model).nickname = this.nickname;
	    	this.getSession().getChannel(BattleMode.PARTY).invalidate();
	    }
	    if ((this.fieldMask & 65536) != 0) {
	    	(memberSlot.model).setForcedCamera(this.forcedPersonality);
	    }
	    // contestStats is looked up by each category's value.
	    if ((this.fieldMask & 262144) != 0) {
	    	for (ContestCategory category : ContestCategory.VALUES) {
	    		memberSlot.model.setContestStat(category, 
	    			this.contestStats[category.value]);
	    	}
	    }
	    // A negative markings byte clears the cached characteristic to null.
	    if ((this.fieldMask & 524288) != 0) {
	    	(memberSlot.model).cachedCharacteristic = (this.markings < 0) ? null :
	    		PokemonType.fromId(this.markings);
	    }
	    if ((this.fieldMask & 1048576) != 0) {
	    	(memberSlot.model).specialFlags = this.originGame;
	    }
	    // pokerus outside 0..2 is stored as 0. This bit is applied last, although read handles it
	    // before bit 262144.
	    if ((this.fieldMask & 131072) != 0) {
	    	(memberSlot.model).pokerusStatus = 
		        (this.pokerus < 0 || this.pokerus > 2) ? 0 : this.pokerus;
	    }
	    // Refreshes the channel found at the start, or the target channel after a move, before the
	    // session is notified.
	    if (fromMode != null) {
	    	fromMode.invalidate();
	    }
	    this.getSession().onNotice(memberSlot);
	}

}
