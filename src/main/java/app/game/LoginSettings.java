/*
 * Static login preferences mapped to property keys, with empty defaults for username and password
 * and auto-login off.
 */
package app.game;

public class LoginSettings {
	@PropertyMapping(key = "client.ui.login.username", defaultValue = "")
	public static String username;
	@PropertyMapping(key = "client.ui.login.password", defaultValue = "")
	public static String password;
	@PropertyMapping(key = "client.ui.login.auto", defaultValue = "false")
	public static boolean autoLogin = false;
}
