package com.ibm.spss.gle.ui.cf;

import com.qualara.psapi.Copyright;

/**
 * Application-wide singleton class that allows <em>named</em>
 * Actions to share state that can be passed <em>across</em>&nbsp;Actions.
 * Can be used to simply store an arbitrary object without interpretation 
 * by the clipboard, or objects can be assigned a Type that enables
 * methods to assume the data&apos;s type.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Modeler Common\r\n\r\n\u00a9 Copyright Example Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class LocalClipboard {

    /**
     * Lazy creation with no locking; meant to be called from one thread.
     */
    private static LocalClipboard instance = null;

    private Object data;
    private Type type;

    /**
     * Returns the Singleton instance of this class
     *
     * @return the LocalClipboard
     */
    public static LocalClipboard get() {
        if (instance == null) {
            instance = new LocalClipboard();
        }

        return instance;
    }


    /**
     * Enum describing the data formats that Clients 
     * can choose to use within the LocalClipboard
     */
    public enum Type {
        /**
         * Set by clear(), so a new instance starts as empty with null data.
         */
        empty,
        fieldNames
    }

    /**
     * The type of the current data in the LocalClipboard
     *
     * @return the type
     */
    public Type getType() {
        return type;
    }

    /**
     * Get the current contents of the clipboard
     *
     * @return the clipboard contents
     */
    public Object contents() {
        return data;
    }

    /**
     * Sets the clipboard contents with the given data
     *
     * @param type the type of the data being passed. This allows type-based
     *     operations to ensure their data is correct
     * @param data the contents
     */
    public void setContents(Type type, Object data) {
        // Type and data are stored as given with no check that they agree; readers rely on the
        // type to cast the data.
        this.type = type;
        this.data = data;
    }

    /**
     * Clears the contents of the clipboard.
     */
    public void clear() {
        data = null;
        type = Type.empty;
    }

    /**
     * Private empty constructor of the LocalClipboard instance
     */
    private LocalClipboard() {
        clear();
    }
}
