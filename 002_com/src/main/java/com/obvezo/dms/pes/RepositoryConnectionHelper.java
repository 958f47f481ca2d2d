package com.obvezo.dms.pes;

import com.obvezo.dms.service.ServerConnection;
import com.obvezo.dms.shared.Copyright;
import com.qualara.capabilities.service.ServiceServices;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

/**
 * PES repository connection helper class.<br>
 */
@Copyright
public class RepositoryConnectionHelper {

	/**
	 * Create {@link ServerConnection} instance from configured PES repository.
	 * 
	 * @return Server connection instance.
	 * @throws ServiceException
	 */
	public static ServerConnection createPesServerConnection()
			throws ServiceException {
		URL prefix = getURLPrefix();
		ServerConnection connection = new ServerConnection();
		connection.setUseSSL(prefix.getProtocol().equals("https"));
		connection.setAddress(prefix.getHost());
		// A URL with no explicit port reports -1, so the protocol default is used instead, such as
		// 443 for https.
		if (prefix.getPort() == -1) {
			connection.setPort(prefix.getDefaultPort());
		} else {
			connection.setPort(prefix.getPort());
		}
		// getFile() returns the path including any query, which becomes the context root.
		connection.setContextRoot(prefix.getFile());
		return connection;
	}

	/**
	 * Gets the service URL for a resource.
	 * <p>
	 * Strips an extra non-significant "//" occurring after the protocol
	 * from the URL.
	 *
	 * @param resourceId
	 *            the resource id
	 * @return the service url
	 */
	public static URL getServiceURL(String resourceId) {
		URL serviceURL = ServiceServices.getURL(resourceId);
		String urlStr = serviceURL.toString();
		if (urlStr.lastIndexOf("//") > 6) { // if a double // occurs after the
											// http
			urlStr = urlStr.substring(0, urlStr.lastIndexOf("//"))
					+ urlStr.substring(urlStr.lastIndexOf("//") + 1);
			try {
				// On a malformed result the original URL is returned.
				serviceURL = new URL(urlStr);
			} catch (MalformedURLException e) {

			}
		}
		return serviceURL;
	}

	public static URL getURLPrefix() throws ServiceException {

		String urlPrefixStr = "";
		URL contentURL = ServiceServices
				.getURL("repository/ContentRepository");
		String contentSpec = contentURL.toString();
		// can only prefix if have something worth prefixing...
		if (contentSpec != null && contentSpec.contains("cr-ws/services/ContentRepository")) {
			urlPrefixStr = contentSpec.substring(0, contentSpec.indexOf("cr-ws/services/ContentRepository"));
		}

		URL urlPrefix = null;
		try {
			if (urlPrefixStr != null) {
				// A trailing "//" is trimmed to one "/".
				if (urlPrefixStr.endsWith("//")) {
					urlPrefixStr = urlPrefixStr.substring(0, urlPrefixStr.length() - 1);
				}
			}
			// If the service path is not found, the prefix stays "" and this throws, reported as a
			// ServiceException.
			urlPrefix = new URL(urlPrefixStr);
		} catch (MalformedURLException e) {
			throw new ServiceException("Failed to create repository url prefix.");
		}
		return urlPrefix;
	}
}
