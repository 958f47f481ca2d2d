/*
 * Builds Cognos connection credential lists from a CognosTable and calls methods on a context
 * object by reflection. createCognosCredential and createCognosCredentialForNode both delegate to
 * createCognosCredential17. That method puts the URI first, then a mode string and its arguments.
 * callMemberMethod finds a public method by name, using the parameter types registered in the
 * static parameterMap, and invokes it on the given object. The map is filled once, when the class
 * is loaded.
 */
package com.obvezo.dms.service;

import com.obvezo.dms.dataset.CognosTable;
import com.obvezo.dms.shared.Copyright;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Copyright(
    "\r\n\r\nLicensed Materials - Property of Acme Software\r\n" + 
    "\r\nAcme Software SPSS Products: Decision Management\r\n" + 
    "\r\n\u00a9 Copyright Acme Software 2010, 2011\r\n" + 
    "\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP" +
    "\r\nSchedule Contract with Acme Software.\r\n\r\n")
public class CognosHelper
{
	// Parameter types of each reflectively called method, keyed by method name
	private static Map<String, Class<?>[]> parameterMap = new HashMap<String, Class<?>[]>();
	
	
	public final static String COGNOSIMPORT = "cognosimport";
	
	public final static String COGNOSEXPORT = "cognosexport";
	
	/**
	 * Mode strings placed second in the credential list by createCognosCredential17.
	 */
	public final static String ANONYMOUSMODE = "anonymousMode";

	public final static String CREDENTIALMODE = "credentialMode";

	public final static String STOREDCREDENTIALMODE = "storedCredentialMode";
	
	/**
	 * Names of methods called through callMemberMethod; the static block below registers the
	 * parameter types for each one.
	 */
	public final static String mGetExtensionObjectPeer = "getExtensionObjectPeer";
	public final static String mConnect = "connect";
	public final static String mGetErrorMsg = "getErrorMsg";
	public final static String mGetRootObject = "getRootObject";
	public final static String mGetChildObjects = "getChildObjects";
	public final static String mGetRootMetaData = "getRootMetadata";
	public final static String mGetChildMetadata = "getChildMetadata";
	public final static String mGetCognosDataSources = "getCognosDataSources";
	
	public final static String mGetErrorMessage = "getErrorMessage";
	public final static String mTryConnect = "tryConnect";
	public final static String mGetFoldersAndPackages = "getFoldersAndPackages";
	public final static String mGetDataSources = "getDataSources";
	public final static String mGetPackages = "getPackages";
	public final static String mGetFieldsAndFilters = "getFieldsAndFilters";
	public final static String mGetPackageParameters = "getPackageParameters";
	public final static String mGetListReports = "getListReports";
	public final static String mGetReportParamters = "getReportParameters";
	
	static 
	{
		// Each array must match the target method's declared types exactly, because getMethod
		// resolves by exact signature; for connect, primitive boolean is not Boolean.
		parameterMap.put(mGetExtensionObjectPeer, new Class<?>[] {});
		parameterMap.put(mConnect, new Class<?>[] { String.class, boolean.class, String.class, String.class, String.class });
		parameterMap.put(mGetErrorMsg, new Class<?>[] {});
		parameterMap.put(mGetRootObject, new Class<?>[] {});
		parameterMap.put(mGetChildObjects, new Class<?>[] {Object.class});
		parameterMap.put(mGetRootMetaData, new Class<?>[] {Object.class});
		parameterMap.put(mGetChildMetadata, new Class<?>[] {Object.class});
		parameterMap.put(mGetCognosDataSources, new Class<?>[] {});
		parameterMap.put(mTryConnect, new Class<?>[] {Object.class});
		parameterMap.put(mGetErrorMessage, new Class<?>[] {});
		parameterMap.put(mGetFoldersAndPackages, new Class<?>[] {Object.class});
		parameterMap.put(mGetDataSources, new Class<?>[] {Object.class});
		parameterMap.put(mGetPackages, new Class<?>[] {Object.class});
		parameterMap.put(mGetFieldsAndFilters, new Class<?>[] {Object.class, String.class});
		parameterMap.put(mGetPackageParameters, new Class<?>[] {Object.class, String.class, List.class, List.class});
		parameterMap.put(mGetListReports, new Class<?>[] {Object.class});
		parameterMap.put(mGetReportParamters, new Class<?>[] {Object.class, String.class, String.class});
	}
	
	public static List<String> createCognosCredential(CognosTable cognosConnectionInfo)
	{
		return createCognosCredential17(cognosConnectionInfo);
	}
	
	
	public static List<String> createCognosCredential17(CognosTable cognos)
	{
		List<String> values = new ArrayList<String>();

		// The URI becomes null when it is missing or only whitespace, while the later entries use
		// an empty string for null.
		values.add(getNullString(cognos.getUri()));
		// Anonymous takes precedence over user and stored credential. It gives five entries: URI,
		// mode and three empty strings. Credential mode also gives five: URI, mode, namespace,
		// user, password.
		if (cognos.isAnonymous())
		{
			values.add(String.valueOf(ANONYMOUSMODE));
			values.add(getNotNullString(""));
			values.add(getNotNullString(""));
			values.add(getNotNullString(""));
		}
		else if (cognos.getUser() != null && !cognos.getUser().equals(""))
		{
			values.add(String.valueOf(CREDENTIALMODE));
			values.add(getNotNullString(cognos.getNameSpace()));
			values.add(getNotNullString(cognos.getUser()));
			values.add(getNotNullString(cognos.getPassword()));
		}
		else if (cognos.getCredentialName() != null && !cognos.getCredentialName().equals(""))
		{
			// Stored credential mode gives only three entries: URI, mode and credential name. When
			// none of the three modes applies, the list holds only the URI.
			values.add(String.valueOf(STOREDCREDENTIALMODE));
			values.add(getNotNullString(cognos.getCredentialName()));
			//a bit of trickery to keep things functioning if namespace is omitted but credential name is AD/user
			if (cognos.getNameSpace() == null || cognos.getNameSpace().equals(""))
			{
				// This writes into the caller's CognosTable rather than into the list. A
				// credential name of DOM/user1 sets namespace DOM, and a name without a slash sets
				// an empty string.
				cognos.setNameSpace(parseDomainName(cognos.getCredentialName()));
			}
		}

		return values;
	}
	
	/**
	 * Takes a domain name + user name and returns the domain name
	 * @param domainName The full name in the format Domain/User
	 * @return The domain name or empty string if the input string does not contain such a name.
	 */
	public static String parseDomainName(String domainName)
	{
		String result = "";
		
		int pos;
		
		// Only the first slash counts: DOM/a/b gives DOM, and a leading slash gives an empty
		// string; a null input throws NullPointerException.
		if ((pos = domainName.indexOf("/")) != -1)
		{
			result = domainName.substring(0, pos);
		}
		
		return result;
	}
	
	
	public static List<String> createCognosCredentialForNode(CognosTable cognosConnectionInfo)
	{
		return createCognosCredential17(cognosConnectionInfo);
	}
	
	
	private static String getNullString(String value)
	{
		if (value == null)
			return null;
		
		// Whitespace-only values count as absent, but a non-blank value is returned untrimmed.
		if ("".equals(value.trim()))
			return null;
		
		return value;
	}
	
	private static String getNotNullString(String value)
	{
		if (value == null)
			return "";
		
		return value;
	}
	
	public static Object callMemberMethod(Object oTM1Context, String methodName, Object ... parameters)	throws IllegalArgumentException, NoSuchMethodException,
			SecurityException, IllegalAccessException, InvocationTargetException 
	{
		
		Method method = getMethod(oTM1Context, methodName);
		// The varargs array goes straight to invoke, so its length and types must fit the
		// registered types; exceptions thrown by the target arrive wrapped in
		// InvocationTargetException.
		Object result = method.invoke(oTM1Context, parameters);
		
		return result;
	}
	
	private static Method getMethod(Object oTM1Context,	String methodName) throws SecurityException, NoSuchMethodException 
	{
		Method method = null;
		Class<?> cls = oTM1Context.getClass();
		// A name missing from the map yields null, which getMethod treats as an empty parameter
		// list.
		Class<?>[] params = parameterMap.get(methodName);
		
		// Only public methods, including inherited ones, are found; a missing one raises
		// NoSuchMethodException.
		method = cls.getMethod(methodName,params);		
		
		return method;
	}
}
