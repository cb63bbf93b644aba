/*
 * Carries out the URL list commands issued by a UrlView, applying each change to an
 * AbstractUrlModel whose Swing list model is what the view's list displays. The constructor
 * creates the view and registers itself with it; setUrlModel must then be called before any
 * command, because every command reads urlModel. Adding and editing go through a DialogUrlAdd,
 * loading reads URLs from a chosen text file, and the up/down commands reorder entries while
 * keeping the moved entry selected.
 */
package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.commons.util.UrlUtils;
import com.torvatec.esys.gui.EsysUtil;
import com.torvatec.esys.gui.component.DialogUrlAdd;

import java.awt.Frame;
import java.awt.SystemColor;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JFileChooser;

public class UrlViewController {    
	
	private UrlView urlView=null;
	private AbstractUrlModel urlModel;
	
	public UrlViewController(Frame frame) {
		urlView=new UrlView(frame);
		urlView.setController(this);
	}	
	
	/**
	 * Keeps the wrapper for edits and points the view's list at its inner list model, so every
	 * change made through urlModel shows up in the list.
	 */
	public void setUrlModel(AbstractUrlModel model) {
		urlModel=model;
		urlView.getUrlList().setModel(model.getModel());
	}
	
	public UrlView getView() {
		return urlView;
	}
	
	public void addNewListEntry() {
		try {
			DialogUrlAdd dialogURL = new DialogUrlAdd(urlView.getFrame());
			dialogURL.setVisible(true);
			// Only a dialog result of 0 adds the typed text; a MalformedURLException goes to the
			// error handler, and a UserCanceledException is swallowed.
			if (dialogURL.getResult() == 0) {
				urlModel.addElement(dialogURL.getTextfieldUrl().getText());
			}
		} catch (MalformedURLException e) {
			EsysFactory.createErrorHandler().handle(e);
		} catch (UserCanceledException e) {
			// nothing todo
		}		
	}
	
	public void deleteListEntry() {
		// Does nothing on an empty list or when nothing is selected (index -1).
		if (!urlModel.getModel().isEmpty()) {
			int selectedIndex = urlView.getUrlList().getSelectedIndex();
			if (selectedIndex != -1) {				
				urlModel.removeElementAt(selectedIndex);
			}
		}
	}
	
	public void editListEntry() {
		int selectedIndex = urlView.getUrlList().getSelectedIndex();
		if (selectedIndex != -1) {	
			DialogUrlAdd dialogURL = new DialogUrlAdd(urlView.getFrame());
			// The dialog opens prefilled with the selected entry's text.
			dialogURL.getTextfieldUrl().setText(urlView.getUrlList().getModel().getElementAt(selectedIndex).toString());
			dialogURL.setVisible(true);
			try {				
				if (dialogURL.getResult() == 0) {
					// The new entry is inserted at the same index and the old one, now one below,
					// is removed, so it keeps its position.
					urlModel.addElementAt(selectedIndex, dialogURL.getTextfieldUrl().getText());
					// If addElementAt throws, this removal never runs and the old entry stays
					// unchanged.
					urlModel.removeElementAt(selectedIndex + 1);
				}
			} catch (MalformedURLException e) {
				EsysFactory.createErrorHandler().handle(e);
			} catch (UserCanceledException e) {
				// nothing
			}
		}
	}
	
	public void loadFromFile() throws EsysException {
		JFileChooser fc = new JFileChooser();
		fc.setFileFilter(EsysUtil.getEsysUtil().getTxtFileFilter());
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		
		int returnVal = fc.showOpenDialog(this.getView());
		// Cancelling the chooser leaves the list untouched.
		if(returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			
			// URLs are added in file order; the first one the model rejects ends the loop with
			// error G170 carrying that URL, and the URLs added before it stay in the list.
			for(String singleUrl: UrlUtils.readFileIntoValidList(file)) {
				try {
					urlModel.addElement(singleUrl);
				} catch (MalformedURLException e) {
					throw new EsysException("G170", new Object[]{singleUrl});
				}
			}			
		}		
	}
	
	public void selectedListEntryUp() {
		try {
			// Needs at least two entries; a selection at index 0, or none (-1), leaves the list
			// alone.
			if (urlModel.getModel() != null && urlModel.getModel().getSize() > 1) {

				int selectedIndex = urlView.getUrlList().getSelectedIndex();
				if (selectedIndex > 0) {
					// The text is captured before the removal changes the list. Example: index 2
					// of 4 is removed, reinserted at 1, and the selection moves to 1, so repeated
					// presses keep moving the same entry.
					String urlAsString=urlView.getUrlList().getSelectedValue().toString();					
					urlModel.removeElementAt(selectedIndex);
					urlModel.addElementAt(selectedIndex - 1, urlAsString);					
					urlView.getUrlList().setSelectedIndex(selectedIndex - 1);
				}
			}
		}catch(Exception e) {
			EsysFactory.createErrorHandler().handle(e);
		}
	}
	
	public void selectedListEntryDown() {
		try {
			if (urlModel.getModel() != null && urlModel.getModel().getSize() > 1) {

				int selectedIndex = urlView.getUrlList().getSelectedIndex();
				// Skips the case with no selection and the last entry, which cannot move further
				// down.
				if (selectedIndex != -1 && selectedIndex != urlModel.getModel().getSize()-1) {
					String urlAsString=urlView.getUrlList().getSelectedValue().toString();
					urlModel.removeElementAt(selectedIndex);
					urlModel.addElementAt(selectedIndex + 1, urlAsString);
					urlView.getUrlList().setSelectedIndex(selectedIndex+1);
				}
			}
		}catch(Exception e) {
			EsysFactory.createErrorHandler().handle(e);
		}		
		
	}
	
	/**
	 * Every entry, including the last, is followed by ';': entries a and b give "a;b;", and an
	 * empty list gives "".
	 */
	public String generateUrlSeperationList() {
		StringBuilder sb=new StringBuilder();
		for (int i = 0; i < urlModel.getModel().getSize(); i++) {
			sb.append(urlModel.getUrlElementAsStringAt(i)).append(";");	
		}
		return sb.toString();		
	}
	
	/**
	 * Toggles all six buttons and the scroll pane; the viewport background switches between the
	 * system window and menu colours to show the state.
	 */
	public void setEnabled(boolean enabled) {
		urlView.getUrlEditButton().setEnabled(enabled);
		urlView.getAddButton().setEnabled(enabled);
		urlView.getLoadFromFileButton().setEnabled(enabled);
		urlView.getDeleteButton().setEnabled(enabled);
		urlView.getDownButton().setEnabled(enabled);
		urlView.getUpButton().setEnabled(enabled);
		urlView.getScrollPane().setEnabled(enabled);
		if (enabled) {
			urlView.getScrollPane().getViewport().setBackground(SystemColor.window);
		}
		else {
			urlView.getScrollPane().getViewport().setBackground(SystemColor.menu);
		}
	}
	
}
