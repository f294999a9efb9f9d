/*
 * Pairs a replaceable ShortValueMap cache with a final ShortObjectMap registry.
 */
package app.game;

public final class ServiceHolder {
	
	public ShortValueMap cache = new ShortValueMap();
	public final ShortObjectMap registry = new ShortObjectMap();

}
