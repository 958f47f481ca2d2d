package com.qualara.clef.rules.util;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Opens a URL in the system's web browser; where none can be opened, prints it for the user to open.
 */
public class BrowserLauncher {

	/**
	 * Prints the URL when there is no desktop or it cannot browse. A malformed URL is rethrown as
	 * an IOException.
	 */
	public static void displayURL(String url) throws IOException {
		if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			System.out.println("Open in a web browser: " + url);
			return;
		}
		try {
			Desktop.getDesktop().browse(new URI(url));
		} catch (URISyntaxException e) {
			throw new IOException(e.getMessage(), e);
		}
	}
}
