/*
 * Holds a name with optional Base64-decoded data, where equality and hashing ignore the letter
 * case of the name.
 */
package app.game;

public final class NamedToken {
	public String name;
	public boolean valid = false;
	public byte[] decoded = null;

	public NamedToken (String name, String encoded) {
		this.name = name;
		if (encoded != null) {
			try {
				decoded = Base64Codec2.decode(encoded);
				// The token stays invalid when the input is null, when decoding yields null, or
				// when decoding throws IllegalArgumentException.
				valid = decoded != null;
			} catch (IllegalArgumentException iae) {
			}
		}
	}

	@Override
	public final boolean equals (Object object) {
		if (!(object instanceof NamedToken))
			return false;

		return ((NamedToken) object).name.equalsIgnoreCase(this.name);
	}

	@Override
	public final int hashCode () {
		// Folds the case of each character so that names equal under equalsIgnoreCase produce the
		// same hash, keeping it consistent with equals.
		int hash = 0;
		if (name != null)
			for (int i = 0; i < name.length(); i++)
				hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(name.charAt(i)));
		return hash;
	}

	@Override
	public final String toString () {
		return name;
	}
}
