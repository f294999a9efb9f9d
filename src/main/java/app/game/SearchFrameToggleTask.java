package app.game;

/**
 * {@link Runnable} that opens or closes the owner's search frame and then refreshes the owner.
 *
 * <p>Behavior summary:
 * - If {@code owner.searchFrame} is null a new {@link SearchFrame} is created for the owner,
 *   added via {@link GameSession#addFrame} and the search toggle is selected.
 * - Otherwise the existing frame is hidden and the search toggle is deselected.
 * - Finally {@link GameSession#refresh()} is invoked.
 */
public final class SearchFrameToggleTask implements Runnable {
   /** Session that owns the search frame. */
   public final GameSession owner;

   /**
    * Create a new task bound to the provided GameSession owner.
    *
    * @param owner the GameSession that owns the search frame and toggle.
    */
   public SearchFrameToggleTask(GameSession owner) {
      this.owner = owner;
   }

   /**
    * Toggle the owner's search frame and refresh the owner.
    */
   @Override
   public final void run() {
      // Open the frame when there is none, otherwise hide it
      if (this.owner.searchFrame == null) {
         // A null searchFrame means none is open; the new frame is stored before it is added to
         // the session.
         this.owner.searchFrame = new SearchFrame(this.owner);
         this.owner.addFrame(this.owner.searchFrame);
         this.owner.searchButton.toggle.setSelected(true);
      }
      else {
         // This branch leaves searchFrame as it is, so the next run creates a frame only if the
         // field has become null elsewhere.
         this.owner.hide(this.owner.searchFrame);
         this.owner.searchButton.toggle.setSelected(false);
      }

      // Runs in both branches, after the toggle state has been set.
      this.owner.refresh();
   }
}
