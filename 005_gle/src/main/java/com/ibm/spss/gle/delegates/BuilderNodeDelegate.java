/*
 * Connects the generalized linear builder node to its ASL generator and turns the build outputs
 * into a viewer document. After the base handling of each extension object event, event type 5
 * reads the first entry of the PMML and StatXML containers. It converts them to stat JSON in the
 * session locale and stores that JSON as the document container OUTPUT_CONTAINER, which the node
 * then exposes.
 */
package com.ibm.spss.gle.delegates;

import com.ibm.spss.gle.asl.BuilderAslGenerator;
import com.ibm.spss.gle.common.BaseNodeDelegate;
import com.qualara.clementine.component.util.SpvOutputUtils;
import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.core.ContentContainerProvider;
import com.qualara.psapi.extensions.common.ASContainerHelper;
import com.qualara.psapi.extensions.common.ExtensionObjectEvent;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.extensions.common.spi2.ExecutionHandler;

/**
 * NodeDelegate for the Generalized Linear builder node type.
 */
public class BuilderNodeDelegate extends BaseNodeDelegate {

	@Override
	protected ExecutionHandler createExecutionHandler(NodeContext nodeContext) {
		// Each execution gets a new generator that reads properties through this delegate.
		return new BuilderAslGenerator(this, nodeContext);
	}

	/**
	 * When the build outputs are available (event 5), makes the model viewer document "Output"
	 * from the returned PMML and StatXML.
	 */
	@Override
	public void onExtensionObjectEvent(ExtensionObjectEvent evt) {
		// The base handling runs first for every event, including those ignored below.
		super.onExtensionObjectEvent(evt);
		if (evt.getEventType() != 5)
			return;
		ContentContainerProvider ccp = evt.getContainerProvider();
		ContentContainer pmmlContainer = ccp.getContentContainer(PMML_CONTAINER);
		// When no PMML container is present, no output document is made.
		if (pmmlContainer != null) {
			String pmml = ASContainerHelper.getFirstEntryAsText(pmmlContainer);
			String statXml = ASContainerHelper.getFirstEntryAsText(ccp.getContentContainer(STAT_XML_CONTAINER));
			// The session locale and OUTPUT_GLE_NAME are passed along with both texts to build the
			// viewer JSON.
			String statJson = SpvOutputUtils.createStatJson(getNodeContext().getSession().getLocale(), OUTPUT_GLE_NAME, pmml, statXml);
			ccp.putContentContainer(OUTPUT_CONTAINER, getNodeContext().getSession().getContentContainerFactory()
					.createDocumentContainer(OUTPUT_CONTAINER, OUTPUT_CONTAINER, statJson));
		}
	}
}
