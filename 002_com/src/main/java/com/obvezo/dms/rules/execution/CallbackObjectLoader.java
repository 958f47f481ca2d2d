/*
 * Loads a referenced object's content through a callback held in the execution Session under the
 * attribute "PASW_DM_CALLBACK". The constructor wraps that callback and registers the uri/label
 * dependency at once, so the dependency is in place before any content request. getFileString
 * reads the callback's stream fully into a string, getFileStream hands back the raw stream, and
 * getMimeType returns the type. Each of them logs any reflective or I/O failure raised by the
 * wrapper and rethrows it as an ExecutionXMLException with the referenced-rule-retrieve error
 * code.
 */
package com.obvezo.dms.rules.execution;

import com.obvezo.dms.shared.Copyright;
import com.qualara.psapi.session.Session;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;

import org.apache.log4j.Logger;

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Decision Management\r\n\r\n© Copyright IBM Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class CallbackObjectLoader implements ObjectLoader
{

  private static final Logger cvLog = Logger.getLogger(CallbackObjectLoader.class);

  /**
   * Every loader method reaches the callback only through this wrapper.
   */
  private ScoringEngineCallbackWrapper callbackWrapper = null;

  private Session session = null;

  public CallbackObjectLoader(Session newSession, String uri, String label) throws ExecutionXMLException
  {
    session = newSession;
    // The callback is looked up by attribute name and passed untyped to the wrapper, whose methods
    // declare reflective exceptions; that is why the methods below catch NoSuchMethodException and
    // InvocationTargetException.
    Object callback = session.getAttribute("PASW_DM_CALLBACK");
    callbackWrapper = new ScoringEngineCallbackWrapper(callback);
    // Registering here ties this loader's uri and label to the callback before anything is
    // fetched.
    callbackWrapper.registerModelDependency(uri, label);
  }

  /*
   * @see com.obvezo.dms.rules.execution.ObjectLoader#getFileString()
   */
  @Override
  public String getFileString() throws ExecutionXMLException
  {
    String result = null;
    InputStream ruleStream = null;
    StringWriter sw = null;
    Reader r = null;

    try
    {
      ruleStream = callbackWrapper.getFileStream();
      if (ruleStream == null)
      {
        // A null stream means the callback supplied nothing, and it is reported with the same
        // error code as a failed call.
        throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_RULE_RETRIEVE, new Object[0]);
      }

      // Decodes the bytes with the platform default charset.
      r = new InputStreamReader(ruleStream);
      sw = new StringWriter();

      int n;
      char[] buffer = new char[1024];
      // Copies in 1024-char chunks until read returns -1; for example, 2500 chars take reads of
      // 1024, 1024 and 452.
      while ((n = r.read(buffer)) != -1)
      {
        sw.write(buffer, 0, n);
      }
      
      result = sw.toString();
    }
    catch (SecurityException e)
    {
      // Each failure is logged with its cause, then replaced by a new ExecutionXMLException that
      // does not carry that cause, so the log is the only record of the underlying exception.
      cvLog.error("Error calling callback wrapper to retrieve object", e);
      throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_RULE_RETRIEVE, new Object[0]);
    }
    catch (IllegalArgumentException e)
    {
      cvLog.error("Error calling callback wrapper to retrieve object", e);
      throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_RULE_RETRIEVE, new Object[0]);
    }
    catch (NoSuchMethodException e)
    {
      cvLog.error("Error calling callback wrapper to retrieve object", e);
      throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_RULE_RETRIEVE, new Object[0]);
    }
    catch (IllegalAccessException e)
    {
      cvLog.error("Error calling callback wrapper to retrieve object", e);
      throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_RULE_RETRIEVE, new Object[0]);
    }
    catch (InvocationTargetException e)
    {
      cvLog.error("Error calling callback wrapper to retrieve object", e);
      throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_RULE_RETRIEVE, new Object[0]);
    }
    catch (IOException e)
    {
      // Only getFileString catches IOException, because only it reads the stream itself.
      cvLog.error("Error calling callback wrapper to retrieve object", e);
      throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_RULE_RETRIEVE, new Object[0]);
    }
    finally
    {
      if (r != null)
      {
        try
        {
          // Closing the InputStreamReader also closes the callback's stream; close errors are
          // ignored so they cannot replace the result or an earlier exception.
          r.close();
        }
        catch (IOException e)
        {
        }
      }
    }

    return result;
  }

  /*
   * @see com.obvezo.dms.rules.execution.ObjectLoader#getFileStream()
   */
  @Override
  public InputStream getFileStream() throws ExecutionXMLException
  {
    InputStream stream = null;

    try
    {
      // The stream is returned unread and the caller must close it; a null stream is passed
      // through here, unlike in getFileString, which raises an error for it.
      stream = callbackWrapper.getFileStream();
    }
    catch (SecurityException e)
    {
      cvLog.error("Error calling callback wrapper to retrieve object", e);
      throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_RULE_RETRIEVE, new Object[0]);
    }
    catch (IllegalArgumentException e)
    {
      cvLog.error("Error calling callback wrapper to retrieve object", e);
      throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_RULE_RETRIEVE, new Object[0]);
    }
    catch (NoSuchMethodException e)
    {
      cvLog.error("Error calling callback wrapper to retrieve object", e);
      throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_RULE_RETRIEVE, new Object[0]);
    }
    catch (IllegalAccessException e)
    {
      cvLog.error("Error calling callback wrapper to retrieve object", e);
      throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_RULE_RETRIEVE, new Object[0]);
    }
    catch (InvocationTargetException e)
    {
      cvLog.error("Error calling callback wrapper to retrieve object", e);
      throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_RULE_RETRIEVE, new Object[0]);
    }

    return stream;
  }

  /*
   * @see com.obvezo.dms.rules.execution.ObjectLoader#getMimeType()
   */
  @Override
  public String getMimeType() throws ExecutionXMLException
  {
    String mimeType = null;

    try
    {
      mimeType = callbackWrapper.getMimeType();
    }
    catch (SecurityException e)
    {
      cvLog.error("Error calling callback wrapper to retrieve object", e);
      throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_RULE_RETRIEVE, new Object[0]);
    }
    catch (IllegalArgumentException e)
    {
      cvLog.error("Error calling callback wrapper to retrieve object", e);
      throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_RULE_RETRIEVE, new Object[0]);
    }
    catch (NoSuchMethodException e)
    {
      cvLog.error("Error calling callback wrapper to retrieve object", e);
      throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_RULE_RETRIEVE, new Object[0]);
    }
    catch (IllegalAccessException e)
    {
      cvLog.error("Error calling callback wrapper to retrieve object", e);
      throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_RULE_RETRIEVE, new Object[0]);
    }
    catch (InvocationTargetException e)
    {
      cvLog.error("Error calling callback wrapper to retrieve object", e);
      throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_RULE_RETRIEVE, new Object[0]);
    }

    // A null MIME type is treated as a retrieval failure rather than returned.
    if (mimeType == null)
    {
      throw new ExecutionXMLException(ExecutionXMLException.ERR_INNER_REFERENCED_RULE_RETRIEVE, new Object[0]);
    }

    return mimeType;
  }

}
