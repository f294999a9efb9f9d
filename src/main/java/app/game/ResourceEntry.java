/*
 * A holder for one resource: fixed kind and name, plus changeable data, path, frame count, frame
 * size, looping flag and child links.
 */
package app.game;

public final class ResourceEntry {

	
	public final byte kind;

	
	public final String name;
	
	
	
	public byte[] data;

	
	public String path;

	
	public int frameCount;

	
	public int frameWidth;

	
	public int frameHeight;

	
	public boolean looping;
	
	
	
	/**
	 * Starts empty rather than null, so loops over children need no null check.
	 */
	public EdgeLink[] children = new EdgeLink[0];

	public ResourceEntry(byte kind, String name, byte[] data, String path, int frameCount, int frameWidth, int frameHeight, boolean looping) {
		this.kind = kind;
		this.name = name;
		this.data = data;
		this.path = path;
		this.frameCount = frameCount;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		this.looping = looping;
	}
}
