/*
 * Turns a decision rule's segments, remainder and output fields into expression elements that the
 * shared ExecutionXML assigns to measure fields. addOperation stores the rule, qualifier, value
 * measure name and multi-valued flag in per-operation fields, then takes one of two paths by
 * aggregation type. The ALL_MATCHES path accumulates the outputs of every matching segment into
 * '|'-joined strings. Any other type computes one segment index and selects each output through a
 * Case on that index. The private helpers read the per-operation fields, so they only give correct
 * results after addOperation has set them; the static extract methods need no instance.
 */
package com.obvezo.dms.rules.execution;

import com.obvezo.dms.rules.EnumAggregationType;
import com.obvezo.dms.rules.TypeDecisionRule;
import com.obvezo.dms.rules.TypeDecisionSegment;
import com.obvezo.dms.rules.TypeExpression;
import com.obvezo.dms.rules.TypeField;
import com.obvezo.dms.rules.TypeOutputFieldValue;
import com.obvezo.dms.rules.TypeRemainder;
import com.obvezo.dms.rules.TypeRepositoryObject;
import com.obvezo.dms.rules.TypeValue;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.Rules;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Element;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Decision Management\r\n\r\n© Copyright Example Corp. 2010, 2013\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ExecutionAllocationXML
{
	// Constructor and creation methods
	public ExecutionAllocationXML( ExecutionXML exec )
		throws ExecutionXMLException
	{
		this.exec = exec;
		// One value helper is created per instance and reused by every operation, both for segment
		// test results and for building literal elements.
		valOp = new ExecutionValueXML( exec );
	}
	
	/**
	 * In segment order, adds the repository references found inside each segment's expression and
	 * then each segment's direct object reference; a segment with neither adds nothing, and
	 * whether duplicates are kept depends on the caller's collection.
	 */
	static void extractRepositoryObjects( TypeDecisionRule decisionRule, Collection<TypeRepositoryObject> refs )
	{
		List<TypeDecisionSegment> segments = decisionRule.getSegment();
		for( TypeDecisionSegment segment : segments ) {
			TypeExpression exp = segment.getExpression();
			if( exp != null  ) { ExecutionValueXML.extractRepositoryObjects( exp, refs ); }
			
			TypeRepositoryObject ref = segment.getObjectReference();
			if( ref != null ) { refs.add( ref ); }
		}
	}
	
	/**
	 * Collects every segment name, skipping null and empty names; the Set drops repeated names.
	 */
	static void extractSegmentNames( TypeDecisionRule decisionRule, Set<String> segmentNames )
	{
		List<TypeDecisionSegment> segments = decisionRule.getSegment();
		for( TypeDecisionSegment segment : segments ) {
			String segmentName = segment.getSegmentName();
			if( segmentName != null && segmentName.length() > 0 ) { segmentNames.add( segmentName ); }
		}
	}
	
	// Main methods
	public String addOperation( TypeDecisionRule theRule )
		throws ExecutionXMLException
	{
		// These four fields are replaced on every call and are what the private helpers read, so
		// they must be set before either allocation path runs.
		decisionRule = theRule;
		qualifier = decisionRule.getOutputQualifier();
		valueMeasureName = exec.getMeasureName( qualifier, "Value" );
		multiValued = decisionRule.isMultiValued();

		// Every aggregation value other than ALL_MATCHES goes down the allocate-first path.
		if( decisionRule.getAggregation().equals( EnumAggregationType.ALL_MATCHES ) ) {
			addAllocateAllOperation();
		} else {
			addAllocateFirstOperation();
		}

		return valueMeasureName;
	}

	// Local methods
	private void addAllocateFirstOperation()
		throws ExecutionXMLException
	{
		// Allocate-first computes one segment index into a temporary field and then derives the
		// name and every output field from that index.
		List<TypeDecisionSegment> segmentList = decisionRule.getSegment();
		TypeRemainder remainder = decisionRule.getRemainder();
		Element exp = exec.createElement( "Expression" );
		ExecutionSegmentXML segOp = new ExecutionSegmentXML( exec );
		
		// The second argument is 1 when there is a remainder or at least one segment, and 2 only
		// when both are missing; ExecutionSegmentXML decides what each value means.
		if( remainder != null || segmentList.size() > 0 ) {
			segOp.implementSegmentRuleSet( exp, 1, segmentList );
		} else {
			segOp.implementSegmentRuleSet( exp, 2, segmentList );
		}
		
		// The index is held in a temporary field because testSegmentIndexAssignValues still uses
		// it as the subject of every Case, and only afterwards renames it or replaces it as the
		// Segment measure.
		String testIndexField = exec.getTemporaryName( "Segment" );
		exec.assignField( testIndexField, exp );

		testSegmentIndexAssignValues( testIndexField, remainder, segmentList, decisionRule.getOutput() );
	}

	private void addAllocateAllOperation()
		throws ExecutionXMLException
	{
		// Allocate-all lets every segment whose test result is not 'F' contribute its outputs, so
		// each output measure ends up holding the values of all matching segments, in segment
		// order.
		List<TypeDecisionSegment> segmentList = decisionRule.getSegment();
		List<TypeField> outputList = decisionRule.getOutput();
		String segmentIndexField = exec.getMeasureName( qualifier, "Segment" );
		String segmentNameField = exec.getMeasureName( qualifier, "Segment Name" );
		String segmentValueField = exec.getMeasureName( qualifier, "Segment Value" );
		
		// Initialise the output fields
		exec.assignField( segmentIndexField, "" );
		// The empty string is what accumulateSegmentValue treats as 'nothing assigned yet' and
		// what the remainder step treats as 'no segment matched', so these fields must start
		// empty.
		exec.assignField( segmentNameField, "" );
		exec.assignField( segmentValueField, "" );
		
		List<String> outputFieldList = new ArrayList<String>( outputList.size() );
		for( TypeField field : outputList ) {
			String fieldName = field.getFieldName();
			String measureName;
			// An output field named 'Value' maps to the same measure that addOperation returns;
			// every other name gets its own qualified measure.
			if( fieldName.equals( "Value" ) ) {
				measureName = valueMeasureName;
			} else {
				measureName = exec.getMeasureName( qualifier, fieldName );
			}

			// outputFieldList keeps the rule's output order, so position iField here lines up with
			// position iField in each segment's output values.
			outputFieldList.add( measureName );
			
			// Use string to accumulate values.
			// If it had the actual data type, we couldn't put in the empty string.
			exec.assignField( measureName, "" );
		}
		
		// One temporary test-result field per segment, in segmentList order; a segment without an
		// expression is tested through its object reference instead.
		List<String> segmentTestResult = new ArrayList<String>( segmentList.size() );
		for( TypeDecisionSegment seg : segmentList ) {
			String resultFieldName;
			if( seg.getExpression() != null ) {
				resultFieldName = valOp.getTempTestResult( qualifier, seg.getSegmentName(), seg.getExpression() );
			} else {
				resultFieldName = valOp.getTempTestResult( qualifier, seg.getSegmentName(), seg.getObjectReference() );
			}
			
			segmentTestResult.add( resultFieldName );
		}
				
		// Worked example for a single-valued rule: if segments 1 and 2 match with values 'A' and
		// 'B', the value measure gets 'A', then 'B' is added after a '|' separator, and the index
		// measure goes through '1' then '2' the same way; a segment whose result is 'F' leaves
		// every field unchanged.
		for( int iSeg = 0; iSeg < segmentList.size();  ++ iSeg ) {
			TypeDecisionSegment seg = segmentList.get( iSeg );
			String segmentResultField = segmentTestResult.get( iSeg );
			List<TypeOutputFieldValue> segmentOutputs = Rules.getOutputFieldValue( seg );
			for( int iField = 0; iField < outputFieldList.size(); ++ iField ) {
				String outputFieldName = outputFieldList.get( iField );				
				// A segment with fewer outputs than there are output fields contributes an empty
				// string at the missing positions.
				String outputFieldValue = getSegmentValue( segmentOutputs, iField );
				accumulateSegmentValue( segmentResultField, outputFieldName, outputFieldValue );
				// Allow segment value field to be used
				if( outputFieldName.equals( valueMeasureName ) ) {
					accumulateSegmentValue( segmentResultField, segmentValueField, outputFieldValue );
				}
			}
			// Name and index use the 1-based position iSeg+1; when the rule is multi-valued they
			// are repeated once per value.
			accumulateSegmentValue( segmentResultField, segmentNameField, getSegmentName( seg ) );
			accumulateSegmentValue( segmentResultField, segmentIndexField, getSegmentIndex( seg, (iSeg+1) ) );
		}
		
		TypeRemainder remainder = decisionRule.getRemainder();
		if( remainder != null ) {
			List<TypeOutputFieldValue> remainderOutputs = Rules.getOutputFieldValue( remainder );
			// Remainder values only apply where no segment matched (segment index still empty).
			assignRemainderValue( segmentIndexField, segmentNameField, getSegmentName( remainder ) );
			for( int iField = 0; iField < outputFieldList.size(); ++ iField ) {
				String outputFieldName = outputFieldList.get( iField );				
				String outputFieldValue = getSegmentValue( remainderOutputs, iField );
				assignRemainderValue( segmentIndexField, outputFieldName, outputFieldValue );
			}
			// The remainder's index is '0' (repeated per value when multi-valued), which sets it
			// apart from the 1-based segment indexes.
			assignRemainderValue( segmentIndexField, segmentIndexField, getSegmentIndex( remainder ) );
		}
	}

	// For allocate-first
	private void testSegmentIndexAssignValues( String testIndexField, TypeRemainder remainder, List<TypeDecisionSegment> segmentList, List<TypeField> outputFields ) 
		throws ExecutionXMLException
	{
		// values and valueTypes are parallel lists: position 0 is the remainder and position i is
		// segment i, matching the 1-based index that the Case tests. They are cleared and refilled
		// for each output field.
		List<String> values = new ArrayList<String>( segmentList.size() + 1 );
		List<String> valueTypes  = new ArrayList<String>( segmentList.size() + 1 );
		// Left null for the segment-name field, so implementSegmentIndexTest builds string
		// literals for the names.
		String outputValueDataType = null;

		String segmentNameField = exec.getMeasureName( qualifier, "Segment Name" );
		values.add( getSegmentName( remainder ) );
		valueTypes.add( "Value" );
		for( TypeDecisionSegment seg : segmentList ) {
			values.add( getSegmentName( seg ) );
			valueTypes.add( "Value" );
		}
		addSegmentValueField( testIndexField, segmentNameField, outputValueDataType, values, valueTypes );
		
		for( int iField = 0; iField < outputFields.size(); ++ iField ) {
			TypeField field = outputFields.get( iField );
			// The field's declared data type, lower-cased, becomes the literal type for this
			// field's remainder value and for all its segment values.
			outputValueDataType = field.getDataType().toLowerCase();
			values.clear();
			valueTypes.clear();
			String remainderValue = getSegmentValue( remainder, iField );
			String remainderValueType = getSegmentValueType( remainder, iField );
			// Any value type other than 'Value' or empty means the value text names a field, so
			// that field is registered as both a reference and an input.
			if( !"".equals( remainderValueType ) && ! remainderValueType.equals( "Value" ) ) {
				// For the rare cases where output field values are used in the actions generating segment outputs
				// we have to ensure these fields are also passed in and remain as inputs.
				TypeField fieldReferenced = ExecutionXML.createField( remainderValue, outputValueDataType, "Default" );
				exec.addFieldReference( fieldReferenced );
				exec.addInputField( fieldReferenced );
			}
			values.add( remainderValue );
			valueTypes.add( remainderValueType );
			
			for( TypeDecisionSegment seg : segmentList ) {
				String segmentValue = getSegmentValue( seg, iField );
				String segmentValueType = getSegmentValueType( seg, iField );
				if( !"".equals( segmentValueType ) && ! segmentValueType.equals( "Value" ) ) {
					TypeField fieldReferenced = ExecutionXML.createField( segmentValue, outputValueDataType, "Default" );
					exec.addFieldReference( fieldReferenced );
					exec.addInputField( fieldReferenced );
				}
				values.add( segmentValue );
				valueTypes.add( segmentValueType );
			}
			String fieldName = field.getFieldName();
			String measureName;
			if( fieldName.equals( "Value" ) ) {
				measureName = valueMeasureName;
			} else {
				measureName = exec.getMeasureName( qualifier, fieldName );
			}

			addSegmentValueField( testIndexField, measureName, outputValueDataType, values, valueTypes );
			// The value output is also written to the Segment Value measure with the same Case, so
			// both measures end up with the same result.
			if( measureName.equals( valueMeasureName ) ) {
				String segementValueField = exec.getMeasureName( qualifier, "Segment Value" );
				addSegmentValueField( testIndexField, segementValueField, outputValueDataType, values, valueTypes );
			}
		}
		
		String segmentIndexField = exec.getMeasureName( qualifier, "Segment" );
		// Single-valued: the computed index becomes the Segment measure by renaming. Multi-valued:
		// the index strings must be repeated per value, so a separate Case maps the temporary
		// index to them.
		if( ! multiValued ) {
			exec.renameField( testIndexField, segmentIndexField );
		} else {
			outputValueDataType = null;
			values.clear();
			valueTypes.clear();
			values.add( getSegmentIndex( remainder ) );
			valueTypes.add( "Value" );
			for( TypeDecisionSegment seg : segmentList ) {
				// values.size() is 1 for the first segment because the remainder already fills
				// position 0, so segments get 1, 2, ..., matching the Case tests; a segment with
				// three values at position 1 gives '1|1|1'.
				values.add( getSegmentIndex( seg, values.size() ) );
				valueTypes.add( "Value" );
			}
			addSegmentValueField( testIndexField, segmentIndexField, outputValueDataType, values, valueTypes );
		}
	}

	/**
	 * Wraps the Case built from the parallel lists in an Expression and assigns it to fieldName.
	 */
	private void addSegmentValueField( String segmentIndexField, String fieldName, String outputValueDataType, List<String> segmentValues, List<String> segmentValueTypes )
	{
		Element exp = exec.createElement( "Expression" );
		implementSegmentIndexTest( exp, segmentIndexField, outputValueDataType, segmentValues, segmentValueTypes );
		exec.assignField( fieldName, exp );
	}
	
	private void implementSegmentIndexTest( Element outerElement, String segmentIndexField, String outputValueDataType, List<String> segmentValues, List<String> segmentValueTypes )
	{
		// Produces Case(index = '1', v1, index = '2', v2, ..., v0): each segment value is paired
		// with a test of the index field against its position as a string, and the remainder value
		// at position 0 is appended last as the default.
		Element theElt = outerElement;
		int nValues = segmentValues.size();
		
		// With only the remainder entry (no segments), no Case is built and the remainder value
		// goes straight into the outer element.
		if( nValues > 1 ) {		
			Element caseStmt = exec.createElement( "Case" );
			outerElement.appendChild( caseStmt );
			for( int i = 1; i < nValues; ++ i ) {
				String value = segmentValues.get(i);
				String valueType = segmentValueTypes.get(i);
				
				Element callStmt = exec.createElement( "Call" );
				callStmt.setAttribute( "name", "=" );
				
				Element segIdxField = exec.createElement( "Field");
				segIdxField.setAttribute( "name" , segmentIndexField );
				callStmt.appendChild( segIdxField );
				
				Element segIdxValue = exec.createElement( "StringLiteral");
				segIdxValue.setAttribute( "value" , String.valueOf( i ) );
				callStmt.appendChild( segIdxValue );
					
				Element trueValue;
				// A type of 'Value' or empty yields a typed literal from the value helper, using
				// string when no data type was given; any other type makes the value a Field
				// reference by that name.
				if( valueType.equals( "Value" ) || "".equals( valueType ) ) {
					TypeValue val = new TypeValue();
					val.setType( outputValueDataType == null ? "string" : outputValueDataType );
					val.setContent( value );
					trueValue = valOp.getElementByFunctor( null, val );
				} else {
					trueValue = exec.createElement( "Field" );
					trueValue.setAttribute( "name", value );
				}
				// Each test and its result are appended as a pair, and this pairing is what ties
				// each result to its test.
				caseStmt.appendChild( callStmt );
				caseStmt.appendChild( trueValue );
			}
		
			theElt = caseStmt;
		}

		// Position 0 is always present because every caller adds the remainder entry first.
		String remainderValueType = segmentValueTypes.get( 0 );
		Element finalValue;
		if( remainderValueType.equals( "Value" ) || "".equals( remainderValueType ) ) {
			TypeValue val = new TypeValue();
			val.setType( outputValueDataType == null ? "string" : outputValueDataType );
			val.setContent( segmentValues.get( 0 ) );
			finalValue = valOp.getElementByFunctor( null, val );
		} else {
			finalValue = exec.createElement( "Field" );
			finalValue.setAttribute( "name", segmentValues.get( 0 ) );
		}
		theElt.appendChild( finalValue );
	}
		
	/**
	 * Reassigns outputFieldName to Case(result = 'F' keeps the field, field = '' takes the value,
	 * otherwise the '><' call on the field and '|' plus the value). A field that is still empty
	 * therefore takes the first value without a leading separator.
	 */
	private void accumulateSegmentValue( String segmentResultField, String outputFieldName, String outputFieldValue )
		throws ExecutionXMLException
	{
		Element exp = exec.createElement( "Expression" );
		Element caseStmt = exec.createElement( "Case" );
		Element testSegResult = exec.createElement( "Call" );
		testSegResult.setAttribute( "name", "=" );
		Element segResult = exec.createElement( "Field" );
		segResult.setAttribute( "name", segmentResultField );
		testSegResult.appendChild( segResult );
		Element falseValue = exec.createElement( "StringLiteral" );
		falseValue.setAttribute( "value", "F" );
		testSegResult.appendChild( falseValue );
		caseStmt.appendChild( testSegResult );

		Element assignSameValue = exec.createElement( "Field" );
		assignSameValue.setAttribute( "name", outputFieldName );
		caseStmt.appendChild( assignSameValue );
		
		// Possibly the first value to be assigned
		// and we know that the field value can not be EMPTY.
		Element testForAssignAppend = exec.createElement( "Call" );
		testForAssignAppend.setAttribute( "name", "=" );
		Element outputField = exec.createElement( "Field" );
		outputField.setAttribute( "name", outputFieldName );
		testForAssignAppend.appendChild( outputField );
		Element emptyValue = exec.createElement( "StringLiteral" );
		emptyValue.setAttribute( "value", "" );
		testForAssignAppend.appendChild( emptyValue );
		caseStmt.appendChild( testForAssignAppend );
		Element assignValue = exec.createElement( "StringLiteral" );
		assignValue.setAttribute( "value", outputFieldValue );
		caseStmt.appendChild( assignValue );

		Element appendValue = exec.createElement( "Call" );
		appendValue.setAttribute( "name", "><" );
		Element originalValue = exec.createElement( "Field" );
		originalValue.setAttribute( "name", outputFieldName );
		appendValue.appendChild( originalValue );
		Element additionalValue = exec.createElement( "StringLiteral" );
		additionalValue.setAttribute( "value", "|" + outputFieldValue );
		appendValue.appendChild( additionalValue );
		caseStmt.appendChild( appendValue );
		
		exp.appendChild( caseStmt );
		// The field was already assigned earlier in addAllocateAllOperation, and this call
		// replaces it with an expression that reads its previous value.
		exec.reassignField( outputFieldName, exp );
	}

	/**
	 * Builds Case(index = '' gives the remainder value, otherwise the field is unchanged), so the
	 * remainder only fills fields when no segment set the index.
	 */
	private void assignRemainderValue( String segmentIndexField, String outputFieldName, String outputFieldValue )
		throws ExecutionXMLException
	{
		Element exp = exec.createElement( "Expression" );
		Element caseStmt = exec.createElement( "Case" );
		Element testSegResult = exec.createElement( "Call" );
		testSegResult.setAttribute( "name", "=" );
		Element segResult = exec.createElement( "Field" );
		segResult.setAttribute( "name", segmentIndexField );
		testSegResult.appendChild( segResult );
		Element emptyValue = exec.createElement( "StringLiteral" );
		emptyValue.setAttribute( "value", "" );
		testSegResult.appendChild( emptyValue );
		Element remainderValue = exec.createElement( "StringLiteral" );
		remainderValue.setAttribute( "value", outputFieldValue );
		Element assignSameValue = exec.createElement( "Field" );
		assignSameValue.setAttribute( "name", outputFieldName );
		caseStmt.appendChild( testSegResult );
		caseStmt.appendChild( remainderValue );
		caseStmt.appendChild( assignSameValue );

		exp.appendChild( caseStmt );
		exec.reassignField( outputFieldName, exp );
	}

	private String getSegmentValue( TypeDecisionSegment segment, int iField )
	{
		return getSegmentValue( Rules.getOutputFieldValue( segment ), iField );
	}
	
	private String getSegmentValue( TypeRemainder remainder, int iField )
	{
		// A missing remainder yields an empty value and an empty type, which
		// implementSegmentIndexTest turns into an empty literal.
		return remainder != null ? getSegmentValue( Rules.getOutputFieldValue( remainder ), iField ) : "";
	}
	
	private String getSegmentValueType( TypeDecisionSegment segment, int iField )
	{
		return getSegmentValueType( Rules.getOutputFieldValue( segment ), iField );
	}
	
	private String getSegmentValueType( TypeRemainder remainder, int iField )
	{
		return remainder != null ? getSegmentValueType( Rules.getOutputFieldValue( remainder ), iField ) : "";
	}
	
	private String getSegmentValue( List<TypeOutputFieldValue> outputs, int iField )
	{
		// Returns '' for a position past the outputs or for an output with no values. Otherwise it
		// returns the first value, or, when multi-valued, all values joined by '|': values A, B, C
		// give 'A|B|C' multi-valued but only 'A' single-valued.
		String segmentValue = "";
		if( iField < outputs.size() ) {
			TypeOutputFieldValue ofv = outputs.get( iField );
			List<TypeValue> values = ofv.getFieldValue();
			int nValues = values.size();
			if( nValues > 0 ) {
				segmentValue = values.get( 0 ).getContent();
				if( multiValued ) {
					for( int i = 1; i < nValues; ++ i ) {
						segmentValue += "|" + values.get( i ).getContent();
					}
				}
			}
		}
		return segmentValue;
	}

	private String getSegmentValueType( List<TypeOutputFieldValue> outputs, int iField )
	{
		// The output's field name serves as the value type: 'Value' means literal content, and
		// anything else is treated as a field name by the callers.
		String segmentValueType = "";
		if( iField < outputs.size() ) {
			TypeOutputFieldValue ofv = outputs.get( iField );
			segmentValueType = ofv.getFieldName();
		}
		return segmentValueType;
	}
	
	private String getSegmentName( TypeDecisionSegment segment )
	{
		String segmentName = ExecutionXML.getSegmentName( segment );
		// When multi-valued, the name is repeated once per value so it lines up with the
		// '|'-joined outputs.
		if( multiValued ) { segmentName = replicate( Rules.getOutputFieldValue( segment ), segmentName ); }
		
		return segmentName;
	}
	
	private String getSegmentName( TypeRemainder remainder )
	{
		String segmentName = ExecutionXML.getSegmentName( remainder );
		if( multiValued && remainder != null ) { segmentName = replicate( Rules.getOutputFieldValue( remainder ), segmentName ); }
		
		return segmentName;
	}
	
	private String getSegmentIndex( TypeDecisionSegment segment, int index )
	{
		String segmentIndex = String.valueOf( index );
		if( multiValued ) { segmentIndex = replicate( Rules.getOutputFieldValue( segment ), segmentIndex ); }
		
		return segmentIndex;
	}
	
	private String getSegmentIndex( TypeRemainder remainder )
	{
		String segmentIndex = "0";
		if( multiValued && remainder != null ) { segmentIndex = replicate( Rules.getOutputFieldValue( remainder ), segmentIndex ); }
		
		return segmentIndex;
	}

	private String replicate( List<TypeOutputFieldValue> outputs, String value )
	{
		// Repeats value once per entry of the 'Value' output: three entries and '2' give '2|2|2'.
		// With no 'Value' output, or fewer than two entries, value is returned unchanged.
		String replicated = value;
		TypeOutputFieldValue output = getPrimaryOutputValue( outputs );
		if( output != null ) {
			int nValues = output.getFieldValue().size();
			for( int i = 1; i < nValues; ++ i ) {
				replicated += "|" + value;
			}
		}
		return replicated;
	}
	
	private TypeOutputFieldValue getPrimaryOutputValue( List<TypeOutputFieldValue> outputs )
	{
		// The first output named 'Value' is used; null when there is none.
		for( TypeOutputFieldValue output : outputs ) {
			if( output.getFieldName().equals( "Value" ) ) { return output; }
		}
		return null;
	}

	// Main variables
	private final ExecutionXML exec;
	private final ExecutionValueXML valOp;
	
	// Per operation variables
	private TypeDecisionRule decisionRule;
	/**
	 * These per-operation fields are overwritten by each addOperation call and are read by the
	 * helpers only for that call.
	 */
	private String qualifier;
	private String valueMeasureName;
	private boolean multiValued;
}
