/*
 * Lists particle types, each with a signed byte id and a slot count. The static block maps every
 * id to its constant in byId. It also builds validIds (ids zero or above) and displayable (NONE,
 * UNSELECTED and every single-slot type). Ids map to client and alternate ids and to display
 * strings by fixed offsets.
 */
package app.game;

import java.util.Objects;
import java.util.stream.Stream;

public enum ParticleType {
  RANDOM((byte)-3,3),
  UNSELECTED((byte)-2,3),
  NONE((byte)-1,3),
  SHINY((byte)0x00,2),
  DUMMY((byte)0x01,3),
  HITODAMA((byte)0x02,1),
  BATS((byte)0x03,1),
  GHOST((byte)0x04,1),
  EYE((byte)0x05,1),
  PUMPKINGS_DELIGHT((byte)0x06,1),
  RISING_STAR((byte)0x07,1),
  SNOWFLAKES((byte)0x08,1),
  PRESENT((byte)0x09,1),
  LANTERNS((byte)0x0A,1),
  FIREWORKS((byte)0x0B,1),
  PUNGENT_STENCH((byte)0x0C,1),
  BLACK_HOLE((byte)0x0D,1),
  WITCHS_HAZE((byte)0x0E,1),
  PUMPKIDS_TREAT((byte)0x0F,1),
  BLACK_CAT((byte)0x10,1),
  PUMPCAT((byte)0x11,1),
  WHITE_CAT((byte)0x12,1),
  SPINNING_SCYTHE((byte)0x13,1),
  SPIDERS_WEB((byte)0x14,1),
  ZOMBIE_GRIP((byte)0x15,1),
  ZODIAC((byte)0x16,1),
  EERIE_HOWL((byte)0x17,1),
  GRAVEYARD((byte)0x18,1),
  KINGS_FALL((byte)0x19,1),
  RED_DRAGON((byte)0x1A,1),
  ANNIV_CAKE((byte)0x1B,1),
  ANNIV_FRIENDS_R0((byte)0x1C,1),
  /**
   * All 32 ids are distinct, from -3 to 0x1D, so no put in the static block replaces another
   * entry.
   */
  ANNIV_FRIENDS_R0_SHINY((byte)0x1D,1);

  public static final ParticleType[] VALUES = values();
  public static final ParticleType[] EMPTY = new ParticleType[0];
  public static final ByteObjectMap byId = new ByteObjectMap();
  public static final ParticleType[] validIds;
  public static final ParticleType[] displayable;

  public final byte id;
  public final int slots;

  ParticleType(byte id, int slots) {
    this.id=id;
    this.slots=slots;
  }

  /**
   * An id missing from the map, such as 0x1E, throws NullPointerException with the message
   * "Invalid particle id 30".
   */
  public static ParticleType fromId(final byte id) {
    return (ParticleType) Objects.requireNonNull(byId.getValue(id),"Invalid particle id "+id);
  }

  public static boolean hasId(ParticleType particle) {
    // True for SHINY (id 0) and all later types; false for RANDOM, UNSELECTED and NONE.
    return Integer.signum(particle.id)>=0;
  }

  public final byte getId() {
    return this.id;
  }

  public final boolean isSingleSlot()  {
    return this.slots == 1;
  }

  /** SHINY has its own id when main is set; otherwise 11000 + id */
  public final int getClientId(boolean main) {
    // For example, BATS gives 11003 and SHINY with main false gives 11000; getAltId gives 11203
    // and 11200 for the same cases.
    return this == ParticleType.SHINY && main ? 11199 : 11000 + this.id;
  }

  /** SHINY has its own id when main is set; otherwise 11200 + id */
  public final int getAltId(boolean main) {
    return this == ParticleType.SHINY && main ? 11399 : 11200 + this.id;
  }

  @Override
  public final String toString() {
    final int id = this.id;
    // For example, NONE looks up key 61 and BATS key 10803; when the key is absent, the constant
    // name such as "BATS" is returned.
    final int strId = (this == NONE
        ? 61
        : (this == UNSELECTED) ? 49 : 10800 + id );
    return (Strings2.entries.containsKey(strId)
        ? Strings2.getString(this == NONE
          ? 61
          : (this == UNSELECTED) ? 49 : 10800 + id )
        : super.toString())
      ;
  }

  static {
    for(ParticleType particle : VALUES) {
      byId.put(particle.id,particle);
    }

    validIds = Stream.of(VALUES).filter(ParticleType::hasId).toArray(ParticleType[]::new);
    final ParticleType[] singleSlot = Stream.of(VALUES).filter(ParticleType::isSingleSlot).toArray(ParticleType[]::new);
    // NONE and UNSELECTED have three slots, so they are named here to keep them displayable beside
    // the single-slot types.
    displayable = Stream.of(VALUES)
        .filter(type->{
          return type == NONE || type == UNSELECTED || type.isSingleSlot();
        })
        .toArray(ParticleType[]::new);
  }
}
