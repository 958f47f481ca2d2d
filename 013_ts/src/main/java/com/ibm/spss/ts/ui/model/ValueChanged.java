/*
 * Callback for a user edit, tagged with the kind of change and its value.
 */
package com.ibm.spss.ts.ui.model;

public interface ValueChanged {

    
    public enum FieldSetEvent{
        SpecifyDimensionValue,            
        SpecifyMetricRole,
        
        SpecifyArbitraryDimensionValue;
    }

    public void valueChanged(FieldSetEvent event, Object arg);

}
