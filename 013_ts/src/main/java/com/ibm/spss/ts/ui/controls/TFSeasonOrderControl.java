package com.ibm.spss.ts.ui.controls;

import com.qualara.psapi.Copyright;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Example Product\r\n\r\n\u00a9 Copyright Example Vendor 1994, 2015\r\n\r\nUS Government Users Restricted Rights " +
"- Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class TFSeasonOrderControl extends SeasonOrderControl 
{
    /**
     * Create the row names for the matrix.
     * @return The row names.
     */
    protected String[] createRowNames()
    {
        return new String[]{getLabel("seasonOrder.numerator"), 
                            getLabel("seasonOrder.Denominator"),
                            getLabel("seasonOrder.Difference")};
    }
    
    /**
     * Create the column names for the matrix.
     * @return The column names.
     */
    protected String[] createColumnNames()
    {
        return new String[]{getLabel("seasonOrder.nonSeasonal"), getLabel("seasonOrder.seasonal")};
    }
}
