package com.torvatec.psdz.coding.coding3.ba;

import org.antlr.v4.runtime.CommonToken;
import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * Parser of the boolean formulas of coding3 CAFs into a parse tree for {@link BmwCafListener} and
 * {@link BmwCafVisitor}:
 * <pre>
 * formula : expr EOF ;
 * expr    : ('true' | 'false')      # constant
 *         | '(' expr ')'            # simp
 *         | ('not' | '!')? LITERAL  # lit
 *         | expr ('and' | '&amp;') expr # conj
 *         | expr ('or' | '|') expr  # disj
 * </pre>
 * 'and' binds tighter than 'or'; a LITERAL is any run of characters other than blanks, parentheses,
 * '&amp;', '|' and '!'.
 */
public class BmwCafParser {

    public static final int TRUE = 1, FALSE = 2, LPAREN = 3, RPAREN = 4, NOT = 5, AND = 6, OR = 7, LITERAL = 8;

    private final String mText;
    private int mPos;

    private BmwCafParser(String pText) {
        mText = pText;
    }

    /**
     * @param pFormula the formula text
     * @return its parse tree
     * @throws IllegalArgumentException if the text is no formula
     */
    public static FormulaContext parse(String pFormula) {
        BmwCafParser parser = new BmwCafParser(pFormula);
        FormulaContext formula = new FormulaContext();
        adopt(formula, parser.disj());
        parser.skipBlanks();
        if (parser.mPos < parser.mText.length()) {
            throw new IllegalArgumentException("unexpected text at " + parser.mPos + ": " + pFormula);
        }
        return formula;
    }

    private ExprContext disj() {
        ExprContext left = conj();
        while (peekOperator("or", '|')) {
            DisjContext disj = new DisjContext();
            adopt(disj, left);
            disj.addChild(token(OR, operator("or", '|')));
            adopt(disj, conj());
            left = disj;
        }
        return left;
    }

    private ExprContext conj() {
        ExprContext left = primary();
        while (peekOperator("and", '&')) {
            ConjContext conj = new ConjContext();
            adopt(conj, left);
            conj.addChild(token(AND, operator("and", '&')));
            adopt(conj, primary());
            left = conj;
        }
        return left;
    }

    private ExprContext primary() {
        skipBlanks();
        if (mPos < mText.length() && mText.charAt(mPos) == '(') {
            SimpContext simp = new SimpContext();
            simp.addChild(token(LPAREN, String.valueOf(mText.charAt(mPos++))));
            adopt(simp, disj());
            skipBlanks();
            if (mPos >= mText.length() || mText.charAt(mPos) != ')') {
                throw new IllegalArgumentException("missing ) in " + mText);
            }
            simp.addChild(token(RPAREN, String.valueOf(mText.charAt(mPos++))));
            return simp;
        }
        String word = literal();
        if ("true".equals(word) || "false".equals(word)) {
            ConstantContext constant = new ConstantContext();
            constant.addChild(token("true".equals(word) ? TRUE : FALSE, word));
            return constant;
        }
        LitContext lit = new LitContext();
        if ("not".equals(word) || "!".equals(word)) {
            lit.addChild(token(NOT, word));
            word = literal();
        }
        lit.addChild(token(LITERAL, word));
        return lit;
    }

    private String literal() {
        skipBlanks();
        int start = mPos;
        if (mPos < mText.length() && mText.charAt(mPos) == '!') {
            return mText.substring(start, ++mPos);
        }
        while (mPos < mText.length() && "()&|! \t\r\n".indexOf(mText.charAt(mPos)) < 0) {
            mPos++;
        }
        if (start == mPos) {
            throw new IllegalArgumentException("missing literal at " + start + ": " + mText);
        }
        return mText.substring(start, mPos);
    }

    private boolean peekOperator(String pWord, char pSign) {
        skipBlanks();
        if (mPos < mText.length() && mText.charAt(mPos) == pSign) {
            return true;
        }
        int end = mPos + pWord.length();
        return mText.startsWith(pWord, mPos) && (end == mText.length() || "(! \t\r\n".indexOf(mText.charAt(end)) >= 0);
    }

    private String operator(String pWord, char pSign) {
        String text = mText.charAt(mPos) == pSign ? String.valueOf(pSign) : pWord;
        mPos += text.length();
        return text;
    }

    private void skipBlanks() {
        while (mPos < mText.length() && Character.isWhitespace(mText.charAt(mPos))) {
            mPos++;
        }
    }

    private static CommonToken token(int pType, String pText) {
        return new CommonToken(pType, pText);
    }

    private static void adopt(ParserRuleContext pParent, ParserRuleContext pChild) {
        pChild.setParent(pParent);
        pParent.addChild(pChild);
    }

    /** The whole formula. */
    public static class FormulaContext extends ParserRuleContext {
        public ExprContext expr() {
            return getRuleContext(ExprContext.class, 0);
        }

        @Override
        public void enterRule(ParseTreeListener pListener) {
            if (pListener instanceof BmwCafListener) {
                ((BmwCafListener) pListener).enterFormula(this);
            }
        }

        @Override
        public void exitRule(ParseTreeListener pListener) {
            if (pListener instanceof BmwCafListener) {
                ((BmwCafListener) pListener).exitFormula(this);
            }
        }

        @Override
        public <T> T accept(ParseTreeVisitor<? extends T> pVisitor) {
            return pVisitor instanceof BmwCafVisitor ? ((BmwCafVisitor<? extends T>) pVisitor).visitFormula(this)
                    : pVisitor.visitChildren(this);
        }
    }

    /** One of the alternatives of an expression. */
    public abstract static class ExprContext extends ParserRuleContext {
        public ExprContext expr(int pIndex) {
            return getRuleContext(ExprContext.class, pIndex);
        }
    }

    public static class ConstantContext extends ExprContext {
        public TerminalNode TRUE() {
            return getToken(BmwCafParser.TRUE, 0);
        }

        public TerminalNode FALSE() {
            return getToken(BmwCafParser.FALSE, 0);
        }

        @Override
        public void enterRule(ParseTreeListener pListener) {
            if (pListener instanceof BmwCafListener) {
                ((BmwCafListener) pListener).enterConstant(this);
            }
        }

        @Override
        public void exitRule(ParseTreeListener pListener) {
            if (pListener instanceof BmwCafListener) {
                ((BmwCafListener) pListener).exitConstant(this);
            }
        }

        @Override
        public <T> T accept(ParseTreeVisitor<? extends T> pVisitor) {
            return pVisitor instanceof BmwCafVisitor ? ((BmwCafVisitor<? extends T>) pVisitor).visitConstant(this)
                    : pVisitor.visitChildren(this);
        }
    }

    public static class SimpContext extends ExprContext {
        @Override
        public void enterRule(ParseTreeListener pListener) {
            if (pListener instanceof BmwCafListener) {
                ((BmwCafListener) pListener).enterSimp(this);
            }
        }

        @Override
        public void exitRule(ParseTreeListener pListener) {
            if (pListener instanceof BmwCafListener) {
                ((BmwCafListener) pListener).exitSimp(this);
            }
        }

        @Override
        public <T> T accept(ParseTreeVisitor<? extends T> pVisitor) {
            return pVisitor instanceof BmwCafVisitor ? ((BmwCafVisitor<? extends T>) pVisitor).visitSimp(this)
                    : pVisitor.visitChildren(this);
        }
    }

    public static class LitContext extends ExprContext {
        public TerminalNode NOT() {
            return getToken(BmwCafParser.NOT, 0);
        }

        public TerminalNode LITERAL() {
            return getToken(BmwCafParser.LITERAL, 0);
        }

        @Override
        public void enterRule(ParseTreeListener pListener) {
            if (pListener instanceof BmwCafListener) {
                ((BmwCafListener) pListener).enterLit(this);
            }
        }

        @Override
        public void exitRule(ParseTreeListener pListener) {
            if (pListener instanceof BmwCafListener) {
                ((BmwCafListener) pListener).exitLit(this);
            }
        }

        @Override
        public <T> T accept(ParseTreeVisitor<? extends T> pVisitor) {
            return pVisitor instanceof BmwCafVisitor ? ((BmwCafVisitor<? extends T>) pVisitor).visitLit(this)
                    : pVisitor.visitChildren(this);
        }
    }

    public static class ConjContext extends ExprContext {
        @Override
        public void enterRule(ParseTreeListener pListener) {
            if (pListener instanceof BmwCafListener) {
                ((BmwCafListener) pListener).enterConj(this);
            }
        }

        @Override
        public void exitRule(ParseTreeListener pListener) {
            if (pListener instanceof BmwCafListener) {
                ((BmwCafListener) pListener).exitConj(this);
            }
        }

        @Override
        public <T> T accept(ParseTreeVisitor<? extends T> pVisitor) {
            return pVisitor instanceof BmwCafVisitor ? ((BmwCafVisitor<? extends T>) pVisitor).visitConj(this)
                    : pVisitor.visitChildren(this);
        }
    }

    public static class DisjContext extends ExprContext {
        @Override
        public void enterRule(ParseTreeListener pListener) {
            if (pListener instanceof BmwCafListener) {
                ((BmwCafListener) pListener).enterDisj(this);
            }
        }

        @Override
        public void exitRule(ParseTreeListener pListener) {
            if (pListener instanceof BmwCafListener) {
                ((BmwCafListener) pListener).exitDisj(this);
            }
        }

        @Override
        public <T> T accept(ParseTreeVisitor<? extends T> pVisitor) {
            return pVisitor instanceof BmwCafVisitor ? ((BmwCafVisitor<? extends T>) pVisitor).visitDisj(this)
                    : pVisitor.visitChildren(this);
        }
    }
}
