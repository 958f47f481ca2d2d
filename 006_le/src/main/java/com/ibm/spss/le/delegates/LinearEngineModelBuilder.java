/*
 * Builds the linear engine model: execution goes to an LEBuildModelAslGenerator given this
 * delegate and the node context. When an event of type 5 arrives, the PMML and StatXML texts in
 * the returned containers are turned into a JSON statistics document, which is written back to the
 * same provider under "Output". Other event types, or a missing PMML container, leave the
 * containers untouched.
 */
package com.ibm.spss.le.delegates;

import com.ibm.spss.le.asl.LEBuildModelAslGenerator;
import com.ibm.spss.le.common.BaseNodeDelegate;
import com.qualara.clementine.component.util.SpvOutputUtils;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.core.ContentContainerProvider;
import com.qualara.psapi.extensions.common.ASContainerHelper;
import com.qualara.psapi.extensions.common.ExtensionObjectEvent;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.extensions.common.spi2.ExecutionHandler;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Holdings\r\n\r\nExample Holdings Products: Modeler Common\r\n\r\n© Copyright Example Holdings 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Holdings.\r\n\r\n")
public class LinearEngineModelBuilder extends BaseNodeDelegate
{
	@Override
	protected ExecutionHandler createExecutionHandler(NodeContext nodeContext) 
	{
		// Unlike the scoring delegate, the build generator gets this delegate as well as the
		// context.
		return new LEBuildModelAslGenerator(this, nodeContext);
	}

	@Override
	public void onExtensionObjectEvent(ExtensionObjectEvent evt) 
	{
		// Every event type is logged, including the ones the switch below ignores.
		logMethod("onExtensionObjectEvent(): " + evt.getEventType());

		switch (evt.getEventType())
		{
			// This is the only case, so every other event type falls out of the switch with no
			// action.
			case 5:
			{
				ContentContainerProvider ccp = evt.getContainerProvider();	

				// Retrieve the content from the returned PMML & StatXML container
				ContentContainer pmmlContainer = ccp.getContentContainer("PMML");
				// Without a PMML container nothing is written, and any existing "Output" container
				// is left as it was.
				if (pmmlContainer != null)
				{
					String pmml = ASContainerHelper.getFirstEntryAsText(pmmlContainer);
					// StatXML is read only once PMML has been found, and its container gets no
					// null check of its own here.
					String intialStat = ASContainerHelper.getFirstEntryAsText(ccp.getContentContainer("StatXML"));
					// The session locale and the "spss.linearEngine" key go in with both texts,
					// and the resulting JSON becomes the body of the "Output" document container.
					String statJson = SpvOutputUtils.createStatJson(getNodeContext().getSession().getLocale(), "spss.linearEngine", pmml, intialStat);
	
					// Update node output
	
					ccp.putContentContainer("Output", 
							getNodeContext().getSession().getContentContainerFactory().createDocumentContainer("Output", "Output", statJson));

				}

			}
		}
	}
}
