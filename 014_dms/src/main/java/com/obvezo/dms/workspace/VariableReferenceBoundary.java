package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for VariableReferenceBoundary complex type.
 *
 * A boundary whose value names a variable.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VariableReferenceBoundary")
public class VariableReferenceBoundary extends TypeConstraintBoundary {

}
