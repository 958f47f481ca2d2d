// Stand-in for the published-image runtime's opened image (.pim with its optional .par).
package com.qualara.csp.core;

import java.io.File;

public class CSPImage {
    private final File image;
    private final File parameters;
    private boolean open = true;

    public CSPImage(File image, File parameters) {
        this.image = image;
        this.parameters = parameters;
    }

    public File getImageFile() {
        return image;
    }

    public File getParameterFile() {
        return parameters;
    }

    public boolean isOpen() {
        return open;
    }

    public void close() {
        open = false;
    }
}
