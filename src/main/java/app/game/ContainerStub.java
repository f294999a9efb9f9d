/*
 * Final subclass of Rect that adds nothing beyond the superclass constructor.
 */
package app.game;

public final class ContainerStub extends Rect
{
    public ContainerStub() {
        super();
    }
}
