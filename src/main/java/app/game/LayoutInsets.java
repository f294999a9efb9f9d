/*
 * Mutable holder for four paddings, a spacing and an offset, all zero after construction.
 */
package app.game;

public final class LayoutInsets {

  public int paddingLeft;
  public int paddingTop;
  public int paddingRight;
  public int paddingBottom;
  public int spacing;
  public int offset;

  public LayoutInsets(){
    this.paddingLeft = 0;
    this.paddingTop = 0;
    this.paddingRight= 0;
    this.paddingBottom = 0;
    this.spacing = 0;
    this.offset= 0;
  }
}
