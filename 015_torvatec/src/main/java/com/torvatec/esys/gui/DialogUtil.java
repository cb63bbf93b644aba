package com.torvatec.esys.gui;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.IMessage;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysRestartException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.gui.control.EsysController;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.plaf.FontUIResource;

/**
 * Utility class to show various message-dialogs
 *
 */
public final class DialogUtil {

	/**
	 * Kept apart from the JOptionPane results 0, 1 and -1.
	 */
	public static final int NO_QUESTION_ANSWER = -99;
	private static final boolean SHOW_STACKTRACE = true;
	/**
	 * Cause messages listed here send a message to the status bar instead of a dialog; see
	 * isStatusBarMessage.
	 */
	private static List<String> statusBar;

	static {
		statusBar = new ArrayList<String>();
		statusBar.add("G050");
	}

	private DialogUtil() {
	}

	/**
	 * Creates a prepared instance of a JFileChooser
	 *
	 */
	public static JFileChooser createDirectoryChooser(File currentDirectory, String title) {

		final JFileChooser fc = new JFileChooser(currentDirectory);
		fc.setDialogTitle(title);

		// Add a custom file filter.
		fc.setFileFilter(EsysUtil.getEsysUtil().getDirFileFilter());

		// Set file chooser to directories only
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		return fc;
	}

	/**
	 * Shows a message-dialog for a list of messages. If there is just one
	 * message, which is a question, then a question dialog is shown, handling
	 * all actions when pressing yes or no
	 *
	 * @param frame
	 *            the current frame
	 * @param msg
	 *            the list of messages
	 * @return return the selected option (0,1=no) in Case of a question dialog,
	 *         or -99 in case of a normal message dialog
	 */
	public static int showMsgDialog(Frame frame, IMessage[] msg) {
		return showMessage(frame, msg);
	}

	/**
	 * Show an error dialog
	 *
	 * @param frame
	 *            the current frame
	 * @param error
	 *            the {@link IMessage} to show
	 */
	public static void showErrorDialog(Frame frame, IMessage error) {
		showMessage(frame, new IMessage[] { error });
	}

	/**
	 * Shows a message dialog. Is show automatically displays a question dialog
	 * if there is only one single message, which is a question
	 *
	 * @param frame
	 *            the current frame
	 * @param msg
	 *            the array of messages
	 * @return 0,1 in case of a question dialog, or NO_QUESTION_ANSWER in case
	 *         of a normal message
	 */
	private static int showMessage(Frame frame, IMessage[] msg) {
		// Only a single question gets a question dialog. A question inside a larger array is
		// handled like any other message.
		if (msg.length == 1 && isQuestion(msg[0])) {
			return showQuestion(frame, msg[0]);
		} else {
			IMessage[] errorMsg = testAndShowInStatusBar(msg);
			if (errorMsg.length > 0) {
				for (int i = 0; i < errorMsg.length; i++) {
					doShowErrorDialog(frame, errorMsg[i]);
				}
			}
		}
		return NO_QUESTION_ANSWER;
	}

	/**
	 * Creates a title for a message-dialog for a given error
	 *
	 */
	private static String createDialogTitle(IMessage error) {
		// first look in error object, if specific title is defined there
		if (error.getTitle() != null) {
			return error.getTitle();
		}
		// second see what type the message is of
		// and set the title depending on the type of the message
		switch (error.getMsgType()) {
		case EsysException.MESSAGE_TYPE_INFO:
			return Messages.getString("Dialog.title.info");
		case EsysException.MESSAGE_TYPE_WARNING:
		case EsysException.MESSAGE_TYPE_WARNING_MULTILINE:
			return Messages.getString("Dialog.title.warning");
		default:
			// all other messages are considered to be messages of a error
			// messages.
			return Messages.getString("Dialog.title.error");
		}
	}

	/**
	 * Checks whether a message is meant to be shown in the statusbar
	 *
	 */
	private static boolean isStatusBarMessage(IMessage msg) {
		// A message with no cause always qualifies. A message with a cause qualifies only when the
		// cause's message text is listed in statusBar.
		return ((msg.getCause() == null)
				|| statusBar.contains(msg.getCause().getMessage()));
	}
	
	/**
	 * Show the given message in status bar
	 */
	private static void showInStatusBar(IMessage[] msg) {
		IMessage message;
		if (msg.length > 1) {
			final StringBuffer m = new StringBuffer();
			for (int i = 0; i < msg.length; i++) {
				m.append(msg[i].getMessage());
				m.append("  ///  ");
			}
			// Drops the trailing separator, which is 7 characters long. For "A" and "B" the buffer
			// is "A  ///  B  ///  " (16 characters) and becomes "A  ///  B" (9). The joined
			// message takes the type of the first message. The array must not be empty.
			message = EsysFactory.createMessage(m.toString().substring(0,
					m.length() - 7), msg[0].getMsgType());
		} else {
			message = msg[0];
		}
		EsysController.setStatusbar(message);
	}

	/**
	 * Routes messages between the status bar and dialogs and returns those still needing a dialog.
	 * One message goes to the status bar if isStatusBarMessage holds. Several messages go to the
	 * status bar only if all qualify and share one type; if none qualify, all are returned. In a
	 * mixed set, only qualifying messages of type 1 go to the status bar and all others are
	 * returned. An empty array returns an empty array.
	 */
	static IMessage[] testAndShowInStatusBar(IMessage[] msg) {
		if (msg.length == 1) {
			if (isStatusBarMessage(msg[0])) {
				EsysController.setStatusbar(msg[0]);
				return new IMessage[] {};
			} else {
				return msg;
			}
		} else {
			boolean statusBarMessages = false;
			boolean dialogMessages = false;
			boolean differentstatusBarMessagesTypes = false;
			int statusBarMessagType = 0;
			for (int i = 0; i < msg.length; i++) {
				if (isStatusBarMessage(msg[i])) {
					// The type is compared only with the previous status bar message. Once a
					// difference is seen, the flag stays set for the rest of the loop.
					if (statusBarMessages && !differentstatusBarMessagesTypes) {
						differentstatusBarMessagesTypes = statusBarMessagType != msg[i]
								.getMsgType();
					} else {
						statusBarMessages = true;
					}
					statusBarMessagType = msg[i].getMsgType();
				} else {
					dialogMessages = true;
				}
			}
			if (dialogMessages && !statusBarMessages) {
				return msg;
			} else if (!dialogMessages && statusBarMessages
					&& !differentstatusBarMessagesTypes) {
				showInStatusBar(msg);
				return new IMessage[] {};
			} else {
				List<IMessage> err = new ArrayList<IMessage>();
				List<IMessage> status = new ArrayList<IMessage>();
				for (int i = 0; i < msg.length; i++) {
					if (isStatusBarMessage(msg[i]) && msg[i].getMsgType() == EsysException.MESSAGE_TYPE_INFO) {
						status.add(msg[i]);
					} else {
						err.add(msg[i]);
					}
				}
				if (status.size() > 0) {
					showInStatusBar(status.toArray(new IMessage[0]));
				}
				return err.toArray(new IMessage[0]);
			}
		}
	}

	private static int showQuestion(Frame frame, IMessage error) {
		// This changes the font in UIManager for every JOptionPane created after this call, not
		// only for this one.
		UIManager.put("OptionPane.messageFont", new FontUIResource(new Font(
				"Courier New", Font.PLAIN, 12)));
		String msg = error.getMessage();
		// 0 is yes, 1 is no. Closing the window gives JOptionPane.CLOSED_OPTION, which is returned
		// unchanged.
		int result = JOptionPane.showConfirmDialog(frame, msg,
				createDialogTitle(error), JOptionPane.YES_NO_OPTION);
		try {
			// If handling the answer throws, the error is shown and NO_QUESTION_ANSWER is returned
			// instead of the user's choice.
			handleQuestions(frame, error, result);
			return result;
		} catch (EsysException ex) {
			showMsgDialog(frame, EsysFactory.createErrorHandler()
					.handle(ex));
		}
		return NO_QUESTION_ANSWER;
	}

	/**
	 * Check if the given error message is a question
	 *
	 */
	private static boolean isQuestion(IMessage msg) {
		int msgType = msg.getMsgType();
		return (msgType == EsysException.MESSAGE_TYPE_QUESTION_YES_NO_CANCEL)
				|| (msgType == EsysException.MESSAGE_TYPE_QUESTION_YES_NO)
				|| (msgType == EsysException.MESSAGE_TYPE_QUESTION);
	}

	private static void doShowErrorDialog(Frame frame, IMessage error) {
		if (!error.isHidden()) {
			ErrorDialog dialog = new ErrorDialog(frame,
					error.getMsgType());
			dialog.setError(error);
			if (dialog != null) {
				dialog.show();
				// Reads the check box only after show() returns, which happens once the modal
				// dialog is disposed. The box starts ticked; unticking it hides this message from
				// later calls.
				if (error.isShowingOptional() && dialog.hideMessageChoosen()) {
					error.setHidden();
				}
			}
		}
	}

	/**
	 * handle specific questions
	 *
	 * @throws EsysException
	 */
	private static void handleQuestions(Frame frame, IMessage error, int result)
			throws EsysException {
		// Restarts only when the cause is an EsysRestartException and the user answered yes.
		if (error.getCause() instanceof EsysRestartException) {
			if (JOptionPane.YES_OPTION == result) {
				// restart on confirmation
				EsysController.restartEsys();
			}
		}
	}

	/**
	 * Inner-class to create an error-dialog
	 *
	 */
	private static class ErrorDialog {

		private static final String LF = "\n"; //$NON-NLS-1$

		private JDialog dialog;

		private final JTextArea msg;

		private final JTextArea msgDetail;

		private JPanel contentPanel;

		private JPanel checkLayoutPanel;

		private JButton detailButton;

		private final JCheckBox hideMsg;

		private static final Icon ICON_ERROR = createIcon("/com/sun/java/swing/plaf/windows/icons/Error.gif"); //$NON-NLS-1$

		private static final Icon ICON_WARN = createIcon("/com/sun/java/swing/plaf/windows/icons/Warn.gif"); //$NON-NLS-1$

		private static final Icon ICON_INFO = createIcon("/com/sun/java/swing/plaf/windows/icons/Inform.gif"); //$NON-NLS-1$

		private static final Icon ICON_QUESTION = createIcon("/com/sun/java/swing/plaf/windows/icons/Quest.gif"); //$NON-NLS-1$

		// size of the dialog
		private static final int SIZE_X = 520;

		private static final int SIZE_Y = 130;

		private static final int SIZE_ROW = 22;

		private static final int SIZE_Y_CHECK = 22;

		private static final int SIZE_DETAIL_Y = 200;

		private int sizeCheckAdded = 0;

		/**
		 * The fields must be created before initDialog, which adds msg and msgDetail to the
		 * layout.
		 */
		ErrorDialog(Frame frame, int type) {
			hideMsg = createMessageHiddenCheck();
			msg = new JTextArea(""); //$NON-NLS-1$
			msgDetail = new JTextArea(""); //$NON-NLS-1$
			initDialog(frame, type);
		}

		private JPanel getIconPanel(int type) {
			JPanel iconPanel = new JPanel(new FlowLayout());
			iconPanel.add(new JLabel(chooseIcon(type)));
			iconPanel.add(new JLabel(" ")); //$NON-NLS-1$
			return iconPanel;
		}

		private void initDialog(Frame frame, int type) {
			// Modal, so show() blocks until exit() disposes the dialog. The height stays 0 until
			// setError calls resizeDialog.
			dialog = new JDialog(frame, "", true); //$NON-NLS-1$
			JPanel panel = new JPanel(new BorderLayout());
			JPanel detailPanel = new JPanel(new BorderLayout());
			JPanel buttonPanel = new JPanel(new FlowLayout());
			JPanel buttonLayoutPanel = new JPanel(new BorderLayout());

			// create Buttons
			String detailsOpen = "Details >>"; //$NON-NLS-1$
			String detailsClose = "<< Details"; //$NON-NLS-1$
			detailButton = new JButton(detailsOpen);
			final JButton okButton = new JButton("       OK       "); //$NON-NLS-1$
			// Enabled only by setError, and only when detail text exists.
			detailButton.setEnabled(false);

			// put buttons into panel (align east)
			buttonLayoutPanel.add(buttonPanel, BorderLayout.EAST);
			buttonPanel.add(okButton);
			buttonPanel.add(detailButton);

			JPanel buttoncheckLayoutPanel = new JPanel(new BorderLayout());

			checkLayoutPanel = new JPanel();

			buttoncheckLayoutPanel.add(checkLayoutPanel, BorderLayout.NORTH);
			buttoncheckLayoutPanel.add(buttonLayoutPanel, BorderLayout.SOUTH);

			detailButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Width is kept as is. Height is recomputed from the message and grows by
					// SIZE_DETAIL_Y while the details are open.
					int ix = dialog.getWidth();
					int iy = getSizeY();
					if (detailsOpen.equals(detailButton.getText())) {
						panel.add(detailPanel, BorderLayout.CENTER);
						detailButton.setText(detailsClose);
						iy += SIZE_DETAIL_Y;
					} else {
						panel.remove(detailPanel);
						detailButton.setText(detailsOpen);
					}
					dialog.setSize(ix, iy);
					dialog.setVisible(true);
				}
			});

			// add action on ok-Button click
			okButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					exit();
				}
			});

			msg.setFont(new Font("MonoSpaced", Font.PLAIN, 12)); //$NON-NLS-1$
			msg.setEditable(false);
			msg.setLineWrap(true);
			msg.setWrapStyleWord(true);
			msg.setBackground(panel.getBackground());
			msg.setBorder(BorderFactory.createEmptyBorder());
			JPanel msgPanel = new JPanel(new BorderLayout());
			msgPanel.add(getIconPanel(type), BorderLayout.WEST);
			msgPanel.add(msg, BorderLayout.CENTER);
			contentPanel = new JPanel(new BorderLayout());
			contentPanel.add(new JLabel("         "), BorderLayout.NORTH); //$NON-NLS-1$
			contentPanel.add(msgPanel, BorderLayout.CENTER);
			contentPanel.add(buttoncheckLayoutPanel, BorderLayout.SOUTH);
			panel.add(contentPanel, BorderLayout.NORTH);

			msgDetail.setEditable(false);
			msgDetail.setLineWrap(true);
			msgDetail.setWrapStyleWord(true);
			msgDetail.setBackground(panel.getBackground());
			msgDetail.setBorder(BorderFactory
					.createBevelBorder(BevelBorder.LOWERED));
			JScrollPane detailPane = new JScrollPane(msgDetail);
			detailPane
					.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			detailPanel.add(detailPane, BorderLayout.CENTER);

			// set size of the dialog
			dialog.setSize(SIZE_X, 0);

			// add panel to the content pane
			dialog.getContentPane().add(panel);
			// lift function for window-Ops
			dialog.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent evt) {
					exit();
				}
			});

			dialog.setLocationRelativeTo(frame);
		}

		private int getSizeY() {
			// Height example: a single 130-character line gives 1 + 130/63 = 3 rows, so 130 + 3*22
			// = 196. With the check box shown it is 218.
			int row = countAdditionalLines(msg.getText());
			int y = SIZE_Y + row * SIZE_ROW + sizeCheckAdded;
			return y;
		}

		/**
		 * Choose the corresponding icon
		 *
		 * @param msgType
		 *            the current type of the message
		 */
		private Icon chooseIcon(int msgType) {
			// Groups types the same way createDialogTitle does, and adds a question icon for types
			// 10 to 12.
			switch (msgType) {
			case EsysException.MESSAGE_TYPE_INFO:
				return ICON_INFO;
			case EsysException.MESSAGE_TYPE_WARNING:
			case EsysException.MESSAGE_TYPE_WARNING_MULTILINE:
				return ICON_WARN;
			case EsysException.MESSAGE_TYPE_QUESTION:
			case EsysException.MESSAGE_TYPE_QUESTION_YES_NO:
			case EsysException.MESSAGE_TYPE_QUESTION_YES_NO_CANCEL:
				return ICON_QUESTION;
			default:
				return ICON_ERROR;
			}
		}

		/**
		 * True when the user has unticked the check box, which starts ticked.
		 */
		public boolean hideMessageChoosen() {
			return !hideMsg.isSelected();
		}

		private void resizeDialog() {
			Dimension d = dialog.getSize();
			dialog.setSize((int) d.getWidth(), getSizeY());
		}

		private void exit() {
			dialog.dispose();
		}

		void show() {
			dialog.setVisible(true);
		}

		void setError(IMessage error) {
			if (error == null) {
				msg.setText("Internal Error: Error object is null!!!"); //$NON-NLS-1$
				dialog.setTitle("Internal Error"); //$NON-NLS-1$
				return;
			}
			if (error.getMessage() != null) {
				msg.setText(error.getMessage() + LF);
			}
			dialog.setTitle(createDialogTitle(error));
			if (error.isShowingOptional()) {
				checkLayoutPanel.add(hideMsg);
				sizeCheckAdded = SIZE_Y_CHECK;
			} else {
				sizeCheckAdded = 0;
				checkLayoutPanel.removeAll();
			}
			// getDetailMessage() must not be null here, because the StringBuffer constructor
			// rejects null.
			final StringBuffer buff = new StringBuffer(error.getDetailMessage());
			// add details
			if (error.getCause() != null && error.getMsgType() == EsysException.MESSAGE_TYPE_ERROR) {
				if (buff.length() > 0) {
					buff.append("\n\n_____________________________________________________\n"); //$NON-NLS-1$
				}
				buff.append(error.getStackTrace());
			}
			if (buff.length() > 0) {
				msgDetail.setText(buff.toString());
				detailButton.setEnabled(true);
			}

			// If there's a "\n" in Message, use this as a seperator between
			// "main Message" and the details
			if (error.getMsgType() == EsysException.MESSAGE_TYPE_WARNING_MULTILINE && error.getMessage() != null && error.getMessage().contains("\n")) { //$NON-NLS-1$
				final String[] Message = error.getMessage().split("\n"); //$NON-NLS-1$
				if (!Message[0].isEmpty()) {
					for (int i = 1; i < (Message.length - 1); i++) {
						buff.append(Message[i] + "\n"); //$NON-NLS-1$
					}
					msg.setText(Message[0] + Message[Message.length - 1]);
					msgDetail.setText(buff.toString());
					detailButton.setEnabled(true);
				}
			}

			// Must run last, so that the height counts the final message text and the optional
			// check box.
			resizeDialog();
		}

		/**
		 * Counts the amount of Rows for the size of the window. Just counts
		 * each textline plus each textline.length / 63.
		 */
		private int countAdditionalLines(String tmp) {
			// split drops trailing empty strings, so the newline appended in setError adds no row.
			// An empty text still counts as one row.
			final String[] parts = tmp.split("\n"); //$NON-NLS-1$
			int j = 0;
			for (int i = 0; i < parts.length; i++) {
				j++;
				j += parts[i].length() / 63;
			}
			return j;
		}

		// this method loads an icon from the classpath
		private static ImageIcon createIcon(String path) {
			URL imgURL = DialogUtil.class.getResource(path);
			// A missing resource yields a null icon, so the label shows no image.
			if (imgURL != null) {
				return new ImageIcon(imgURL, ""); //$NON-NLS-1$
			} else {
				return null;
			}
		}
	}

	/**
	 * Create a check-box where certain messages can be hidden
	 *
	 */
	private static JCheckBox createMessageHiddenCheck() {
		JCheckBox c = new JCheckBox(
				Messages.getString("DialogUtil.show.always")); //$NON-NLS-1$
		// Ticked means "show always"; the dialog is hidden only when the user unticks it.
		c.setSelected(true);
		return c;
	}

	/**
	 * Shows a dialog with the {@link JOptionPane#QUESTION_MESSAGE} option to
	 * confirm whether an action should be executed. Dialog checks what was
	 * pressed (yes => action should be performed).
	 *
	 * @param title
	 *            title of dialog
	 * @param message
	 *            see JOptionPane
	 * @return true for yes, false for no
	 * @throws UserCanceledException
	 *             if Cancel option is selected
	 * @see JOptionPane#YES_NO_CANCEL_OPTION
	 * @see JOptionPane#showConfirmDialog(java.awt.Component, java.lang.Object,
	 *      String, int)
	 */

	public static boolean askForConfirmation(Frame frame, String title,
			String message) throws UserCanceledException {
		// With no message, no dialog is shown and the action counts as confirmed.
		if (message == null) {
			return true;
		}
		final String titleUsed;
		if (title != null) {
			titleUsed = title;
		} else {
			titleUsed = ""; //$NON-NLS-1$
		}
		int result = JOptionPane.showConfirmDialog(frame, message, titleUsed,
				JOptionPane.YES_NO_CANCEL_OPTION);
		// Any result other than yes or no, including closing the window, is treated as cancel.
		if (result == JOptionPane.YES_OPTION) {
			return true;
		}
		if (result == JOptionPane.NO_OPTION) {
			return false;
		}
		throw new UserCanceledException();
	}

	/**
	 * Show a warning dialog
	 *
	 * @param msgId
	 *            the ID of the message
	 * @param params
	 *            the parameters for the message
	 * @param title
	 *            the title of the dialog
	 * @param frame
	 *            the current frame
	 * @param propertyKey
	 *            the property key if the dialog can be hidden
	 * @throws UserCanceledException
	 */
	public static void showWarning(String msgId, Object[] params,
			String title, Frame frame, String propertyKey)
					throws UserCanceledException {
		final JOptionPane optionPane = createJOptionPane(msgId, params,
				JOptionPane.WARNING_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
		// The true or false result is discarded; only Cancel or closing the window has an effect,
		// by throwing.
		ask(optionPane, frame, title, propertyKey);
	}

	/**
	 * Show a informal dialog
	 *
	 * @param msgId
	 *            the ID of the message
	 * @param params
	 *            the parameters for the message
	 * @param title
	 *            the title of the dialog
	 * @param frame
	 *            the current frame
	 * @param propertyKey
	 *            the property key if the dialog can be hidden
	 */
	public static void showInfo(String msgId, Object[] params, String title,
			Frame frame, String propertyKey) {
		showInfo(msgId, params, title, frame, propertyKey,
				JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Show a informal dialog
	 *
	 * @param msgId
	 *            the ID of the message
	 * @param params
	 *            the parameters for the message
	 * @param title
	 *            the title of the dialog
	 * @param frame
	 *            the current frame
	 * @param propertyKey
	 *            the property key if the dialog can be hidden
	 * @param msgIcon
	 *            the icon of the dialog
	 */
	public static void showInfo(String msgId, Object[] params, String title,
			Frame frame, String propertyKey, int msgIcon) {
		final JOptionPane optionPane = createJOptionPane(msgId, params,
				msgIcon, JOptionPane.DEFAULT_OPTION);
		// Only an OK button exists here, so the only exception comes from closing the window, and
		// it is ignored.
		try {
			ask(optionPane, frame, title, propertyKey);
		} catch (UserCanceledException e) {
			// ignore this exception
		}
	}

	/**
	 * Create a new message dialog
	 *
	 * @param msgId
	 *            the ID of the message
	 * @param params
	 *            the parameters for the message
	 * @param icon
	 *            the icon for the dialog
	 * @param buttons
	 *            the option type of the dialog
	 * @return the created message dialog
	 */
	private static JOptionPane createJOptionPane(String msgId, Object[] params,
			int icon, int buttons) {
		String string = Messages.getString(msgId, params, com.torvatec.esys.commons.Messages.TYPE_GUI_KEY);
		// "<msgId>" is taken to mean the key was not found, so the lookup falls back to the
		// commons Messages.
		if (string.equals("<" + msgId + ">")) { //$NON-NLS-1$//$NON-NLS-2$
			string = com.torvatec.esys.commons.Messages.getString(msgId, params, com.torvatec.esys.commons.Messages.TYPE_GUI_KEY);
		}
		return new JOptionPane(string, icon, buttons);
	}

	/**
	 * Show a confirmation dialog with yes and no options
	 *
	 * @param msgId
	 *            the ID of the message
	 * @param params
	 *            the parameters for the message
	 * @param title
	 *            the title of the dialog
	 * @param frame
	 *            the current frame
	 * @param propertyKey
	 *            the property key if the dialog can be hidden
	 * @return true if the user has selected confirmed the dialog
	 * @throws UserCanceledException
	 *             if the user has selected to cancel
	 */
	public static boolean askForConfirmationYesNo(String msgId,
			Object[] params, String title, Frame frame, String propertyKey)
					throws UserCanceledException {
		final JOptionPane optionPane = createJOptionPane(msgId, params,
				JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION);
		return ask(optionPane, frame, title, propertyKey);
	}

	/**
	 * Show a confirmation dialog with yes, no and cancel options
	 *
	 * @param msgId
	 *            the ID of the message
	 * @param params
	 *            the parameters for the message
	 * @param title
	 *            the title of the dialog
	 * @param frame
	 *            the current frame
	 * @param propertyKey
	 *            the property key if the dialog can be hidden
	 * @return true if the user has selected confirmed the dialog
	 * @throws UserCanceledException
	 *             if the user has selected to cancel
	 */
	public static boolean askForConfirmation(String msgId, Object[] params,
			String title, Frame frame, String propertyKey)
					throws UserCanceledException {
		final JOptionPane optionPane = createJOptionPane(msgId, params,
				JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_CANCEL_OPTION);
		return ask(optionPane, frame, title, propertyKey);
	}

	/**
	 * Show the created dialog an wait for the result
	 *
	 * @param optionPane
	 *            the dialog
	 * @param frame
	 *            the current frame
	 * @param title
	 *            the title of the dialog
	 * @param propertyKey
	 *            the property key if the dialog can be hided
	 * @return true if the user has selected confirmed the dialog
	 * @throws UserCanceledException
	 *             if the user has selected to cancel
	 */
	private static boolean ask(final JOptionPane optionPane, Frame frame,
			String title, String propertyKey) throws UserCanceledException {
		JCheckBox decision = null;
		// The check box is added only when there is a key under which to store the choice.
		if (propertyKey != null) {
			JPanel panel = new JPanel();
			decision = createMessageHiddenCheck();
			panel.add(decision);
			optionPane.add(panel, 1);
		}
		final JDialog dialog = optionPane.createDialog(frame, title);
		dialog.setVisible(true);
		// The property is stored whenever the box was unticked, whatever button was then pressed.
		if ((decision != null) && (!decision.isSelected())) {
			PropertyManager.setProperty(propertyKey, Boolean.TRUE.toString());
		}
		// With no chosen value, result stays -1 and the call throws as a cancel.
		int result = -1;
		if (optionPane.getValue() != null) {
			result = ((Integer) optionPane.getValue()).intValue();
		}
		if (result == 0) {
			return true;
		}
		if (result == 1) {
			return false;
		}
		throw new UserCanceledException();
	}

}
