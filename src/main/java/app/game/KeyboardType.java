package app.game;

/**
 * The kinds of on-screen keyboard layout that can be requested.
 */
public enum KeyboardType
	{
	Default,
	NumberPad,
	PhonePad,
	Email,
	Password,
	URI
	}
