/*
 * Answers every authentication request with one fixed user name and the password held in Secrets.
 */
package app.game;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

public final class ProxyAuthenticator extends Authenticator {
	@Override
	public final PasswordAuthentication getPasswordAuthentication () {
		return (new PasswordAuthentication("authuser", Secrets.password.toCharArray()));
	}
}
