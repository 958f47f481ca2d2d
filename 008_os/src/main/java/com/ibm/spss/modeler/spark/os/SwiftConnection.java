/*
 * Exposes the endpoint and credentials of one stored connection; computePropertyValues copies each
 * getter into the matching swift_* node property, with the project ID going to the tenant.
 */
package com.ibm.spss.modeler.spark.os;

import com.qualara.psapi.Copyright;

/**
 * Represents a Swift connection.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Common\r\n\r\n\u00a9 Copyright Example Corp. 2016\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public interface SwiftConnection {
	String getAuthUrl();

	String getProjectId();

	String getUserId();

	String getPassword();

	String getRegion();
}
