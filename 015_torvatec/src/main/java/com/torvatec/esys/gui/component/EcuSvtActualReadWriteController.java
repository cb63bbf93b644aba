/*
 * A read/write controller for actual SVT data. It reads the data from the ECU through the file
 * controller's SvtLogic and shows any warnings from the read in a message dialog. After execution,
 * it saves the data as an XML file with a timestamp in the "SVT" default data directory. It then
 * reopens that file before handing on to the default post-execute step.
 */
package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.DefaultReadWriteController;
import com.torvatec.esys.gui.DialogUtil;

import java.awt.Frame;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EcuSvtActualReadWriteController extends DefaultReadWriteController {

    private final DefaultFileHandlingController controller;

    private final Frame frame;

    public EcuSvtActualReadWriteController(
            DefaultFileHandlingController controller, Frame frame) {
        super(controller);
        this.controller = controller;
        this.frame = frame;
    }

    @Override
    protected void doRead() throws EsysException {
        // The default read runs first. The SVT read from the ECU and the warning check follow.
        super.doRead();

        // The controller's logic must be an SvtLogic, or this cast throws ClassCastException.
        SvtLogic logic = (SvtLogic) controller.getLogic();

        logic.readSvtActualEcu();

        // Show errors and/or warnings
        EsysException warn = logic.createWarnings();
        // A null result means no warnings or errors, and then no dialog is shown.
        if (warn != null) {
            DialogUtil.showMsgDialog(frame, EsysFactory.createErrorHandler().handle(warn));
        }
    }

    @Override
    protected void postExecute(Object method) throws EsysException {
        // The file name is "SVT_funktional_", then the time stamp in yyyyMMdd_HHmmss form, then
        // ".xml". Two runs within the same second get the same name.
        File file = new File(DefaultFileHandlingController
                .createDefaultDataDirectory("SVT"), "SVT_funktional_"
                + getTimestamp() + ".xml");

        controller.saveAs(file);
        // Reopening the saved file makes it the controller's current file before the inherited
        // post-execute runs.
        controller.open(file);
        super.postExecute(method);
    }

    private static String getTimestamp() {
        Date date = new Date();
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timestamp = f.format(date);
        return timestamp;
    }
}
