/*
 * Modal dialog that fetches order data for a typed short VIN from an HTTPS order service and
 * converts it to an FA, which the user can then save. ConvertAction first probes the service URL,
 * then downloads and parses the order XML with DOCTYPE declarations disallowed. It rejects
 * responses that carry an errorText element, or an orderData element without timeCriteria, before
 * writing the document to a timestamped file in the FA data directory. That file is passed to
 * FalLogic for conversion and deleted afterwards. The VIN field is then overwritten with the last
 * seven characters of the returned VIN, and the save action is enabled. SaveFaAction writes
 * through the same FalLogic instance and disposes the dialog.
 */
package com.torvatec.esys.gui.fa;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.EsysUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.ValidatingTextField;
import com.torvatec.esys.commons.format.VinShortFormat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class DialogConvertOrderXMLtoFA extends DialogEscape {

	/**
	 * Rows are 24 pixels apart (24, 48, 72), and the buttons share the last row.
	 */
	private static final int YPOS_VIN = 24;
	private static final int YPOS_FA = 48;
	private static final int YPOS_BUTTONS = 72;
	private static final int YSIZE_DIALOG = 130;

	private JPanel jContentPane = null;
	private JLabel jLabelVIN = null;
	private JTextField jTextFieldVIN = null;
	private JLabel jLabelFAFilename = null;
	private JTextField jTextFieldFAFilename = null;
	private JButton jButtonCancel = null;
	private JButton jButtonConvert = null;

	private JFrame frame = null;

	/**
	 * Shared by ConvertAction and SaveFaAction.
	 */
	private FalLogic logic = new FalLogic();

	private Action actionConvert;
	private Action actionSaveFa;

	public DialogConvertOrderXMLtoFA(JFrame parentframe) {
		super(parentframe);
		this.frame = parentframe;
		setModal(true);
		// The actions are created before initialize() because the button getters bind them with
		// setAction.
		this.actionConvert = new ConvertAction();
		this.actionConvert.setEnabled(true);
		this.actionSaveFa = new SaveFaAction();
		initialize();
		super.centerDialog();
		this.setResizable(false);
	}

	/**
	 * Write the text of the text field Fa XML Filename
	 * 
	 * @param text
	 */
	protected void setFAFilename(String text) {
		getJTextFieldFAFilename().setText(text);
	}

	/**
	 * After conversion, the typed VIN is replaced by the last seven characters of the returned
	 * VIN.
	 */
	protected void setVIN(String text) {
		getJTextFieldVIN().setText(text);
	}

	/**
	 * Returns the typed text, which becomes both the URL query value and part of the temporary
	 * file name.
	 */
	protected String getVIN() {
		return getJTextFieldVIN().getText();
	}

	protected void enableActionSaveFa() {
		this.actionSaveFa.setEnabled(true);
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setSize(463, DialogConvertOrderXMLtoFA.YSIZE_DIALOG);
		this
				.setTitle(Messages
						.getString("DialogConvertOrderXML.DialogTitle.ConvertOrderXmlToFaWithVin"));
		this.setContentPane(getJContentPane());
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabelVIN = new JLabel();
			jLabelVIN.setBounds(7, YPOS_VIN, 97, 16);
			jLabelVIN.setText(Messages.getString("DialogConvertOrderXML.VINShort"));

			jLabelFAFilename = new JLabel();
			jLabelFAFilename.setBounds(7, YPOS_FA, 97, 16);
			jLabelFAFilename.setText(Messages
					.getString("DialogConvertOrderXML.FAFilename"));

			jContentPane = new JPanel();
			jContentPane.setLayout(null);

			jContentPane.add(jLabelVIN, null);
			jContentPane.add(getJTextFieldVIN(), null);

			jContentPane.add(getJButtonConvert(), null);
			jContentPane.add(getJButtonSaveFA(), null);
			jContentPane.add(getJButtonCancel(), null);

			jContentPane.add(jLabelFAFilename, null);
			jContentPane.add(getJTextFieldFAFilename(), null);
		}
		return jContentPane;
	}

	/**
	 * This method inizializes jTextFieldVIN
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldVIN() {
		if (jTextFieldVIN == null) {
			// Editable field whose input is checked by ValidatingTextField using a VinShortFormat.
			ValidatingTextField validatingTextField = new ValidatingTextField(
					new VinShortFormat());
			jTextFieldVIN = validatingTextField;
			jTextFieldVIN.setBounds(116, YPOS_VIN, 289, 20);
			jTextFieldVIN.setEditable(true);
		}
		return jTextFieldVIN;
	}

	/**
	 * This method inizializes jTextFieldFAFilename
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldFAFilename() {
		if (jTextFieldFAFilename == null) {
			jTextFieldFAFilename = new JTextField();
			jTextFieldFAFilename.setBounds(116, YPOS_FA, 289, 20);
			jTextFieldFAFilename.setEditable(false);
		}
		return jTextFieldFAFilename;
	}

	/**
	 * This method initializes jButtonCancel
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonCancel() {
		if (jButtonCancel == null) {
			jButtonCancel = new JButton();
			jButtonCancel.setBounds(296, YPOS_BUTTONS, 110, 21);
			jButtonCancel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setVisible(false);
				}
			});
			jButtonCancel.setText(Messages.getString("gui.CLOSE"));
		}
		return jButtonCancel;
	}

	/**
	 * This method initializes jButtonSaveFA
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonSaveFA() {
		// Builds a new button on each call instead of caching it; getJContentPane calls it once.
		JButton jButtonSaveFA = new JButton();
		jButtonSaveFA.setBounds(178, YPOS_BUTTONS, 110, 21);
		// With no explicit setEnabled, the button follows actionSaveFa's enabled state, which
		// enableActionSaveFa switches on.
		jButtonSaveFA.setAction(this.actionSaveFa);
		return jButtonSaveFA;
	}

	/**
	 * This method inizializes jButtonConvert
	 * 
	 * @return javax.swing.JButon
	 */
	private JButton getJButtonConvert() {
		if (jButtonConvert == null) {
			jButtonConvert = new JButton();
			jButtonConvert.setBounds(60, YPOS_BUTTONS, 110, 21);
			jButtonConvert.setAction(this.actionConvert);
		}
		return jButtonConvert;
	}

	/**
	 * Fetches the orderXML for the entered VIN, converts it and fills the
	 * text fields vin and fa filename
	 */
	private class ConvertAction extends AbstractView.AbstractGuiAction {

		public ConvertAction() {
			// Qualified superclass constructor call with the view from getView() as the enclosing
			// instance of AbstractGuiAction.
			DialogConvertOrderXMLtoFA.this.getView().super();
			this.putValue(Action.NAME, Messages.getString("DialogConvertOrderXML.ButtonStartFA"));
		}

		@Override
		protected void doActionPerformed(ActionEvent e, IProgressMonitor m) throws EsysException {
			readOrderXML();
		}

		private void readOrderXML() throws EsysException {
			// The order matters: fetch, write to a file because the converter takes a File,
			// convert, then delete the file. The written file is deleted even if the conversion
			// throws.
			Document doc = getOrderXML();
			File file = transformDocToFile(doc);	
			String vin;
			try {
				vin = convertOrderXMLToFa(file);
			} finally {
				// The file is deleted only if it was actually written, which matters when
				// conversion failed.
				if (file.exists())
					file.delete();
			}
			// Keeps the last seven characters of the returned VIN; for example, a 17-character VIN
			// gives indexes 10 to 16. This requires at least seven characters.
			setVIN(vin.substring((vin.length() - 7)));
			setFAFilename(Messages.getString("DialogConvertOrderXML.FANotSaved2"));
			enableActionSaveFa();
		}

		/**
		 * Probes the base URL with an empty VIN and returns true only for HTTP 200. Any
		 * IOException counts as unreachable, and the connection is disconnected in every case.
		 */
		private boolean checkHTTPSConnection(final String hostname) {

			boolean reachable = false;
			HttpsURLConnection urlConn = null;

			try {
				URL url = new URL(hostname);
				urlConn = (HttpsURLConnection) url
						.openConnection();
				urlConn.connect();
				int response = urlConn.getResponseCode();
				if (response == HttpsURLConnection.HTTP_OK) {
					reachable = true;
				}

			} catch (java.io.IOException e) {
				reachable = false;
			} finally {
				if (urlConn != null)
					urlConn.disconnect();
			}

			return reachable;
		}

		private Document getOrderXML() throws EsysAppException {

			// The base URL ends with the query parameter name, so the VIN is simply appended to
			// it.
			String hostname = "https://orderservice.example/wsvh/bas/orderData?vin=";

			// An unreachable service raises G196 with the service root as its message argument.
			if (!checkHTTPSConnection(hostname))
				throw new EsysAppException("G196",
						new Object[] { "https://orderservice.example" }, null, 0);

			String Url = hostname + getVIN();

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db;
			Document doc = null;

			try {
				// the response comes from the network, so no DOCTYPE or external entities
				dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				db = dbf.newDocumentBuilder();
				doc = db.parse(new URL(Url).openStream());
				// The service reports errors inside the XML body; the text of the first errorText
				// element becomes the G197 message argument.
				NodeList nl = doc.getElementsByTagName("errorText");

				if (nl.getLength() != 0) {
					throw new EsysAppException("G197", new Object[] { nl
							.item(0).getFirstChild().getNodeValue() }, null, 0);
				}
				// An orderData element without a timeCriteria attribute is rejected; when there is
				// no orderData element at all, the document is returned unchecked.
				nl = doc.getElementsByTagName("orderData");
				if (nl.getLength() != 0) {
					NamedNodeMap nnm = (nl.item(0)).getAttributes();
					if (nnm.getNamedItem("timeCriteria") == null) {
						throw new EsysAppException("G197",
								new Object[] {"timeCriteria" }, null, 0);
					}
				}
				
				return doc;

			} catch (IOException e) {
				throw new EsysAppException("G197",
						new Object[] { e.getLocalizedMessage() }, null, 0);
			} catch (ParserConfigurationException e) {
				throw new EsysAppException("G197",
						new Object[] { e.getLocalizedMessage() }, null, 0);
			} catch (SAXException e) {
				throw new EsysAppException("G197",
						new Object[] { e.getLocalizedMessage() }, null, 0);
			}

		}

		private File transformDocToFile(Document doc) throws EsysAppException {
			// Names the file OrderXML_<VIN>_<yyyyMMdd_HHmmss>.xml, so the same VIN fetched twice
			// within one second maps to the same file.
			File file = new File(DefaultFileHandlingController
					.createDefaultDataDirectory("FA"), "OrderXML_" + getVIN()
					+ "_" + getTimestamp() + ".xml");

			try {
				// An identity Transformer serialises the DOM unchanged, because the converter only
				// accepts a File.
				Transformer transformer = TransformerFactory.newInstance()
						.newTransformer();
				Result output = new StreamResult(file);
				Source input = new DOMSource(doc);
				transformer.transform(input, output);
			} catch (TransformerException e) {
				throw new EsysAppException("G197",
						new Object[] { e.getLocalizedMessage() }, null, 0);
			}
			
			return file;
		}

		private String convertOrderXMLToFa(File file) throws EsysAppException {

			try {
				return logic.convertOrderXmlToFa(file);
			} catch (EsysException e) {
				// Conversion errors are rewrapped as G197 with the original localized message.
				throw new EsysAppException("G197",
						new Object[] { e.getLocalizedMessage() }, null, 0);
			}
		}

		private String getTimestamp() {
			Date date = new Date();
			// Produces a timestamp to the second, for example 20 characters such as 8 date digits,
			// an underscore and 6 time digits.
			SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd_HHmmss");
			String timestamp = f.format(date);
			return timestamp;
		}
	}

	/**
	 * Writes the fa to a xml file
	 */
	private class SaveFaAction extends AbstractView.AbstractGuiAction {

		/**
		 * Created on first save and reused afterwards, although its title, filter and folder are
		 * reset on every call.
		 */
		private JFileChooser fcSave = null;
		private EsysUtil util = EsysUtil.getEsysUtil();

		public SaveFaAction() {
			DialogConvertOrderXMLtoFA.this.getView().super();
			this.putValue(Action.NAME, Messages
					.getString("DialogConvertOrderXML.SaveFA"));
		}

		protected void doActionPerformed(ActionEvent e, IProgressMonitor m)
				throws EsysException {
			saveFa();
			DialogConvertOrderXMLtoFA.this.dispose();
		}

		private void saveFa() throws EsysException {
			if (fcSave == null)
				fcSave = new JFileChooser();

			fcSave.setDialogTitle(Messages
					.getString("DialogConvertOrderXML.SaveTitle"));
			fcSave.setFileFilter(this.util.getXmlFileFilter());
			// Always opens in Path.Home plus "/FA".
			fcSave.setCurrentDirectory(new File(PropertyManager
					.getProperty("Path.Home")
					+ "/FA"));

			File file = EsysUtil.showSaveDialog(
					DialogConvertOrderXMLtoFA.this.frame, fcSave, "xml");
			// A null from showSaveDialog means no file was chosen, so nothing is written.
			if (file == null) {
				return;
			}

			setFAFilename(file.getAbsolutePath());

			// Writes through the same FalLogic instance that performed the conversion.
			logic.save(file);
		}
	}

}
