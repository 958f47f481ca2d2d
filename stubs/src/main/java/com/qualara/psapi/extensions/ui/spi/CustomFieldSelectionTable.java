// Stand-in for the client API's table control whose rows are picked from the input fields.
package com.qualara.psapi.extensions.ui.spi;

import javax.swing.JComponent;

public interface CustomFieldSelectionTable {
    boolean isSelectionEmpty();

    String getFieldSelectionDialogTitle();

    /** The text of the key in the control's resources. */
    String getString(String key);

    JComponent getComponent();
}
