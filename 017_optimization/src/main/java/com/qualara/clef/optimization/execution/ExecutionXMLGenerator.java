/*
 * Builds an XML execution plan as a DOM tree under an Execution root. Each Operation gets a
 * sequential id and names the previous operation's id as its input, so the operations form one
 * chain in the order the add methods are called: sort, then constraint field assignments, then the
 * optimization call, then field drops. addAssignFieldElements fills two lists, with two helper
 * field names and one descriptor for each accepted constraint, and addCallOptimisationElement and
 * addDropFieldsElement consume them. Each constraint's function text is parsed from XML into a
 * FunctionElement tree. That tree is either reduced to a simple count or sum, or translated
 * recursively into Call, Field and Literal elements. outputAsString then serializes the finished
 * document.
 */
package com.qualara.clef.optimization.execution;

import com.qualara.clef.optimization.Copyright;
import com.qualara.clef.optimization.xml.Attribute;
import com.qualara.clef.optimization.xml.Expression;
import com.qualara.clef.optimization.xml.ExpressionXMLHandler;
import com.qualara.clef.optimization.xml.FunctionElement;
import com.qualara.clef.optimization.xml.Value;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.ExtensionObject;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.session.SystemSession;
import com.qualara.psapi.transform.Processor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\nExample Products: Decision Management\r\n"
        + "\r\n© Copyright Example Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights"
        + " - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule"
        + " Contract with Example Corp.\r\n\r\n")
public class ExecutionXMLGenerator {
	
	/**
	 * The index of an accepted constraint is appended to this prefix, giving __acc_id0, __acc_id1
	 * and so on.
	 */
	public final static String CONSTRAINT_ID_BASE = "__acc_id";
	/**
	 * This prefix is numbered with the same index as the matching id field, so __acc_val0 pairs
	 * with __acc_id0.
	 */
	public final static String CONSTRAINT_VALUE_BASE = "__acc_val";
	/**
	 * This delimiter goes between the entity text and the dimension field in the id expression of
	 * a constraint that is scoped both ways.
	 */
	public final static String ID_DELIMITER = "//";
	/**
	 * Unscoped count and sum constraints get this literal as their id, so every record gets the
	 * same id value.
	 */
	public final static String FIXED_ACCUMULATOR = "__";
		
	private final static String OPERATION = "Operation";
	private final static String PARAMETERS = "Parameters";
	private final static String PARAMETER = "Parameter";
	
	private ExtensionObject extensionObject;
	private SystemSession systemSession;
	private Document dom;
    private Element rootElement;
    /**
     * Counts the operations created so far and supplies each one's id and input reference, so it
     * must change only inside configureOperationElement.
     */
    private int op = 0;

	/**
	 * Creates an empty DOM and appends the Execution root, and every later add method appends
	 * under this root.
	 */
	public ExecutionXMLGenerator(ExtensionObject extensionObject, SystemSession systemSession) throws ParserConfigurationException
	{
		this.extensionObject = extensionObject;
		this.systemSession = systemSession;
		createDocument();
		
		rootElement = dom.createElement("Execution");
        dom.appendChild(rootElement);
    }
	
	/**
	 * When called first, as getExecutionXML does, the sort operation gets id 1 and an empty inputs
	 * attribute.
	 */
	public void addSortElement(String entityField, String priorityField, String objectiveField, boolean maximize)
	{
		Element sort = createSort(entityField, priorityField, objectiveField, maximize);
		rootElement.appendChild(sort);		
	}

	/**
	 * fieldNames and validConstraints are outputs, and createOptimisation relies on them starting
	 * empty so that names and descriptors stay paired.
	 */
	public void addAssignFieldElements(String entityField, List constraints, List<String> fieldNames, List<ConstraintDescriptor> validConstraints) throws ExtensionException
	{
		createDeriveConstraints(rootElement, entityField, constraints, fieldNames, validConstraints);
	}

	public void addCallOptimisationElement(List<String> fields, List<ConstraintDescriptor> constraints) throws ExtensionException
	{
		createOptimisation(rootElement, fields, constraints); 
	}
	
	public void addDropFieldsElement(List<String> fieldNames)
	{
		createDropFields(rootElement, fieldNames);
	}
	
	private void createDocument() throws ParserConfigurationException
	{		
		DocumentBuilder docBuilder;
		// need a DocumentBuilderFactory to construct a doc
		DocumentBuilderFactory factory =
			DocumentBuilderFactory.newInstance();
		docBuilder = factory.newDocumentBuilder();
	
		dom = docBuilder.newDocument();
	}

	/**
	 * op is incremented before use, so ids start at 1. The third operation, for example, gets id 3
	 * and inputs 2, while the first gets empty inputs. Provider and path are written only when
	 * both are non-null, and only the optimization operation passes them.
	 */
	private void configureOperationElement(Element operation, String name, String provider, String path)
	{
		operation.setAttribute("id", Integer.toString(++op));
		operation.setAttribute("name",name);
		operation.setAttribute("inputs", op > 1 ? Integer.toString(op-1) : "");
		if (provider != null && path != null)
		{
			operation.setAttribute("provider",provider);
			operation.setAttribute("path", path);
		}
	}
	/**
	 * Attributes come as name/value pairs because the index is bumped once inside the subscript
	 * and once by the loop. So ("name","keys") sets name="keys", and an odd number of strings
	 * reads past the end and throws ArrayIndexOutOfBoundsException.
	 */
	private Element createElement(String name, String... attributes)
	{
		Element e = dom.createElement(name);
		// attributes are given as name/value pairs
		for (int i = 0, size = attributes.length; i<size; i++)
		{
			e.setAttribute(attributes[i++], attributes[i]);
		}
		return e;
	}
	
	/**
	 * Also appends the new element to parent, which is how every nested part of the plan is built
	 * from the top down.
	 */
	private Element createElement(Element parent, String name, String... attributes)
	{
		Element e = createElement(name, attributes);
		parent.appendChild(e);
		return e;
	}
	
	/**
	 * The keys list holds the optional priority key ahead of the objective key. The objective is
	 * descending when maximizing and ascending otherwise, and priority is always ascending.
	 */
	private Element createSort(String entityField, String priority, String objective, boolean maximizing)
	{
		Element sort = dom.createElement(OPERATION);
		
		configureOperationElement(sort, "sort", null, null);

		Element parameters = createElement(sort,PARAMETERS);
				
		Element parameter = createElement(parameters,PARAMETER,"name","keys");
		Element listValue = createElement(parameter,"ListValue");
		
		// Priority is left out when null or empty, and getExecutionXML also passes null when the
		// input data model lacks the field.
		if (priority != null && priority.length() > 0)
		{
			Element structuredValue = createElement(listValue,"StructuredValue");
			createElement(structuredValue,"Attribute","name","field","value",priority);
			createElement(structuredValue,"Attribute","name","direction","value","ascending");
		}

		Element structuredValue = createElement(listValue,"StructuredValue");
		
		createElement(structuredValue,"Attribute","name","field","value",objective);		
		createElement(structuredValue,"Attribute","name","direction","value",maximizing ? "descending" : "ascending");
		

		return sort;
	}	
	
	/**
	 * Emits two assignField operations for each parsed constraint, one computing an id field and
	 * one a value field, and records both names and the descriptor. Parse and field-reference
	 * errors are collected into one ExtensionException that is thrown after the loop. By then the
	 * operations of every accepted constraint are already in the DOM.
	 */
	private void createDeriveConstraints(Element parent, String entityField, List constraints, List<String> fieldNames, List<ConstraintDescriptor> validConstraints) throws ExtensionException
	{
		ExtensionException error = null;
		// The index counts accepted constraints only, so skipped ones leave no gaps. If the second
		// of three fails to parse, the third uses __acc_id1 and __acc_val1.
		int c = 0;
		
		DataModel dataModel = ((Processor)extensionObject).getInputDataModel();
				
		Iterator it = constraints.iterator();
		while (it.hasNext())
		{
			StructuredValue value = (StructuredValue) it.next(); 
			ConstraintDescriptor descriptor = new ConstraintDescriptor(value);
			FunctionElement function = null;
			try
			{
				function = parseXML(descriptor.getFunction());
			}
			catch (Exception e)
			{
				// we discard invalid constraints
				error = ExecutionHandler.handleExtensionException(error, e);
				// A constraint that fails to parse is skipped before anything is recorded, which
				// keeps fieldNames and validConstraints in step, but its message is still added to
				// the collected error.
				continue;
			}
			validConstraints.add(descriptor);

			String id_field = CONSTRAINT_ID_BASE + c;
			String value_field = CONSTRAINT_VALUE_BASE + c;
			
			List attrs = new LinkedList();
			getConstraintAttributes(function, attrs);
			
			boolean count = false;
			String catField = "";
			String category = "";
			boolean sum = false;
			String sumField = "";
			// Only a function with exactly one Attribute leaf is tested for count or sum usage.
			// Anything else, including a single attribute with another usage, takes the general
			// expression path.
			if (attrs.size() == 1) // simplify constraints based just on sum or count
			{
				Attribute a = (Attribute) attrs.get(0);
				String usage = a.getUsage();
				if ("count".equals(usage))
				{
					count = true;
					// Without a Category attribute every record counts. With one, the attribute's
					// value names the field that is compared against the category text, and that
					// field is checked against the data model.
					if (a.isAttributeSpecified("Category"))
					{
						category = a.getAttribute("Category");
						catField = a.getValue();
						error = ExecutionHandler.checkConstraintFieldRef(extensionObject, systemSession, error, catField, dataModel);
					}
				}
				else if ("sum".equals(usage))
				{
					sum = true;
					sumField = a.getValue();
					error = ExecutionHandler.checkConstraintFieldRef(extensionObject, systemSession, error, sumField, dataModel);
					
				}
			}
						
			boolean scoped = false;
			String scopeBy = null;
			// Scoping applies only to count and sum, so a general expression always gets the empty
			// literal id.
			if (count || sum)
			{
				// is this constraint entity scoped and/or dimension scoped?
				if (descriptor.isEntityScoped())
				{
					scoped = true;
				}
				if (descriptor.isDimensionScoped())
				{
					scopeBy = descriptor.getScopeDimension();
				}
			}
 
 			Element operation = createElement(parent, OPERATION);
			configureOperationElement(operation, "assignField", null, null);

			Element parameters = createElement(operation,PARAMETERS);
				
			createElement(parameters,PARAMETER,"name","fieldName","value",id_field);
	
			Element parameter = createElement(parameters,PARAMETER,"name","fieldValue");
			
			// generate the expression. We have several options:
			Element expression = createElement(parameter,"Expression");
			// With neither scope the id is a single literal: FIXED_ACCUMULATOR for count or sum,
			// and the empty string for a general expression.
			if (!scoped && scopeBy == null) // constraints not defined for counting of specific dimension values, either count or sum or general expression, evaluated for all
			{
				if (!count && !sum)
				{
					createElement(expression,"Literal","value","");
				}
				else
				{
					createElement(expression, "Literal","value",FIXED_ACCUMULATOR);
				}
			}
			else if (scoped && scopeBy != null)
			{
				// With both scopes the id is a >< call on the entity field converted by to_string
				// and on a nested >< call of ID_DELIMITER and the scope dimension field.
				error = ExecutionHandler.checkConstraintFieldRef(extensionObject, systemSession, error, scopeBy, dataModel);
				Element call = createElement(expression,"Call", "name", "><");
				Element call2 = createElement(call,"Call", "name", "to_string");
				createElement(call2,"Field","name",entityField);
				call = createElement(call,"Call", "name", "><");
				createElement(call,"Literal","value",ID_DELIMITER);
				createElement(call,"Field","name",scopeBy);
			}
			else
			{
				
				// With exactly one scope the id is the to_string of the entity field when entity
				// scoped, and otherwise of the dimension field.
				Element call = createElement(expression,"Call", "name", "to_string");
				// When only entity scoped, scopeBy is null and this check adds nothing, because it
				// ignores null or empty names.
				error = ExecutionHandler.checkConstraintFieldRef(extensionObject, systemSession, error, scopeBy, dataModel);
				createElement(call,"Field","name",scoped ? entityField : scopeBy);					
			}
			
			// The id name is added before the value name, and createOptimisation reads them back
			// in this pairwise order.
			fieldNames.add(id_field);

			operation = createElement(parent, OPERATION);
			configureOperationElement(operation, "assignField", null, null);

			parameters = createElement(operation,PARAMETERS);
				
			createElement(parameters,PARAMETER,"name","fieldName","value",value_field);
	
			parameter = createElement(parameters,PARAMETER,"name","fieldValue");
			
			// A count without a category yields 1.0. A count with a category yields a Case whose
			// children are the == test of catField against the category, then 1.0, then 0.0. A sum
			// applies to_real to sumField, and any other function is translated in full inside a
			// to_real call.
			if (count)
			{			
				expression = createElement(parameter,"Expression");

				if (category.length() > 0)
				{
					Element element = createElement(expression,"Case");
					
					Element call = createElement(element,"Call", "name", "==");
					createElement(call,"Field","name",catField);
					createElement(call,"Literal","value",category);
					
					createElement(element,"Literal","value", "1.0");
					createElement(element,"Literal","value", "0.0");	
				}
				else
				{
					createElement(expression,"Literal","value","1.0");				
				}
			}
			else if (sum)
			{
				expression = createElement(parameter,"Expression");
				Element call = createElement(expression,"Call", "name", "to_real");
				createElement(call,"Field","name",sumField);
			}
			else
			{
				// delegate the generation of this expression
				expression = createElement(parameter,"Expression");
				Element call = createElement(expression,"Call", "name", "to_real");
				error = generateExpression(call, function, error, dataModel);
			}
			
			fieldNames.add(value_field);
			
			// The index is incremented only for accepted constraints, after both field names are
			// recorded.
			c++;
		}
		// Throwing only after the loop means the diagnostics for every bad field reference arrive
		// in one exception.
		if (error != null)
		{
			throw error;
		}
	}
	
	/**
	 * Translates a parsed function tree recursively under the given parent element and passes the
	 * collected error through each call. An Expression with a Functor becomes a Call of that name
	 * with its children as arguments, while one without a Functor adds its children directly to
	 * the current parent. Attributes become Field references checked against the model, Values
	 * become Null or Literal, and any other element type adds nothing.
	 */
	private ExtensionException generateExpression(Element expression, FunctionElement function, ExtensionException error, DataModel model)
	{
		if (function instanceof Expression)
		{
			Expression expressionFunction = (Expression) function;
			if (expressionFunction.isAttributeSpecified("Functor"))
			{
				Element call = createElement(expression,"Call", "name", expressionFunction.getFunctor());
				
				Iterator iter = expressionFunction.getChildElements().iterator();
				while (iter.hasNext())
				{
					error = generateExpression(call, (FunctionElement) iter.next(), error, model);
				}								
			}
			else
			{
				Iterator iter = expressionFunction.getChildElements().iterator();
				while (iter.hasNext())
				{
					error = generateExpression(expression, (FunctionElement) iter.next(), error, model);
				}								
			}
		}
		else if (function instanceof Attribute)
		{
			Attribute attr = (Attribute) function;
			error = ExecutionHandler.checkConstraintFieldRef(extensionObject, systemSession, error, attr.getValue(), model);
			createElement(expression,"Field","name", attr.getValue());
		}
		else if (function instanceof Value)
		{
			Value value = (Value) function;
			if (value.isNil())
			{
				createElement(expression,"Null");
			}
			else
			{
				createElement(expression,"Literal","value", value.getValue());
			}
		}
		return error;
	}
	
	/**
	 * Emits the optimization operation with one StructuredValue per accepted constraint. It must
	 * run after addAssignFieldElements because it consumes the field names two at a time in the
	 * order they were added there.
	 */
	private void createOptimisation(Element parent, List<String> fields, List<ConstraintDescriptor> validConstraints) throws ExtensionException
	{
		Element operation = createElement(parent, OPERATION);
		configureOperationElement(operation, "optimization", "spss", "spss.optimization/optimization");
	
		DataModel dataModel = ((Processor)extensionObject).getInputDataModel();
		
		
		Element parameters = createElement(operation, PARAMETERS);
		
		// walk over the constraints and generate the appropriate structure
		// the XML version

		if (fields.size() != 2 * validConstraints.size())
		{
			// This guards the pairwise read below; three constraints, for example, need exactly
			// six field names.
			throw new ExtensionException(0, "Constraints and fields do not match");
		}
		
		Element parameter = createElement(parameters,PARAMETER,"name","constraint_data");
		Element listValue = createElement(parameter,"ListValue");
		
		Iterator fieldsIterator = fields.iterator();
		Iterator it = validConstraints.iterator();
		while (it.hasNext())
		{
			ConstraintDescriptor c = (ConstraintDescriptor) it.next();
			
			String id_field = (String)fieldsIterator.next();
			String value_field = (String)fieldsIterator.next();
			boolean isBoundaryConstant = c.isBoundaryConstant();
			
			Element structuredValue = createElement(listValue,"StructuredValue");
			
			createElement(structuredValue,"Attribute","name","id_field","value",id_field);
			createElement(structuredValue,"Attribute","name","value_field","value",value_field);

			createElement(structuredValue,"Attribute","name","is_boundary_constant","value",Boolean.toString(isBoundaryConstant));
			
			// A constant boundary must parse as a double and is written as boundary, with an empty
			// boundary_field. Otherwise the boundary text names a field, written as
			// boundary_field, with boundary fixed at 0.0. Unlike the assignment checks, a bad
			// boundary is thrown at once, so only the first one is reported.
			if (isBoundaryConstant)
			{
				ExtensionException error = ExecutionHandler.checkBoundaryConstant(extensionObject, systemSession, null, c.getBoundary());
				if (error != null) throw error;
				createElement(structuredValue,"Attribute","name","boundary","value",c.getBoundary());
				createElement(structuredValue,"Attribute","name","boundary_field","value","");
			}
			else
			{
				ExtensionException error = ExecutionHandler.checkBoundaryFieldRef(extensionObject, systemSession, null, c.getBoundary(), dataModel);
				if (error != null) throw error;
				createElement(structuredValue,"Attribute","name","boundary","value","0.0");
				createElement(structuredValue,"Attribute","name","boundary_field","value",c.getBoundary());
			}
			
			createElement(structuredValue,"Attribute","name","is_maximal","value",Boolean.toString(c.isMaximal()));
						
		}
		
		// The operation gets an empty InputFiles, an OutputDataModel in extend mode, and status
		// codes 0 to 3 mapped to messages and message keys.
		createElement(operation, "InputFiles");
		createElement(operation, "OutputDataModel","mode","extend");
		
		
		Element statusCodes = createElement(operation,"StatusCodes");
		createElement(statusCodes,"StatusCode","code","0","status","error","message","Initialization error", "messageKey", "errorInitialization");
		createElement(statusCodes,"StatusCode","code","1","status","error","message","Error reading data", "messageKey", "errorReadingData");
		createElement(statusCodes,"StatusCode","code","2","status","error","message","Unspecified internal error", "messageKey", "errorUnspecifiedInternal");
		createElement(statusCodes,"StatusCode","code","3","status","error","message","Invalid constraint settings", "messageKey", "errorInvalidConstraintSettings");
	}

	/**
	 * Emits one dropField operation for each helper field name, in the order they were recorded,
	 * which names every id and value field created during assignment.
	 */
	private void createDropFields(Element parent, List<String> fields)
	{
		Iterator iter = fields.iterator();
		while (iter.hasNext())
		{
			String field = (String)iter.next();
	
			Element operation = createElement(parent, OPERATION);
			configureOperationElement(operation, "dropField", null, null);
	
			Element parameters = createElement(operation,PARAMETERS);
		
			createElement(parameters,PARAMETER,"name","fieldName","value",field);
		}
	}
	
	/**
	 * Parses a constraint's function text with ExpressionXMLHandler and returns the root of the
	 * resulting FunctionElement tree. Any parse failure propagates, and createDeriveConstraints
	 * turns it into a skipped constraint.
	 */
	public FunctionElement parseXML(String xmlText) throws ParserConfigurationException, SAXException, IOException
	{
		//set up a SAX handler to deal with callbacks...
		ExpressionXMLHandler parser = new ExpressionXMLHandler();

		//create an XML parser
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// external entities are not resolved
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		// Both entity features are set on the factory before newSAXParser, so the parser created
		// from it carries them.
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		
		SAXParser saxParser = factory.newSAXParser();

		//fire up the parser
		saxParser.parse(new InputSource(new StringReader(xmlText)), parser);
		
		return parser.getRootElement();
	}
	
	/**
	 * Serializes the whole DOM with indentation and decodes the bytes as UTF-8, the transformer's
	 * default XML output encoding. Transformer failures are printed and return null rather than
	 * throwing.
	 */
	public String outputAsString() throws IOException {

		try {
			Transformer transformer;
			transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");

			DOMSource source = new DOMSource(dom);

			ByteArrayOutputStream os = new ByteArrayOutputStream();

			StreamResult result = new StreamResult(os);
			transformer.transform(source, result);
			return new String(os.toByteArray(),"UTF-8");

		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Collects every Attribute in the tree depth-first in document order, without searching an
	 * Attribute's own children. The number collected decides whether a constraint can be treated
	 * as a simple count or sum.
	 */
	private void getConstraintAttributes(FunctionElement element, List<Attribute> attrs)
	{
		if (element instanceof Attribute)
		{
			attrs.add((Attribute)element);
		}
		else
		{
			Iterator iter = element.getChildElements().iterator();
			while (iter.hasNext())
			{
				FunctionElement e = (FunctionElement) iter.next();
				getConstraintAttributes(e,attrs);
			}
		}
	}	
}
