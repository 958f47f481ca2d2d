package com.obvezo.dms.shared.parser;

import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.parser.metamodel.IToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The Filter to process a list of tokens.
 * This has several subclasses, like OperatorFilter.
 * 
 */
 @Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\n\u00a9 Copyright Example Corp.\r\n\r\n")
public abstract class SyntaxFilter {

    /**
     * The pre-filter runs before this filter on the same input; it may be null.
     */
    private SyntaxFilter i_filter;

    /**
     * Constructor
     */
    public SyntaxFilter(SyntaxFilter filter) {
        super();
        this.i_filter = filter;
    }

    /**
     * Accept a list of token and do filtering work
     *   
     * @param final List<IToken> source
     * @return List<IToken> target
     */
    public List<IToken> doFilter(List<IToken> source) throws InvalidSyntaxException {
        // The list is passed on and may be changed in place by each filter rather than copied.
        List<IToken> target = source;
        if (i_filter != null) {
            // The pre-filter runs first, so a chain is applied from the innermost pre-filter
            // outward.
            target = i_filter.doFilter(source);
        }
        //Do the filter work
        return filter(target);
    }

    /**
     * This is the main filter method. The subclass will override this method to finish detail work
     * 
     * @param final List<IToken> source
     *            The list of tokens before filtering
     * @return List<IToken>
     *         After filtering
     */
    protected abstract List<IToken> filter(List<IToken> source) throws InvalidSyntaxException;



    /**
     * Get a subTokenList from the tokenList, between the given start index (inclusive) and end index (exclusive)
     * 
     * @return The token list in the range.
     */
    public List<IToken> getSubTokenList(List<IToken> tokenList, int indexOfBracket, int indexOfRightBracket) {
        // Empty results come back as a new empty list, never null.
        List<IToken> tokenListInBracket = new ArrayList<IToken>();
        if (indexOfBracket == indexOfRightBracket)
            return tokenListInBracket;

        // A null list or an end index beyond the list size yields an empty list rather than an
        // exception.
        if (tokenList == null || tokenList.size() < indexOfRightBracket)
            return tokenListInBracket;

        for (int index = indexOfBracket; index < indexOfRightBracket; index++) {
            tokenListInBracket.add(tokenList.get(index));
        }
        return tokenListInBracket;
    }

}
