/*
 * Wraps another CAF visitor and forwards each visit call to it, catching any PSdZRuntimeException
 * so the traversal goes on and the failure is kept as a text message. The names of the current
 * data group, function and condition parameter are remembered as the visit calls arrive, so a
 * later error can be prefixed with where in the CAF it happened. Callers in the same package read
 * the collected messages through getErrors once the traversal is done.
 */
package com.torvatec.psdz.coding.coding1.ba.impl;

import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.coding.coding1.data.AbstractConditionParameter;
import com.torvatec.psdz.coding.coding1.data.ActivatingCondition;
import com.torvatec.psdz.coding.coding1.data.CafExternal;
import com.torvatec.psdz.coding.coding1.data.DataGroupExternal;
import com.torvatec.psdz.coding.coding1.data.FunctionExternal;
import com.torvatec.psdz.coding.coding1.data.MainSeriesSpecificCafVisitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Diese Klasse dient zum Sammeln von Fehlern beim Evaluieren der CAF.
 *
 */
public class CafEvaluatorErrorCollector extends MainSeriesSpecificCafVisitor {

    /**
     * Labels are matched by position to the names passed to formatErrorMessage, so callers must
     * pass them in the order group, function, parameter; passing more than three names would index
     * past this array.
     */
    private static final String[] ELEMENT_NAMES = {
	    "DataGroup",
	    "Function",
	    "ConditionParameter"
    };

    private final MainSeriesSpecificCafVisitor mDecoratedVisitor;
    private final List<String> mErrors;

    /**
     * These keep the last seen names across visits, so an error in a function reports the most
     * recently visited group, and a name not yet set is appended as "null".
     */
    private String mFunctionName;
    private String mGroupName;
    private String mParameterName;

    /**
     * Konstruktor.
     * 
     * @param pDecoratedVisitor Visitor auf den Elementen der CAF
     */
    public CafEvaluatorErrorCollector(MainSeriesSpecificCafVisitor pDecoratedVisitor) {
	mErrors = new ArrayList<>();
	mDecoratedVisitor = pDecoratedVisitor;
    }

    private void error(PSdZRuntimeException pException, String... pElements) {

	final String message = formatErrorMessage(pException, pElements);
	mErrors.add(message);
    }

    /**
     * Example: an exception with message "bad" and elements "G1", "F2" gives "DataGroup G1,
     * Function F2: bad"; with no elements the result is the exception message alone.
     */
    private String formatErrorMessage(PSdZRuntimeException pException, String... pElements) {

	final StringBuilder message = new StringBuilder();
	for (int i = 0; i < pElements.length; i++) {

	    if (message.length() > 0) {
		message.append(", ");
	    }

	    message.append(ELEMENT_NAMES[i]).append(" ").append(pElements[i]);
	}

	if (message.length() > 0) {
	    message.append(": ");
	}
	message.append(pException.getMessage());
	return message.toString();
    }

    List<String> getErrors() {
	return Collections.unmodifiableList(mErrors);
    }

    /**
     * The parameter name is stored before delegating so that it is already set when the delegate
     * throws and the error is built.
     */
    @Override
    public void visit(AbstractConditionParameter pParameter, ActivatingCondition pCondition) {

	mParameterName = pParameter.getName();
	try {
	    mDecoratedVisitor.visit(pParameter, pCondition);
	} catch (PSdZRuntimeException e) {
	    error(e, mGroupName, mFunctionName, mParameterName);
	}
    }

    /**
     * Errors at CAF level carry no element prefix, so the recorded message is just the exception
     * message.
     */
    @Override
    public void visit(CafExternal pCaf) {

	try {
	    mDecoratedVisitor.visit(pCaf);
	} catch (PSdZRuntimeException e) {
	    error(e);
	}
    }

    @Override
    public void visit(DataGroupExternal pGroup, ActivatingCondition pCondition) {

	mGroupName = pGroup.getName();
	try {
	    mDecoratedVisitor.visit(pGroup, pCondition);
	} catch (PSdZRuntimeException e) {
	    error(e, mGroupName);
	}
    }

    @Override
    public void visit(FunctionExternal pFunction) {

	mFunctionName = pFunction.getName();
	try {
	    mDecoratedVisitor.visit(pFunction);
	} catch (PSdZRuntimeException e) {
	    error(e, mGroupName, mFunctionName);
	}
    }
}
