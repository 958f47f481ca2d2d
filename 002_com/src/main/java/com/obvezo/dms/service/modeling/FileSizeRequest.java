package com.obvezo.dms.service.modeling;

import com.obvezo.dms.pes.VersionHelper;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.shared.Copyright;
import com.qualara.psapi.core.ServerConnectionException;
import com.qualara.psapi.resource.ServerFile;
import com.qualara.psapi.resource.ServerFileSystem;
import com.qualara.psapi.resource.ServerResourceException;
import com.qualara.psapi.session.Session;

import org.apache.log4j.Logger;

/**
 * Returns the size of a file on the server.
 */
@Copyright
public class FileSizeRequest implements ModelingServiceRequest {

	// CLASS DATA
	private static final int UNKNOWN = -1;
	private static final Logger cvLog = Logger.getLogger(FileSizeRequest.class);

	// INSTANCE DATA
	private String filePath;
	/**
	 * Stays -1 unless the server reports a size.
	 */
	private long fileSize = UNKNOWN;


	/**
	 * Constructs an instance.
	 * @param filePath the path of the file on the server
	 */
	public FileSizeRequest(String filePath) {
		this.filePath = filePath;	
	}
	

	/**
	 * Handles the request
	 * @param state
	 */
	public void invoke(ModelingServiceState state) {

		ModelCache cache = state.getCache();

		// Older API versions cannot report a file size, so the size is left unknown instead of
		// failing.
		if (isGetFileSizeSupported()) {
			Session session = cache.getSession();
			try {
				ServerFileSystem fileSystem = session.getServerFileSystem();
				ServerFile file = fileSystem.getServerFile(filePath);
				fileSize = fileSystem.getSize(file);
			}
			catch (ServerConnectionException e) {
				cvLog.error(e);
				fileSize = UNKNOWN;
			} 
			catch (ServerResourceException e) {
				cvLog.error(e);
				fileSize = UNKNOWN;
			}
		}
		else {
			cvLog.warn("getFileSize is not supported");
			fileSize = UNKNOWN;
		}
	}
	
	private boolean isGetFileSizeSupported() {
        return VersionHelper.getPSAPIVersion().check(15, 0, 0, 1);
    }


	/** 
	 * Returns the file size.
	 * @return the file size, or -1 if unknown
	 */
	public long getFileSize() {
		return fileSize;
	}
}
