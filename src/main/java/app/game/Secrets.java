package app.game;

/**
 * Credentials held while the client runs: the token the login server hands out with its login
 * answer (SkillStateReader), and the password ProxyAuthenticator gives a proxy. The tree sets no
 * password, so it stays empty.
 */
public final class Secrets {

    public static String token = "";
    public static String password = "";
}
