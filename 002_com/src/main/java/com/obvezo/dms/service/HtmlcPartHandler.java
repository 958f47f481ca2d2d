package com.obvezo.dms.service;

import com.obvezo.dms.shared.Copyright;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Given an .htmlc stream, you can use this class to obtain the HTML
 * portion and the other parts. The other parts can be images, scripts etc.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class HtmlcPartHandler {
    /** Name of the bar graph image */
    public static final String MODEL_BUILD_DISTRIBUTION = "performance.png";

    /** Name of the variable importance bar graph image */
    public static final String MODEL_BUILD_VARIABLE_IMPORTANCE = "variableImportance.png";

    /** HTM file extension */
    private static final String EXT_HTM = ".htm";

    /** HTML file extension */
    private static final String EXT_HTML = ".html";

    /**
     * Constructor
     *
     * @param htmlcStream An input stream of an .htmlc file to use
     * @throws IOException
     */
    public HtmlcPartHandler(InputStream htmlcStream)
        throws IOException
    {
        // The whole stream is read into memory at once, so each query can reopen the archive from
        // the start. The caller still owns the stream and must close it.
        this.i_htmlcBytes = getByteArray(htmlcStream);
    }

    /**
     * Constructor
     *
     * @param htmlcStream The bytes of an .htmlc file to use
     * @throws IOException
     */
    public HtmlcPartHandler(byte [] htmlcStream)
        throws IOException
    {
        // The array is kept as given, not copied. Changing it afterwards changes what every later
        // query reads.
        this.i_htmlcBytes = htmlcStream;
    }

    /**
     * <code>getPartIds</code> returns an array list of ids
     * of all the parts.
     *
     * @return an array list of ids
     * @throws IOException
     */
    public ArrayList<String> getPartIds()
        throws IOException
    {
        ZipInputStream in = new ZipInputStream(getHtmlcInputStream());
        try {
            ArrayList<String> partNames = new ArrayList<String>();
            for (ZipEntry zipEntry = in.getNextEntry(); zipEntry != null; zipEntry
            = in.getNextEntry()) {
                String partName = zipEntry.getName();

                // The main page and directory entries are left out, so only auxiliary parts such
                // as images or scripts are listed.
                if (!isMainHtml(partName) && !isFolder(partName)) {
                    partNames.add(partName);
                }
            }

            return partNames;
        } finally {
            in.close();
        }
    }

    /**
     * <code>getMainHtml</code> returns the name of the main Html
     * part.
     *
     * @return the name of the main Html part.
     * @throws IOException
     */
    public String getMainHtml()
        throws IOException
    {
        String mainHtml = "";
        ZipInputStream in = new ZipInputStream(getHtmlcInputStream());
        try {
            for (ZipEntry zipEntry = in.getNextEntry(); zipEntry != null; zipEntry
            = in.getNextEntry()) {
                String partName = zipEntry.getName();
                if (isMainHtml(partName)) {
                    mainHtml = partName;
                    // Only the first top-level HTML entry in archive order is returned. Later
                    // matches are ignored.
                    break;
                }
            }

            // If the archive has no top-level HTML entry, the result is an empty string.
            return mainHtml;
        } finally {
            in.close();
        }
    }

    /**
     *
     * <code>getExtension</code> returns the file extension
     * given part's name.
     *
     * @param partId is the name of a part
     * @return the part's file extension
     */
    public String getExtension(String partId) {
        String ext = null;

        int extPos = partId.lastIndexOf('.');
        if (extPos >= 0) {
            // The extension keeps its dot, so "a/performance.png" gives ".png". A name with no dot
            // gives null.
            ext = partId.substring(extPos, partId.length());
        }

        return ext;
    }

    /**
     *
     * <code>getPart</code> returns an input stream of a part's
     * content given id.
     *
     * @param id is the id of a part
     * @return an input stream of the part's content, or null if not found
     * @throws IOException
     */
    public InputStream getPart(String id)
        throws IOException
    {
        ZipInputStream in = new ZipInputStream(getHtmlcInputStream());
        try {
            for (ZipEntry zipEntry = in.getNextEntry(); zipEntry != null; zipEntry
            = in.getNextEntry()) {
                String partName = zipEntry.getName();
                // The leading slash is stripped so an id like "/img/a.png" matches the archive
                // entry "img/a.png". An empty id throws here, because charAt(0) needs at least one
                // character.
                if (id.charAt(0) == '/') {
                    id = id.substring(1, id.length());
                }

                if (partName.equals(id)) {
                    // The entry must be copied into memory now. The finally block closes the
                    // archive before the caller could read a live entry stream.
                    return getByteArrayInputStream(in);
                }
            }

            // If no entry matches, the result is null, not an empty stream.
            return null;
        } finally {
            in.close();
        }
    }

    /**
     * @param partName
     * @return true if <code>partName</code> is the main Html
     */
    private boolean isMainHtml(String partName) {
        // A top-level HTML entry is one with no forward or back slash in its name, so "index.html"
        // matches and "sub/page.htm" does not.
        return isHtmlPart(partName) && !isSubContent(partName);
    }

    /**
     * @param partName part name
     * @return true if <code>partName</code> is an Html part.
     */
    private boolean isHtmlPart(String partName) {
        // This tests for the text anywhere in the name, not only at the end. ".htm" also matches
        // every ".html" name.
        return partName.contains(EXT_HTML) || partName.contains(EXT_HTM);
    }

    /**
     * @param partName part name
     * @return true if <code>partName</code> is a sub content.
     */
    private boolean isSubContent(String partName) {
        return partName.contains("/") || partName.contains("\\");
    }

    /**
     * @param partName part name
     * @return true if <code>partName</code> is a zip folder
     */
    private boolean isFolder(String partName) {
        // An empty name throws here, since it has no last character.
        return (partName.charAt(partName.length() - 1) == '/');
    }

    /**
     * @return input stream of the stored zipped data.
     */
    private InputStream getHtmlcInputStream() {
        return new ByteArrayInputStream(this.i_htmlcBytes);
    }

    /**
     * @param in
     * @return {@link ByteArrayInputStream} of the input stream
     * @throws IOException
     */
    private ByteArrayInputStream getByteArrayInputStream(InputStream in)
        throws IOException
    {
        return new ByteArrayInputStream(getByteArray(in));
    }

    /**
     * @param in
     * @return a byte array of the input stream
     * @throws IOException
     */
    private byte [] getByteArray(InputStream in)
        throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte []               buf = new byte[16384];

        // read returns -1 at end of stream, which stops the loop. Each pass copies at most 16384
        // bytes.
        for (int len = in.read(buf); len > 0; len = in.read(buf)) {
            out.write(buf, 0, len);
        }

        return out.toByteArray();
    }

    /** htmlc bytes */
    private byte [] i_htmlcBytes = null;
}
