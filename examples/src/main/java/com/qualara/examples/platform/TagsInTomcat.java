package com.qualara.examples.platform;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.apache.catalina.connector.Connector;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.scan.StandardJarScanner;

/**
 * Installs the example text, serves hello.jsp (the language message/param tags) from an embedded
 * Tomcat 9 on 127.0.0.1, and fetches it twice: with Accept-Language de, and with fr (falls back to en).
 */
public final class TagsInTomcat
{
    public static void main(String[] args) throws Exception
    {
        if (!PlatformSetup.installLanguage())
            System.exit(1);
        // Each run gets a new temporary base directory, which is not deleted.
        File base = Files.createTempDirectory("tomcat").toFile();
        File webapp = new File(base, "webapp");
        webapp.mkdirs();
        Files.copy(PlatformSetup.resource("hello.jsp").toPath(), new File(webapp, "hello.jsp").toPath(),
            StandardCopyOption.REPLACE_EXISTING);

        Tomcat tomcat = new Tomcat();
        tomcat.setBaseDir(base.getAbsolutePath());
        Connector connector = new Connector();
        // Port 0 lets the system choose a free port; the real port is read after start.
        connector.setPort(0);
        // Binds to the loopback address only.
        connector.setProperty("address", "127.0.0.1");
        tomcat.setConnector(connector);
        // The class path's jars are scanned for tag libraries, but not the jars their manifests name, some of
        // which are not shipped.
        ((StandardJarScanner) tomcat.addWebapp("", webapp.getAbsolutePath()).getJarScanner()).setScanManifest(false);
        tomcat.start();
        int port = connector.getLocalPort();
        try
        {
            for (String language : new String[] { "de", "fr" })
            {
                HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/hello.jsp").openConnection();
                http.setRequestProperty("Accept-Language", language);
                // getInputStream throws for an error status, so the status line is printed only
                // for a successful fetch.
                try (InputStream in = http.getInputStream())
                {
                    System.out.println("Accept-Language " + language + " -> HTTP " + http.getResponseCode());
                    System.out.println(new String(in.readAllBytes(), StandardCharsets.UTF_8).trim());
                }
            }
        }
        finally
        {
            // Stops and destroys Tomcat even when a fetch fails.
            tomcat.stop();
            tomcat.destroy();
        }
        // Exits explicitly, with status 0 once both fetches succeed.
        System.exit(0);
    }
}
