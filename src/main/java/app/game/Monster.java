/*
 * Holds one species' data: base stats, two types, growth and breeding groups, learnable moves by
 * method, and links to related forms. The constructor fills neutral defaults and derives the name
 * key from the species id. Accessors fall back instead of throwing: an out-of-range IV index
 * returns 0 and an out-of-range PP index returns the species id. Naming and move checks follow
 * form links. resolveName defers to originalForm, and isAffectedBy walks the nextForm chain with a
 * visited list, so a cycle ends the search.
 */
package app.game;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class Monster {
   /**
    * One shared empty array is the default learnedMoves, so no instance allocates its own.
    */
   public static final short[] EMPTY_SHORTS = new short[0];
   public int hp;
   public int attack;
   public int defense;
   public int spAttack;
   public int spDefense;
   public int speed;
   public PokemonType typeA;
   public PokemonType typeB;
   public int battleTurns;
   public short[] moveIds;
   public short[] learnedMoves;
   public int nameKey;
   public int friendship;
   public GrowthRate growthRate;
   public BreedGroup breedState;
   public BreedGroup eggState;
   public short[] ivs;
   public short weight;
   public short height;
   public byte nature;
   public short speciesId;
   public Monster originalForm;
   public Monster basePartner;
   public byte statusTurns;
   public short status;
   public short accuracy;
   public short evasion;
   public List statusEffects;
   public ArrayList pendingEvents;
   public short[] ppLevels;
   public boolean shiny;
   public boolean fainted;
   public byte[] movePp;
   public SortMode heldItem;
   public HashSet knownMoves;
   public short[][] teachableMoves;
   public Monster nextForm;

   public Monster(short speciesId) {
      PokemonType normal = PokemonType.NORMAL;
      this.hp = 0;
      this.attack = 0;
      this.defense = 0;
      this.spAttack = 0;
      this.spDefense = 0;
      this.speed = 0;
      this.typeA = normal;
      this.typeB = normal;
      this.battleTurns = 0;
      this.growthRate = GrowthRate.ERRATIC;
      BreedGroup cantBreed = BreedGroup.CANT_BREED;
      this.breedState = cantBreed;
      this.eggState = cantBreed;
      this.learnedMoves = EMPTY_SHORTS;
      this.friendship = 0;
      this.ivs = new short[3];
      this.originalForm = null;
      this.basePartner = null;
      this.statusTurns = -1;
      this.status = 0;
      ByteObjectMap lookup = Color3.LOOKUP;
      this.accuracy = 0;
      this.evasion = 0;
      this.statusEffects = new ArrayList();
      this.pendingEvents = new ArrayList();
      this.ppLevels = new short[4];
      this.shiny = false;
      this.fainted = false;
      this.movePp = new byte[6];
      this.heldItem = SortMode.DEFAULT;
      this.knownMoves = new HashSet();
      // Holds one empty move array per learn method, indexed by LearnMethod.index as isTeachable
      // expects.
      this.teachableMoves = new short[LearnMethod.ALL.length][0];
      this.nextForm = null;
      this.speciesId = speciesId;
      // The name key is the species id offset by 150000; for example, species 25 reads text
      // 150025.
      this.nameKey = 150000 + this.speciesId;
   }

   public final short getIv(int index) {
      // An index outside 0 to 2 returns 0, matching the three-entry ivs array.
      return index >= 0 && index <= 2?this.ivs[index]:0;
   }

   public final short[] getIvs() {
      return this.ivs;
   }

   public final short getNumber() { return getSpeciesId(); }

   public final short getSpeciesId() {
      return this.speciesId;
   }

   public final String getDisplayName() {
      return this.resolveName(false);
   }

   public final String getTexture() { return this.getDisplayName(); }

   /**
    * Species 0 always reads "???". Otherwise a form with an originalForm uses that form's name
    * unless ownName is true. The recursive call passes false, so a chain of originalForm links is
    * followed to its end.
    */
   public final String resolveName(boolean ownName) {
      return this.speciesId == 0?"???":(ownName || this.originalForm == null?Strings2.text(this.nameKey):this.originalForm.resolveName(false));
   }

   public final short getBasePpLevel() {
      return this.getPpLevel((byte)-1);
   }

   public final short getPpLevel(byte index) {
      // An out-of-range index, including the -1 used by getBasePpLevel, returns the species id
      // instead of a stored level.
      return index >= 0 && index < this.ppLevels.length?this.ppLevels[index]:this.speciesId;
   }

   // Species 493 takes its type from the form value.
   public final PokemonType getTypeA(byte form) {
      return this.speciesId == 493 && form > 0?PokemonType.fromLegacyId(form):this.typeA;
   }

   public final PokemonType getTypeB(byte form) {
      return this.speciesId == 493 && form > 0?PokemonType.fromLegacyId(form):this.typeB;
   }

   public final GrowthRate getGrowthRate() {
      return this.growthRate;
   }

   public final int getStat(Region stat) {
      // Maps the stat's ordinal from 0 (hp) to 5 (speed); any other ordinal gives 0.
      switch(stat.ordinal()) {
      case 0:
         return this.hp;
      case 1:
         return this.attack;
      case 2:
         return this.defense;
      case 3:
         return this.spAttack;
      case 4:
         return this.spDefense;
      case 5:
         return this.speed;
      default:
         return 0;
      }
   }

   public final byte getNature() {
      return this.nature;
   }

   public final Monster getRootForm() {
      return this.originalForm != null?this.originalForm:this;
   }

   public final boolean isTeachable(LearnMethod method, short moveId) {
      short[] moves = this.teachableMoves[method.index];
      int count = moves.length;

      for(int i = 0; i < count; ++i) {
         if(moves[i] == moveId) {
            return true;
         }
      }

      return false;
   }

   public final Monster getNextForm() {
      return this.nextForm;
   }

   public final Monster getLinkedForm() {
      return this.basePartner == null?this:this.basePartner;
   }

   public final boolean isAffectedBy(byte level, short moveId) {
      return this.isAffectedBy(level, moveId, new ArrayList());
   }

   /**
    * Checks this form first, then walks the nextForm links, recursing into each unvisited form
    * with the same visited list. For example, with A pointing to B and B back to A, A is marked, B
    * is checked and marked, and the walk stops on reaching A again.
    */
   private boolean isAffectedBy(byte level, short moveId, ArrayList visited) {
      Monster form = this;
      for(ByteShortPair2 effect : (List<ByteShortPair2>)this.statusEffects) {
         // A status effect matches when its index equals the move and its tag is at most the given
         // level.
         if(effect.index == moveId && effect.tag <= level) {
            return true;
         }
      }

      LearnMethod[] methods = LearnMethod.ALL;
      int count = methods.length;

      for(int i = 0; i < count; ++i) {
         if(this.isTeachable(methods[i], moveId)) {
            return true;
         }
      }

      visited.add(this);
      while((form = form.nextForm) != null && !visited.contains(form)) {
         if(form.isAffectedBy(level, moveId, visited)) {
            return true;
         }

         visited.add(form);
      }

      return false;
   }
}
