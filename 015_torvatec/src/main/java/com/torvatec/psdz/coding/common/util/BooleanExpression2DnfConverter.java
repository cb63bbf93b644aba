package com.torvatec.psdz.coding.common.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.logicng.formulas.Formula;
import org.logicng.formulas.FormulaFactory;
import org.logicng.io.parsers.ParserException;
import org.logicng.transformations.dnf.DNFFactorization;

/**
 * Turns the boolean expression of a condParam (XPath over the FP: and, or, not(), true(), false(),
 * boolean(), parentheses) into a disjunctive normal form. Each category/criterium test
 * <code>//cat[@val OP "C"][crit[@val OP "K"]]</code> becomes the literal <code>KAT_OP_C_KRI_OP_K</code>;
 * any other test becomes a literal named by its text.
 */
public final class BooleanExpression2DnfConverter {

    private static final Pattern CAT_CRIT = Pattern.compile(
            "//cat\\[@val\\s*(<=|>=|=|<|>)\\s*[\"']?(\\d+)[\"']?\\]\\s*\\[\\s*crit\\[@val\\s*(<=|>=|=|<|>)\\s*[\"']?(\\d+)[\"']?\\]\\s*\\]");

    private final FormulaFactory mFactory = new FormulaFactory();
    private final String mText;
    private int mPos;

    private BooleanExpression2DnfConverter(String pText) {
        mText = pText;
    }

    /**
     * @param pBooleanExpression the boolean expression of a condParam
     * @return the expression as a DNF
     * @throws ParserException if the expression is not well formed
     */
    public static Formula convertBooleanExpr2Dnf(String pBooleanExpression) throws ParserException {
        if (pBooleanExpression == null) {
            throw new ParserException("no boolean expression", null);
        }
        BooleanExpression2DnfConverter parser = new BooleanExpression2DnfConverter(pBooleanExpression);
        Formula formula = parser.parseOr();
        parser.skipBlanks();
        if (parser.mPos != parser.mText.length()) {
            throw new ParserException("unexpected text at " + parser.mPos + " in " + pBooleanExpression, null);
        }
        return formula.transform(new DNFFactorization());
    }

    private Formula parseOr() throws ParserException {
        Formula left = parseAnd();
        while (keyword("or")) {
            left = mFactory.or(left, parseAnd());
        }
        return left;
    }

    private Formula parseAnd() throws ParserException {
        Formula left = parseUnary();
        while (keyword("and")) {
            left = mFactory.and(left, parseUnary());
        }
        return left;
    }

    private Formula parseUnary() throws ParserException {
        skipBlanks();
        if (keyword("not") || keyword("!")) {
            return mFactory.not(parseUnary());
        }
        if (keyword("true()")) {
            return mFactory.verum();
        }
        if (keyword("false()")) {
            return mFactory.falsum();
        }
        if (keyword("boolean")) {
            skipBlanks();
        }
        if (mPos < mText.length() && mText.charAt(mPos) == '(') {
            mPos++;
            Formula inner = parseOr();
            skipBlanks();
            if (mPos >= mText.length() || mText.charAt(mPos) != ')') {
                throw new ParserException("missing ) in " + mText, null);
            }
            mPos++;
            return inner;
        }
        return parseTest();
    }

    /** A path test: up to a blank, ')' or the end outside brackets and quotes. */
    private Formula parseTest() throws ParserException {
        int start = mPos;
        int depth = 0;
        char quote = 0;
        while (mPos < mText.length()) {
            char c = mText.charAt(mPos);
            if (quote != 0) {
                quote = c == quote ? 0 : quote;
            } else if (c == '"' || c == '\'') {
                quote = c;
            } else if (c == '[' || c == '(') {
                depth++;
            } else if (c == ']' || (c == ')' && depth > 0)) {
                depth--;
            } else if (depth == 0 && (c == ')' || Character.isWhitespace(c))) {
                break;
            }
            mPos++;
        }
        String test = mText.substring(start, mPos).trim();
        if (test.isEmpty() || depth != 0 || quote != 0) {
            throw new ParserException("missing test at " + start + " in " + mText, null);
        }
        Matcher matcher = CAT_CRIT.matcher(test);
        if (matcher.matches()) {
            return mFactory.variable("KAT_" + matcher.group(1) + "_" + matcher.group(2) + "_KRI_" + matcher.group(3)
                    + "_" + matcher.group(4));
        }
        return mFactory.variable(test);
    }

    private boolean keyword(String pWord) {
        skipBlanks();
        if (!mText.startsWith(pWord, mPos)) {
            return false;
        }
        int end = mPos + pWord.length();
        if (Character.isLetter(pWord.charAt(pWord.length() - 1)) && end < mText.length()
                && (Character.isLetterOrDigit(mText.charAt(end)) || mText.charAt(end) == '_')) {
            return false;
        }
        mPos = end;
        return true;
    }

    private void skipBlanks() {
        while (mPos < mText.length() && Character.isWhitespace(mText.charAt(mPos))) {
            mPos++;
        }
    }
}
