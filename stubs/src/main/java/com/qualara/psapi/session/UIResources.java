// Stand-in for the client API's icons of node types.
package com.qualara.psapi.session;

import com.qualara.psapi.transform.Processor;
import com.qualara.psapi.transform.ProcessorType;
import javax.swing.ImageIcon;

public interface UIResources {
    ImageIcon getProcessorIcon(Processor node);

    ImageIcon getBaseProcessorIcon(ProcessorType type);
}
