/*
 * Delegate for the model-building node. It creates one BuilderAslGenerator and reuses it, so that
 * the raw-propensity flag and the input columns the generator holds can still be read when later
 * extension object events arrive. Event type 4 writes the flag onto the constructed object. Event
 * type 5 gives the inputs to a PMML model container and publishes a JSON document built from the
 * PMML and StatXML texts. validateProperties warns when lambda is below epsilon while a penalty
 * function is set.
 */
package com.ibm.spss.lsvm.delegates;

import com.ibm.spss.lsvm.asl.BuilderAslGenerator;
import com.ibm.spss.lsvm.common.BaseNodeDelegate;
import com.qualara.clementine.component.util.SpvOutputUtils;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.core.ContentContainerProvider;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.core.ModelContainer;
import com.qualara.psapi.core.ObjectLockedException;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.extensions.ExtensionObject;
import com.qualara.psapi.extensions.common.ASContainerHelper;
import com.qualara.psapi.extensions.common.Diagnostic;
import com.qualara.psapi.extensions.common.ExtensionObjectEvent;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.extensions.common.Properties;
import com.qualara.psapi.extensions.common.spi2.ExecutionHandler;
import com.qualara.psapi.extensions.common.spi2.PropertyValidator;
import com.qualara.psapi.session.Session;

import java.util.ArrayList;
import java.util.List;

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class LinearSVMModelBuilder extends BaseNodeDelegate implements PropertyValidator
{

	/*
	 * Created lazily and reused, so that values set during ASL generation
	 * (raw propensity flag, inputs) are available when handling events.
	 */
	private BuilderAslGenerator builderAslGenerator = null;

	@Override
	protected ExecutionHandler createExecutionHandler(NodeContext context)
	{
		// Created only on the first call; later calls return the same instance even when they pass
		// a different context.
		if ( null == builderAslGenerator )
		{
			builderAslGenerator = new BuilderAslGenerator( this, context );
		}

		return builderAslGenerator;
	}

	private Boolean getCalculateRawPropensity()
	{
		// Gives false when no handler has been created yet; the result is boxed to Boolean for
		// setPropertyValue.
		return ( builderAslGenerator != null ? builderAslGenerator.getCalculateRawPropensity().booleanValue() : false);
	}

	private Column [] getPredictors()
	{
		// Null until the generator exists, in which case case 5 skips setInputs.
		return (builderAslGenerator != null ? builderAslGenerator.getInputs() : null);
	}
	
	public void onExtensionObjectEvent(ExtensionObjectEvent event)
	{
		// Only event types 4 and 5 are handled; every other type leaves the method without action.
		switch (event.getEventType()) {
		/*
		 * Mark on the constructed object whether raw propensities were calculated.
		 */
		case 4:
			ExtensionObject exObj = event.getConstructedObject();

			try
			{
				// Both exceptions are only logged at debug level, so a rejected property does not
				// stop event handling.
				exObj.setPropertyValue(ENABLE_RAW_PROPENSITY, getCalculateRawPropensity());
			}
			catch (ObjectLockedException e)
			{
				BaseNodeDelegate.logMethod(this.getClass(), "onExtensionObjectEvent - ObjectLockedException");
			}
			catch (InvalidPropertyException e)
			{
				BaseNodeDelegate.logMethod(this.getClass(), "onExtensionObjectEvent - InvalidPropertyException");
			}			

			break;
			
			/*
			 * Give the model container access to the inputs and build the output JSON
			 * from the PMML and StatXML containers.
			 */
		case 5:
			ContentContainerProvider containerProvider = event.getContainerProvider();
			ContentContainer pmmlContainer = containerProvider.getContentContainer(PMML);
			// Without a PMML container, no output JSON container is produced.
			if (pmmlContainer != null)
			{
				  
				// Inputs are attached only when the container is a ModelContainer and predictor
				// columns are known.
				if (pmmlContainer instanceof ModelContainer) {
					Column[] fields = getPredictors();
					if(fields != null){
						ModelContainer modelContainer = (ModelContainer) pmmlContainer;
						modelContainer.setInputs(fields);
					}
				}
				String pmml  = ASContainerHelper.getFirstEntryAsText(pmmlContainer);
				
				// Relies on initNodeDelegate having set the context, since getNodeContext returns
				// null after dispose.
				Session session = getNodeContext().getSession();	
				String statXML = ASContainerHelper.getFirstEntryAsText(containerProvider.getContentContainer(STATXML));
				// The JSON is built in the session's locale from the PMML and StatXML texts
				// together.
				String outputJSON = SpvOutputUtils.createStatJson(session.getLocale(), "spss.linearSVM", pmml, statXML);
				
				// Published under the OUTPUT name, with the document created by the session's
				// container factory.
				containerProvider.putContentContainer(OUTPUT, session.getContentContainerFactory().createDocumentContainer(OUTPUT, OUTPUT, outputJSON));
			}

			break;
		}
	}
	/**
	 * Validate property values associated with the NodeExtension node.
	 *
	 * @param properties	Properties to be validated.
	 * @return List of Diagnostics satisfying the property validator.
	 */
	public List<Diagnostic> validateProperties(Properties properties) {
		
		BaseNodeDelegate.logMethod(this.getClass(), "validateProperties");
		// Capacity 1, because at most one warning is ever added.
		List<Diagnostic> diagnostics = new ArrayList<Diagnostic>(1);
	    Double lambda = (Double) properties.getProperty(LAMBDA);
	    String penalty = properties.getProperty(PENALTYFUNCTION).toString();
	    // With lambda 0.0005 and any penalty other than "NONE", a warning is added; with "NONE",
	    // or with lambda 0.001, which is not below epsilon, the list stays empty.
	    if(lambda < epsilon && !penalty.equals(NONE)){
	    	diagnostics.add(Diagnostic.propertyWarning(LAMBDA,
	    			getResource("PenaltyFunctionNotUsed.MSG", "")));	
	    }	
		return diagnostics;
	}
}
