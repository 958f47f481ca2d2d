/*
 * Serves the build node, creating a BuilderAslGenerator as its execution handler. When an
 * extension object event of type 5 carries a PMML container, it reads that container and the
 * StatXML container from the same provider, builds a StatJSON document from them with the session
 * locale, and puts it back on the provider. The node context must already be set, since the
 * session and locale come from it.
 */
package com.ibm.spss.rt.delegates;

import com.ibm.spss.rt.asl.BuilderAslGenerator;
import com.ibm.spss.rt.common.BaseNodeDelegate;
import com.qualara.clementine.component.util.SpvOutputUtils;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.core.ContentContainerProvider;
import com.qualara.psapi.extensions.common.ASContainerHelper;
import com.qualara.psapi.extensions.common.ExtensionObjectEvent;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.extensions.common.spi2.ExecutionHandler;
import com.qualara.psapi.session.Session;

import java.util.Locale;

@Copyright(
		"\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n"
				+ "\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights "
				+ "- Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with "
				+ "IBM Corp.\r\n\r\n")
public class RandomTreesModelBuilder extends BaseNodeDelegate {

	public RandomTreesModelBuilder() {
	}

	protected ExecutionHandler createExecutionHandler(NodeContext nodecontext) {
		return new BuilderAslGenerator(this, nodecontext);
	}

	@Override
	public void onExtensionObjectEvent(
			ExtensionObjectEvent extensionobjectevent) {
		switch (extensionobjectevent.getEventType()) {

		// Only event type 5 is acted on. Every other type falls through to default and does
		// nothing.
		case 5:
			ContentContainerProvider containerProvider = extensionobjectevent
					.getContainerProvider();
			ContentContainer contentContainer = containerProvider
					.getContentContainer(PMML);
			// StatJSON output is built only when a PMML container is present
			if (contentContainer != null) {
				Locale locale = getNodeContext().getSession().getLocale();
				// Only the first entry of the PMML container is read as text.
				String pmmlString = ASContainerHelper
						.getFirstEntryAsText(contentContainer);
				Session clientSession = getNodeContext().getSession();
				String statxml = ASContainerHelper
						.getFirstEntryAsText(containerProvider.getContentContainer(STATXML));
				// Passes the session locale, the fixed identifier "spss.randomTrees", the PMML
				// text and the StatXML text.
				String statStr = SpvOutputUtils.createStatJson(locale,
						"spss.randomTrees", pmmlString, statxml);

				// The StatJSON constant is passed as both of the first two arguments, and the
				// generated text is the content.
				ContentContainer statJSONContainer = clientSession
						.getContentContainerFactory().createDocumentContainer(StatJSON,
								StatJSON, statStr);
				containerProvider.putContentContainer(StatJSON, statJSONContainer);
			}
			break;

		default:
			break;

		}
	}

}
