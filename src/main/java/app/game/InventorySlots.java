/*
 * Holds eight ContainerStub slots, all null at first, and a count that starts at zero.
 */
package app.game;

public final class InventorySlots
{

    public ContainerStub[] slots = new ContainerStub[8];
    public int count;

    public InventorySlots()
    {
    }

}
