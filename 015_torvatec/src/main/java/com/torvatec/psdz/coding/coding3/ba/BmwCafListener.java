package com.torvatec.psdz.coding.coding3.ba;

import org.antlr.v4.runtime.tree.ParseTreeListener;

/**
 * Declares one enter/exit pair per parser rule: formula, constant, simp, lit, conj and disj. A
 * tree walker calls enter before a node's children and exit after them. Work for nested conj or
 * disj therefore pairs up in stack order, innermost exit first.
 */
public interface BmwCafListener extends ParseTreeListener {
	/**
	 * Enter a parse tree produced by {@link BmwCafParser#formula}.
	 * @param ctx the parse tree
	 */
	void enterFormula(BmwCafParser.FormulaContext ctx);
	/**
	 * Exit a parse tree produced by {@link BmwCafParser#formula}.
	 * @param ctx the parse tree
	 */
	void exitFormula(BmwCafParser.FormulaContext ctx);
	/**
	 * Enter a parse tree produced by {@link BmwCafParser#constant}.
	 * @param ctx the parse tree
	 */
	void enterConstant(BmwCafParser.ConstantContext ctx);
	/**
	 * Exit a parse tree produced by {@link BmwCafParser#constant}.
	 * @param ctx the parse tree
	 */
	void exitConstant(BmwCafParser.ConstantContext ctx);
	/**
	 * Enter a parse tree produced by {@link BmwCafParser#simp}.
	 * @param ctx the parse tree
	 */
	void enterSimp(BmwCafParser.SimpContext ctx);
	/**
	 * Exit a parse tree produced by {@link BmwCafParser#simp}.
	 * @param ctx the parse tree
	 */
	void exitSimp(BmwCafParser.SimpContext ctx);
	/**
	 * Enter a parse tree produced by {@link BmwCafParser#lit}.
	 * @param ctx the parse tree
	 */
	void enterLit(BmwCafParser.LitContext ctx);
	/**
	 * Exit a parse tree produced by {@link BmwCafParser#lit}.
	 * @param ctx the parse tree
	 */
	void exitLit(BmwCafParser.LitContext ctx);
	/**
	 * Enter a parse tree produced by {@link BmwCafParser#conj}.
	 * @param ctx the parse tree
	 */
	void enterConj(BmwCafParser.ConjContext ctx);
	/**
	 * Exit a parse tree produced by {@link BmwCafParser#conj}.
	 * @param ctx the parse tree
	 */
	void exitConj(BmwCafParser.ConjContext ctx);
	/**
	 * Enter a parse tree produced by {@link BmwCafParser#disj}.
	 * @param ctx the parse tree
	 */
	void enterDisj(BmwCafParser.DisjContext ctx);
	/**
	 * Exit a parse tree produced by {@link BmwCafParser#disj}.
	 * @param ctx the parse tree
	 */
	void exitDisj(BmwCafParser.DisjContext ctx);
}
