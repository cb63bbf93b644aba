package com.torvatec.psdz.coding.coding3.ba;

import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * One visit method per parser rule. Unlike the listener, the visitor decides itself whether and in
 * which order to descend into children, and returns a value of type T.
 */
public interface BmwCafVisitor<T> extends ParseTreeVisitor<T> {
	/**
	 * Visit a parse tree produced by {@link BmwCafParser#formula}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFormula(BmwCafParser.FormulaContext ctx);
	/**
	 * Visit a parse tree produced by {@link BmwCafParser#constant}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitConstant(BmwCafParser.ConstantContext ctx);
	/**
	 * Visit a parse tree produced by {@link BmwCafParser#simp}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSimp(BmwCafParser.SimpContext ctx);
	/**
	 * Visit a parse tree produced by {@link BmwCafParser#lit}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLit(BmwCafParser.LitContext ctx);
	/**
	 * Visit a parse tree produced by {@link BmwCafParser#conj}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitConj(BmwCafParser.ConjContext ctx);
	/**
	 * Visit a parse tree produced by {@link BmwCafParser#disj}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitDisj(BmwCafParser.DisjContext ctx);
}
