// Stand-in for the scoring engine's description of the model (stream) to simulate.
package com.qualara.scoring.simulation;

import java.io.InputStream;

public class ModelSimulation {
    private String mimeType;
    private InputStream modelStream;

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public InputStream getModelStream() {
        return modelStream;
    }

    public void setModelStream(InputStream modelStream) {
        this.modelStream = modelStream;
    }
}
