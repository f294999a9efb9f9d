package app.game;

/**
 * The style of an ImageButtonActor: the button's backgrounds (TransformState) plus the image shown
 * on top for each state. left is the image when up, right when pressed, top when hovered, bottom
 * when checked, front when checked and pressed, back when checked and hovered.
 */
public class ShapeBody extends TransformState {
    public TransformListener left, right, top, bottom, front, back;

    /** For skins, which fill the fields after making the style. */
    public ShapeBody() {
    }

    public ShapeBody(TransformListener up, TransformListener down, TransformListener checked,
            TransformListener imageUp, TransformListener imageDown, TransformListener imageChecked) {
        super(up, down, checked);
        this.left = imageUp;
        this.right = imageDown;
        this.bottom = imageChecked;
    }
}
