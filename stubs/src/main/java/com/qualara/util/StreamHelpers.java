// Stand-in for the platform's common stream helpers.
package com.qualara.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamHelpers
{
    private StreamHelpers()
    {
    }

    public static long copy(OutputStream out, InputStream in) throws IOException
    {
        return in.transferTo(out);
    }
}
