package com.obvezo.dms.rules.execution;

import com.obvezo.dms.shared.Copyright;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.log4j.Logger;

/**
 * Wrapper for the scoring engine registration component callback API.
 */

@Copyright(
              "\r\n" + 
              "\r\n" + 
              "Licensed Materials - Property of Example Corp\r\n" + 
              "\r\n" + 
              "Example Products: Decision Management\r\n" + 
              "\r\n" + 
              "© Copyright Example Corp. 2010, 2011\r\n" + 
              "\r\n" + 
              "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" + 
              "Schedule Contract with Example Corp.\r\n" + 
              "\r\n"
)
public class ScoringEngineCallbackWrapper
{
    private Object callbackObject = null;
    private Object subModelInfoObject = null;

    private static final Logger cvLog = Logger.getLogger(ScoringEngineCallbackWrapper.class);

    /**
     * Parametrized constructor
     * @param callback
     */
    public ScoringEngineCallbackWrapper(Object callback)
    {
       callbackObject = callback;
    }    
        
    /**
     * Calling scoring engine provided callback
     * @param modelUri the URI of the model
     * @param modelLabel the label of the model
     * @throws ExecutionXMLException if any error occurs in retrieving the model
     */
    public void registerModelDependency(String modelUri, String modelLabel) throws ExecutionXMLException {
        // With no callback object, registration silently does nothing and the submodel info stays
        // null, so getMimeType and getFileStream return null.
        if (callbackObject != null) {
            try {
                Class<?> callback = callbackObject.getClass();
                Class<?>[] paramtypes = new Class[2];
                
                paramtypes[0] = String.class;
                paramtypes[1] = String.class;
                
                // The callback is resolved by reflection: it must have a public
                // registerModelDependency(String, String) method, and whatever that method returns
                // becomes the submodel info for the later getters.
                Method method = callback.getMethod("registerModelDependency", paramtypes);

                Object[] arglist = new Object[2];

                arglist[0] = (Object) modelUri;
                arglist[1] = (Object) modelLabel;

                Object result = method.invoke(callbackObject, arglist);
                setSubModelInfo(result);                
            } catch (Exception e ) {
                cvLog.error("Error registering model dependency.",e );                
                throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_RULE_RETRIEVE);
            }
        }
    }

    /**
     * Obtain the MIME type for the model stream obtained when the submodel was registered
     * @return the MIME type
     */
    public String getMimeType() throws SecurityException, NoSuchMethodException,
            IllegalArgumentException, IllegalAccessException, InvocationTargetException
    {
        String retObj = null;

        if (subModelInfoObject != null)
        {
            Class<?> subModelInfo = subModelInfoObject.getClass();
            Method method = subModelInfo.getMethod("getMimeType");
            // An empty Class array cast to Object[] means the call is made with zero arguments,
            // which matches the no-argument getMimeType lookup.
            Object result = method.invoke(subModelInfoObject, (Object[]) new Class[0]);

            if (result != null)
            {
                // The result is converted with toString, so the submodel info may return any
                // object type for the MIME type.
                retObj = result.toString();
            }
        }
        
        return retObj;
    }

    /**
     * Obtain the input stream for the model stream obtained when the submodel was registered
     * @return the stream
     */
    public InputStream getFileStream()  throws SecurityException, NoSuchMethodException,
            IllegalArgumentException, IllegalAccessException, InvocationTargetException
    {
        Object retObj = null;
        
        if (subModelInfoObject != null)
        {
            Class<?> subModelInfo = subModelInfoObject.getClass();
            Method method = subModelInfo.getMethod("getFileStream");
            retObj = method.invoke(subModelInfoObject, (Object[]) new Class[0]);
        }

        // Unlike getMimeType, this result is cast directly, so a non-InputStream return value
        // throws ClassCastException here.
        return (InputStream)retObj;
    }

    /**
     * Sets the submodel info object returned by the registerModelDependency callback
     * @param smi the submodel info
     */
    private void setSubModelInfo(Object smi) {
        this.subModelInfoObject = smi;
    }
}
