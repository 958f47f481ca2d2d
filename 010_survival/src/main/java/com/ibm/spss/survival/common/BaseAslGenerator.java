package com.ibm.spss.survival.common;

import com.qualara.ae.aslhelpers.AslFunction;
import com.qualara.psapi.extensions.common.AslContext;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.spi2.AslGenerator;

import java.util.List;

/**
 * Supplies the default ASL behaviour: the first upstream function, no post-ASL actions. initialize
 * must run before getNodeDelegate is used.
 */
public class BaseAslGenerator implements AslGenerator, Constants {
    private BaseNodeDelegate nodeDelegate;

    public void initialize(BaseNodeDelegate nd) {
		this.nodeDelegate = nd;
	}

	@Override
	public AslFunction generateASL(AslContext aslContext) throws ExtensionException {
        AslFunction aslFunction = null;
        List<AslFunction> inputs = aslContext.getAslInputFunctions();

        // With several upstream functions only the first is chained; with none the result is null.
        if ( inputs.size() > 0) {
            aslFunction = inputs.get(0);
        }

		return aslFunction;
	}

	@Override
	/**
	 * Defines whether this generator requires post-ASL actions
	 * to be executed. Returns false,
	 * and is intended to be overloaded by subclasses if
	 * required.
	 */
	public boolean hasPostASLActions(AslContext aslContext) throws ExtensionException {
		// Subclasses that need post-ASL actions return true and override runPostASLActions.
		return false;
	}

	@Override
	/**
	 * Performs any post-ASL actions.
	 * It's on purpose this method doesn't do anything, as the whole logic is overloaded in implementer's classes.
	 */
	public void runPostASLActions(AslContext aslContext, boolean bool)
			throws ExtensionException {
	}

	public BaseNodeDelegate getNodeDelegate() {
		return nodeDelegate;
	}
}
