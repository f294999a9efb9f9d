/*
 * Base for records that carry a byte kind and a short code, both set by the constructor.
 */
package app.game;

public abstract class Descriptor 
{
	public byte kind;
	public short code;
	
	public Descriptor(byte detailsOred, short data)
	{
		this.kind = detailsOred;
		this.code = data;
	}
	
	public abstract byte getKind();
	public abstract short getCode();
	
	public abstract java.lang.String getLabel();
}
