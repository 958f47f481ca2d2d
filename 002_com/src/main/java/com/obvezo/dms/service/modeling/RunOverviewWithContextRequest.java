/*
 * Runs a field overview at once in a fresh session, instead of submitting a job, and keeps either
 * a PNG image or tabular rows as the result. The constructor sorts the selected field's mining
 * type into numeric (range) or categorical (flag, set, ordered set, discrete). invoke then builds
 * a separate stream holding the overview branch and executes only the terminal node that matches
 * the field's class. Once runOverview's try block starts, the stream is closed and the session
 * disposed whether it succeeds or fails. setModelingServices must be called before invoke, because
 * the session comes from that object. Results are read after invoke; a field of any other mining
 * type leaves both results null.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.DMServerException;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.service.ModelingServicesImpl;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.MessageId;
import com.obvezo.dms.stream.StreamHelper;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TypeOverviewTask;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.core.FileFormat;
import com.qualara.psapi.data.MeasureType;
import com.qualara.psapi.data.RowSet;
import com.qualara.psapi.session.Session;
import com.qualara.psapi.transform.DocumentOutput;
import com.qualara.psapi.transform.GraphOutput;
import com.qualara.psapi.transform.Processor;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.psapi.transform.RowSetOutput;
import com.qualara.repository.ws.jaxws.RepositoryException;

import java.io.ByteArrayOutputStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBException;

import org.apache.log4j.Logger;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\nExample Products: Decision Management\r\n\r\n© Copyright Example Corp. 2012 \r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class RunOverviewWithContextRequest implements ModelingServiceRequest
{
        private static Logger log = Logger.getLogger(RunOverviewWithContextRequest.class);

        private ModelId cacheHandle;
        private TypeOverviewTask overviewTask;
        private PredictiveApplication workspace;
        private TypeTaskInput taskInput;

        //
        // State from invoke
        //
        private ModelingServiceState state;
        /**
         * PNG bytes of the graph output. Stays null for non-numeric fields, or when the graph
         * output cannot be exported as PNG.
         */
        private byte[] overviewGraphicResute;
        /**
         * Rows shaped by FieldOverviewTableOutputRequest from the tabular node. Stays null unless
         * the field is categorical.
         */
        private Map<String, List<List<String>>> overviewTabularResult;
        /**
         * Both flags are set once in the constructor. They never both hold, since one mining-type
         * string cannot match both groups; a null or other mining type leaves both false.
         */
        private boolean isNumericField = false;
        private boolean isCategorical = false;
        /**
         * Creates and disposes the session used by runOverview. It is null until
         * setModelingServices is called.
         */
        private ModelingServicesImpl i_modelingServices;

        public RunOverviewWithContextRequest(ModelId cacheHandle,
                        TypeOverviewTask overviewTask,
                        PredictiveApplication workspace,
                        TypeTaskInput taskInput)
        {
            this.cacheHandle = cacheHandle;
            this.overviewTask = overviewTask;
            this.workspace = workspace;
            this.taskInput = taskInput;
            // The constructor reads the selected field, so the overview task must carry one when
            // the request is built. Matching ignores case: a value equal to the RANGE measure's
            // string in any letter case sets isNumericField.
            String miningType = overviewTask.getSelectedField().getMiningType();
            isNumericField = miningType != null && miningType.equalsIgnoreCase(MeasureType.RANGE.toString());
            isCategorical = miningType != null && (miningType.equalsIgnoreCase(MeasureType.FLAG.toString()) ||
                    miningType.equalsIgnoreCase(MeasureType.SET.toString()) ||
                    miningType.equalsIgnoreCase(MeasureType.ORDERED_SET.toString()) ||
                    miningType.equalsIgnoreCase(MeasureType.DISCRETE.toString()));
        }

        @Override
        public void invoke(ModelingServiceState state) throws ADMException, RemoteException {
                this.state = state;
                
                ModelCache cache = getState().getCache();

                runOverview(cache);
        }

        private void runOverview(ModelCache cache) throws ADMException {
                // The session is created before the try block, so a failure here propagates
                // without reaching the cleanup in finally.
                Session session = i_modelingServices.createSession();
                ProcessorStream stream = null;

                try {
                    // The stream is created new in this session, so the branches added below go
                    // onto it rather than onto a cached model stream.
                    stream = session.createProcessorStream("dataOverviewInContext");
                    StreamHelper streamHelper = new StreamHelper(session, getState().getPesContent(), stream);
                    Map<String, String> terminalNodes = null;
                    if (overviewTask.getSelectedField() != null)
                        terminalNodes = streamHelper.addFieldOverviewBranch(overviewTask, workspace, taskInput);
                    else
                        terminalNodes = streamHelper.addDataOverviewSummaryBranch(overviewTask, workspace, taskInput);

                    // With debug logging on, the serialized stream is dumped under the label
                    // "overview-context" as a diagnostic.
                    if (log.isDebugEnabled()){
                        ModelingServicesImpl.dumpStream("overview-context", streamHelper.getStreamBytes() );
                    }

                    //if numeric field, export one graphic
                    if(isNumericField) {
                        // Export one graphic node
                        final String tag = "graph";
                        // Finds the terminal node registered under the "graph" tag and runs only
                        // that processor. A single processor is run, so the output at index 0 is
                        // the graph output.
                        Processor graphProcessor = stream.findProcessorForID(terminalNodes.get(tag));
                        List<?> results = new ArrayList<Object>(1);
                        session.run(new Processor[] {graphProcessor}, results);
                        GraphOutput output = (GraphOutput)results.get(0);
                        // Yields null when the graph cannot be exported as PNG.
                        overviewGraphicResute = converDocumentOutput2Image(session, output, FileFormat.PNG);
                        log.info("overviewGraphicResute " + (overviewGraphicResute != null ? "is not null" : "is null"));
                    }

                    if(isCategorical)
                    {
                        // Export one tabular node
                        final String tag = "tabular";
                        // Same steps for the "tabular" tag. The run yields a row set output, whose
                        // rows FieldOverviewTableOutputRequest turns into the map kept as the
                        // result.
                        Processor graphProcessor = stream.findProcessorForID(terminalNodes.get(tag));
                        List<?> results = new ArrayList<Object>(1);
                        session.run(new Processor[] {graphProcessor}, results);
                        RowSetOutput rowSetOutput = (RowSetOutput)results.get(0);
                        RowSet rowSet = rowSetOutput.getRowSet();
                        FieldOverviewTableOutputRequest req = new FieldOverviewTableOutputRequest(null);
                        req.processResult(rowSet);
                        overviewTabularResult = req.getOutput();
                    }
                }
                catch (DMServerException e)
                {
                         // A DMServerException raised while building or running the branch is
                         // reported as an unsupported stream structure. The other library failures
                         // are wrapped by ADMExceptionHelper.
                         throw new ADMException (MessageId.UNSUPPORTED_STREAM_STRUCTURE, e);
                } catch (PredictiveServerException e) {
                    throw  ADMExceptionHelper.create(e);
                } catch (JAXBException e) {
                    throw  ADMExceptionHelper.create(e);
                } catch (RepositoryException e) {
                    throw ADMExceptionHelper.create(e);
                }finally {
                    // Runs on success and failure alike. The stream is closed before the session
                    // is disposed, and the null check covers a failure inside
                    // createProcessorStream.
                    if(stream != null)
                        stream.close();
                    if(session != null)
                        i_modelingServices.disposeSession(session);
                }
        }

        
        public ModelingServiceState getState() {
            return this.state;
        }

        public byte[] getOverviewGraphicResute() {
            return overviewGraphicResute;
        }

        /**
         * Returns null instead of throwing when the output cannot be exported in the given format,
         * so callers must allow for a null image. Otherwise an export task writes the document
         * into a memory buffer, and the buffer's bytes are returned.
         */
        private byte[] converDocumentOutput2Image(Session session, DocumentOutput documentOutput, FileFormat fileFormat) throws PredictiveServerException {
            if (!documentOutput.isExportable(fileFormat)) {
                log.info("documentOutput is not exportable");
                return null;
            }

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            session.runTask(session.getTaskFactory().createExportDocumentTask(documentOutput, out, fileFormat));
            return out.toByteArray();
        }

    public Map<String, List<List<String>>> getOverviewTabularResute() {
        return overviewTabularResult;
    }

    /**
     * Must be called before invoke; runOverview uses this object to create and dispose its
     * session.
     */
    public void setModelingServices(ModelingServicesImpl modelingServices) {
        i_modelingServices  = modelingServices;
    }
}
