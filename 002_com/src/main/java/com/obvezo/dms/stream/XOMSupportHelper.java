package com.obvezo.dms.stream;

import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.pes.JaxbHelper;
import com.obvezo.dms.rules.Rule;
import com.obvezo.dms.rules.TypeRepositoryObject;
import com.obvezo.dms.rules.TypeRule;
import com.obvezo.dms.rules.execution.EnumMeasureType;
import com.obvezo.dms.rules.execution.ExecutionXML;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.workspace.EnumHierarchicalExternalRuleSupportType;
import com.obvezo.dms.workspace.TypeInputs;
import com.obvezo.dms.workspace.TypePredictiveApplication;
import com.obvezo.dms.workspace.TypeRuleModelReference;
import com.obvezo.dms.workspace.utils.RuleIterator;
import com.qualara.pev.schema.types.PevDataType;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.core.ContentContainerProvider;
import com.qualara.psapi.transform.Processor;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.psapi.transform.ProcessorType;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.JAXBException;

import org.apache.log4j.Logger;

/**
 * Utility methods for adding support for the inclusion of the rule XML to the execution stream.
 *
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2013\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public final class XOMSupportHelper {
    /** Logging   */
    private static final Logger  cvLog = Logger.getLogger(XOMSupportHelper.class);

    /** The stream whose successor links are followed */
    private final ProcessorStream stream;

    /** Keeps track of whether a node's successors use the rule XOM */
    private final Map<Processor,Boolean> usesXom;

    private String xomFieldName;

    /** Creates a new instance of the helper.
     * @param stream the stream to which XOM support is required
     */
    XOMSupportHelper(final ProcessorStream stream) {
        this.stream = stream;
        // Sized to the stream so that one entry per node fits without rehashing; the map is
        // emptied after each top-level call.
        usesXom = new HashMap<Processor,Boolean>(stream.size());
    }
    
    /**
     * Iterates through a stream adding XOM support to each node, as needed.
     * @param sourceNode the source node of the stream to which to add XOM support
     * @param xomFieldName the name of the field in the stream that will contain the rule XML
     * @throws PredictiveServerException if the XML can't be set on the stream
     */
    void addXOMSupport(final Processor sourceNode, final String xomFieldName) throws PredictiveServerException {
        // Stored in a field because the recursive overloads below read it rather than taking it as
        // a parameter.
        this.xomFieldName = xomFieldName;
        try {
            addXOMSupport(sourceNode); 
        } finally {
            // Cleared even when an exception escapes, so cached answers never carry over into a
            // later call with a different field name.
            usesXom.clear();
        }
    }
    
    /**
     * Returns <tt>true</tt> if the downstream from this node uses the rule set XOM.
     * @param node the node to check
     * @return <tt>true</tt> if the downstream from this node uses the rule set XOM
     * @throws PredictiveServerException if the XOM can't be set on a filter node
     */
    private boolean addXOMSupport(final Processor node) throws PredictiveServerException {
        // Memoizes each node's answer, so a node reached along several paths is visited and
        // modified only once. A cycle among successors would recurse without end, because the
        // entry is stored only after the successors return.
        Boolean result = usesXom.get(node);
        if (result == null) {
            // Check if the successor needs the rule XOM to be included
            result = addXOMSupport(stream.successors(node));
            
            // Modify this node, as needed
            result = addXOMSupport(node, result.booleanValue());

            // Keep track so that we don't hit the same node again
            usesXom.put(node, result);
        }
        return result.booleanValue();
    }

    /**
     * Returns <tt>true</tt> if any of the specified nodes/successors use the rule set XOM.
     * @param nodes the downstream node
     * @return <tt>true</tt> if any of the specified nodes/successors use the rule set XOM.
     * @throws PredictiveServerException if the XOM can't be set on a filter node
     */
    private boolean addXOMSupport(final Collection<Processor> nodes) throws PredictiveServerException {
        // Every node is visited even after one returns true, because the call also modifies the
        // nodes; returning early would leave later branches unmodified.
        boolean result = false;
        for (Processor node : nodes) {
            if (addXOMSupport(node)) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Modifies the specified node as needed to ensure that it includes the XOM for a rule set.
     * @param node the node to check
     * @param usedDownstream <tt>true</tt> if the XOM is used by a downstream node
     * @return <tt>true</tt> if the node itself or a downstream node uses the XOM
     * @throws PredictiveServerException if the XOM can't be set on a filter node
     */
    private boolean addXOMSupport(final Processor node, final boolean usedDownstream) throws PredictiveServerException {
        // Successors are handled before this node, so usedDownstream is already final here; a
        // filter must know whether anything below it needs the field.
        boolean used = usedDownstream;
        final ProcessorType type = node.getProcessorType();
        if (type == ProcessorType.FILTER) {
            // Filters pass the XOM field through only when something downstream uses it, and drop
            // it otherwise. A filter never reports use itself.
            node.setKeyedPropertyValue("include", xomFieldName, usedDownstream);  
        } else if (!usedDownstream && type.getName().equals("rules")) {
            final TypeRule rule = getLocalRule(node);
            if ((rule != null) && hasExternalRule(rule)) {
                // Marking use here makes every upstream filter include the field and the Data View
                // source node produce it.
                used = true;
            }
        } else if (usedDownstream && type.getName().equals("dataviewimport")) {
            setXOMPropertiesOnDVSourceNode(node, xomFieldName);
        }
        
        return used;
    }

    /** Adds XOM properties to a Data View source node.
     * @param node the source node, which should have type "dataviewimport" 
     * @param xomFieldName the name of the XOM field 
     * @throws PredictiveServerException if the XOM property can't be set
     */
    static void setXOMPropertiesOnDVSourceNode(final Processor node, final String xomFieldName) throws PredictiveServerException {
        node.setPropertyValue("include_xml", true);
        node.setPropertyValue("include_xml_field", xomFieldName);
    }

    /** Returns <tt>true</tt> if a rule uses an external rule.
     * @param rule the rule
     * @return <tt>true</tt> if the rule uses an external rule 
     */
    public static boolean hasExternalRule(final TypeRule rule) {
        final Collection<TypeRepositoryObject> refs = ExecutionXML.getRepositoryObjects(rule);
        for (TypeRepositoryObject ref : refs) {
            // One external reference is enough; the remaining references are not checked.
            if (hasExternalRule(ref.getMimeType())) {
                return true;
            }
        }

        return false;
    }

    /** Returns <tt>true</tt> if a rule uses an external rule.
     * @param mimeType the mime type of the rule
     * @return <tt>true</tt> if the rule uses an external rule 
     */
    public static boolean hasExternalRule(final String mimeType) {
        // A missing mime type is treated as external, so a reference without a type still turns
        // XOM support on.
        if ((mimeType == null) || mimeType.equals("application/x-vnd.ibm-spss-external-rule")) {
            return true;
        }
        
        return false;
    }

    /** Returns the embedded rule from a rules node.
     * @param rulesNode the rules node
     * @return the rule or null if there isn't one
     */
    private TypeRule getLocalRule(final Processor rulesNode) {
        TypeRule rule = null; 

        // Assumes every rules processor also implements ContentContainerProvider; any other
        // processor throws ClassCastException here.
        final ContentContainer container = ((ContentContainerProvider)rulesNode)
                .getContentContainer("local_rule_xml");
        if (container != null) {
            final String xml = container.getContentAsUTF8();
            if (xml != null) {
                // Unmarshal into a Rule element
                try {
                    // A JAXBException is swallowed, so malformed XML acts like a missing rule and
                    // the node does not count as a XOM user. A rules node whose embedded XML
                    // cannot be read is therefore skipped silently.
                    final Rule r = (Rule)JaxbHelper.jaxbUnmarshal("com.obvezo.dms.rules", xml);
                    rule = r.getRule();
                } catch (JAXBException e) {
                    // Not a valid rule; null is returned
                }
            }
        }
        
        return rule;
    }

    /** Returns <tt>true</tt> if a predictive application needs the rule XOM to be included at runtime.
     * @param pa the predictive application to examine
     * @param interactionPoint the interaction point to be checked
     * @return <tt>true</tt> if the rule XOM needs to be included
     */
    public static boolean isXOMSupportRequired(final TypePredictiveApplication pa, final String interactionPoint) {
        final TypeInputs inputs = pa.getInputs();
        // Without inputs, or with no support setting, or NOT_SUPPORTED, the answer is false before
        // any rule is examined.
        if (inputs == null) {
            return false;
        }
        
        if (inputs.getHierarchicalExternalRuleSupport() == null) {
            return false;
        }
        
        if (inputs.getHierarchicalExternalRuleSupport().equals(EnumHierarchicalExternalRuleSupportType.NOT_SUPPORTED)) {
            return false;
        }

        // Create an iterator over the IP and see if we find an external rule
        RuleIterator iter = null;
        // ALLOW_DATA_TAB_ONLY passes true to the iterator and every other enabled setting passes
        // false, limiting which rules are visited.
        if (inputs.getHierarchicalExternalRuleSupport().equals(EnumHierarchicalExternalRuleSupportType.ALLOW_DATA_TAB_ONLY)) {
           iter = new RuleIterator(pa, interactionPoint, true); 
        } else {
            iter = new RuleIterator(pa, interactionPoint, false); 
        }
        
        while (iter.hasNext()) {
            final Object ruleOrRef = iter.next();
            if (ruleOrRef instanceof TypeRule) {
                if (hasExternalRule((TypeRule)ruleOrRef)) {
                   return true;
                }
            } else if (ruleOrRef instanceof TypeRuleModelReference) {
                // Model references carry only a mime type, so they are checked with the string
                // overload, where null means external.
                if (hasExternalRule(((TypeRuleModelReference)ruleOrRef).getMimeType())) {
                   return true;
                }
            } else {
                // Objects of any other type are logged and skipped, so iteration continues and
                // they never make the result true.
                cvLog.error("Internal error - object is not of the expected type.");
            }
        }
        
        return false;
    }
    
    /**
     * Returns a Rule XML attribute
     * @return a Rule XML attribute
     */
    public static TypeAttribute getXomAttribute() {
        TypeAttribute attr = new TypeAttribute();
        // This name has to match the field the XOM is carried in wherever this attribute is used.
        attr.setName("__xom_instance");
        attr.setDataType(PevDataType.STRING.toString());
        attr.setMiningType(EnumMeasureType.SET.value());
        attr.setIsSelected(true);
        attr.setIsOperational(true);
        return attr;
    }

}
