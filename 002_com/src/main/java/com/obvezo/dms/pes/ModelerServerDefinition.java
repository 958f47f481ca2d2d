/*
 * Loads a Modeler server definition from the repository and exposes its host, port, output
 * directory and SSL flag. The constructor stores the object id and calls loadContents, which
 * fetches the stored ScheduleParameters document and hands it to initialize. initialize scans that
 * document once and keeps references to the matching entries in fields. The getters then read
 * those cached entries, so nothing is fetched again after construction.
 */
package com.obvezo.dms.pes;

import com.obvezo.dms.shared.Copyright;
import com.qualara.execution.schema.jaxb.Node;
import com.qualara.execution.schema.jaxb.ScheduleParameters;
import com.qualara.execution.schema.jaxb.Simple;
import com.qualara.repository.schema.jaxb.IdentificationSpecifier;
import com.qualara.repository.schema.jaxb.Identifier;
import com.qualara.repository.ws.jaxws.ResourceAuthorizationException;
import com.qualara.repository.ws.jaxws.ResourceNotFoundException;

import java.util.List;

import javax.xml.rpc.ServiceException;

/**
 * Reads the host, port, output directory and SSL setting of a Modeler server
 * definition stored in the repository.
 */
@Copyright(
		"\r\n"+
		"\r\n"+
		"Licensed Materials - Property of Acme\r\n"+
		"\r\n"+
		"Acme SPSS Products: Decision Management\r\n"+
		"\r\n"+
		"© Copyright Acme 2010, 2011\r\n" +
		"\r\n"+
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n"+
		"Schedule Contract with Acme.\r\n"+
		"\r\n"
)
public class ModelerServerDefinition extends PesContent
{
	/**
	 * Only loadContents reads this id, wrapping it in an Identifier to look up the stored
	 * definition.
	 */
	private String m_modelerServerObjectId;
	public static final String MIME_TYPE = "application/x-vnd.spss-clementine-serverdef";
	private static final String OBJECTNAME_CLEMENTINESERVER = "Clementine server";
	private static final String OBJECTNAME_DATAPATH = "Output directory";
	private static final String OBJECTNAME_PORT = "Port number";
	private static final String OBJECTNAME_HOSTNAME = "Host name";
	private static final String OBJECTTYPE_SSL = "Server.Clementine.SSL";
	private static final String OBJECTNAME_SSL = "SSL Selection";
	/**
	 * initialize fills these entry fields from i_contents; any entry the document lacks stays
	 * null.
	 */
	private ScheduleParameters i_contents;
	private Simple i_host;
	private Simple i_port;
	private com.qualara.execution.schema.jaxb.Boolean i_useSSL;
	private Simple i_data;
	
	/**
	 * Loads the server definition with the given repository id.
	 * @param connection
	 * @param modelerServerObjectId
	 */
	public ModelerServerDefinition(ConnectionServices connection, String modelerServerObjectId) 
		throws ServiceException, ResourceNotFoundException, ResourceAuthorizationException
	{
		super(connection);
		this.m_modelerServerObjectId = modelerServerObjectId;
		// Loading inside the constructor means every getter sees fields that initialize has
		// already filled.
		loadContents();
	}

	public String getHost()
	{
		return i_host.getValue();
	}

	public int getPort()
	{
		// The port is stored as text and parsed on each call, so "8080" gives 8080 and a
		// non-numeric value throws NumberFormatException.
		return Integer.parseInt(i_port.getValue());
	}
	
	public String getDataPath()
	{
		return i_data.getValue();
	}
	
	public boolean isSSL()
	{
		// Returns false when no SSL entry matched or its value is unset, so a definition without
		// SSL settings counts as non-SSL.
		return i_useSSL == null || i_useSSL.isValue() == null ? false : i_useSSL.isValue().booleanValue();
	}
	private void loadContents()
		throws ResourceNotFoundException, ResourceAuthorizationException
	{
		IdentificationSpecifier idSpec = new IdentificationSpecifier();
		Identifier id = new Identifier();
		id.setValue(this.m_modelerServerObjectId);
		idSpec.setIdentifier(id);
		if (log.isDebugEnabled()) {
			log.debug("Clementine Server identifier is " + m_modelerServerObjectId);
		}
		// initialize must run after this assignment because it walks i_contents.
		i_contents = (ScheduleParameters) getFileObject(ScheduleParameters.class, idSpec);
		initialize();
	}

	private void initialize() {
		List<Node> children = i_contents.getNode();
		for (int i=0; i<children.size(); i++) {
			Node node = children.get(i);
			// Only nodes named exactly "Clementine server" are scanned; entries under any other
			// node are ignored.
			if (OBJECTNAME_CLEMENTINESERVER.equals(node.getName())) {
				List<Object> predictiveServerOrJdbcOrOdbc = node.getPredictiveServerOrJdbcOrOdbc();
					for (Object object : predictiveServerOrJdbcOrOdbc) {
						if (object != null && object instanceof Simple) {
							Simple simple = (Simple)object;
							// Names are compared case-sensitively, and a later matching entry
							// overwrites an earlier one, so the last match wins.
							if (OBJECTNAME_HOSTNAME.equals(simple.getName())) {
								i_host = simple;
							} else if (OBJECTNAME_PORT.equals(simple.getName())) {
								i_port = simple;
							} else if (OBJECTNAME_DATAPATH.equals(simple.getName())){
								i_data = simple;
							}
						} else if (object != null && object instanceof com.qualara.execution.schema.jaxb.Boolean){
							com.qualara.execution.schema.jaxb.Boolean b = (com.qualara.execution.schema.jaxb.Boolean) object;
							// An SSL entry is accepted if either its name or its object type
							// matches.
							if (OBJECTNAME_SSL.equals(b.getName()) || OBJECTTYPE_SSL.equals(b.getObjectType())){
								i_useSSL = b;
							}
						}
					}
				}
			}
	}
}
