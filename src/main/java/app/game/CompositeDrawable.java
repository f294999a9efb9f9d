/*
 * Draws a group of AnimatedSprite3 children at one shared position, so they render as a single
 * sprite.
 */
package app.game;

public final class CompositeDrawable extends AnimatedSprite3
{

    public AnimatedSprite3 children[];

    public CompositeDrawable(AnimatedSprite3 ab[])
    {
        children = ab;
        // With no children the origin is left unset; otherwise the first child's width and height
        // set it.
        if(ab.length > 0)
            setOrigin(ab[0].getWidth(), ab[0].getHeight());
    }

    @Override
    public final void draw(FlippedBatch flippedbatch)
    {
        AnimatedSprite3 ab[];
        int j;
        ab = children;
        j = ab.length;
        // Every child is drawn at this sprite's drawX and drawY, not at its own position.
        for(int i = 0; i < j; i++)
            ab[i].drawAt(flippedbatch, drawX, drawY);

    }

    @Override
    public final void drawAt(FlippedBatch flippedbatch, int i, int j)
    {
        AnimatedSprite3 ab[];
        int l;
        ab = children;
        l = ab.length;
        for(int k = 0; k < l; k++)
            ab[k].drawAt(flippedbatch, i, j);

    }
}
