// Stand-in for the setup host's output side of a save: creates files in one place (OutputStreamManager: a directory).
package com.qualara.util.diraccess;

import java.io.OutputStream;

public interface IOutputStreamManager
{
    OutputStream createOutputStream(String name) throws StreamManagerException;
}
