/*
 * Exception that carries only a message, which it passes unchanged to BaseException. It adds no
 * fields or behaviour, so callers can tell it apart only by its type.
 */
package com.ibm.spss.ts.ui.common;

import com.qualara.clementine.util.BaseException;
import com.qualara.psapi.Copyright;

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Desktop\r\n\r\n\u00A9 Copyright IBM Corp. 1994, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class DuplicateActionException extends BaseException { 

public DuplicateActionException(String msg) { 
    super(msg);
  }
}
