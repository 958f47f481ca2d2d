/*
 * Wraps one expression string that forms the entire text of its element. The element has no
 * attributes, and nothing here parses the text.
 */
package com.obvezo.dms.workspace;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for typeVariableExpression complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeVariableExpression")
public class TypeVariableExpression implements Serializable {

    /**
     * The field name never appears in the XML, since XmlValue text has no tag of its own.
     */
    @XmlValue
    protected String expression;

    public String getExpression() {
        return expression;
    }

    public void setExpression(String value) {
        this.expression = value;
    }

}
