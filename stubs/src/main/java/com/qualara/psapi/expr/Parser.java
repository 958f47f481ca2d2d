// Stand-in for the client API's expression parser.
package com.qualara.psapi.expr;

import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.DataModelException;

public interface Parser {
    Expression parseExpression(String text, DataModel dataModel) throws ParserException, DataModelException;
}
