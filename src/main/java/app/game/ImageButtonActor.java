/*
 * Every constructor ends in the ShapeBody one. That constructor creates an ImageActor with FIT
 * scaling, adds it as a child, applies the style and sizes the button to its minimum. setStyle
 * accepts only ShapeBody styles and caches them in style2. The image is re-picked on each style
 * change and before every draw, so state changes show up without an explicit call.
 */
package app.game;

/// A [StyledButton] that shows an image on top of its background; the image is picked
/// from the [ShapeBody] style according to the button's state.
public final class ImageButtonActor extends StyledButton {
  public ImageButtonActor(AtlasRegions skin) { this(skin.getDefault(ShapeBody.class)); }

  public ImageButtonActor(AtlasRegions skin, String styleName) {
    this(skin.get(ShapeBody.class, styleName));
  }

  public ImageButtonActor(ShapeBody style) {
          super(style);
          drawable = new ImageActor();
          drawable.setScaling(ShapeFactory.FIT);
          addActor(drawable);
          setStyle(style);
          setSize(getMinWidth(), getMinHeight());
    }
  public ImageButtonActor(TransformListener imageUp) { this(new ShapeBody(null, null, null, imageUp, null, null)); }

  public ImageButtonActor(TransformListener imageUp, TransformListener imageDown) {
          this(new ShapeBody(null, null, null, imageUp, imageDown, null));
  }

  public ImageButtonActor(
  TransformListener imageUp, TransformListener imageDown, TransformListener imageChecked) {
          this(new ShapeBody(null, null, null, imageUp, imageDown, imageChecked));
  }

  @Override
  public void setStyle(TransformState style) {
          if (!(style instanceof ShapeBody)) {
            throw new IllegalArgumentException("style must be an ImageButtonStyle.");
          }
          style2 = (ShapeBody)style;
          super.setStyle(style);
          // drawable is final, so it can be null here only when setStyle runs before the
          // constructor assigns it, for example from the superclass constructor. The constructor's
          // own setStyle call then picks the image.
          if (drawable != null) {
                    updateImage();
          }
  }

  /**
   * Picks the first non-null image in priority order. While isTransient, it takes front if
   * checked, then right. While isActive, it takes back if checked, else top. If checked, it takes
   * bottom, then top when active. Otherwise it falls back to left, which may itself be null.
   */
  public final void updateImage() {
          var drawable = this.drawable;
          TransformListener image;
          if ((!isTransient() || (!checked || (image = style2.front) == null) && (image = style2.right) == null)
              && (!isActive() || (checked ? (image = style2.back) == null : (image = style2.top) == null))
              && (!checked || (image = style2.bottom) == null && (!isActive() || (image = style2.top) == null)))
          {
            image = style2.left;
          }
          drawable.setDrawable(image);
  }

  @Override
  public void draw(SpriteBatch batch, float parentAlpha) {
        // Refreshing here makes the image follow the pressed and checked state frame by frame.
        updateImage();
        super.draw(batch, parentAlpha);
  }

  @Override
  public String toString() {
          var name = ImageButtonActor.class.getName();
          int dotIndex;
          if ((dotIndex = name.lastIndexOf('.')) != -1) {
            name = name.substring(dotIndex + 1);
          }
          return ((name.indexOf('$') != -1 ? "ImageButton " : "") + name + ": "
      + drawable.drawable);
  }

  /// A reference to the image used in this button.
  public final ImageActor drawable;
  /**
   * Same object as the style passed to setStyle, kept with its ShapeBody type so updateImage can
   * read the image slots.
   */
  public ShapeBody style2;
}
