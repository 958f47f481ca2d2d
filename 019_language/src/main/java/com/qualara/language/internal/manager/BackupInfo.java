/*
 * Describes one backup file. The constructor reads the file as an Spsstx document to pick up its
 * description. toString shows the file's last-modified time in short date-time form, followed by
 * the description if there is one. compareTo orders backups newest first, so sorting a list puts
 * the latest backup at the front.
 */
package com.qualara.language.internal.manager;

import com.qualara.language.Copyright;
import com.qualara.language.xml.tx.Spsstx;

import java.io.File;
import java.io.FileReader;
import java.text.DateFormat;
import java.util.Date;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Vendor Ltd. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor Ltd.\r\n\r\n")
public class BackupInfo implements Comparable<BackupInfo> {
    private String m_description;
    private File m_file;

    /**
     * Formats a short date and a short time in the default locale.
     */
    private static final DateFormat s_dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);

    public BackupInfo(File file) {
        super();
        m_file = file;

        // get the description, if present.
        try (FileReader fileReader = new FileReader(file)) {

            // A failure to open or parse the file leaves m_description null. The error is only
            // printed, so construction still completes.
            Spsstx swdftmx = Spsstx.unmarshal(fileReader);

            m_description = swdftmx.getDescription();
        } catch (Throwable eT) {
            System.out.print("BackupInfo.BackupInfo:: ");
            System.out.println("file = " + file.getAbsolutePath());
            eT.printStackTrace();
        }
    }

    /**
     * @return the m_description
     */
    public String getDescription() {
        return m_description;
    }

    /**
     * @param description
     *            the m_description to set
     */
    public void setDescription(String description) {
        m_description = description;
    }

    /**
     * @return the m_file
     */
    public File getFile() {
        return m_file;
    }


    /**
     * @param file
     *            the m_file to set
     */
    public void setFile(File file) {
        m_file = file;
    }

    public String getDisplay() {
        return toString();
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();

        // The modification time is read on each call, so the label follows later changes to the
        // file; a missing file gives 0, the epoch.
        Date modified = new Date(m_file.lastModified());
        String stamp = s_dateTimeFormat.format(modified);
        out.append(stamp);
        if (m_description != null) {
            out.append(": ");
            out.append(m_description);
        }
        return out.toString();
    }

    public String getFileName() {
        return m_file.getName();
    }

    /**
     * Sort descending (latest 1st)
     * 
     * @param other
     * @return -1 if this > other
     */
    @Override
    public int compareTo(BackupInfo other) {
        // For example, this file modified at 2000 ms and the other at 1000 ms gives -1, which
        // places this one first.
        long otherModified = other.getFile().lastModified();
        long thisModified = this.getFile().lastModified();
        if (otherModified == thisModified) {
            return 0;
        } else if (thisModified < otherModified) {
            return 1;
        } else {
            return -1;
        }
    }

}
