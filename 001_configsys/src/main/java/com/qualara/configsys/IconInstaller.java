/*
 * Installs and uninstalls a plugin's icon content types through setup callbacks. The setup
 * framework must call setSetupContext before install, since install reads the update mode from
 * that context. On the first install in update mode, a MimeManagerDAO migration runs once per
 * instance. Then the first listed file ending in .icons is unmarshalled with the shared JAXB
 * context and handed, with the plugin id, to MimeManagerDAO.install. Errors inside the guarded
 * steps are recorded in a LogEntry rather than thrown, so both install and uninstall return true.
 */
package com.qualara.configsys;

import com.qualara.configsys.internal.MimeManagerDAO;
import com.qualara.configsys.internal.xml.mimetypes.jaxb.Contenttypes;
import com.qualara.setup.component.InstallServiceProvider;
import com.qualara.setup.component.LogEntry;
import com.qualara.setup.component.SetupContext;
import com.qualara.util.diraccess.InputStreamManager;
import com.qualara.util.diraccess.StreamManagerException;
import com.qualara.util.jaxb.JaxbHelper;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

@Copyright(
  value="\r\n"+
  "\r\n"+
  "Licensed Materials - Property of Acme\r\n"+
  "\r\n"+
  "Acme Products: Collaboration and Deployment Services\r\n"+
  "\r\n"+
  "© Copyright Acme Ltd. 2000, 2011\r\n"+
  "\r\n"+
  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n"+
  "Schedule Contract with Acme Ltd.\r\n"+
  "\r\n"+
  ""
)
public class IconInstaller implements InstallServiceProvider {

	private SetupContext i_setupContext;
	private boolean i_migrated = false;

	/**
	 * One JAXB context is built when the class loads, for the mimetypes package, and every
	 * instance shares it.
	 */
	private static JAXBContext jaxbContext = JaxbHelper
			.getJaxbContext("com.qualara.configsys.internal.xml.mimetypes.jaxb");

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.qualara.setup.component.InstallServiceProvider#install(com.qualara.util.diraccess.InputStreamManager,
	 * java.lang.String)
	 */
	public boolean install(InputStreamManager inputStreamManager, String pluginID) {

		LogEntry logEntry = new LogEntry("Icons");

		if (!i_migrated && i_setupContext.isModeUpdate()) {

			try {
				// The flag is set before migrate runs, so a failing migration is logged once and
				// not retried by later install calls on this instance.
				i_migrated = true;
				MimeManagerDAO mimeManagerDAO = new MimeManagerDAO();
				mimeManagerDAO.migrate();
			} catch (Throwable eT) {
				logEntry.exception(eT);
			}
		}

		try {
			// This is null when no .icons file is listed, and MimeManagerDAO.install then receives
			// null.
			Contenttypes contenttypes = extractContentTypes(inputStreamManager);

			MimeManagerDAO mimeManagerDAO = new MimeManagerDAO();
			mimeManagerDAO.install(contenttypes, pluginID, inputStreamManager, logEntry);

		} catch (Throwable eT) {
			logEntry.exception(eT);
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.qualara.setup.component.InstallServiceProvider#postInstall()
	 */
	public boolean postInstall() {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.qualara.setup.component.InstallServiceProvider#uninstall(java.lang.String)
	 */
	public boolean uninstall(String pluginID) {
		LogEntry logEntry = new LogEntry("UNinstall Icons");
		try {
			MimeManagerDAO mimeManagerDAO = new MimeManagerDAO();
			mimeManagerDAO.uninstall(pluginID);
		} catch (Throwable eT) {
			logEntry.exception(eT);
		}

		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.qualara.setup.component.InstallServiceProvider#setSetupContext(com.qualara.setup.component.SetupContext)
	 */
	public void setSetupContext(SetupContext setupContext) {
		i_setupContext = setupContext;

	}

	/**
	 * Reads the content types from the first ".icons" file, or returns null if there is none.
	 */
	private Contenttypes extractContentTypes(InputStreamManager inputStreamManager)
			throws StreamManagerException, JAXBException {

		List files = inputStreamManager.listFiles();

		// Names are checked in listFiles order, so only the first .icons file found is read and
		// any others are ignored.
		for (Iterator iFiles = files.iterator(); iFiles.hasNext();) {
			String fileName = (String) iFiles.next();
			if (fileName.endsWith(".icons")) {
				InputStream inputStream = inputStreamManager.getInputStream(fileName);
				// The reader decodes with the platform default character set.
				Reader reader = new InputStreamReader(inputStream);
				Contenttypes contenttypes = (Contenttypes) JaxbHelper.unmarshal(jaxbContext, reader);
				return contenttypes;
			}
		}
		return null;

	}

}
