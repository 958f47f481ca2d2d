/*
 * Declares the remote viewer operations on stored models: rendering a model to bytes, reading it
 * as a decision-list model, reading its model detail with or without task input, and reading an
 * external rule's fields. Models are named either by a PesObjectRef or by a
 * TypePesObjectReference, and every operation can fail with RemoteException.
 */
package com.obvezo.dms.service;

import com.obvezo.dms.externalRule.TypeExternalRuleDetail;
import com.obvezo.dms.modelDetail.TypeModelDetail;
import com.obvezo.dms.pes.PesObjectRef;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.workspace.TypePesObjectReference;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.qualara.modelviewer.decisionlist.model.DecisionListModel;

import java.rmi.RemoteException;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nDecision Management\r\n\r\n\u00a9 Copyright Example Vendor\r\n\r\n")
public interface ViewerServices {
    
    byte[] getModelView(PesObjectRef modelRef)
        throws RemoteException;
    
    DecisionListModel getDecisionListModel(PesObjectRef modelRef)
        throws RemoteException;
    
    /**
     * Same result as the PesObjectRef overload, for callers that already hold the workspace
     * reference type.
     */
    DecisionListModel getDecisionListModel(TypePesObjectReference modelRef)
        throws RemoteException;

    TypeModelDetail getModelDetail(PesObjectRef modelRef)
        throws RemoteException;

    TypeModelDetail getModelDetail(TypePesObjectReference modelRef)
        throws RemoteException;

    /**
     * The task input is passed through so that the detail can reflect that task, unlike the two
     * overloads above.
     */
    TypeModelDetail getModelDetail(TypePesObjectReference modelRef, TypeTaskInput taskInput)
        throws RemoteException;

    TypeExternalRuleDetail getExternalRuleDetail(TypePesObjectReference externalRuleObjectRef)
        throws RemoteException;

}
