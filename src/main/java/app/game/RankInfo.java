package app.game;

/**
 * Ranking data.
 */
public class RankInfo {

	public TournamentFormat owner;

	// Base fields
	public byte level;
	public float rating;
	public short globalRank = -1; // >0 means a place in the global ranking
	public byte tier;
	public int wins;
	public int losses;

	/**
	 * Create a new RankInfo instance with only owner and level, using the default rating
	 */
	public RankInfo(TournamentFormat owner, byte level) {
		this.owner = owner;
		this.level = level;
		rating = 500;
	}

	/**
	 * Create a new RankInfo instance with full specifications
	 */
	public RankInfo(TournamentFormat owner, byte level, float rating, short globalRank, byte tier, int wins, int losses) {
		this.owner = owner;
		this.level = level;
		this.rating = rating;
		this.globalRank = globalRank;
		this.tier = tier;
		this.wins = wins;
		this.losses = losses;
	}

	/**
	 * Gets the Rank
	 */
	public final RankTier getRank() {
		// A player is unranked only with no wins, no losses and a rating still exactly 500.
		boolean unranked = !(wins > 0 || losses > 0 || rating != 500.0f);
		if (!unranked) {
			if (globalRank == 1)
				return RankTier.TOP_1;
			// Values of 0 and the default -1 fall through to the rating tiers.
			if (globalRank > 0)
				return RankTier.TOP_100;

			// Get the highest tier whose threshold our rating reaches
			float rating = this.rating;
			// This scan assumes TIERS is sorted by ascending minRating. A rating below every
			// threshold ends as UNRANKED.
			for (int i = RankTier.TIERS.length - 1; i >= 0; i--) {
				RankTier rnk;
				if (rating >= (rnk = RankTier.TIERS[i]).minRating)
					return rnk;
			}
		}
		return RankTier.UNRANKED;
	}
}
