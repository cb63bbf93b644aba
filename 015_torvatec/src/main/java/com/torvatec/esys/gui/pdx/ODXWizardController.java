package com.torvatec.esys.gui.pdx;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.gui.component.EsysWizardException;
import com.torvatec.esys.gui.component.WizardController;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Controller of the wizard.
 */
public final class ODXWizardController extends WizardController {

    /** DiagAdresse */
    private DefaultTableModel diagAddrModel;

    /** Model of the SweVersion mapping table. */
    private DefaultTableModel sweModel;

    /** SVT generation controller to get the defined SWE versions for the mapping */
    private GenerateSvtController genSvtController;

    /**
     * Creates a new wizard controller together with its dialog.
     * 
     * @param frame owner of the dialog
     */
    public static ODXWizardController createWizardController(Frame frame) {
        ODXWizardController thisController = new ODXWizardController();
        // The dialog is created with this controller, so instances come only from this factory.
        thisController.createDialog(frame, thisController);
        return thisController;
    }

    private ODXWizardController() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void next(int currentPageNo) throws EsysAppException {
        switch (currentPageNo) {
        case 0:
            break;
        case 1: // Check diag addresses
            checkDiagAddr();
            break;
        case 2: // Check SWE mapping
            checkSweMapping();
            break;
        case 5:
            changeSweMappingModel();
            break;
        case 3:
        case 4:
            break;
        default:
            throw new IllegalArgumentException("Unknown page ID " + currentPageNo);
        }
    }

    /**
     * Notify the generate SVT controller that the SWE mapping has been changed.
     */
    private void changeSweMappingModel() {
        // setGenSvtController must have been called before page 5 is left or finished.
        genSvtController.rebuildSweVersionSelection();
    }

    /**
     * Checks that every row of the SWE mapping has a value.
     * 
     * @throws EsysAppException if a mapping is missing
     */
    private void checkSweMapping() throws EsysAppException {
        // With no model set, the SWE mapping check is skipped. The same holds for the diag address
        // check.
        if (sweModel == null) {
            return;
        }

        Vector data = sweModel.getDataVector();
        for (Object element : data) {
            Vector rowData = (Vector) element;
            // Column 1 holds the mapped value, and an empty cell blocks leaving page 2.
            if (rowData.get(1) == null) {
                throw new EsysWizardException(2, "G135");
            }
        }
    }

    /**
     * Checks that every diag address is set and not used twice.
     * 
     * @throws EsysAppException if a diag address is missing or duplicated
     */
    private void checkDiagAddr() throws EsysAppException {
        if (diagAddrModel == null) {
            return;
        }

        Vector data = diagAddrModel.getDataVector();
        List daList = new ArrayList();
        for (Object element : data) {
            Vector rowData = (Vector) element;
            String da = (String) rowData.get(1);
            if (da == null) {
                // The first argument is the page that raised the error, which matches the case in
                // next.
                throw new EsysWizardException(1, "G134");
            }
            if (daList.contains(da)) {
                throw new EsysWizardException(1, "G148");
            }
            // Duplicates are tracked only among two-character addresses, compared
            // case-sensitively, so "1A" twice fails while "1a" and "1A" pass. Longer values are
            // never recorded.
            if (da.length() == 2) {
                daList.add(da);
            }
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void finish(int currentPageNo) throws EsysAppException {
        switch (currentPageNo) {
        // These cases fall through on purpose. Finishing from page 0 or 1 runs checks 1, 5 and 2
        // in that order. From page 5 it runs 5 then 2, and from page 2 only 2.
        case 0:
            // continue
        case 1:
            next(1);
            // continue
        case 5:
            next(5);
            // continue
        case 2:
            next(2);
            break;
        case 3:
        case 4:
            break;
        default:
            throw new IllegalArgumentException("Unknown page ID " + currentPageNo);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void cancel(int currentPageNo) throws EsysAppException {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void back(int currentPageNo) throws EsysAppException {
    }

    /**
     * Sets the model that shows the diag addresses.
     * 
     * @param model
     */
    void setDiagAddrModel(DefaultTableModel model) {
        diagAddrModel = model;
    }

    /**
     * Sets the model that shows the SWE version mapping.
     * 
     * @param model
     */
    void setSweModel(DefaultTableModel model) {
        sweModel = model;
    }

    /**
     * @param genSvtControllerPass the SVT generation controller
     */
    public void setGenSvtController(GenerateSvtController genSvtControllerPass) {
        genSvtController = genSvtControllerPass;
    }

}
