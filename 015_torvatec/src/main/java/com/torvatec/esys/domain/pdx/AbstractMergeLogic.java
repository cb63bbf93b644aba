/*
 * Base for PDX merge steps that redirect one container file: once both a target and a moved file
 * are set, getContainer returns the moved file in place of the target and returns any other file
 * unchanged.
 */
package com.torvatec.esys.domain.pdx;

import com.torvatec.esys.domain.batch.batchlogic.PDXBatchLogic;

import java.io.File;

public abstract class AbstractMergeLogic extends PDXBatchLogic.AbstractAdder {

	private File movedContainer;
	private File targetContainer;

	protected final File getContainer(File containerToBeMergedPar) {
		if ((null != movedContainer) && (null != targetContainer)
				&& targetContainer.equals(containerToBeMergedPar)) {
			return movedContainer;
		}
		return containerToBeMergedPar;
	}

	public final void setMovedContainer(File tmp) {
		this.movedContainer = tmp;
	}

	public final void setTargetContainer(File pdxContainerName) {
		this.targetContainer = pdxContainerName;
	}
}
