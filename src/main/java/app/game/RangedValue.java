/*
 * Reads an on/off flag and a low range from a property reader.
 */
package app.game;

import java.io.BufferedReader;

public class RangedValue extends RenderOptions {
	
	public void load( BufferedReader reader ) {
		// The "active" line is read only when the value is not enabled; an enabled value is always
		// visible.
		if( !enabled )
			visible = Boolean.parseBoolean( Props.read( reader, "active" ) );
		else
			visible = true;
		if( !visible ) return;
		// the range values are parsed but not stored
		Float.parseFloat( Props.read( reader, "lowMin" ) );
		Float.parseFloat( Props.read( reader, "lowMax" ) );
	}
	
	public final void copyFrom( RangedValue source ) {
		visible = source.visible;
		enabled = source.enabled;
	}
	
}
