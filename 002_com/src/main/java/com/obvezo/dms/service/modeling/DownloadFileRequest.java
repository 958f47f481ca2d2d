/*
 * Downloads a file through the predictive server session into an output stream supplied by the
 * caller. invoke takes the session from the cache, asks the session's task factory for a download
 * task built from the given path and stream, and runs that task on the session. A
 * PredictiveServerException from creating or running the task is turned into an ADMException.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.shared.Copyright;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.session.Session;
import com.qualara.psapi.task.Task;
import com.qualara.psapi.task.TaskFactory;

import java.io.OutputStream;

import org.apache.log4j.Logger;

/**
 * This class make a call to modeling services to download files.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Northwind Analytics\r\n\r\nNorthwind Analytics Products: Decision Management\r\n\r\n\u00a9 Copyright Northwind Analytics Corp. 2012\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Northwind Analytics Corp.\r\n\r\n")
public class DownloadFileRequest implements ModelingServiceRequest 
{
	private static final Logger cvLog = Logger.getLogger(DownloadFileRequest.class);
	
	/**
	 * Destination for the downloaded data, supplied by the caller.
	 */
	private OutputStream outputStream;
	/**
	 * Passed unchanged to the download task as the file to fetch.
	 */
	private String filePath;
	
    public DownloadFileRequest(
            OutputStream pOutputStream,
            String pFilePath) {
        this.outputStream = pOutputStream;
        this.filePath = pFilePath;
    }
	
    @Override
    public void invoke(ModelingServiceState state) throws ADMException 
    {
        ModelCache cache = state.getCache();
        
        this.downloadFile(cache);
    }
    
    
    /**
     * get the download file task from session, and call session to perform the task
     * @param cache the cache
     * @throws ADMException if could not download the file successfully
     */
    private void downloadFile(ModelCache cache) throws ADMException
    {
        Session session = cache.getSession();

        TaskFactory taskFactory = session.getTaskFactory();
        
        try
        {
        		// Both task creation and running are inside the try block, so a
        		// PredictiveServerException from either is converted.
        		Task downloadFileTask = taskFactory.createDownloadFileTask(this.filePath, this.outputStream);
        		session.runTask(downloadFileTask);
        }
        catch (PredictiveServerException e) 
        {
        	throw ADMExceptionHelper.create(e);
		}
    }

}
