/*
 * Callback interface that receives a single String value.
 */
package app.game;

public interface StringListener {
	void onValue(String val);
}
