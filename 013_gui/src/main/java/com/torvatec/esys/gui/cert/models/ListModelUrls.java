package com.torvatec.esys.gui.cert.models;

import java.net.URL;
import java.util.ArrayList;

import javax.swing.DefaultListModel;

/**
 * 
 * Implementation of a DefaultListModel of URLs.
 *
 */
@SuppressWarnings("serial")
public class ListModelUrls extends DefaultListModel<URL> {
	
	/**
	 * This list is separate from the model's own elements. Changing it fires no list events.
	 */
	private ArrayList<URL> stringURL;
	
	public ListModelUrls(){
		stringURL = new ArrayList<URL>();
	}
	/**
	 * 
	 * @return the list of URLs
	 */

	public ArrayList<URL> getStringURL() {
		return stringURL;
	}

}
