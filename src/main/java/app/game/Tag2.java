/*
 * Empty marker interface; implementing it adds no methods.
 */
package app.game;

public interface Tag2 {
	
}
