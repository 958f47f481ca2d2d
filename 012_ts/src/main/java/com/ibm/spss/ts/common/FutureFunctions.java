package com.ibm.spss.ts.common;

import com.ibm.spss.ts.ui.util.UIHelper;
import com.qualara.psapi.extensions.common.NodeContext;

/**
 * How the values of a metric are filled in for the records extended into the future. The label
 * (resource "FutureFunctions.NAME.LABEL") is what the extend_metric_values property stores.
 */
public enum FutureFunctions {
    BLANK, MORP, MRV, SPECIFY, TRUE, FALSE;

    /** The choices offered for a continuous, a nominal/ordinal and a flag metric. */
    public static final FutureFunctions[] RANGEVALUES = { BLANK, MORP, MRV, SPECIFY };
    /**
     * Nominal or ordinal metrics get no MORP; flags get TRUE and FALSE instead of SPECIFY.
     */
    public static final FutureFunctions[] SETVALUES = { BLANK, MRV, SPECIFY };
    public static final FutureFunctions[] FLAGVALUES = { BLANK, MRV, TRUE, FALSE };

    /* Label sources: the dialog's helper, or the node context when the ASL is generated. */
    private static UIHelper helper;
    /**
     * Static and shared by all callers; a set helper wins over the context.
     */
    private static NodeContext context;

    public static void setHelper(UIHelper helper) {
        FutureFunctions.helper = helper;
    }

    public static void setContext(NodeContext context) {
        FutureFunctions.context = context;
    }

    @Override
    public String toString() {
        String key = "FutureFunctions." + name() + ".LABEL"; //$NON-NLS-1$ //$NON-NLS-2$
        // With no helper, the context must be set, or Utils throws NullPointerException.
        return helper != null ? helper.getString(key) : Utils.getStringResource(key, context);
    }

    /** The function whose label or name is the given text, null if none is. */
    public static FutureFunctions getValue(String text) {
        // Either the constant name or its current label matches, so both stored forms resolve;
        // null text matches nothing.
        for (FutureFunctions function : values()) {
            if (function.name().equals(text) || function.toString().equals(text)) {
                return function;
            }
        }
        return null;
    }
}
