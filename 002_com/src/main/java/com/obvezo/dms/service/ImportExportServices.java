package com.obvezo.dms.service;

import com.obvezo.dms.dimensionExport.DimensionalHierarchy;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TypeReferencedMember;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

/**
 * Provides operations for exporting and importing dimensions
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public interface ImportExportServices {

	/**
	 * <code>importDimensions</code> can be used to import dimensions into another predictive application object
	 * @param dimensionHierarchy
	 * @param app
	 * @throws RemoteException if any exception occurs
	 */
	public void importDimensions(DimensionalHierarchy dimensionHierarchy, PredictiveApplication app)
			throws RemoteException;

	/**
	 * @return a map of objects whose name has been changed due to naming conflicts
	 */
	public Map<String, String> getRenamedMembers();

	/**
	 * <code>exportAllDimensions</code> can be used to export dimensions
	 * @param application
	 * @param dimensionNames
	 * @return dimension hierarchy object
	 * @throws RemoteException if any exception occurs
	 */
	public DimensionalHierarchy exportAllDimensions(PredictiveApplication application, List<String> dimensionNames) throws RemoteException;

	/**
	 * <code>exportDimensionMember</code> can be used to export a single dimension member
	 * @param predictiveApplication
	 * @param member
	 * @return dimension hierarchy object
	 * @throws RemoteException if any exception occurs
	 */
	public DimensionalHierarchy exportDimensionMember(PredictiveApplication predictiveApplication,
			TypeReferencedMember member) throws RemoteException;

}
