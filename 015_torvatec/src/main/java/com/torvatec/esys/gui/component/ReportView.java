/*
 * Modal report dialog that shows a list of report entries in a read-only text pane, with each line
 * coloured by the entry's level. A lazy-getter chain builds the layout and creates the styled
 * document, along with its four level styles, before setMessage can write into it. The save button
 * asks for a file and writes either the XML form through the ILogicXml, when one was given and the
 * name ends in ".xml", or the pane's plain text. The close button disposes the dialog, and
 * setErrorNumber changes the title to an error title that carries the number.
 */
package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.ReportEntry;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.EsysUtil;
import com.torvatec.esys.gui.Messages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

/**
 * The Class ReportView.
 */
public class ReportView extends JDialog {

	private JPanel jContentPane = null;

	private JPanel jPanel = null;
	private JButton jButton = null;
	private JButton jButton1 = null;

	/**
	 * Parent frame, used to position this dialog and as the owner of the file and message dialogs.
	 */
	private Frame frame=null;

	/**
	 * One chooser for the dialog's lifetime, so its filters and last folder carry over between
	 * saves.
	 */
	private JFileChooser fcLog=new JFileChooser();

	private JScrollPane jScrollPane = null;
	private JTextPane jTextPane = null;

	/**
	 * Styled document of jTextPane, assigned in getJTextPane; setMessage writes into it.
	 */
	private StyledDocument doc=null;
	/**
	 * Style names by report level: index 0 to 3 picks the style that addStylesToDocument registers
	 * under the same name.
	 */
	private String[] initStyles={"0","1","2","3"};
	private EsysUtil util=EsysUtil.getEsysUtil();
	/**
	 * Only stored and echoed into the title by setErrorNumber; nothing else in this class reads
	 * it.
	 */
	private int errorNumber;
	/**
	 * Optional; when null, XML saving is not offered and save always writes plain text.
	 */
	private ILogicXml logicXml;

	/**
	 * The Constructor.
	 * 
	 * @param parentFrame
	 *            the parent frame
	 * @param logic
	 *            xml logic for this message view
	 */
	public ReportView(final Frame parentFrame, final ILogicXml logic) {
		super(parentFrame);
		this.frame = parentFrame;
		this.logicXml = logic;
		initialize();
		InitialFocusSetter.setInitialFocus(this, jButton1);
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		this.setSize(400, 500);
		// A modal JDialog blocks the thread that calls setVisible(true) until the dialog is hidden
		// or disposed.
		this.setModal(true);
		this.setTitle("Report");
		// Building the content pane also creates the text pane and doc, which setMessage needs.
		this.setContentPane(getJContentPane());
		this.setLocationRelativeTo(this.frame);
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJPanel(), BorderLayout.SOUTH);
			jContentPane.add(getJScrollPane(), BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			// Close button in column 1 with no extra weight; ipadx 70 makes it 70 pixels wider
			// than its preferred width.
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.anchor = GridBagConstraints.EAST;
			gridBagConstraints1.fill = GridBagConstraints.NONE;
			gridBagConstraints1.gridwidth = 1;
			gridBagConstraints1.weighty = 0.0D;
			gridBagConstraints1.weightx = 0.0D;
			gridBagConstraints1.ipadx = 70;
			gridBagConstraints1.gridy = 0;
			
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridwidth = 1;
			// The save button's column takes all spare width (weightx 1.0), and with the EAST
			// anchor and a 10-pixel right inset it sits just left of the close button instead of
			// at the far left.
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.insets = new Insets(0, 0, 0, 10);
			gridBagConstraints.ipady = 0;
			gridBagConstraints.ipadx = 60;
			gridBagConstraints.fill = GridBagConstraints.NONE;
			gridBagConstraints.gridy = 0;

			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.setBorder(BorderFactory.createLineBorder(SystemColor.activeCaptionBorder, 1));
			jPanel.setPreferredSize(new Dimension(12, 40));
			jPanel.add(getJButton(), gridBagConstraints);
			jPanel.add(getJButton1(), gridBagConstraints1);
		}
		return jPanel;
	}

	/**
	 * This method initializes jButton.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton() {
		if (jButton == null) {
			jButton = new JButton();
			jButton.setPreferredSize(new Dimension(50, 22));
			jButton.setText(Messages.getString("gui.SAVE"));
			jButton.addActionListener(new java.awt.event.ActionListener() {
				public final void actionPerformed(final @SuppressWarnings("unused")
				java.awt.event.ActionEvent e) {
					try {
						// The XML filter is added only when an ILogicXml exists; the text filter
						// is always selected first.
						if(logicXml!=null) {
							fcLog.addChoosableFileFilter(util.getXmlFileFilter());
						}
						fcLog.setFileFilter(util.getTxtFileFilter());
						fcLog.setDialogTitle(Messages.getString("gui.SAVEAS"));
						final File f=EsysUtil.showSaveDialog(frame, fcLog, "txt");
						// A null file means the user cancelled the chooser.
						if(f==null)
							return;

						save(f);
					}
					catch (final Exception e1) {
						DialogUtil.showMsgDialog(frame, EsysFactory.createErrorHandler().handle(e1));
					}
				}

			});
		}
		return jButton;
	}

	/**
	 * Saves the to given file.
	 * 
	 * @param f the file
	 * 
	 * @throws FileNotFoundException the file not found exception
	 * @throws EsysException the esys exception
	 */
	private void save(final File f) throws FileNotFoundException, EsysException {

		// The extension check ignores case, so "Report.XML" goes to logicXml.save, while
		// "report.txt", or any name when logicXml is null, writes the pane text.
		if (logicXml != null && f.getName().toLowerCase().endsWith(".xml")) {
			logicXml.save(f);
		}
		else {
			// FileOutputStream creates or overwrites the file; only the plain text is written, so
			// the colours are lost.
			final PrintStream print = new PrintStream(new FileOutputStream(f));
			print.print(jTextPane.getText());
			print.close();
		}
	}

	/**
	 * This method initializes jButton1.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton1() {
		if (jButton1 == null) {
			jButton1 = new JButton();
			jButton1.setPreferredSize(new Dimension(34, 22));
			jButton1.setText(Messages.getString("gui.CLOSE"));
			jButton1.addActionListener(new java.awt.event.ActionListener() {
				public final void actionPerformed(final @SuppressWarnings("unused")
				java.awt.event.ActionEvent e) {
					dispose();
				}
			});
		}
		return jButton1;
	}

	/**
	 * The Method sets the Reporttext.
	 * 
	 * @param v the list with the ReportEntry's
	 */
	@SuppressWarnings("unchecked")
	public final void setMessage(final List<ReportEntry> v) {
		int level;
		try {
			// The size is taken once because each pass removes the head of the list; after a full
			// run the caller's list is empty. For example, three entries lead to three passes that
			// each remove index 0.
			final int size=v.size();
			for (int z = 0; z < size; z++) {
				final ReportEntry re = v.remove(0);

				level=re.getLevel();

				// Appends at the current end. A level outside 0..3 throws
				// ArrayIndexOutOfBoundsException, which the catch below doesn't handle.
				doc.insertString(doc.getLength(), re.getMessage() + "\n", doc.getStyle(initStyles[level]));
			}
		}
		catch (final javax.swing.text.BadLocationException e) {
			DialogUtil.showMsgDialog(frame, EsysFactory.createErrorHandler().handle(e));
		}
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTextPane());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTextPane
	 * 
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			// Read-only, so the report text changes only through setMessage.
			jTextPane.setEditable(false);
			this.doc = jTextPane.getStyledDocument();
			addStylesToDocument(doc);
		}
		return jTextPane;
	}

	@Override
	public final void setVisible(final boolean b) {
		super.setVisible(b);
		if (b) {
			jButton1.requestFocus();
			jButton1.grabFocus();
		}
	}

	/**
	 * This methods defines some styles for error messages.
	 * 
	 * @param styledDoc the styled doc
	 */
	private void addStylesToDocument(final StyledDocument styledDoc) {
		// Initialize some styles.
		Style s = styledDoc.addStyle("0", StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE));
		StyleConstants.setForeground(s, Color.black);

		s = styledDoc.addStyle("1", StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE));
		StyleConstants.setForeground(s, Color.orange);

		s = styledDoc.addStyle("2", StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE));
		StyleConstants.setForeground(s, Color.red);

		s = styledDoc.addStyle("3", StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE));
		StyleConstants.setForeground(s, Color.green);
	}

	public final int getErrorNumber() {
		return this.errorNumber;
	}

	public final void setErrorNumber(final int errorNumber) {
		this.errorNumber = errorNumber;
		// The number is passed to the title format as a string argument.
		this.setTitle(Messages.getString("ReportView.title.error", new Object[] { "" + this.errorNumber }));
	}

	public final void setTitle(final String title) {
		super.setTitle(title);
	}
}
