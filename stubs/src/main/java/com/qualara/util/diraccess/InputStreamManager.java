// Stand-in for the setup host's access to a plug-in's (or a backup's) files: a directory.
package com.qualara.util.diraccess;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class InputStreamManager
{
    private final File m_directory;

    public InputStreamManager(File directory)
    {
        m_directory = directory;
    }

    /** Names of the plain files in the directory, sorted. */
    public List<String> listFiles()
    {
        List<String> names = new ArrayList<>();
        File[] files = m_directory.listFiles(File::isFile);
        if (files != null)
            for (File file : files)
                names.add(file.getName());
        names.sort(null);
        return names;
    }

    public InputStream getInputStream(String name) throws StreamManagerException
    {
        try
        {
            return new FileInputStream(new File(m_directory, name));
        }
        catch (IOException e)
        {
            throw new StreamManagerException(name, e);
        }
    }
}
