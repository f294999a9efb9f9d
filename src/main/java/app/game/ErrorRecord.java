/*
 * Mutable holder for an error's code, arguments, message, cause and context.
 */
package app.game;

public final class ErrorRecord implements Marker7
{
	public Persistable context;
	public DelegatingLogger target;
	public int errorCode;
	public Object[] args;
	public String message;
	public Throwable cause;
}
