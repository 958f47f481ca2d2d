package com.ibm.spss.modeler.spark.os;

import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.ConnectionDetail;
import com.qualara.psapi.core.ConnectionDetailView;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.session.SystemSession;

import java.util.Collection;

/**
 * Fetches connections of the Swift connection type and wraps them as
 * SwiftConnection instances.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Common\r\n\r\n\u00a9 Copyright Example Corp. 2016\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class SwiftConnectionManager {
	/**
	 * The connection type is keyed by this interface's fully qualified class name, so renaming or
	 * moving it changes which connections match.
	 */
	private static final String CONNECTION_TYPE= SwiftConnection.class.getName();
	private final ConnectionDetailView view;

	private SwiftConnectionManager(ConnectionDetailView view) {
		// Only connections of the Swift type are kept in this view.
		this.view= view.byType(CONNECTION_TYPE);
	}
	
	public static SwiftConnectionManager create(NodeContext nodeContext) {
		// This builds a fresh manager on each call, so every lookup reads the stream's current
		// connections.
		return create(nodeContext, nodeContext.getSession());
	}

	public static SwiftConnectionManager create(NodeContext nodeContext, SystemSession session) {
		String streamId= nodeContext.getExtensionNode().getProcessorStream().getID();
		// This uses the context's session; the session argument is not used.
		ConnectionDetailView view= nodeContext.getSession().getConnectionDetailView(streamId);
		return new SwiftConnectionManager(view);
	}
	
	/**
	 * Gets the given connection as a Swift connection or null if no
	 * matching Swift connection is found.
	 */
	public SwiftConnection getConnection(Object connectionAsPropertyValue) {
		SwiftConnection swiftConnection= null;
		if (connectionAsPropertyValue instanceof StructuredValue) {
			// the first attribute is the connection ID.
			String connectionId= ((StructuredValue)connectionAsPropertyValue).getAttributeValue(0).toString();
			ConnectionDetailView idView= view.byId(connectionId);
			Collection<ConnectionDetail> connections= idView.getDetails();
			if (!connections.isEmpty()) {
				// When several details share the ID, the first one returned by the iterator wins.
				ConnectionDetail connection= connections.iterator().next();
				swiftConnection= new PropertyBasedConnection(connection);
			}
		}
		return swiftConnection;
	}

	/**
	 * Gets all of the Swift connections in the selected connection details.
	 * @return all of the Swift connections in the selected connection details.
	 */
	public Collection<ConnectionDetail> getConnections() {
		return view.getDetails();
	}
}
