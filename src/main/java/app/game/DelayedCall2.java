/*
 * Runnable that, when run, sends its stored byte to the target session as a command, with zero as
 * the second byte.
 */
package app.game;

public final class DelayedCall2 implements Runnable {
	public final byte value;
	public final GameSession2 target;

	public DelayedCall2(final GameSession2 target, final byte state){
		this.target = target;
		this.value = state;
	}
	@Override
	public final void run(){
		this.target.sendCommand( this.value, (byte) 0 );
	}
}
