package com.ibm.spss.gle.ui.utils;

import com.qualara.psapi.Copyright;

import java.util.List;

import javax.swing.JComponent;

/**
 * This interface may be implemented by any component which is used to move items.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public interface ItemMover
{

  /**
   * @return true if this mover supports copying items
   */
  public boolean isCopy();

  /**
   * @return true if there are selected items
   */
  public boolean hasSelection();

  /**
   * @param values List of Object representing types to be transfered
   * @return true if transfer can occur
   */
  public boolean canTransfer(List<Object> values);

  /**
   * @param action Drag action
   * @param ret    optional return parameter
   * @return A List of Object representing items to be transferred
   */
  public List<Object> getTransferData(String action, boolean ret);

  /**
   * @param transferData data
   */
  public void transferData(List<Object> transferData);

  /**
   * May be used to resolve source information
   *
   * @return parent form or container
   */
  public JComponent getComponent();

}
