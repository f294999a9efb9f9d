package app.game;

import java.util.ArrayList;

/**
 * The login window of the login screen: user name, password (or, when the login server asks for
 * it again, the PIN), the login and quit buttons, and a row of links to the web pages of the
 * account: forgotten password, account, e-mail change (which closes the client) and the forum.
 * Enter in the user field moves to the password,
 * Enter in the password field logs in. It also keeps the session token of a remembered account
 * (save), so the next login can use it in place of the password.
 */
public final class LoginWindow extends Widget {
   public final Game owner;
   public final Panel layout = new Panel();
   public final TextLabel2 titleLabel = new TextLabel2();
   public final Widget2 userField = new Widget2();
   public final Widget2 passwordField = new Widget2();
   public final Widget2 pinField = new Widget2();
   public final Button loginButton = new Button();
   public final Button quitButton = new Button();
   public final Button forgotPasswordButton = new Button();
   public final Button accountButton = new Button();
   public final Button emailButton = new Button();
   public final Button forumButton = new Button();
   /** While set, the window keeps the layout and fields it has. */
   public boolean built;
   public boolean ready;

   public LoginWindow(Game owner) {
      this.owner = owner;
      setTheme("loginwindow");
      userField.setTheme("username");
      passwordField.setTheme("password");
      pinField.setTheme("pin");
      loginButton.setTheme("loginbutton");
      quitButton.setTheme("quitbutton");
      userField.setText(LoginSettings.username.isEmpty() ? SavedCredentials.lastUsername : LoginSettings.username, false);
      passwordField.setText(LoginSettings.password, false);
      pinField.setVisible(false);
      userField.addCallback(new UsernameEnterHandler(owner));
      passwordField.addCallback(new KeyTypedHandler(owner));
      loginButton.setOnClick(owner::login);
      quitButton.setOnClick(() -> GameContext2.loader.running = false);
      forgotPasswordButton.setTheme("forgotpasswordlink");
      accountButton.setTheme("accountlink");
      emailButton.setTheme("emaillink");
      forumButton.setTheme("forumlink");
      forgotPasswordButton.setOnClick(new OpenForgotPasswordTask());
      accountButton.setOnClick(new AccountPageOpener());
      emailButton.setOnClick(new OpenEmailChangePage());
      forumButton.setOnClick(new OpenForumAction());
      layout.setHorizontalGroup(layout.createParallelGroup(titleLabel, userField, passwordField, pinField)
            .addGroup(layout.createSequentialGroup(loginButton, quitButton))
            .addGroup(layout.createSequentialGroup(forgotPasswordButton, accountButton, emailButton, forumButton)));
      layout.setVerticalGroup(layout.createSequentialGroup(titleLabel, userField, passwordField, pinField)
            .addGroup(layout.createParallelGroup(loginButton, quitButton))
            .addGroup(layout.createParallelGroup(forgotPasswordButton, accountButton, emailButton, forumButton)));
      addChild(layout);
      ready = true;
   }

   /** The key of the login: the PIN while it is asked for, else the password. */
   public String key() {
      return pinField.isVisible() && pinField.getTextLength() > 0 ? pinField.getText() : passwordField.getText();
   }

   /** The saved account of the user typed, if the login is remembered. */
   public NamedToken savedToken() {
      if (!owner.rememberLogin) {
         return null;
      }
      for (Object saved : SavedCredentials.loadCredentials()) {
         NamedToken token = (NamedToken) saved;
         if (token.name.equalsIgnoreCase(userField.getText())) {
            return token;
         }
      }
      return null;
   }

   /** Keeps the session token of the user typed when the login is remembered. */
   public void save(byte[] token) {
      if (!owner.rememberLogin || token == null || token.length == 0) {
         return;
      }
      String name = userField.getText();
      ArrayList saved = SavedCredentials.loadCredentials();
      saved.remove(new NamedToken(name, null));
      saved.add(new NamedToken(name, Base64Codec2.encode(token)));
      SavedCredentials.lastUsername = name;
      SavedCredentials.saveCredentials(saved);
   }

   @Override
   public void layoutChildren() {
      layout.adjustSize();
      setSize(layout.width, layout.height);
      layout.setPosition(getX(), getY());
   }
}
