/*
 * Table view for CAF preparation that adds two buttons to the panel of used entries:
 * calculate-and-sign, then a 30 pixel gap, then generate test data. Each button is built lazily
 * and bound to a progress action. The action hands the work to the view's controller, which must
 * be a NcdPreparationCafController. Outside callers enable or disable the buttons through their
 * actions, so a button follows its action's enabled state. Calculate-and-sign first asks the
 * controller to check preconditions and runs only if that check returns true.
 */
package com.torvatec.esys.gui.ncd.view;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.esysguiconstants.NcdPreparationId;
import com.torvatec.esys.gui.ncd.controller.NcdPreparationCafController;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JButton;

public class NcdPreparationCafView extends AbstractNcdsTableView {

    private static final long serialVersionUID = 6531039068164522340L;
    private JButton testDataButton;
    private JButton calculateAndSignButton;

    public NcdPreparationCafView(final Frame frame, final File blmapFile) {
        super(frame, ModuleId.CAFVIEWERVIEW.getKey(), Messages.getString("NcdPreparation.ncdPreparation.table.selectedCaf"), blmapFile);
        init();
    }

    private final void init() {
        // The order of these calls fixes the button order in the panel: calculate-and-sign, a 30
        // pixel strut, then test data.
        getButtonsPanelUsed().add(getCalculateAndSignNcdButton());
        getButtonsPanelUsed().add(Box.createHorizontalStrut(30));
        getButtonsPanelUsed().add(getGenerateNcdTestDataButton());
    }

    /**
     * This method initializes jButton
     * 
     * @return javax.swing.JButton
     */
    private JButton getGenerateNcdTestDataButton() {
        // The button is built once and reused, so both init and the enable setter act on the same
        // button and action.
        if (testDataButton == null) {
            testDataButton = new JButton();
            testDataButton.setName(NcdPreparationId.NCD_PREP_TAB_CAF_GENERATE_FAT_TESTDATA.getId());
            // Setting minimum, maximum and preferred size to the same 175x21 keeps the button from
            // being stretched or shrunk by the layout.
            testDataButton.setMinimumSize(new Dimension(175, 21));
            testDataButton.setMaximumSize(new Dimension(175, 21));
            testDataButton.setPreferredSize(new Dimension(175, 21));
            testDataButton.setAction(new GenerateNcdTestDataAction());
        }
        return testDataButton;
    }

    private JButton getCalculateAndSignNcdButton() {
        if (calculateAndSignButton == null) {
            calculateAndSignButton = new JButton();
            calculateAndSignButton.setName(NcdPreparationId.NCD_PREP_TAB_CAF_CALC_SIGN_NCD_BUTTON.getId());
            calculateAndSignButton.setMinimumSize(new Dimension(150, 21));
            calculateAndSignButton.setMaximumSize(new Dimension(150, 21));
            calculateAndSignButton.setPreferredSize(new Dimension(150, 21));
            calculateAndSignButton.setAction(new CalculateAndSignNcdAction());
        }
        return calculateAndSignButton;
    }

    /** set the enabling status of the test data button */
    public final void setGenerateNcdTestDataBtnEnabled(final boolean enabled) {
        // The button is bound to the action, so enabling the action also enables or disables the
        // button.
        getGenerateNcdTestDataButton().getAction().setEnabled(enabled);
    }

    /** set the enabling status of the calculate and sign button */
    public final void setCalculateAndSignBtnEnabled(final boolean enabled) {
        getCalculateAndSignNcdButton().getAction().setEnabled(enabled);
    }

    private class GenerateNcdTestDataAction extends AbstractView.AbstractGuiProgressAction {

        public GenerateNcdTestDataAction() {
            super(650, 400, true, true);
            putValue(Action.NAME, Messages.getString("NcdPreparation.cafPreparation.generateTestData"));
        }

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
            ((NcdPreparationCafController) NcdPreparationCafView.this.getController()).generateNcdTestData(monitor);
        }

    }

    private class CalculateAndSignNcdAction extends AbstractView.AbstractGuiProgressAction {

        /**
         * Set from the controller's precondition check on each run and read by doActionPerformed
         * for that run.
         */
        private boolean preconditionsOk;

        public CalculateAndSignNcdAction() {
            super(650, 400, true, true);
            putValue(Action.NAME, Messages.getString("NcdPreparation.cafPreparation.calculateAndSign"));
            putValue(Action.SHORT_DESCRIPTION,
                    Messages.getString("NcdPreparation.cafPreparation.calculateAndSign.description"));
        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            // The result is stored rather than acted on here; doActionPerformed relies on this
            // method having stored it for the current run.
            preconditionsOk = ((NcdPreparationCafController) NcdPreparationCafView.this.getController())
                    .checkPreconditions();
        }

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
                throws EsysException {
            // When the preconditions fail, the action ends without calling the controller and
            // without an error.
            if (preconditionsOk) {
                ((NcdPreparationCafController) NcdPreparationCafView.this.getController()).calculateAndSignNcd(monitor);
            }
        }

    }

}
