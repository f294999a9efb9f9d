/*
 * Plain data holder pairing a count with a raw item list.
 */
package app.game;

import java.util.ArrayList;

public final class ItemList3 {
   public int count;
   public ArrayList items;
}
