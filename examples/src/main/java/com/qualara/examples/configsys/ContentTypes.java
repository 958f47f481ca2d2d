/*
 * Shows content types and icons through a throwaway HTTP server that plays the config servlet.
 * main installs the example setup, then serves two handlers backed by one MimeManager on a free
 * loopback port. It points URLPrefix at that server so icon links resolve there. It then prints
 * the types through the local service, writes the large report icon to a file, and reads the type
 * and icon back through the remote service over HTTP. The finally block stops the server even when
 * a step throws.
 */
package com.qualara.examples.configsys;

import com.qualara.configsys.MimeManagerFactory;
import com.qualara.configsys.contenttype.ContentTypesService;
import com.qualara.configsys.contenttype.ContentTypesServiceFactory;
import com.qualara.configsys.internal.MimeManager;
import com.qualara.configsys.internal.xml.mimetypes.jaxb.ContentType;
import com.qualara.configsys.internal.xml.mimetypes.jaxb.Contenttypes;
import com.qualara.language.StringWorksBase;
import com.qualara.util.jaxb.JaxbHelper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.swing.Icon;

/**
 * Installs the example plug-in's content types and icons, serves /config/contenttypes.xml and /config/icon/* on
 * 127.0.0.1 (as the server's config servlet would), lists the types through the local content-types service, sends
 * an icon to a file, and reads the types and an icon through the remote content-types service.
 */
public final class ContentTypes
{
    public static void main(String[] args) throws Exception
    {
        ConfigSetup.install();
        MimeManager mimeManager = MimeManagerFactory.create();
        // Port 0 picks a free port, and a backlog of 0 leaves the queue length to the system
        // default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config/contenttypes.xml", exchange -> {
            // The XML is built in memory first, so the exact byte length is known before
            // sendResponseHeaders.
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            Contenttypes types = mimeManager.getContentTypes(StringWorksBase.getI18nText(Locale.ENGLISH), "en");
            try (OutputStreamWriter writer = new OutputStreamWriter(body, StandardCharsets.UTF_8))
            {
                JaxbHelper.marshal(JaxbHelper.getJaxbContext(Contenttypes.class), types, writer);
            }
            catch (Exception e)
            {
                // A handler may throw only IOException, so checked exceptions from marshalling are
                // wrapped in one.
                throw new java.io.IOException(e);
            }
            reply(exchange, "text/xml", body.toByteArray());
        });
        server.createContext("/config/icon/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try
            {
                // Everything after "/config/icon/" in the request path is passed through as the
                // icon name.
                mimeManager.sendIcon(body, exchange.getRequestURI().getPath().substring("/config/icon/".length()));
            }
            catch (Exception e)
            {
                throw new java.io.IOException(e);
            }
            reply(exchange, "image/gif", body.toByteArray());
        });
        server.start();
        try
        {
            String host = "http://127.0.0.1:" + server.getAddress().getPort();
            // Icon URLs are written under URLPrefix (read once by the MIME manager): point it at this server.
            com.qualara.configsys.Configuration.setPropertyValue(ConfigSetup.URL_PREFIX, host);
            ContentTypesService local = ContentTypesServiceFactory.getLocalInstance(Locale.GERMAN);
            // Each type in the German list is looked up again through the local service by its
            // MIME type, which shows the localized name, extensions and icon link.
            for (ContentType type : mimeManager.getContentTypes(StringWorksBase.getI18nText(Locale.GERMAN), "de").getContentType())
                System.out.println("Local: " + type.getMimeType() + " = " + local.getTypeName(type.getMimeType()) + ", extensions "
                    + local.getExtensions(type.getMimeType()) + ", icon " + local.getIconHref(type.getMimeType()));
            // The extension lookup goes from ".rpt" to MIME types, and ensureExtension derives a
            // file name for "quarterly" from the report type.
            System.out.println("Local: mime types of .rpt " + local.getMimetypesForExtension(".rpt")
                + ", 'quarterly' becomes " + local.ensureExtension("quarterly", ConfigSetup.REPORT_TYPE));

            // The path is relative to the working directory. The result of mkdirs is not checked,
            // so opening the stream fails if the folder could not be made.
            File iconFile = new File("examples/target/configsys/report-L.gif");
            iconFile.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(iconFile))
            {
                mimeManager.sendIcon(out, ConfigSetup.REPORT_TYPE, MimeManager.ICON_LARGE);
            }
            System.out.println("Sent the large icon to " + iconFile + " (" + iconFile.length() + " bytes)");

            ContentTypesService remote = ContentTypesServiceFactory.getRemoteInstance(host);
            // The remote service reaches the server above over HTTP, so the server must still be
            // running here.
            Icon icon = remote.getIcon(ConfigSetup.REPORT_TYPE);
            System.out.println("Remote: " + ConfigSetup.REPORT_TYPE + " = " + remote.getTypeName(ConfigSetup.REPORT_TYPE)
                + ", icon " + remote.getIconHref(ConfigSetup.REPORT_TYPE) + " (" + icon.getIconWidth() + "x"
                + icon.getIconHeight() + ")");
        }
        finally
        {
            // A delay of 0 stops the server at once, without waiting for open exchanges.
            server.stop(0);
        }
        System.exit(0);
    }

    private static void reply(HttpExchange exchange, String contentType, byte[] body) throws java.io.IOException
    {
        exchange.getResponseHeaders().add("Content-Type", contentType);
        // The exact length is sent, so the response is not chunked and the client knows where the
        // body ends.
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        // Closing the exchange finishes the response and releases the connection.
        exchange.close();
    }
}
