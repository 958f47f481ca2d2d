/*
 * Supplies fixed XML namespace prefixes for JAXB marshalling. getPreferredPrefix compares the
 * given namespace URI against seven known namespace constants and returns the prefix paired with
 * the first match, or otherwise the suggestion it was passed.
 */
package com.obvezo.dms.pes;

import com.obvezo.dms.shared.Copyright;
import com.sun.xml.bind.marshaller.NamespacePrefixMapper;

@Copyright("\u00a9 Copyright Example Corp. 2010, 2012")
public class NamespacePrefixMapperImpl extends NamespacePrefixMapper {
	
	private static final String WORKSPACE_NAMESPACE = "http://com.qualara.pasw.dms/workspace";
	/**
	 * The prefix constants are public, so other code can use the same prefix strings this mapper
	 * returns.
	 */
	public static final String WORKSPACE_PREFIX = "workspace";
	
	private static final String DADASET_NAMESPACE = "http://com.qualara.pasw.dms/dataset";
	public static final String DADASET_PREFIX = "dataset";

	private static final String RULES_NAMESPACE = "http://com.qualara.pasw.dms/rules";
	public static final String RULES_PREFIX = "rules";
	
	private static final String EXPRESSION_NAMESPACE = "http://com.qualara.pasw.dms/expression";
	public static final String EXPRESSION_PREFIX = "expression";

	private static final String TASK_INOUT_NAMESPACE = "http://com.qualara.pasw.dms/taskInput";
	public static final String TASK_INOUT_PREFIX = "taskInput";
	
	private static final String MODEL_RESULTS_NAMESPACE = "http://com.qualara.pasw.dms/modelResults";
	public static final String MODEL_RESULTS_PREFIX = "modelResults";
	
	private static final String TEST_RESULTES_NAMESPACE = "http://com.qualara.pasw.dms/testResults";
	public static final String TEST_RESULTES_PREFIX = "testResults";
	
   /**
    * The checks run in sequence, but since the seven URIs all differ, their order never changes
    * the result.
    */
   public String getPreferredPrefix(String namespaceUri, String suggestion,
         boolean requirePrefix) {
      
      // The comparison ignores case, so a URI that differs only in letter case still gets the
      // fixed prefix.
      if (namespaceUri.equalsIgnoreCase(WORKSPACE_NAMESPACE)) {
         return WORKSPACE_PREFIX;
      }
      
      if (namespaceUri.equalsIgnoreCase(DADASET_NAMESPACE)) {
         return DADASET_PREFIX;
      }
      
      if (namespaceUri.equalsIgnoreCase(RULES_NAMESPACE)) {
         return RULES_PREFIX;
      }
      
      if (namespaceUri.equalsIgnoreCase(EXPRESSION_NAMESPACE)) {
         return EXPRESSION_PREFIX;
      }
      
      if (namespaceUri.equalsIgnoreCase(TASK_INOUT_NAMESPACE)) {
         return TASK_INOUT_PREFIX;
      }
      
      if (namespaceUri.equalsIgnoreCase(MODEL_RESULTS_NAMESPACE)) {
         return MODEL_RESULTS_PREFIX;
      }
      
      if (namespaceUri.equalsIgnoreCase(TEST_RESULTES_NAMESPACE)) {
         return TEST_RESULTES_PREFIX;
      }
      
      // Unknown namespaces keep the suggestion, and requirePrefix is never consulted.
      return suggestion;
   }
}
