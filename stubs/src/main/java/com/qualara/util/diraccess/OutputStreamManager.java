// Stand-in for the setup host's output side of a save: files created in one directory.
package com.qualara.util.diraccess;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class OutputStreamManager implements IOutputStreamManager
{
    private final File m_directory;

    public OutputStreamManager(File directory)
    {
        m_directory = directory;
    }

    /** Creates the directory when needed; an existing file of that name is replaced. */
    @Override
    public OutputStream createOutputStream(String name) throws StreamManagerException
    {
        try
        {
            m_directory.mkdirs();
            return new FileOutputStream(new File(m_directory, name));
        }
        catch (IOException e)
        {
            throw new StreamManagerException(name, e);
        }
    }
}
