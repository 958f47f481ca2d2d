package com.ibm.spss.modeler.spark.os;

import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.ConnectionDetail;

/**
 * An implementation of SwiftConnection that wraps a ConnectionDetail and
 * supplies Swift properties whose values it finds in the given
 * connection detail.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Common\r\n\r\n\u00a9 Copyright Example Corp. 2016\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
class PropertyBasedConnection implements SwiftConnection {
	private final ConnectionDetail detail;

	PropertyBasedConnection(ConnectionDetail detail) {
		this.detail = detail;
	}

	@Override
	public String getAuthUrl() {
		// A missing auth_url gives "", which passes both checks below unchanged.
		String authUrl = getPropertyValue("auth_url");
		// reduce the configured url to the base auth url
		if (authUrl.endsWith("/auth/tokens")) {
			// strip off /auth/tokens
			authUrl = authUrl.substring(0, authUrl.length() - "/auth/tokens".length());
		}
		if (authUrl.endsWith("/v3")) {
			// strip off /v3
			authUrl = authUrl.substring(0, authUrl.length() - "/v3".length());
		}
		return authUrl;
	}

	@Override
	public String getProjectId() {
		return getPropertyValue("tenant");
	}

	@Override
	public String getUserId() {
		return getPropertyValue("username");
	}

	@Override
	public String getPassword() {
		return getPropertyValue("password");
	}

	@Override
	public String getRegion() {
		return getPropertyValue("region");
	}

	private String getPropertyValue(String name) {
		String value = detail.getProperty(name);
		// Every getter returns "" rather than null when the property is absent.
		return (value != null) ? value : "";
	}
}
