package com.qualara.pev.schema.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for pevCatalogTable complex type: a named table of the PEV catalogue; the table kinds extend it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pevCatalogTable")
@XmlSeeAlso({ EvTable.class, EvTableConflict.class, EvTableResolution.class, AvTableConflict.class, AvTableResolution.class, ContextTable.class, RtDpdTableDescription.class })
public class PevCatalogTable {

    // XmlSeeAlso makes the table kinds known to any JAXB context built from this class, so an
    // instance of a subclass keeps its own type. The name attribute is required.
    @XmlAttribute(name = "name", required = true)
    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
