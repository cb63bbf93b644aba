package com.torvatec.esys.gui.control.programframe.actions;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.fa.DialogConvertOrderXML;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JFrame;

public class ConvertOrderXmlToFAAction extends AbstractView.AbstractGuiAction {
	/**The parent frame*/
    private final JFrame frame;

    /**
     * @param view the view
     * @param frame the parent frame
     */
    public ConvertOrderXmlToFAAction(AbstractView view,JFrame frame){
    	// Binds this inner-class action to the given view, as the other actions in this package
    	// do.
    	view.super();
    	this.frame=frame;
    	initValues();
    }

    private void initValues() {
        // Only the menu text is set here, with no icon or tooltip.
        this.putValue(Action.NAME, Messages.getString("EsysFrame.menuItemConvertOrderXML"));
	}

    @Override
    protected void doActionPerformed(ActionEvent e, IProgressMonitor p)
            throws EsysException {
        // The view and the parent frame are the only things this action uses, and no handler
        // wrapper is involved.
        showDialogConvertOrderXMLToFA();

    }

    private void showDialogConvertOrderXMLToFA()
    {
        // A new DialogConvertOrderXML is created on each click and owned by the stored frame, so
        // it opens over the main window.
        DialogConvertOrderXML convertOrderXMLDialog = new DialogConvertOrderXML(frame);
        convertOrderXMLDialog.setVisible(true);
    }




}
