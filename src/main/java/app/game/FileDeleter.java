/*
 * A Runnable that deletes the given file when run, discarding the boolean result of File.delete.
 */
package app.game;

import java.io.File;

public final class FileDeleter implements Runnable
{
    public final File file;

  
    @Override
    public final void run() 
    {
        file.delete();
    }

    
    public FileDeleter(File file)
    {
        this.file = file;
    }
}
