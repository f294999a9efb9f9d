/*
 * Holds eight TransformListener references plus position, size and scale floats for one drawable.
 * The three-argument constructor sets only texture, highlight and normal, leaving the other
 * listeners null and all floats zero. The copy constructor copies every field, so both instances
 * then refer to the same listener objects.
 */
package app.game;

public class TransformState
{
    public TransformListener texture;
    public TransformListener highlight;
    public TransformListener shadow;
    public TransformListener mask;
    public TransformListener normal;
    public TransformListener specular;
    public TransformListener emissive;
    public TransformListener overlay;

    public float posX;
    public float posY;

    public float width;  
    public float height;

    /**
     * Scale starts at 0, not 1, unless set or copied from another state.
     */
    public float scaleX;
    public float scaleY;

    public TransformState() { }
    public TransformState(TransformListener texture, TransformListener highlight, TransformListener normal)
    {
        this.texture = texture;
        this.highlight = highlight;
        this.normal = normal;
    }

    public TransformState(TransformState target)
    {
        texture = target.texture;
        highlight = target.highlight;
        shadow = target.shadow;
        mask = target.mask;
        normal = target.normal;
        specular = target.specular;
        emissive = target.emissive;
        overlay = target.overlay;

        posX = target.posX;
        posY = target.posY;

        width = target.width;
        height = target.height;

        scaleX = target.scaleX;
        scaleY = target.scaleY;
    }
}
