package com.torvatec.psdz.coding.coding3.ba;

import org.antlr.v4.runtime.tree.AbstractParseTreeVisitor;

/**
 * Each rule visit falls back to visitChildren. With ANTLR's default aggregation that returns the
 * last child's result, or null when the node has no children. A subclass overrides only the rules
 * whose value it computes. A new rule in BmwCafVisitor needs a default here as well.
 */
public class BmwCafBaseVisitor<T> extends AbstractParseTreeVisitor<T> implements BmwCafVisitor<T> {
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.</p>
	 */
	@Override public T visitFormula(BmwCafParser.FormulaContext ctx) { return visitChildren(ctx); }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.</p>
	 */
	@Override public T visitConstant(BmwCafParser.ConstantContext ctx) { return visitChildren(ctx); }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.</p>
	 */
	@Override public T visitSimp(BmwCafParser.SimpContext ctx) { return visitChildren(ctx); }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.</p>
	 */
	@Override public T visitLit(BmwCafParser.LitContext ctx) { return visitChildren(ctx); }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.</p>
	 */
	@Override public T visitConj(BmwCafParser.ConjContext ctx) { return visitChildren(ctx); }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation returns the result of calling
	 * {@link #visitChildren} on {@code ctx}.</p>
	 */
	@Override public T visitDisj(BmwCafParser.DisjContext ctx) { return visitChildren(ctx); }
}
