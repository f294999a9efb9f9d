package app.game;

/** Gives the first number of a run of items (ItemArray numbers its items from it). */
public interface IndexSource {

   int getStartIndex();
}
