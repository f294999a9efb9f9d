package app.game;

import java.util.Comparator;

/** The sortable columns of the wardrobe's purchase table: the part's name and its body slot. */
public enum WardrobeColumn {
   NAME(Comparator.comparing((AvatarPartSprite part) -> part.name)),
   PART(Comparator.comparing((AvatarPartSprite part) -> part.part));

   public static final WardrobeColumn[] columns = values();
   public final Comparator comparator;

   private WardrobeColumn(Comparator comparator) {
      this.comparator = comparator;
   }
}
