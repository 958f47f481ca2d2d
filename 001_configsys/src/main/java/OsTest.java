import com.qualara.configsys.Copyright;

import java.util.Properties;

@Copyright(
		value = "\r\n" +
				"\r\n" +
				"Licensed Materials - Property of Acme\r\n" +
				"\r\n" +
				"Acme Products: Collaboration and Deployment Services\r\n" +
				"\r\n" +
				"© Copyright Acme Ltd. 2000, 2011\r\n" +
				"\r\n" +
				"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
				"Schedule Contract with Acme Ltd.\r\n" +
				"\r\n" +
				""
)
public class OsTest {

	/**
	 * Prints every JVM system property to standard output, which shows whether
	 * com.qualara.configsys.configfile is set before Configuration chooses between the XML file and
	 * the database.
	 */
	public static void main(String[] args) {
		Properties p=System.getProperties();
		p.list(System.out);
	}
}
