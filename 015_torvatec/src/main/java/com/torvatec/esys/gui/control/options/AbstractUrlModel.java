/*
 * Keeps two parallel lists in step: a Swing DefaultListModel of parsed URL objects for display,
 * and a list of the same URLs as strings. Subclasses fill both from a property through
 * loadModelFromProperies. Callers then edit them by index through the add and remove methods. Each
 * mutator changes the model first and the string list second, so both lists hold the same entries
 * at the same indices. toString joins the strings with commas.
 */
package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;

/**
 * Represents a model around a list of URLs.
 */
public abstract class AbstractUrlModel {

    /** Model for the java swing list. */
    private final DefaultListModel<URL> model = new DefaultListModel<URL>();

    /** A list containing all URLs as strings to synchronize with swing <code>DefaultListModel</code>. */
    private List<String> resultList = new ArrayList<String>();


    /**
     * Loads the URLs from the property into a list.
     * @param property name of property
     */
    private void loadURLSeperationListFromProperty(final String property) {
        this.model.clear();
        this.resultList.clear();
        final List<String> loadedUrls = PropertyManager.getURLListFromProperty(property, "");
        // Replaces the list just cleared, so a list obtained earlier from getUrlList stays empty
        // and no longer follows the model.
        this.resultList = new ArrayList<String>();
        for (String url : loadedUrls) {
            try {
                model.addElement(new URL(url));
                resultList.add(url);
            } catch (MalformedURLException e) {
                EsysFactory.createErrorHandler().handle(e);
            }
        }
    }

    protected void loadModelFromProperies(final String property) {
        this.loadURLSeperationListFromProperty(property);
    }

    public DefaultListModel<URL> getModel() {
        return this.model;
    }

    /**
     * Returns the internal list itself; change it only through the add and remove methods, or the
     * two lists drift apart.
     */
    public List<String> getUrlList() {
        return this.resultList;
    }

    public String getUrlElementAsStringAt(final int index) {
        return this.resultList.get(index);
    }

    public void addElement(final String urlAsString) throws MalformedURLException {
        // Parsing comes first, so a MalformedURLException leaves both lists unchanged.
        final URL urlToAdd = new URL(urlAsString);
        this.model.addElement(urlToAdd);
        this.resultList.add(urlAsString);
    }

    public void addElementAt(final int index, final String urlAsString) throws MalformedURLException {
        final URL urlToAdd = new URL(urlAsString);
        // An out-of-range index makes the model insert throw before the string list is touched.
        this.model.add(index, urlToAdd);
        this.resultList.add(index, urlAsString);
    }

    public void removeElementAt(final int index) {
        // As with insertion, a bad index throws here before the string list changes.
        this.model.removeElementAt(index);
        this.resultList.remove(index);
    }

    @Override
    public String toString() {
        final StringBuilder urls = new StringBuilder();

        for (String url : getUrlList()) {
            urls.append(url).append(",");
        }

        // For "a" and "b" the builder holds "a,b," and the result is "a,b". For an empty list
        // Math.max keeps the cut at 0, giving "".
        String toReturn = urls.toString();
        // drop the trailing separator
        toReturn = toReturn.substring(0, Math.max(0, toReturn.length() - 1));

        return toReturn;
    }

}
