/*
 * Model for the source field list that adds nothing but a serial version id, so all of its list
 * behaviour comes from AbstractFieldListModel.
 */
package com.ibm.spss.gle.ui.cf;

import com.qualara.psapi.Copyright;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Modeler Common\r\n\r\n\u00a9 Copyright Example Vendor Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor Corp.\r\n\r\n")
public class SourceFieldListModel extends AbstractFieldListModel
{
    private static final long serialVersionUID = 1L;
}
