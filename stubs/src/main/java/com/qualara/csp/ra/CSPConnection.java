// Stand-in for the published-image runtime's connection: opens image files that exist.
package com.qualara.csp.ra;

import com.qualara.csp.core.CSPException;
import com.qualara.csp.core.CSPImage;
import java.io.File;

public class CSPConnection {
    private boolean closed;

    public CSPImage openImage(String pimPath) throws CSPException {
        return openImage(pimPath, null);
    }

    public CSPImage openImage(String pimPath, String parPath) throws CSPException {
        if (closed) {
            throw new CSPException("The connection is closed");
        }
        File pim = new File(pimPath);
        File par = parPath == null ? null : new File(parPath);
        if (!pim.isFile() || (par != null && !par.isFile())) {
            throw new CSPException("No such image: " + (pim.isFile() ? parPath : pimPath));
        }
        return new CSPImage(pim, par);
    }

    public void close() {
        closed = true;
    }
}
