/*
 * Serves URLs by opening an XmlUrlConnection over a FilePath under the stored location.
 */
package app.game;

import java.io.File;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public final class ResourceUrlHandler
  extends URLStreamHandler
{
  public final FileLocation loader;
  
  public ResourceUrlHandler(FileLocation location)
  {
    loader = location;
  }
  
  @Override
  public final URLConnection openConnection(URL url)
  {
    // Prefixing "./" and dropping two characters strips the leading slash: "/a/b.xml" becomes
    // "a/b.xml".
    String adjustedPath = new File("./", url.getPath()).getPath().substring(2);
    FilePath file = new FilePath(adjustedPath, loader);
    return new XmlUrlConnection(url, file, adjustedPath);
  }
}
