package app.game;

public abstract class SlotContainer {
    public ObjectDefinition[] slots;
    
    /**
     * Returns the array of slots currently contained in this container.
     * 
     * @return the array of slots
     */
    public final ObjectDefinition[] getSlots() {
        // Returns the live array, so changes made through it change the container.
        return slots;
    }
}
