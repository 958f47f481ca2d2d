/*
 * Declares the data operations that callers run against the modelling server. Several of them come
 * as overloads that differ only in how a database login is supplied: by the name of a stored
 * credential, or by a user id and password. Every method reports failure as ADMException. The
 * preview methods also declare the server, RMI and XML binding exceptions.
 */
package com.obvezo.dms.service;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.dataset.SpssFileTable;
import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeDataTable;
import com.obvezo.dms.workspace.TypeDataScanTask;
import com.obvezo.dms.workspace.TypeLocalRule;
import com.obvezo.dms.workspace.TypeTask;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.obvezo.dms.workspace.TypeTransactionalAssociationBuild;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.core.ServerConnectionException;
import com.qualara.psapi.resource.ServerFile;

import java.rmi.RemoteException;
import java.util.List;

import javax.xml.bind.JAXBException;

/**
 * The data services of the modelling server: data sources, tables and columns, the server's file
 * system, data previews and connection tests.
 */
public interface DataServices {

    List<String> getDataSources() throws ADMException;

    /**
     * Overload that takes a stored credential name in place of the user id and password taken by
     * the overload below.
     */
    List<String> getTables(String dsName, String credentialName) throws ADMException;

    List<String> getTables(String dsName, String userId, String password) throws ADMException;

    /**
     * Takes no login at all, unlike the two column overloads that follow it.
     */
    List<TypeAttribute> getColumns(TypeDataTable table) throws ADMException;

    List<TypeAttribute> getColumns(TypeDataTable table, String credentialName) throws ADMException;

    List<TypeAttribute> getColumns(TypeDataTable table, String userId, String password) throws ADMException;

    boolean validateSpssTableCredentials(SpssFileTable table) throws ADMException;

    boolean spssFilehasPassword(SpssFileTable table) throws ADMException;

    ServerFile[] getRootDirectories() throws ADMException;

    ServerFile[] getFiles(ServerFile serverFile) throws ADMException;

    ServerFile getDefaultDirectory() throws ADMException;

    /**
     * This is the only preview overload that returns a list of row grids rather than a single
     * Object[][]. It is also the only one that declares ServerConnectionException.
     */
    List<Object[][]> preview(TypeTaskInput taskInput, TypeLocalRule selectionRule, int rowCount, TypeTask task,
            boolean random, boolean addXOMSupport, TypeTransactionalAssociationBuild transactionalSetting)
            throws RemoteException, ServerConnectionException, PredictiveServerException, JAXBException, ADMException;

    /**
     * The two data scan overloads each return one grid; this shorter one takes no selection rule,
     * random flag or test flag.
     */
    Object[][] preview(TypeDataScanTask dataScanTask, TypeTaskInput taskInput, int rows)
            throws RemoteException, PredictiveServerException, JAXBException, ADMException;

    Object[][] preview(TypeDataScanTask dataScanTask, TypeTaskInput taskInput, TypeLocalRule selectionRule,
            int rows, boolean random, boolean isForTest)
            throws RemoteException, PredictiveServerException, JAXBException, ADMException;

    /**
     * The connection tests mirror the credential split of getTables: one takes a user id and
     * password, the other a credential name.
     */
    boolean testDBConnection(String dsName, String userId, String password) throws ADMException;

    boolean testDBConnection(String dsName, String credentialName) throws ADMException;
}
