/*
 * Checks expression text against the fields given as attributes and records the outcome in a
 * summary. Each attribute becomes an input column of a data model built by the session's factory,
 * and the session parser parses the text against that model. A parse failure does not throw: it
 * yields a summary marked invalid with the parser's message and start and end positions. Server
 * errors go out as RemoteException and invoke turns them into ADMException. The summary is read
 * through the getter after invoke.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.cms.ExpressionValidationError;
import com.obvezo.dms.shared.cms.ExpressionValidationSummary;
import com.obvezo.dms.stream.DataType;
import com.obvezo.dms.stream.MiningType;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.DataModelFactory;
import com.qualara.psapi.data.MeasureType;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.data.StorageType;
import com.qualara.psapi.expr.Expression;
import com.qualara.psapi.expr.Parser;
import com.qualara.psapi.expr.ParserException;
import com.qualara.psapi.session.Session;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

/**
 * Validate the expression against the input data model using the session parser.
 *
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Contoso\r\n\r\nContoso Products: Decision Management\r\n\r\n\u00a9 Copyright Contoso Corp. 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Contoso Corp.\r\n\r\n")
public class ValidateExpressionRequest implements ModelingServiceRequest {
	private String expressionText;
	/**
	 * Each attribute becomes one column of the data model the expression is parsed against.
	 */
	private List<TypeAttribute> inputDataModel;
	/**
	 * Null until invoke completes; replaced on each invoke.
	 */
	private ExpressionValidationSummary expressionValidationSummary;

	public ValidateExpressionRequest(String expressionText, List<TypeAttribute> inputDataModel) {
		this.expressionText = expressionText;
		this.inputDataModel = inputDataModel;
	}

	@Override
	public void invoke(ModelingServiceState state) throws ADMException {
		try {
			// The session comes from the cache, so the parser and data model factory are those of
			// the cache's session.
			this.expressionValidationSummary = this.validateExpression(this.expressionText, this.inputDataModel,
					state.getCache().getSession());
		} catch (RemoteException ex) {
			throw ADMExceptionHelper.create(ex);
		}
	}

	/**
	 * Validate an expression using the session's parser.
	 *
	 * @param expressionText
	 *            The expression to be parsed.
	 * @param inputDataModel
	 *            Available fields when parsing the expression.
	 */
	private ExpressionValidationSummary validateExpression(String expressionText, List<TypeAttribute> inputDataModel,
			Session session) throws RemoteException {
		ExpressionValidationSummary summary = new ExpressionValidationSummary();
		try {
			Parser parser = session.getParser();

			DataModelFactory dataModelFactory = session.getDataModelFactory();
			ArrayList<Column> columns = new ArrayList<Column>();
			// Columns keep the order of the attribute list.
			for (TypeAttribute attribute : inputDataModel) {
				columns.add(createColumn(attribute, dataModelFactory));
			}
			DataModel dataModel = dataModelFactory.toDataModel(columns.toArray(new Column[columns.size()]));

			// Throws ParserException for invalid text, which lands in the catch below instead of
			// escaping.
			Expression expression = parser.parseExpression(expressionText, dataModel);

			summary.setExpressionIsValid(true);
			// A null storage type is reported as an empty name rather than null.
			summary.setStorageType(expression.getStorageType() == null ? "" : expression.getStorageType().getName());
			// The referenced fields arrive as a set, so the list has no duplicates and follows the
			// set's iteration order.
			List<String> inputs = new ArrayList<String>(expression.getReferencedFields()); // Set<String> -> List<String>
			summary.setRequiredInputs(inputs);
		} catch (ParserException e) {
			// Only in this branch are error details set; a valid summary carries storage type and
			// inputs instead.
			summary.setExpressionIsValid(false);
			ExpressionValidationError error = new ExpressionValidationError();
			error.setErrorMessage(e.getMessage());
			error.setErrorStartPoint(e.getStartPosition());
			error.setErrorEndPoint(e.getEndPosition());
			summary.setErrorDetails(error);
		} catch (PredictiveServerException exn) {
			// Wrapped as RemoteException so invoke's single catch converts it to ADMException.
			throw new RemoteException(exn.getMessage(), exn);
		}
		return summary;
	}

	/**
	 * Create data model column.
	 *
	 * @return Column
	 */
	private Column createColumn(TypeAttribute field, DataModelFactory dataModelFactory) {
		Column col = null;
		String name = field.getName();
		// Every column gets an empty label; only the name identifies it to the parser.
		String label = "";
		StorageType storageType = DataType.toStorageType(field.getDataType());
		MeasureType mt = MiningType.toMeasureType(field.getMiningType());
		// Every column is created with the IN role, so each field is available only as an input.
		col = dataModelFactory.createColumn(name, label, storageType, mt, ModelingRole.IN);

		return col;
	}

	/**
	 * Null if invoke has not run or threw.
	 */
	public ExpressionValidationSummary getExpressionValidationSummary() {
		return this.expressionValidationSummary;
	}
}
