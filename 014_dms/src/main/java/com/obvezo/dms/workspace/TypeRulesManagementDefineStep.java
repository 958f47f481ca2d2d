package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The define step for rules management.
 *
 * <p>Java class for typeRulesManagementDefineStep complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeRulesManagementDefineStep")
public class TypeRulesManagementDefineStep
        extends TypeDefineStep {

}
