/*
 * Static native queries into the platform layer. platformName is the only one with a Java body,
 * and it returns e() unchanged.
 */
package app.game;

/** Native platform queries. */
public abstract class PlatformInfo {

	public static native boolean c();

	public static native String e();

	public static native boolean f();

	public static native boolean g();

	public static native int a();

	public static native int b();

	public static native String h();

	public static native String i();

	public static String platformName() {
		return e();
	}

	public static native long d(int type);
}
