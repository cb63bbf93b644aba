package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.gui.commons.ExtensionPoint;

/**
 * Reads and writes the document of a {@link DefaultFileHandlingController}. Unsaved changes are
 * asked for before a read replaces the document; the document is checked before it is written.
 * Subclasses do the vehicle communication in {@link #doRead()} and {@link #doWrite(IProgress)}.
 */
public class DefaultReadWriteController extends AbstractController implements IReadWriteController {

	private final DefaultFileHandlingController controller;

	public DefaultReadWriteController(DefaultFileHandlingController controller) {
		this.controller = controller;
	}

	@Override
	public void read() throws EsysException {
		doRead();
		controller.openRead();
		postExecute(ExtensionPoint.EP_PARAM_EXECUTE_READ.getValue());
	}

	@Override
	public void write(IProgress monitor) throws EsysException {
		doWrite(monitor);
		postExecute(ExtensionPoint.EP_PARAM_EXECUTE_WRITE.getValue());
	}

	/** Asks for unsaved changes of the current document. */
	protected void doRead() throws EsysException {
		controller.checkDirty();
	}

	/** Checks the document before it is written. */
	protected void doWrite(IProgress monitor) throws EsysException {
		controller.checkValidity();
	}

	/** Runs the post-execute extensions with the name of the method that ran. */
	protected void postExecute(Object method) throws EsysException {
		executeExtensions(ExtensionPoint.EP_POST_EXECUTE, null, method);
	}

	@Override
	public void setSupport(ReadWriteSupport support) {
		this.supportReadWrite = support;
		support.setControllerReadWrite(this);
	}

	private ReadWriteSupport supportReadWrite;

	/** @return the support of the read and write actions, null before setSupport */
	protected ReadWriteSupport getSupportReadWrite() {
		return supportReadWrite;
	}
}
