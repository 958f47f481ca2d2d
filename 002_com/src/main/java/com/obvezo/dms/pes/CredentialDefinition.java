/*
 * Loads a credential document from the repository by its identifier as soon as the object is
 * built, unmarshalling it as ScheduleParameters through the inherited getFileObject. It then scans
 * the document for the node named "Server credentials" and keeps the username, domain, provider
 * and password entries found there. The getters read their values from those kept entries and
 * never go back to the repository.
 */
package com.obvezo.dms.pes;

import com.obvezo.dms.shared.Copyright;
import com.qualara.execution.schema.jaxb.Node;
import com.qualara.execution.schema.jaxb.Password;
import com.qualara.execution.schema.jaxb.ScheduleParameters;
import com.qualara.execution.schema.jaxb.Simple;
import com.qualara.repository.schema.jaxb.IdentificationSpecifier;
import com.qualara.repository.schema.jaxb.Identifier;
import com.qualara.repository.ws.jaxws.ResourceAuthorizationException;
import com.qualara.repository.ws.jaxws.ResourceNotFoundException;

import java.util.List;

import javax.xml.rpc.ServiceException;

/**
 * Reads the server credentials stored in a repository credential definition
 * specified by its identifier.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Decision Management\r\n\r\n\u00a9 Copyright IBM Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class CredentialDefinition extends PesContent {

	private static final String OBJECTNAME_SERVERCREDENTIALS = "Server credentials";
	private static final String OBJECTNAME_USERNAME = "Username";
	private static final String OBJECTNAME_DOMAIN = "Domain";
	private static final String OBJECTNAME_PASSWORD = "Password";
	private static final String OBJECTNAME_PROVIDER = "Provider";

	/**
	 * Holds the whole unmarshalled document. It is set once by loadContents and is only read
	 * afterwards, by initialize.
	 */
	private ScheduleParameters i_contents;
	private Simple i_username = null;
	private Simple i_domain = null;
	private Password i_password = null;
	private Simple i_provider = null;
	private String i_modelerCredential; // repository identifier of the 
	// credential definition

	public CredentialDefinition(ConnectionServices connection,
			String credentialID) throws ServiceException,
			ResourceNotFoundException, ResourceAuthorizationException {

		// Loading happens inside the constructor, so a missing or unreadable credential shows up
		// as an exception from new rather than from the getters.
		super(connection);
		i_modelerCredential = credentialID;
		loadContents();		
	}

	private void loadContents() throws ResourceNotFoundException,
			ResourceAuthorizationException {

		// Wraps the raw identifier string in an IdentificationSpecifier, which is the form
		// getFileObject takes.
		IdentificationSpecifier idSpec = new IdentificationSpecifier();
		Identifier id = new Identifier();
		id.setValue(i_modelerCredential);
		idSpec.setIdentifier(id);

		if (log.isDebugEnabled()) {
			log.debug("Clementine Server credential identifier is "
					+ i_modelerCredential);
		}
		// The cast requires the stored file to unmarshal to ScheduleParameters; any other root
		// type throws ClassCastException here.
		i_contents = (ScheduleParameters) getFileObject(ScheduleParameters.class, idSpec);
		initialize();
	}
			
	// Picks the username, domain, provider and password entries out of the server credentials node
	private void initialize() {
		// Only nodes named "Server credentials" are examined. If there are several, matches in
		// later nodes overwrite those taken from earlier ones.
		List<Node> children = i_contents.getNode();
		for (int i = 0; i < children.size(); i++) {
			Node node = children.get(i);

			if (OBJECTNAME_SERVERCREDENTIALS.equals(node.getName())) {
			
				List<Object> predictiveServerOrJdbcOrOdbc = node.getPredictiveServerOrJdbcOrOdbc();
				for (Object object : predictiveServerOrJdbcOrOdbc) {
					// Simple entries with other names are skipped, as are objects of other types.
					// A later entry with the same name replaces an earlier one.
					if (null!=object && object instanceof Simple) {
						Simple simple = (Simple) object;
					if (OBJECTNAME_USERNAME.equals(simple.getName())) {
							i_username = simple;
					} else if (OBJECTNAME_DOMAIN.equals(simple.getName())) {
							i_domain = simple;
					} else if (OBJECTNAME_PROVIDER.equals(simple.getName())) {
						i_provider = simple;
					} 
				} else if (null!=object && object instanceof Password) {
					Password password  = (Password) object;
					if (OBJECTNAME_PASSWORD.equals(password.getName())) {
						i_password = password;
			}
		}
			}
		}
		}
	}

	/**
	 * Each getter requires its entry to have been found by initialize, since the field otherwise
	 * keeps its initial null.
	 */
	public String getUsername() {
		return i_username.getValue();
	}
	
	public String getDomain() {
		return i_domain.getValue();
	}
	
	public String getPassword() {
		return i_password.getValue();
	}
	
	public String getProvider() {
		return i_provider.getValue();
	}

	public String getCredentialId() {
		return i_modelerCredential;
	}

}
