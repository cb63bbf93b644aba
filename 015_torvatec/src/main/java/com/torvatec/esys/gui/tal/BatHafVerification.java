/*
 * Runs an S1 verification on an actual SVT and leaves the dialogs to a GUI-specific subclass.
 * startVerification builds S1VerificationLogic for the stored SVT and returns early when no
 * verification is needed. If that check itself fails, it logs the error, shows a warning and still
 * tries to verify. If verification fails, the user is asked whether to continue, and a refusal
 * rethrows the error. Nested Swing and JavaFX subclasses supply the dialogs, each reached through
 * a static run method that builds the instance and starts verification.
 */
package com.torvatec.esys.gui.tal;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.tal.S1VerificationLogic;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commonfx.utils.FxDialogUtils;

import java.awt.Frame;

import javafx.scene.control.ButtonType;

import org.apache.log4j.Logger;

public abstract class BatHafVerification {

    /** The Constant LOG. */
    private static final Logger LOG = Logger.getLogger(BatHafVerification.class);

    /** Identifies the title for warning dialogs. */
    public static final String TITLE_WARNING = "Dialog.title.warning"; //$NON-NLS-1$

    private final TSVT svtActual;

    public BatHafVerification(TSVT svtActual) {
        this.svtActual = svtActual;
    }

    protected void startVerification() throws EsysException {
        final S1VerificationLogic logic = new S1VerificationLogic(svtActual);
        try {
            // Only a successful check that reports no need skips verification; any other outcome
            // goes on to logic.startVerification.
            if (!logic.isVerificationNeeded()) {
                return;
            }
        }
        catch (EsysException e) {
            LOG.log(Log.INFO, e);
            // There is no return after the warning, so a failed need-check counts as "verify
            // anyway" rather than aborting.
            showWarning("G267", e.getLocalizedGuiMessage()); //$NON-NLS-1$
        }

        try {
            logic.startVerification();
        }
        catch (EsysException e) {
            // Verification not possible. Display to user, if he wants to continue
            if (!showConfirmationDialog("G268", e.getLocalizedGuiMessage())) { //$NON-NLS-1$
                // Rethrows the original failure when showConfirmationDialog returns false; in the
                // Swing variant a cancelled dialog also returns false and lands here.
                throw e;
            }
        }
    }

    /**
     * In both subclasses msgId is a message key, and the localized exception text is passed as its
     * single format argument.
     */
    protected abstract void showWarning(String msgId, String localizedGuiMessage);

    /**
     * @param msgId
     * @param localizedGuiMessage
     * @return true, if yes was asnwered.
     */
    protected abstract boolean showConfirmationDialog(String msgId, String localizedGuiMessage);

    public static final class BatHafVerificationForSwing extends BatHafVerification {

        private final Frame frame;

        private BatHafVerificationForSwing(TSVT svtActual, Frame frame) {
            super(svtActual);
            this.frame = frame;
        }

        /**
         * The constructor is private, so this static method is the only way outside code can
         * create and start a Swing verification.
         */
        public static void run(TSVT svtActual, Frame frame) throws EsysException {
            final BatHafVerification verification = new BatHafVerificationForSwing(svtActual, frame);
            verification.startVerification();
        }

        /**
         * {@inheritDoc}
         *
         */
        @Override
        protected void showWarning(String msgId, String localizedGuiMessage) {
            try {
                DialogUtil.showWarning(msgId, new Object[] { localizedGuiMessage },
                        Messages.getString(BatHafVerification.TITLE_WARNING), frame, null);
            }
            catch (UserCanceledException e) {
                // Cancelling the warning is only logged, so startVerification goes on to
                // verification as if the warning had been acknowledged.
                LOG.log(Log.INFO, e);
                // do nothing
            }
        }

        /**
         * {@inheritDoc}
         *
         */
        @Override
        protected boolean showConfirmationDialog(String msgId, String localizedGuiMessage) {
            try {
                if (DialogUtil.askForConfirmationYesNo(msgId, new Object[] { localizedGuiMessage },
                        Messages.getString(BatHafVerification.TITLE_WARNING), frame, null)) {
                    return true;
                }
            }
            catch (UserCanceledException e) {
                // Cancelling is treated as declining, so execution falls through to return false
                // and the caller rethrows the verification error.
                LOG.log(Log.INFO, e);
                // do nothing
            }

            return false;
        }
    }

    public static final class BatHafVerificationForJavaFx extends BatHafVerification {

        private BatHafVerificationForJavaFx(TSVT svtActual) {
            super(svtActual);
        }

        /**
         * @param svtActual
         * @throws EsysException
         */
        public static void run(TSVT svtActual) throws EsysException {
            final BatHafVerification verification = new BatHafVerificationForJavaFx(svtActual);
            verification.startVerification();
        }

        /**
         * {@inheritDoc}
         *
         */
        @Override
        protected void showWarning(String msgId, String localizedGuiMessage) {
            final String message = Messages.getString(msgId, new Object[] { localizedGuiMessage });
            FxDialogUtils.showWarning(Messages.getString(TITLE_WARNING), message);
        }

        /**
         * {@inheritDoc}
         *
         */
        @Override
        protected boolean showConfirmationDialog(String msgId, String localizedGuiMessage) {
            String headerMessage = Messages.getString(TITLE_WARNING);
            String message = Messages.getString(msgId, new Object[] { localizedGuiMessage });
            // The window title is the error title and the header is the warning title; any result
            // other than YES, including closing the dialog, yields false.
            return FxDialogUtils.showConfirm(Messages.getString("Dialog.title.error"), headerMessage, message, ButtonType.YES, ButtonType.NO) == ButtonType.YES; //$NON-NLS-1$
        }

    }
}
