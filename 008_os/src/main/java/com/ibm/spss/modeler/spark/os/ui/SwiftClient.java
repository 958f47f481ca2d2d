package com.ibm.spss.modeler.spark.os.ui;

import com.ibm.spss.modeler.spark.os.SwiftConnection;
import com.qualara.psapi.Copyright;

import java.util.List;

import org.openstack4j.api.OSClient;
import org.openstack4j.model.common.Identifier;
import org.openstack4j.model.storage.object.SwiftContainer;
import org.openstack4j.model.storage.object.SwiftObject;
import org.openstack4j.openstack.OSFactory;

/**
 * A simple client for Swift.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor"
		+ "\r\n\r\nExample Vendor SPSS Products: Modeler Common"
		+ "\r\n\r\n\u00a9 Copyright Example Vendor 2016"
		+ "\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"
		+ "\r\nSchedule Contract with Example Vendor."
		+ "\r\n\r\n")
class SwiftClient {

	/**
	 * The connection details.
	 */
	private final SwiftConnection conn;

	/**
	 * @param conn The connection details.
	 */
	SwiftClient(SwiftConnection conn) {
		this.conn = conn;
	}

	/**
	 * @return Gets the containers from the server.
	 */
	List<? extends SwiftContainer> getContainers() {

		// Logs in again on every call, because getClient() builds a fresh client each time.
		return getClient().objectStorage().containers().list();
	}

	/**
	 * @param containerName The container name.
	 *
	 * @return Returns a list of files contained in the specified container.
	 */
	List<? extends SwiftObject> getFiles(String containerName) {

		return getClient().objectStorage().objects().list(containerName);
	}

	/**
	 * @return The OpenStack client.
	 */
	private OSClient.OSClientV3 getClient() {

		String endpointUrl = this.conn.getAuthUrl() + "/v3";

		// authenticate() contacts the server, so login errors come from here; the region is
		// applied after the login.
		OSClient.OSClientV3 os = OSFactory.builderV3()
			.endpoint(endpointUrl)
			.scopeToProject(Identifier.byId(this.conn.getProjectId()))
			.credentials(this.conn.getUserId(), this.conn.getPassword())
			.authenticate()
			.useRegion(this.conn.getRegion());

		return os;
	}
}
