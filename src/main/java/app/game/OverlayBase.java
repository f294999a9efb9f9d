package app.game;

/**
 * Abstract base class for overlays drawn over a stage.
 */
public abstract class OverlayBase {

  /**
   * Subclasses define reset and render; this base only stores the stage and the visibility and
   * fade flags.
   */
  public abstract void reset();

  public abstract void render(FlippedBatch spriteBatch);

  public final void init() { reset(); }

  public final void draw(FlippedBatch spriteBatch) { render(spriteBatch); }

  /**
   * Starts false; this base class never reads or changes it.
   */
  public boolean initialized = false;

  /**
   * The stage given at construction.
   */
  public MapWeather stage;

  /**
   * Flag indicating whether the overlay is visible.
   */
  public boolean visible;

  /**
   * Flag indicating whether the overlay should fade out. Defaults to false.
   */
  public boolean fadingOut = false;

  /**
   * Constructor to initialize the base overlay.
   * @param parentStage Reference to the stage
   * @param visible Initial visibility state
   */
  public OverlayBase(MapWeather parentStage, boolean visible) {
    this.stage = parentStage;
    this.visible = visible;
  }
}
