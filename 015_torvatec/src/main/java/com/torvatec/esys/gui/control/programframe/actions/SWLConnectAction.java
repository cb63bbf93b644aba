/*
 * Login/logout toggle built on a plain AbstractAction, so it is not tied to a view. Each trigger
 * creates a credentials dialog controller for the stored frame and calls connect. It then reads
 * the shared SWLDeveloperLicence state and renames itself to show the next possible step.
 */
package com.torvatec.esys.gui.control.programframe.actions;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.backend.SWLDeveloperLicence;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.ncd.controller.SwlSecCredentialsDialogController;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class SWLConnectAction extends AbstractAction
{


    private final Frame frame;

    /**
     * The constructor sets no NAME, so the action has no label until it is first triggered.
     */
    public SWLConnectAction(Frame frame)
    {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        try
        {
            SwlSecCredentialsDialogController swlSecDialogController = new SwlSecCredentialsDialogController(frame);
            swlSecDialogController.connect();
            
            // If the user is logged in, the label offers logout, and otherwise it offers login.
            if (SWLDeveloperLicence.getInstance().isLoggedIn())
            {
                this.putValue(Action.NAME, Messages.getString("gui.LOGOUT"));
            }
            else
            {
                this.putValue(Action.NAME, Messages.getString("gui.LOGIN"));
            }
            

        }
        catch (EsysException ex)
        {
            // An EsysException from connect goes to the application error handler, and the label
            // is then left as it was.
            EsysFactory.createErrorHandler().handle(ex);
        }
    }


}
