/*
 * Node delegate that picks its execution handler by reflection. The node's "method" property value
 * goes between a fixed package prefix and a fixed suffix to form a class name. That class is
 * instantiated, cast to BuilderAslGenerator and initialized with this delegate. A failure to read
 * the property or to find or create the class yields a null handler, and extension object events
 * are received but not acted on.
 */
package com.ibm.spss.survival.delegates;

import com.ibm.spss.survival.asl.BuilderAslGenerator;
import com.ibm.spss.survival.common.BaseNodeDelegate;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.extensions.common.ExtensionObjectEvent;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.extensions.common.spi2.ExecutionHandler;

@Copyright(
		"\r\n\r\n" +
		"Licensed Materials - Property of ExampleCo\r\n\r\n" +
		"ExampleCo SPSS Products: Modeler Common\r\n\r\n" +
		"\u00A9 Copyright ExampleCo Corp. 1994, 2015\r\n\r\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP" +
		"\r\nSchedule Contract with ExampleCo Corp.\r\n\r\n"
		)
public class Builder extends BaseNodeDelegate {

	// Constants that make up the generator class name
	private static String PACKAGE_PREFIX = "com.ibm.spss.survival.asl.";
	private static String ASLGENERATOR_POSTFIX = "BuilderAslGenerator";
	
	/*
	 * The generator class is chosen by the "method" property of the node.
	 */
	@Override
	protected ExecutionHandler createExecutionHandler(NodeContext nodeContext){
		try {
			String regMethNameRaw = (String) nodeContext.getExtensionNode().getPropertyValue("method");
			
			// For example, a method value of "Cox" gives
			// com.ibm.spss.survival.asl.CoxBuilderAslGenerator; that class needs an accessible
			// no-argument constructor and must be a BuilderAslGenerator for the cast.
			BuilderAslGenerator generator = (BuilderAslGenerator) 
				Class.forName(PACKAGE_PREFIX + regMethNameRaw + ASLGENERATOR_POSTFIX).newInstance();
				
			generator.initialize(this);
			return generator;

		} catch (ClassNotFoundException | InvalidPropertyException e) {
			// no generator is available for this method
		} catch (IllegalAccessException | InstantiationException e) {
			// the generator could not be created
		}
		// Reached only after one of the caught exceptions, so the caller gets null instead of a
		// handler.
		return null;
	}
	
	@Override
	public void onExtensionObjectEvent(ExtensionObjectEvent event) {
		// Every event type falls to the default branch, so no event changes the node.
		switch (event.getEventType()) {
		default:
			break;
		}
	}
}
