package app.game;

/**
 * The rank RankInfo.getRank shows for a rating: the top places, a rating tier, or unranked.
 */
public enum RankTier {
   UNRANKED, TOP_100, TOP_1;

   /** Stand-in: the rating tiers (ascending minRating) are not in the tree, so there are none. */
   public static final RankTier[] TIERS = {};
   public float minRating;
}
