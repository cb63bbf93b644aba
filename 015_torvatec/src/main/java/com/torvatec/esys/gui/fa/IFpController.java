package com.torvatec.esys.gui.fa;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;

/**
 * Controller of the FP view: calculates the vehicle profile of an FA.
 */
public interface IFpController {
	void generateFp(DefaultValidatingTreeNode node) throws EsysException;
}
