package com.obvezo.dms.pes;

import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.userprefs.UserPreferences;
import com.qualara.userpref.schema.jaxb.DeleteValues;
import com.qualara.userpref.schema.jaxb.SetValue;
import com.qualara.userpref.schema.jaxb.Value;
import com.qualara.userpref.schema.jaxb.ValueRequest;
import com.qualara.userpref.schema.jaxb.ValuesResponse;
import com.qualara.userpref.ws.jaxws.ClientService;
import com.qualara.userpref.ws.jaxws.Fault;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.List;

import javax.xml.bind.JAXBException;

/**
 * The UserPrefContent class retrieves or saves user settings and email
 * addresses.
 * 
 * 
 */
@Copyright(
		"\r\n\r\n" +
				"Licensed Materials - Property of IBM\r\n\r\n" +
				"IBM SPSS Products: Decision Management\r\n\r\n" +
				"© Copyright IBM Corp. 2010, 2011\r\n\r\n" +
				"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
				"Schedule Contract with IBM Corp.\r\n\r\n")
public class UserPrefContent {

	/** Content interface to user preferences blob and emails. */

	public UserPrefContent(ClientService clientService) {
		// The service is held as given and used for every get and set call.
		this.userPrefService = clientService;
	}

	protected static final String USER_PACKAGE = "com.obvezo.dms.userprefs";
	protected static final String USER_PREFS_DEFID = "DecisionManagement/Preferences";
	protected static final String USER_EMAIL_DEFID = "email/default";

	private ClientService userPrefService;

	/**
	 * Return the user preferences data object by invoking the User Preferences
	 * Web service.
	 * 
	 * @return Object that contains user preferences
	 * @throws RemoteException
	 */
	public UserPreferences get() throws RemoteException {
		UserPreferences userPrefs = null;
		try {
			// get value
			ValueRequest request = new ValueRequest();
			request.setDefID(USER_PREFS_DEFID);
			ValuesResponse response = userPrefService.getValues(request);
			// user pref component
			List<Value> values = response.getValueArray().getValue();
			// Starts empty so that a response with no values yields a new default preferences
			// object.
			String userPrefsCLOB = "";
			if (values != null && values.size() > 0) {
				// extract from response
				userPrefsCLOB = this.getMixedContentString(values.get(0));
			}
			// Also covers null from getMixedContentString, e.g. a value with no string content.
			if (userPrefsCLOB == null || userPrefsCLOB.length() == 0) {
				// new pref object
				userPrefs = new UserPreferences();
			} else {
				// load existing object
				userPrefs = (UserPreferences) JaxbHelper.jaxbUnmarshal(
						USER_PACKAGE, userPrefsCLOB);
			}
		} catch (Fault e) {
			// Faults and unmarshalling errors are both reported only as RemoteException with the
			// original message; the cause is not attached.
			throw new RemoteException(e.getMessage());
		} catch (JAXBException e) {
			throw new RemoteException(e.getMessage());
		}
		return userPrefs;
	}

	/**
	 * Save user preferences object to the User Preferences Web service.
	 * 
	 * @param userPrefs
	 *            User Preferences object
	 * @throws RemoteException
	 */
	public void save(UserPreferences userPrefs) throws RemoteException {
		try {
			// Passing null deletes every stored preference value for this defID rather than saving
			// an empty object.
			if (userPrefs == null) {
				// delete all values with defID 
				DeleteValues deleteValues = new DeleteValues();
				deleteValues.setDefID(USER_PREFS_DEFID);
				userPrefService.deleteValues(deleteValues);
			} else {
				// set value with defID  
				SetValue value = new SetValue();
				value.setDefID(USER_PREFS_DEFID);
				value.getContent().add(
						JaxbHelper.jaxbMarshal(USER_PACKAGE,
								userPrefs));
				userPrefService.setValue(value);
			}
		} catch (Fault e) {
			throw new RemoteException(e.getMessage());
		} catch (JAXBException e) {
			throw new RemoteException(e.getMessage());
		}
	}

	/**
	 * Return the default email address to the last value set by setEmail.
	 * 
	 * @return user email address
	 * @throws RemoteException
	 */
	public String getEmail() throws RemoteException {
		try {
			// get value
			ValueRequest request = new ValueRequest();
			request.setDefID(USER_EMAIL_DEFID);
			ValuesResponse response = userPrefService.getValues(request);
			// extract from response
			List<Value> values = response.getValueArray().getValue();
			if (values != null && values.size() > 0) {
				// extract from response
				return this.getMixedContentString(values.get(0));
			}
			// An empty string, not null, means no email is stored; a stored value with no text
			// content gives null.
			return "";
		} catch (Fault e) {
			throw new RemoteException(e.getMessage());
		}
	}

	/**
	 * Store the current email address.
	 * 
	 * @param emailAddress
	 *            String with new user email address to set
	 * @throws RemoteException
	 */
	public void setEmail(String emailAddress) throws RemoteException {
		try {

			// Blank or whitespace-only addresses delete the stored email; non-blank ones are
			// stored untrimmed.
			if (emailAddress == null || emailAddress.trim().length() == 0) {
				// delete all values with the email defID
				DeleteValues deleteValues = new DeleteValues();
				deleteValues.setDefID(USER_EMAIL_DEFID);
				userPrefService.deleteValues(deleteValues);
			} else {
				SetValue setValue = new SetValue();
				setValue.setDefID(USER_EMAIL_DEFID);
				setValue.getContent().add(emailAddress);
				userPrefService.setValue(setValue);
			}

		} catch (Fault e) {
			throw new RemoteException(e.getMessage());
		}
	}

	/**
	 * Utility that extracts a text string from an JAXB object that has mixed
	 * content. The object needs to return its content in a method called
	 * "getContent()".
	 */
	@SuppressWarnings("unchecked")
	public String getMixedContentString(Object jaxbObject) {
		if (jaxbObject == null) {
			return null;
		}
		List<Object> list = null;
		try {
			// Reflection lets any JAXB type with a public getContent() be read; if that method is
			// missing or fails, the result is null.
			Method method = jaxbObject.getClass().getMethod("getContent");
			list = (List<Object>) method.invoke(jaxbObject);
		} catch (Exception e) {
			return null;
		}
		String content = null;
		if (list != null && !list.isEmpty()) {
			for (Object object : list) {
				// Non-string parts of mixed content, such as elements, are skipped; only text
				// nodes are joined.
				if (object != null && object instanceof String) {
					// Content stays null until a string is found, so an empty or all-element list
					// returns null rather than "".
					if (content == null) {
						content = "";
					}
					content += object;
				}
			}
		}
		return content;
	}

}
