// Stand-in for the client API's file formats: default extension and MIME type.
package com.qualara.psapi.core;

public enum FileFormat {
    UNKNOWN("", "application/octet-stream"), XML(".xml", "text/xml"), PMML(".xml", "application/x-pmml"),
    PASW_RULE(".rul", "application/x-vnd.spss-rules"), HTMLC(".html", "text/html"), PNG(".png", "image/png"),
    PUBLISHED_IMAGE(".pim", "application/octet-stream"), PUBLISHED_PARAMETERS(".par", "text/plain");

    private final String extension;
    private final String mimeType;

    FileFormat(String extension, String mimeType) {
        this.extension = extension;
        this.mimeType = mimeType;
    }

    public String getDefaultExtension() {
        return extension;
    }

    public String getMIMEType() {
        return mimeType;
    }
}
