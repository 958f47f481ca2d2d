package com.obvezo.dms.pes;

import com.obvezo.dms.service.ApplicationMigrateHelper;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.workspace.TypePredictiveApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.HashMap;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.log4j.Logger;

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
public class JaxbHelper
{
	private static final Logger cvLog = Logger.getLogger(JaxbHelper.class);
	public static final String RULE_PACKAGE = "com.obvezo.dms.rules";
	public static final String WORKSPACE_PACKAGE = "com.obvezo.dms.workspace";
	public static final String DIMENSIONALHIERARCHY_PACKAGE = "com.obvezo.dms.dimensionExport";
	public static final String APPGROUPS_PACKAGE = "com.obvezo.dms.appgroups";
	public static final String DATASET_PACKAGE = "com.obvezo.dms.dataset";
	public static final String DATASOURCE_PACKAGE = "com.obvezo.dms.data.datasource";
	public static final String WS_DATA_PACKAGE = "com.obvezo.dms.webservice.rest.data";
		
	private final static String NAMESPACE_PREFIX_MAPPER = "com.sun.xml.bind.namespacePrefixMapper";
	
	/**
	 * Contexts are cached per package and never evicted. The HashMap is not synchronized itself,
	 * so it is read and filled only inside the synchronized getJaxbContext.
	 */
	protected static final HashMap<String,JAXBContext> jaxbContexts = new HashMap<String,JAXBContext>();
	
	public static String jaxbMarshal(String packageName, Object saveObject) throws JAXBException 
	{
		return jaxbMarshal(packageName, saveObject, false);
	}
	
	public static String jaxbMarshal(String packageName, Object saveObject, boolean useCustomPrefixMapper) throws JAXBException
	{
		// A null object marshals to the empty string, not to an XML document.
		if (saveObject == null)
    	{
    		return "";
    	}
		ByteArrayOutputStream writer =  new ByteArrayOutputStream();
    	JaxbHelper.jaxbMarshal(packageName, saveObject, writer, useCustomPrefixMapper);
		try {
			// The marshaller is set to UTF-8 below, so the bytes must be decoded as UTF-8 to
			// round-trip.
			return writer.toString("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new JAXBException(e);
		} 
	}
	
	/**
	 * Marshals an object as XML to an output stream.
	 * @param packageName JAXB context package. Can be null if it is to be inferred from the object.
	 * @param saveObject object to be Marshalled.
	 * @param out output stream.
	 */
	public static void jaxbMarshal(String packageName, Object saveObject, OutputStream out) throws JAXBException
	{
		jaxbMarshal(packageName, saveObject, out, false);
	}
	
	public static void jaxbMarshal(String packageName, Object saveObject, OutputStream out, boolean useCustomPrefixMapper) throws JAXBException
	{		
		if (packageName == null)
		{
			// A null package is taken from the object's own class. This assumes the generated
			// ObjectFactory sits in that same package.
			packageName = saveObject.getClass().getPackage().getName();
		}
		
		Marshaller m = getJaxbContext(packageName).createMarshaller();
		m.setProperty("jaxb.encoding", "UTF-8");		

		if (useCustomPrefixMapper)
		{
			// The namespace prefix mapper property is specific to the JAXB reference
			// implementation, and other providers may reject it.
			m.setProperty(NAMESPACE_PREFIX_MAPPER, new NamespacePrefixMapperImpl());
		}
		
		m.marshal(saveObject, out);
	}

	
	/**
	 * Unmarshals XML into an object.
	 * @param packageName JAXB context package. Returns null if this is null.
	 * @param xml xml to be unmarshalled.
	 * @return unmarshalled object.
	 * @throws JAXBException
	 */
	public static Object jaxbUnmarshal(String packageName, String xml) throws JAXBException
	{
		// A null package returns null without reading the xml.
		if (packageName == null)
		{
			return null;
		}
		try 
		{
			InputStream objStream = new ByteArrayInputStream(xml.getBytes("UTF-8"));
			return jaxbUnmarshal(packageName, objStream);
		} catch (UnsupportedEncodingException e) 
		{
			throw new JAXBException(e); 
		} 
	}
	
	/**
	 * Unmarshals into an object from a given stream.
	 * @param packageName JAXB context package.
	 * @param objStream xml stream to unmarshal.
	 * @return unmarshalled object.
	 * @throws JAXBException
	 */
	public static Object jaxbUnmarshal(String packageName, InputStream objStream) throws JAXBException
	{
		// parse without DTDs or external entities
		XMLInputFactory xif = XMLInputFactory.newInstance();
		// DTD support and external entities are turned off before the reader is created, so
		// documents are never expanded from outside sources.
		xif.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		try
		{
			XMLStreamReader reader = xif.createXMLStreamReader(objStream);
			// Every unmarshalled object passes through checkPersistedObject, so stored predictive
			// applications are migrated on load.
			return checkPersistedObject(getJaxbContext(packageName).createUnmarshaller().unmarshal(reader));
		} catch (XMLStreamException e)
		{
			throw new JAXBException(e);
		}
	}
	
	private static synchronized JAXBContext getJaxbContext(String packageName) throws JAXBException 
	{
		JAXBContext jaxbContext = jaxbContexts.get(packageName);
		if (jaxbContext ==  null)
		{			

			// The class loader of PesContent is used, so package lookup does not depend on the
			// calling thread's context loader.
			jaxbContext = JAXBContext.newInstance(packageName, PesContent.class.getClassLoader());
			// The version check runs only when the first context is created, since the cache is
			// empty only then.
			if (jaxbContexts.isEmpty())
			{
				checkJaxbVersion(jaxbContext);
			}

			jaxbContexts.put(packageName, jaxbContext);
		}
		
		return jaxbContext;
	}
	
	/**
	 * The application requires a minimum version of JAXB. We check the JAXB build id (which is not exposed 
	 * through the public API of the JAXBContext) to make sure the loaded JAXB implementation is of sufficient
	 * level. If it is not, then we generate an error so the user knows where the problem is. If the
	 * check can't be made then we continue without raising an error.
	 * @param context
	 * @throws JAXBException
	 */
	private static void checkJaxbVersion(JAXBContext context) throws JAXBException {
        	String buildId = MinimumJaxBRequirement.getJaxbBuildId(context);		
        	MinimumJaxBRequirement.checkJaxbVersion(buildId);
	}

	// Minimum JAXB version required by the application
	private static class MinimumJaxBRequirement {
		private static final int major = 2;
		private static final int minor = 1;
		private static final int patch = 7;

		static int getMajor() { return major; }
		static int getMinor() { return minor; }
		static int getPatch() { return patch; }
		static String getVersion() {
			return getMajor() + "." + getMinor() + "." + getPatch();
		}

		static void checkJaxbVersion(String buildId) throws JAXBException {
			if (buildId == null) {
				return; // unable to determine JAXB version, not an error
			}

			cvLog.debug("JAXB Build ID is " + buildId);

        		// e.g. 2.1.7
        		String[] numbers = buildId.split("\\.");

			int major = 0;
			int minor = 0;
			int patch = 0;

        		// A part that is not a number throws NumberFormatException, which is not a
        		// JAXBException. trimIfNeeded keeps only digits and dots, but a part can still be
        		// empty, as in "2..1".
        		if (numbers.length > 0) { major = Integer.parseInt(numbers[0]); }
        		if (numbers.length > 1) { minor = Integer.parseInt(numbers[1]); }
        		if (numbers.length > 2) { patch = Integer.parseInt(numbers[2]); }

			// Versions compare part by part. For example, 2.2.0 passes because minor 2 > 1, and
			// 2.1.6 fails because patch 6 < 7.
			boolean ok = false;
			if (major > getMajor()) { ok = true; }
        		if (major == getMajor() && minor > getMinor()) { ok = true; }
        		if (major == getMajor() && minor == getMinor() && patch >= getPatch()) { ok = true; }

			if (!ok) {
        			JAXBException e = new JAXBException("Unsupported version of JAXB: " + buildId + 
					".  Decision Management requires JAXB version " + getVersion() +
					" or later.  Please reference the JAXB provisioning instructions in the documentation/readme.");
        			cvLog.error(e.getMessage());
        			throw e;
			}
		}

		static String getJaxbBuildId(JAXBContext context) {
        		String buildId = null;
        		Class c = context.getClass();

        		// getBuildId is called by reflection because it is not public API; it is tried
        		// only on the reference implementation class.
        		if (c.getName().equals("com.sun.xml.bind.v2.runtime.JAXBContextImpl")) {
				// context can't be null
             			try {
                			Method m = c.getMethod("getBuildId");
                			buildId = (String)m.invoke(context);
             			} catch (Exception e) {
                			// not an error; logged to help with debugging
                			cvLog.debug("Unable to determine JAXB build ID", e);
             			}
        		} else {
           			cvLog.debug("Unrecognized JAXB implementation is: " + c.getName());
			}

        		cvLog.debug("JAXB build ID:" + buildId);
        		return buildId != null ? trimIfNeeded(buildId) : null;
		}

		/**
		 * The id is cut at the first character that is neither a digit nor a dot. For example,
		 * "2.1.7-b41" becomes "2.1.7".
		 */
		static String trimIfNeeded(String buildId) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < buildId.length(); i++) {
				char c = buildId.charAt(i);
				if (!Character.isDigit(c) && c != '.') { break; }
				sb.append(c);
			}
			return sb.toString();
		}
	}

	public static Object checkPersistedObject(Object object)
	{
		if (object instanceof TypePredictiveApplication)
		{
			ApplicationMigrateHelper.migrate((TypePredictiveApplication)object);
		}
		return object;
	}
}
