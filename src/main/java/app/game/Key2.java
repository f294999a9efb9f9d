/*
 * Interns non-empty names as Key2 objects and hands out ordinals in order of first request, so the
 * first name gets 0, the next 1, and so on.
 */
package app.game;

import java.util.ArrayList;
import java.util.HashMap;

public final class Key2 {
	
	public static final HashMap instances;
	
	public static final ArrayList allNames;
	
	public final String name;
	
	public final int ordinal;
	
	public Key2( final String name, final int ordinal ) {
		this.name = name;
		this.ordinal = ordinal;
	}
	
	public static synchronized Key2 intern( final String str ) {
		// An empty name is rejected with IllegalArgumentException before any lookup.
		if( str.length() == 0 ) throw new IllegalArgumentException( "name" );
		Key2 instance;
		if( ( instance = (Key2)Key2.instances.get( str ) ) == null ) {
			// The ordinal is the map size before insertion, and allNames receives each new key in
			// that same order.
			Key2.instances.put( str, instance = new Key2( str, Key2.instances.size() ) );
			Key2.allNames.add( instance );
		}
		return instance;
	}
	
	public final String getName() {
		return this.name;
	}
	
	/**
	 * Equality and hashing use only the ordinal, so two keys are equal exactly when their ordinals
	 * match.
	 */
	@Override
	public final boolean equals( final Object o ) {
		if( o instanceof Key2 )
			return this.ordinal == ( (Key2)o ).ordinal;
		return false;
	}
	
	@Override
	public final int hashCode() {
		return this.ordinal;
	}
	
	static {
		instances = new HashMap();
		allNames = new ArrayList();
	}
	
}
