/*
 * Holds unit stats in public fields; getLabel returns an empty string by default, and activate
 * sets active, mode and timer together.
 */
package app.game;

public abstract class AbstractUnit {
	public short maxHp;
	public short speed;
	public short level;
	public byte team;
	public boolean active;
	public byte mode;
	public short rank;
	public short timer;
	
	public String getLabel() {
		return "";
	}

	public final void activate(byte modeOrByte, short value) {
        active = true;
        mode = modeOrByte;
        timer = value;
	}
}
