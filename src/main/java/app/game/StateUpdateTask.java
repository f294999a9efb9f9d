package app.game;

/**
 * Applies the outcome of a finished request. Code 100 stores the connection state and the world from the result; code 102 hands the result to the owner,
 * switches it to state 3 and advances it. On error the matching message is shown instead.
 */
public final class StateUpdateTask implements Runnable {
    public final PlayerContext owner;

    /**
     * Selects the branch taken by {@link #run()}: {@code 100} or {@code 102}; any other value does nothing.
     */
    public final int stateCode;

    /**
     * When set, {@link #run()} shows the error message of the selected branch instead of applying the result.
     */
    public final boolean isError;

    /**
     * Result applied by {@link #run()}: its world is stored for code {@code 100}, the result itself is handed to the owner for code {@code 102}.
     */
    public final NameComparable result;


    public StateUpdateTask(PlayerContext owner, int stateCode, boolean isError, NameComparable result) {
        this.owner = owner;
        this.stateCode = stateCode;
        this.isError = isError;
        this.result = result;
    }

    @Override
    public final void run() {
        // Branch 100: set the connection state to 1 and store the world from the result.
        if (stateCode == 100) {
            if (isError) {
                Console.instance.write(-1, Strings2.get(270303));
            } else {
                SessionStatus.connectionState = 1;
                SessionStatus.currentWorld = result.source.getValue();
            }
        }

        // Branch 102: remember the previous state, hand over the result,
        // switch the owner to state 3 and advance it.
        if (stateCode == 102) {
            if (isError) {
                // This message marks line breaks with |br|, so they are replaced by newlines
                // before it is written.
                Console.instance.write(-1, Strings2.get(270308).replace("|br|", "\n"));
            } else {
                // The previous state is saved before state is overwritten with 3.
                owner.previousState = owner.state;
                owner.pendingResult = result;
                owner.state = 3;
                // advance() is called only after the pending result and state 3 are in place.
                owner.advance();
            }
        }
    }
}
