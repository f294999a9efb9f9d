package app.game;

/** Item id tables the client reads by index (ItemCatalog). */
public abstract class IdTables {
   /** The 13 ids are not in the tree: empty until they are, so ItemCatalog's loop over them fails. */
   public static final short[] itemIds = new short[0];
}
