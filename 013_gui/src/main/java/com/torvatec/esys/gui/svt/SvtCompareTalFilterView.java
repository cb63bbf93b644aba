package com.torvatec.esys.gui.svt;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;

/**
 * Comparison view with an extra context action that shows the TAL filter settings of the selected
 * node.
 */
public class SvtCompareTalFilterView extends SvtCompareView {

    private Action actionShowTalFilterSettings = new ShowTalFilterSettingsAction();

    /** Referenz auf Controller. */
    public static SvtCompareTalFilterController controllerSvtCompare;

    /** Controller dieser Instanz. */
    private SvtCompareTalFilterController talFilterController;

    public SvtCompareTalFilterView( Frame frame ) {
        super(frame);
    }


    /**
     * Runs from the SvtCompareView constructor before this class's fields are set, so it must not
     * use actionShowTalFilterSettings. The cell editor built in super.initialize keeps the
     * renderer it got there.
     */
    @Override
    protected void initialize() {
        super.initialize();
        this.getTree().setCellRenderer(new SvtCompareTalFilterTreeCellRenderer());
    }

    /**
     * Setzt den uebergebenen Controller.
     *
     * @param controller
     *            Der zu uebernehmende Controller.
     */
    public final void setController(final SvtCompareTalFilterController controller) {
        // This static field hides the one in SvtCompareView; the action of this instance uses the
        // controller set on it.
        controllerSvtCompare = controller;
        talFilterController = controller;
    }


    private class ShowTalFilterSettingsAction extends AbstractView.AbstractGuiAction {

        /** Id zum Serialisieren der Klasse. */
        private static final long serialVersionUID = 1L;

        /**
         * Konstruiert eine neue Aktion.
         */
        public ShowTalFilterSettingsAction() {
            super();

            putValue(Action.NAME, Messages.getString("SvtCompareTalFilterView.display.settings.name")); //$NON-NLS-1$
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("SvtCompareTalFilterView.display.settings.description")); //$NON-NLS-1$
        }

        /** {@inheritDoc} */
        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
            talFilterController.displayTalFilterSettings();
        }
    }

	/**
	 * @return the actionShowTalFilterSettings
	 */
	public final Action getActionShowTalFilterSettings() {
		return actionShowTalFilterSettings;
	}

}
