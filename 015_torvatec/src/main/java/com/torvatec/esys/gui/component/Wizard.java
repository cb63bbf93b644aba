package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.Messages;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.apache.log4j.Logger;

/**
 * Standard 'Wizard' as a dialog.
 * <p>
 * This class implements a basic kind of Wizard. It consists of a headline, a
 * description and a form area.
 * <p>
 * The 'Wizard' only displays the GUI. All functionality is provided by the
 * interface {@link IWizardController} that implements the controller part of
 * the 'Wizard'. The 'Wizard' offers 'Back', 'Next' and 'Finish' buttons and
 * will call the corresponding controller method if the buttons are pressed.
 * <p>
 * The 'Wizard' will display one 'page' at a time. The pages are separately
 * added using {@link #addPage(WizardPage)}.
 */
public class Wizard extends DialogEscape {

	private static final long serialVersionUID = 1L;

	private final transient Action actionNext;
	private final transient Action actionBack;
	private final transient Action actionFinish;
	private final transient Action actionCancel;

	// GUI
	private JLabel headline;
	private JTextArea description;
	private final ButtonPanel panelButtons;
	private JButton cancelButton;
	private JButton finishButton;

	private AbstractView panelFrom;

	// attributes
	private final transient ArrayList<WizardPage> pages = new ArrayList<WizardPage>();
	private final transient ArrayList<Integer> pageIDs = new ArrayList<Integer>();

	private int currentPage;

	private static Logger logger = Logger.getLogger(Wizard.class);

	/**
	 * Creates a new empty Wizard without any pages.
	 * 
	 * @param frame
	 *            the parent frame. The dialog will be centered relative to this
	 *            frame.
	 * @param controller
	 *            the controller notified by the wizard's buttons, may be null
	 */
	public Wizard(Frame frame, IWizardController controller) {
		super(frame, true);

		this.panelButtons = new ButtonPanel(frame, controller);
		// The actions are inner instances of ButtonPanel, so panelButtons must exist before them.
		this.actionNext = panelButtons.new NextAction();
		this.actionBack = panelButtons.new BackAction();
		this.actionFinish = panelButtons.new FinishAction();
		this.actionCancel = panelButtons.new CancelAction();
		init(frame);
		setSize(400, 500);
		centerDialog();
	}

	private void init(Frame frame) {
		this.panelButtons.setLayout(new FlowLayout(FlowLayout.RIGHT));
		// Finish and Cancel are always present. Back and Next are inserted ahead of them later,
		// giving Back, Next, Finish, Cancel.
		this.panelButtons.add(this.getFinishButtons(), null);
		this.panelButtons.add(this.getCancelButtons(), null);
		final Dimension buttons = new Dimension(400, 25);
		this.panelButtons.setMinimumSize(buttons);

		AbstractView header = new AbstractView(frame) {

		};
		this.headline = new JLabel("-");
		this.description = new JTextArea("");
		// The font is copied before the headline turns bold, so the description stays plain.
		this.description.setFont(headline.getFont());

		this.headline.setFont(this.headline.getFont().deriveFont(Font.BOLD));
		this.description.setEditable(false);
		this.description.setLineWrap(true);
		// Uses the button panel's background so the read-only text area does not look like an
		// input field.
		this.description.setBackground(this.panelButtons.getBackground());

		header.setLayout(new BorderLayout());
		header.add(headline, BorderLayout.NORTH);
		header.add(this.description, BorderLayout.CENTER);

		this.panelFrom = new AbstractView(frame) {

		};
		this.panelFrom.setLayout(new BorderLayout());

		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(header, BorderLayout.NORTH);
		this.getContentPane().add(this.panelFrom, BorderLayout.CENTER);
		this.getContentPane().add(this.panelButtons, BorderLayout.SOUTH);
	}

	/**
	 * Adds a page to the wizard. The pages are numbered in the order they are added
	 * to the wizard and will be shown in that order. There has to be added at least
	 * one page.
	 * <p>
	 * The dialog can contain an unlimited number of pages.
	 * 
	 * @param page the new page to add
	 */
	public void addPage(WizardPage page) {
		// The default ID is the current page count; for example, the third page gets 2. Mixing
		// this with explicit IDs can collide and throw.
		addPage(page, Integer.valueOf(pages.size()));
	}

	/**
	 * Adds a page with the given ID. Adds the 'Back' and 'Next' buttons once a
	 * second page is added.
	 * 
	 * @param page the new page to add
	 * @param pageID the ID of the page, must not be used already
	 */
	public void addPage(WizardPage page, Integer pageID) {
		// pageIDs and pages are parallel lists, and index i in both refers to the same page.
		if (pageIDs.contains(pageID)) {
			throw new IllegalArgumentException("Page with ID " + pageID + " already added.");
		}
		pageIDs.add(pageID);
		this.pages.add(page);
		// Runs only when the count reaches exactly two, so the buttons are added once. A
		// single-page wizard shows only Finish and Cancel.
		if (this.pages.size() == 2) {
			this.panelButtons.add(new JButton(actionNext), 0);
			this.panelButtons.add(new JButton(actionBack), 0);
		}
	}

	private JButton getCancelButtons() {
		if (this.cancelButton == null) {
			this.cancelButton = new JButton(actionCancel);
		}
		return this.cancelButton;
	}

	private JButton getFinishButtons() {
		if (this.finishButton == null) {
			this.finishButton = new JButton(actionFinish);
		}
		return this.finishButton;
	}

	private void showPage() {
		enableAcrions();
		WizardPage page = pages.get(currentPage);
		// The form area holds one page at a time. After its children change, it needs revalidate
		// and repaint.
		panelFrom.removeAll();
		panelFrom.add(page.getWizardForm(), BorderLayout.CENTER);
		panelFrom.revalidate();
		panelFrom.repaint();

		this.setTitle(page.getWizardTitle());
		headline.setText(page.getWizardHeadline());
		description.setText(page.getWizardDescription());
	}

	/**
	 * Sets the result and hides the dialog.
	 * 
	 * @param result
	 *            one of
	 *            <UL>
	 *            <LI>0 = all changes are accepted and applied</LI>
	 *            <LI>2 = all changes are cancelled</LI>
	 *            </UL>
	 */
	private void stop(int result) {
		setResult(result);
		setVisible(false);
	}

	/**
	 * Starts the dialog. If there are no pages, no dialog is shown and the
	 * result is set to 0.
	 */
	public void start() {
		if (pages.size() == 0) {
			logger.info("No wizard shown, because it has no pages.");
			setResult(0);
			return;
		}
		currentPage = 0;
		showPage();
		// The dialog is modal, so this call blocks until stop hides it.
		setVisible(true);
	}

	/**
	 * Enables the 'Back' button if there is a previous page. Enables the 'Next'
	 * button if there is another page. Always enables the 'Finish' and 'Cancel'
	 * buttons.
	 */
	private void enableAcrions() {
		// Next is disabled on the last page and Back on the first, which keeps currentPage within
		// 0..size-1.
		actionNext.setEnabled(currentPage < pages.size() - 1);
		actionBack.setEnabled(currentPage > 0);
		actionFinish.setEnabled(true);
		actionCancel.setEnabled(true);
	}

	/**
	 * Sets name of 'Cancel' button of Wizard
	 * 
	 * @param name name of 'Cancel' button
	 */
	public void setNameCancelButton(String name) {
		// cancelButton and finishButton are created in init, so they are set once construction
		// finishes.
		cancelButton.setName(name);
	}

	/**
	 * Sets name of 'Finish' button of Wizard
	 * 
	 * @param name name of 'Finish' button
	 */
	public void setNameFinishButton(String name) {
		finishButton.setName(name);
	}

	private class ButtonPanel extends AbstractView {

		private static final long serialVersionUID = 1L;

		private final transient IWizardController controllerWizard;

		public ButtonPanel(Frame frame, IWizardController controllerWizard) {
			super(frame);
			this.controllerWizard = controllerWizard;
		}

		private class NextAction extends AbstractView.AbstractGuiAction {

			private static final long serialVersionUID = 1L;

			@Override
			protected void init() {
				putValue(Action.NAME, Messages.getString("Wizard.action.next.name"));
			}

			@Override
			protected void doActionPerformed(ActionEvent event, IProgressMonitor progressMonitor)
					throws EsysException {
				if (controllerWizard != null) {
					// The controller receives the ID of the page being left. If next throws, the
					// page does not advance.
					controllerWizard.next(pageIDs.get(currentPage));
				}
				currentPage++;
				showPage();
			}
		}

		private class BackAction extends AbstractView.AbstractGuiAction {

			private static final long serialVersionUID = 1L;

			@Override
			protected void init() {
				putValue(Action.NAME, Messages.getString("Wizard.action.back.name"));
			}

			@Override
			protected void doActionPerformed(ActionEvent event, IProgressMonitor progressMonitor)
					throws EsysException {
				if (controllerWizard != null) {
					controllerWizard.back(pageIDs.get(currentPage));
				}
				currentPage--;
				showPage();
			}
		}

		private class FinishAction extends AbstractView.AbstractGuiAction {

			private static final long serialVersionUID = 1L;

			@Override
			protected void init() {
				putValue(Action.NAME, Messages.getString("Wizard.action.finish.name"));
				putValue(Action.SHORT_DESCRIPTION, Messages.getString("Wizard.action.finish.description"));
			}

			@Override
			protected void doActionPerformed(ActionEvent event, IProgressMonitor progressMonitor)
					throws EsysException {
				if (controllerWizard != null) {
					try {
						Integer currentPageID = pageIDs.get(currentPage);
						controllerWizard.finish(currentPageID);
					} catch (EsysWizardException ex) {
						// Jumps to the page named by the exception. It must be an added ID,
						// because indexOf returns -1 for an unknown one and showPage then fails.
						// The rethrow skips stop(0), so the dialog stays open.
						int pageIndex = pageIDs.indexOf(ex.getPageID());
						if (currentPage != pageIndex) {
							currentPage = pageIndex;
							showPage();
						}
						throw ex;
					}
				}
				stop(0);
			}
		}

		private class CancelAction extends AbstractView.AbstractGuiAction {

			private static final long serialVersionUID = 1L;

			@Override
			protected void init() {
				putValue(Action.NAME, Messages.getString("Wizard.action.cancel.name"));
				putValue(Action.SHORT_DESCRIPTION, Messages.getString("Wizard.action.cancel.description"));
			}

			@Override
			protected void doActionPerformed(ActionEvent event, IProgressMonitor progressMonitor)
					throws EsysException {
				if (controllerWizard != null) {
					// Passes the page ID, like the other actions.
					controllerWizard.cancel(pageIDs.get(currentPage));
				}
				stop(2);
			}
		}
	}
}
