/*
 * Extends the base read by having the controller's FalLogic read the FA data and showing the
 * resulting messages in a dialog on the given frame. After execution the content is saved to a
 * fixed file in the FA data directory and reopened from there before the base post-processing
 * runs.
 */
package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.IMessage;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.DefaultReadWriteController;
import com.torvatec.esys.gui.DialogUtil;

import java.awt.Frame;
import java.io.File;

public class VcmFaReadWriteController extends DefaultReadWriteController {

	private final DefaultFileHandlingController controller;

	private final Frame frame;

	public VcmFaReadWriteController(DefaultFileHandlingController controller, Frame frame) {
		super(controller);
		this.controller = controller;
		this.frame = frame;
	}

	@Override
	protected void doRead() throws EsysException {
		super.doRead();
		// The controller's logic must be a FalLogic, otherwise this cast throws.
		FalLogic logic = (FalLogic) controller.getLogic();
		IMessage[] msg = logic.readFa();
		DialogUtil.showMsgDialog(frame, msg);
	}

	@Override
	protected void postExecute(Object method) throws EsysException {
		File file = new File(DefaultFileHandlingController.createDefaultDataDirectory("FA"), "FA_aus_VCM.xml");
		// Saving before opening makes the reopened document the file just written.
		controller.saveAs(file);
		controller.open(file);
		super.postExecute(method);
	}
}
