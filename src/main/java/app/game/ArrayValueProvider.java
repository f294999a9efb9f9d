package app.game;

public final class ArrayValueProvider extends ReverseArrayIterator {

    public final ValueCollection holder;

    public ArrayValueProvider(final ValueCollection holder, final ValueMap array) {
        super(array);
        this.holder = holder;
    }

    /**
     * Values are read from holder.map.values by index, not from the array given to super.
     */
    @Override
    public final Object valueAt(final int index) {
        return holder.map.values[index];
    }

}
