/*
 * Persists saved login names and keys as two comma-joined static properties. loadCredentials
 * splits both strings and pairs them by index. saveCredentials joins a list back, Base64-encoding
 * each token's decoded value, and writes the class's properties to savedcredentials.properties in
 * the data directory.
 */
package app.game;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class SavedCredentials
{
  @PropertyMapping(
   key = "client.saved_credentials.usernames",
   defaultValue = ""
  )
  public static String savedUsernames;
  @PropertyMapping(
   key = "client.saved_credentials.keys",
   defaultValue = ""
  )
  public static String savedKeys;
  @PropertyMapping(
   key = "client.saved_credentials.lastusername",
   defaultValue = ""
  )
  public static String lastUsername;

  public static ArrayList loadCredentials()
  {
    ArrayList credentials = new ArrayList();
    String[] usernames = savedUsernames.split(",");
    String[] keys = savedKeys.split(",");

    // Pairing stops at the shorter list and skips any pair with an empty side. For example, names
    // "a,,c" with keys "x,y" yield only (a, x).
    for(int i = 0; i < usernames.length && i < keys.length; ++i)
    {
      if(!usernames[i].isEmpty() && !keys[i].isEmpty())
      {
        credentials.add(new NamedToken(usernames[i], keys[i]));
      }
    }

    return credentials;
  }

  public static boolean saveCredentials(ArrayList credentials)
  {
    boolean step = true;
    StringBuilder usernames = new StringBuilder();
    StringBuilder keys = new StringBuilder();
    Iterator iterator = credentials.iterator();

    for(int count = 0; iterator.hasNext(); count += step?1:0)
    {
      NamedToken token = (NamedToken)iterator.next();
      if(count > 0)
      {
        usernames.append(",");
        keys.append(",");
      }

      usernames.append(token.name);
      keys.append(Base64Codec2.encode(token.decoded));
    }

    savedUsernames = usernames.toString();
    savedKeys = keys.toString();
    // The fields are assigned before saving so that ConfigIO writes the new values; the method
    // returns ConfigIO's result.
    return ConfigIO.saveConfig(new File(AppPaths.dataDir, "savedcredentials.properties").getAbsolutePath(), SavedCredentials.class);
  }
}
