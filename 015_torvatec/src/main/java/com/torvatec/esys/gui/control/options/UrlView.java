/*
 * Builds a titled Swing panel holding a scrollable list of URLs, four command buttons below it and
 * two arrow buttons beside it, and forwards each button press to a UrlViewController. The list is
 * created with the view. The scroll pane and every button are created lazily by their getters,
 * which getMainPanel calls while laying them out. Each button gets a private action that calls one
 * controller method, so setController must run before any button is pressed. The list's model is
 * supplied from outside through getUrlList.
 */
package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public class UrlView extends AbstractView {

	private static final long serialVersionUID = 5013398720662568991L;
	/**
	 * Maximum width large enough not to limit the panel in practice, so under the parent's
	 * vertical BoxLayout the URL panel can stretch sideways while its height stays capped at 215.
	 */
	private final int PANEL_MAX_WIDTH = 5555;	
	/**
	 * Created eagerly and never replaced; it keeps JList's default empty model until a model is
	 * installed through getUrlList().
	 */
	private final JList<URL> urlList = new JList<>();
	/**
	 * Read only when an action fires, not at construction.
	 */
	private UrlViewController controller;	
	private JScrollPane scrollpane;
	private JButton upButton;
	private JButton downButton;
	private JButton editButton;
	private JButton addButton;
	private JButton deleteButton;
	private JButton loadFromFileButton;

	public UrlView(Frame frame) {		
		super(frame);		
	}

	public void setController(UrlViewController controller) {
		this.controller = controller;
	}

	/**
	 * Wraps the URL panel in a vertical BoxLayout panel; building it also creates the scroll pane
	 * and all six buttons through their lazy getters.
	 */
	public JPanel getMainPanel(String title) {

		JPanel jPanel;
		jPanel = new JPanel();
		jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.Y_AXIS));
		jPanel.add(urlJPanel(title));
		return jPanel;
	}

	/**
	 * Lays out a 7-column grid: the list spans columns 0–5 over rows 0–1, row 2 holds a spacer,
	 * four buttons in columns 1–4 and a filler in column 5, and column 6 holds the arrow buttons.
	 * One GridBagConstraints object is reused, so every field set for an earlier cell carries over
	 * to later cells unless reassigned.
	 */
	private JPanel urlJPanel(String title) {
		JPanel panelUrl;
		panelUrl = new JPanel();
		panelUrl.setMaximumSize(new Dimension(PANEL_MAX_WIDTH, 215));
		panelUrl.setBorder(BorderFactory.createTitledBorder(title));
		panelUrl.setLayout(new GridBagLayout());

		JPanel emptyPanel = new JPanel();
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.weightx = 1.d;
		gbc.weighty = 1.d;
		gbc.fill = GridBagConstraints.BOTH;

		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(10, 5, 0, 5);
		gbc.gridwidth = 6;
		gbc.gridheight = 2;
		gbc.gridx = 0;
		gbc.gridy = 0;
		// Always shows the vertical bar, whether or not the entries overflow the visible rows.
		getScrollPane().setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);	
		getScrollPane().setViewportView(urlList);
		// Uses the field directly; it is non-null here only because getScrollPane() ran just
		// above.
		panelUrl.add(scrollpane, gbc);

		gbc.gridheight = 1;
		gbc.gridwidth = 1;
		gbc.insets = new Insets(5, 5, 5, 5);

		// Row 2 gets no vertical weight, so extra height goes to rows 0 and 1; of the row-2 cells
		// only the spacer gets horizontal weight, so it takes the spare width to the left of the
		// buttons.
		gbc.weighty = 0.f;
		gbc.weightx = 0.8d;
		gbc.gridx = 0;
		gbc.gridy = 2;
		panelUrl.add(emptyPanel, gbc);

		gbc.weightx = 0.f;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 1;
		gbc.gridy = 2;
		panelUrl.add(getLoadFromFileButton(), gbc);

		gbc.gridx = 2;
		gbc.gridy = 2;
		panelUrl.add(getAddButton(), gbc);

		gbc.gridx = 3;
		gbc.gridy = 2;
		panelUrl.add(getDeleteButton(), gbc);

		gbc.gridx = 4;
		gbc.gridy = 2;
		panelUrl.add(getUrlEditButton(), gbc);

		gbc.gridx = 5;
		gbc.gridy = 2;
		gbc.weightx = 0.f;
		panelUrl.add(new JPanel(), gbc);

		// The arrow buttons keep their preferred size (fill NONE); Up is anchored to the bottom of
		// row 0 and Down to the top of row 1, so the two meet at the vertical middle beside the
		// list.
		gbc.weighty = 1.f;
		gbc.weightx = 0.f;
		gbc.fill = GridBagConstraints.NONE;	
		gbc.anchor = GridBagConstraints.SOUTH;
		gbc.gridx = 6;
		gbc.gridy = 0;
		panelUrl.add(getUpButton(), gbc);
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.gridx = 6;
		gbc.gridy = 1;
		panelUrl.add(getDownButton(), gbc);

		return panelUrl;
	}	

	/**
	 * Creates the scroll pane on the first call and returns the same instance afterwards;
	 * urlJPanel and the controller's setEnabled both rely on getting that one instance.
	 */
	public JScrollPane getScrollPane() {
		if (scrollpane == null) {
			scrollpane = new JScrollPane();
		}

		return scrollpane;
	}

	public JList<URL> getUrlList() {
		return urlList;
	}

	public JButton getDownButton() {
		if (downButton == null) {
			downButton = new JButton();
			// Keeps the preferred width measured for the button as created and fixes the height at
			// 21, the height used for every button in this view.
			downButton.setPreferredSize(new Dimension(downButton.getPreferredSize().width, 21));
			downButton.setAction(new DownServerAction());
		}
		return downButton;
	}

	public JButton getUpButton() {
		if (upButton == null) {
			upButton = new JButton();			
			upButton.setPreferredSize(new Dimension(upButton.getPreferredSize().width, 21));
			upButton.setAction(new UpServerAction());
		}
		return upButton;
	}

	public JButton getLoadFromFileButton() {
		if (loadFromFileButton == null) {
			// The constructor label and the action's NAME come from the same message key, so the
			// width measured here fits the text that setAction puts on the button.
			loadFromFileButton = new JButton(Messages.getString("gui.LOADFROMFILE"));			
			loadFromFileButton.setPreferredSize(new Dimension(loadFromFileButton.getPreferredSize().width, 21));
			loadFromFileButton.setAction(new LoadFromFileServerAction());
		}

		return loadFromFileButton;
	}

	public JButton getAddButton() {
		if (addButton == null) {
			addButton = new JButton(Messages.getString("gui.ADD"));
			addButton.setPreferredSize(new Dimension(addButton.getPreferredSize().width, 21));
			addButton.setAction(new AddServerAction());
		}

		return addButton;
	}

	public JButton getDeleteButton() {
		if (deleteButton == null) {
			deleteButton = new JButton(Messages.getString("gui.DELETE"));
			deleteButton.setPreferredSize(new Dimension(deleteButton.getPreferredSize().width, 21));
			deleteButton.setAction(new DeleteServerAction());
		}

		return deleteButton;
	}

	public JButton getUrlEditButton() {
		if (editButton == null) {
			editButton = new JButton(Messages.getString("gui.EDIT"));
			editButton.setPreferredSize(new Dimension(editButton.getPreferredSize().width, 21));
			editButton.setAction(new EditServerAction());
		}

		return editButton;
	}

	/**
	 * Each action below sets its label or icon in the constructor, starts enabled and, when
	 * performed, delegates to exactly one controller method; none keeps state of its own.
	 */
	private class AddServerAction extends AbstractGuiAction {

		public AddServerAction() {
			super();
			putValue(NAME, Messages.getString("gui.ADD"));
			setEnabled(true);
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			controller.addNewListEntry();
		}
	}

	private class DeleteServerAction extends AbstractGuiAction {

		public DeleteServerAction() {
			super();
			putValue(NAME, Messages.getString("gui.DELETE"));
			setEnabled(true);
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			controller.deleteListEntry();
		}
	}

	private class LoadFromFileServerAction extends AbstractGuiAction {

		public LoadFromFileServerAction() {
			super();
			putValue(NAME, Messages.getString("gui.LOADFROMFILE"));
			setEnabled(true);
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			controller.loadFromFile();
		}
	}

	private class EditServerAction extends AbstractGuiAction {

		public EditServerAction() {
			super();
			putValue(NAME, Messages.getString("gui.EDIT"));
			setEnabled(true);

		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			controller.editListEntry();
		}
	}

	private class DownServerAction extends AbstractGuiAction {

		public DownServerAction() {
			super();
			// The icon is loaded from an absolute classpath path, so the lookup does not depend on
			// the package of the class used for it.
			putValue(SMALL_ICON, new ImageIcon(getClass().getResource("/com/esg/icons/downarrow16.gif")));
			setEnabled(true);
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			controller.selectedListEntryDown();
		}
	}

	private class UpServerAction extends AbstractGuiAction {

		public UpServerAction() {
			super();
			putValue(SMALL_ICON, new ImageIcon(getClass().getResource("/com/esg/icons/uparrow16.gif")));
			setEnabled(true);
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			controller.selectedListEntryUp();
		}
	}	
	
	/**
	 * These setName methods use the button fields directly, so the matching getter (or
	 * getMainPanel) must have run first; the name is the component name, not the visible label.
	 */
	public void setNameAddButton(String name) {
		addButton.setName(name);
	}
	
	public void setNameDeleteButton(String name) {
		deleteButton.setName(name);
	}
	
	public void setNameDownButton(String name) {
		downButton.setName(name);
	}
	
	public void setNameUpButton(String name) {
		upButton.setName(name);
	}
	
	public void setNameEditButton(String name) {
		editButton.setName(name);
	}
	
	public void setNameLoadFromFileButton(String name) {
		loadFromFileButton.setName(name);
	}
	
	/**
	 * Unlike the button variants, this works at any time because the list exists from
	 * construction.
	 */
	public void setNameUrlList(String name) {
		urlList.setName(name);
	}
}
