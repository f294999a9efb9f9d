package app.game;

/**
 * The identifier of an ItemList2's binding.
 */
public interface ViewSnapshot extends Identifier {
}
