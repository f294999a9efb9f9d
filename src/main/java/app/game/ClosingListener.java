/*
 * Closes the owning actor when it receives code 66 and ignores every other code.
 */
package app.game;

public final class ClosingListener implements IntHandler {

    public final Actor2 owner;

    public ClosingListener(Actor2 owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(int code) {
        if(code == 66) {
            this.owner.close();
        }

    }
}
