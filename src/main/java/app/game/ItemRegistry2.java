/*
 * Builds, once, a registry of item codes keyed by a short id. The static INSTANCE runs the
 * constructor when the class initialises, and every register call stores a new ItemCode under its
 * id. createView exposes the registry's keys through a KeySetView. The byte arguments passed to
 * register are ignored, so only the third argument affects the contents.
 */
package app.game;

public final class ItemRegistry2 {
   /**
    * Created eagerly; getInstance returns this same object each time.
    */
   public static final ItemRegistry2 INSTANCE = new ItemRegistry2();
   /**
    * Keyed by item id; filled only by register during construction.
    */
   public ShortObjectMap registry = new ShortObjectMap();

   public ItemRegistry2() {
      // Category 50 is registered first, in 56 calls with the group rising from 17 to 43.
      this.register((byte)50, (byte)17, (short)318);
      this.register((byte)50, (byte)18, (short)481);
      // Repeats id 481 from the line above; because the map is keyed by id alone, this id is still
      // one key.
      this.register((byte)50, (byte)18, (short)481);
      this.register((byte)50, (byte)18, (short)293);
      this.register((byte)50, (byte)19, (short)604);
      this.register((byte)50, (byte)19, (short)136);
      this.register((byte)50, (byte)19, (short)114);
      this.register((byte)50, (byte)20, (short)737);
      this.register((byte)50, (byte)21, (short)339);
      this.register((byte)50, (byte)22, (short)155);
      this.register((byte)50, (byte)23, (short)740);
      this.register((byte)50, (byte)24, (short)64);
      this.register((byte)50, (byte)24, (short)57);
      this.register((byte)50, (byte)25, (short)358);
      this.register((byte)50, (byte)25, (short)353);
      this.register((byte)50, (byte)25, (short)512);
      this.register((byte)50, (byte)25, (short)302);
      this.register((byte)50, (byte)26, (short)44);
      this.register((byte)50, (byte)26, (short)94);
      this.register((byte)50, (byte)26, (short)78);
      this.register((byte)50, (byte)27, (short)627);
      this.register((byte)50, (byte)28, (short)434);
      this.register((byte)50, (byte)28, (short)419);
      this.register((byte)50, (byte)29, (short)143);
      this.register((byte)50, (byte)29, (short)206);
      this.register((byte)50, (byte)30, (short)307);
      this.register((byte)50, (byte)30, (short)183);
      this.register((byte)50, (byte)30, (short)427);
      this.register((byte)50, (byte)31, (short)280);
      this.register((byte)50, (byte)31, (short)273);
      this.register((byte)50, (byte)32, (short)364);
      this.register((byte)50, (byte)32, (short)545);
      this.register((byte)50, (byte)32, (short)538);
      this.register((byte)50, (byte)32, (short)369);
      this.register((byte)50, (byte)32, (short)287);
      // Id 287 is registered twice in a row here, so it is still one key.
      this.register((byte)50, (byte)32, (short)287);
      this.register((byte)50, (byte)33, (short)37);
      this.register((byte)50, (byte)33, (short)196);
      this.register((byte)50, (byte)34, (short)552);
      this.register((byte)50, (byte)34, (short)559);
      this.register((byte)50, (byte)35, (short)406);
      this.register((byte)50, (byte)35, (short)226);
      this.register((byte)50, (byte)36, (short)254);
      this.register((byte)50, (byte)36, (short)127);
      this.register((byte)50, (byte)36, (short)767);
      this.register((byte)50, (byte)38, (short)238);
      this.register((byte)50, (byte)38, (short)249);
      this.register((byte)50, (byte)38, (short)195);
      this.register((byte)50, (byte)39, (short)449);
      this.register((byte)50, (byte)39, (short)687);
      // Id 687 is also registered twice.
      this.register((byte)50, (byte)39, (short)687);
      this.register((byte)50, (byte)40, (short)492);
      this.register((byte)50, (byte)41, (short)377);
      this.register((byte)50, (byte)42, (short)672);
      this.register((byte)50, (byte)43, (short)376);
      this.register((byte)50, (byte)43, (short)386);
      // The 14 calls for category 74 follow; over both categories, 70 calls name 65 distinct ids.
      this.register((byte)74, (byte)1, (short)392);
      this.register((byte)74, (byte)1, (short)681);
      // Id 681 is repeated here.
      this.register((byte)74, (byte)1, (short)681);
      this.register((byte)74, (byte)11, (short)621);
      this.register((byte)74, (byte)12, (short)313);
      this.register((byte)74, (byte)12, (short)1);
      this.register((byte)74, (byte)13, (short)216);
      this.register((byte)74, (byte)13, (short)474);
      this.register((byte)74, (byte)17, (short)9);
      this.register((byte)74, (byte)20, (short)108);
      this.register((byte)74, (byte)43, (short)657);
      this.register((byte)74, (byte)56, (short)144);
      this.register((byte)74, (byte)62, (short)642);
      // Id 642 is repeated, ending the table.
      this.register((byte)74, (byte)62, (short)642);
   }

   public static ItemRegistry2 getInstance() {
      return INSTANCE;
   }

   /**
    * Each call wraps the same registry in a fresh view object.
    */
   public final KeySetView createView() {
      return new KeySetView(this.registry);
   }

   // Only the id is stored; the first two arguments are not used.
   public final void register(byte category, byte group, short id) {
      this.registry.put(id, new ItemCode(id));
   }
}
