package com.torvatec.psdz.coding.coding3.ba;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * Gives every listener callback an empty body, including the per-rule, terminal and error-node
 * hooks. A subclass overrides only the rules it cares about. When a rule is added to
 * BmwCafListener, a matching empty pair has to be added here too. Otherwise every subclass stops
 * compiling. Error nodes are ignored silently unless a subclass overrides visitErrorNode.
 */
public class BmwCafBaseListener implements BmwCafListener {
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterFormula(BmwCafParser.FormulaContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitFormula(BmwCafParser.FormulaContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterConstant(BmwCafParser.ConstantContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitConstant(BmwCafParser.ConstantContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterSimp(BmwCafParser.SimpContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitSimp(BmwCafParser.SimpContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterLit(BmwCafParser.LitContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitLit(BmwCafParser.LitContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterConj(BmwCafParser.ConjContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitConj(BmwCafParser.ConjContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterDisj(BmwCafParser.DisjContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitDisj(BmwCafParser.DisjContext ctx) { }

	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterEveryRule(ParserRuleContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitEveryRule(ParserRuleContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void visitTerminal(TerminalNode node) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void visitErrorNode(ErrorNode node) { }
}
