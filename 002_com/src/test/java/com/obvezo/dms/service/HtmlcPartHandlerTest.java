/*
 * Builds an in-memory zip and checks how HtmlcPartHandler splits it. The zip holds a directory
 * entry, an image, a root HTML page and an .htm page in a subdirectory. The root page becomes the
 * main HTML, and the other files are listed as parts, without the directory entry.
 */
package com.obvezo.dms.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

public class HtmlcPartHandlerTest {

    @Test
    public void splitsAnHtmlcArchiveIntoItsMainPageAndParts() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : new String[] {"img/", "img/performance.png", "model.html", "sub/page.htm"}) {
                zip.putNextEntry(new ZipEntry(name));
                // Each entry holds its own name as bytes, so a part's content can be compared with
                // its name.
                zip.write(name.getBytes("UTF-8"));
                zip.closeEntry();
            }
        }
        HtmlcPartHandler handler = new HtmlcPartHandler(bytes.toByteArray());

        assertEquals("model.html", handler.getMainHtml());
        assertEquals(Arrays.asList("img/performance.png", "sub/page.htm"), handler.getPartIds());
        // A leading slash on the part id still finds the entry.
        assertArrayEquals("img/performance.png".getBytes("UTF-8"), handler.getPart("/img/performance.png").readAllBytes());
        assertNull(handler.getPart("missing.png"));
        assertEquals(".png", handler.getExtension("img/performance.png"));
    }
}
