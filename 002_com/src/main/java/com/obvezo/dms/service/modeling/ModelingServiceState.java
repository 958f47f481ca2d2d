/*
 * Holds the context a modeling request runs in: locale, the PES and modeler server connections,
 * the PES security token, PES content access and the model cache. All fields are final and set
 * once by the constructor, which takes locale first, then pes, token, content, modeler connection
 * and cache. Getter names differ from field names: getModelerServerConnection returns clemServer
 * and getPesSecurityToken returns pesAuthentication. Requests read the cache and PES content from
 * here during invoke.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.pes.PesContent;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.service.ServerConnection;
import com.obvezo.dms.shared.Copyright;
import com.qualara.security.token.SecurityToken;

import java.util.Locale;

@Copyright("\r\n\r\nLicensed Materials - Property of Sample Vendor\r\n\r\n"
		+ "Sample Products: Decision Management\r\n\r\n"
		+ "© Copyright Sample Vendor Inc. 2012\r\n\r\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP\r\n" + "Schedule Contract with Sample Vendor Inc.\r\n\r\n")
public class ModelingServiceState {
	private final ServerConnection pes;
	private final SecurityToken pesAuthentication;
	private final Locale locale;
	private final ServerConnection clemServer;
	private final PesContent pesContent;
	private final ModelCache cache;

	/**
	 * Both connections have the same type, so swapping pes and clemServer at a call site compiles
	 * without error.
	 */
	public ModelingServiceState(final Locale locale,
			final ServerConnection pes,
			final SecurityToken pesAuthentication,
			final PesContent pesContent,
			final ServerConnection clemServer, final ModelCache cache) {
		this.pes = pes;
		this.clemServer = clemServer;
		this.pesAuthentication = pesAuthentication;
		this.locale = locale;
		this.pesContent = pesContent;
		this.cache = cache;
	}

	public ServerConnection getPesServerConnection() {
		return pes;
	}

	public Locale getLocale() {
		return locale;
	}

	public SecurityToken getPesSecurityToken() {
		return pesAuthentication;
	}

	public PesContent getPesContent() {
		return pesContent;
	}

	public ServerConnection getModelerServerConnection() {
		return clemServer;
	}

	public ModelCache getCache() {
		return cache;
	}
}
