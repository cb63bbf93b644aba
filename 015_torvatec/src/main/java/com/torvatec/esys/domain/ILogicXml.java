package com.torvatec.esys.domain;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.InvalidDataException;

import java.beans.PropertyChangeSupport;
import java.io.File;

import javax.xml.namespace.QName;

/**
 * XML API on logical level, means operating with objects (and not XPath nodes).
 * 
 * Operations are only allowed on the objects provided from the open or the createObject method.
 */
public interface ILogicXml {

	/** Opens the root element and returns it. */
	Object open(File file) throws EsysException;

	/** Saves objects to the given file. */
	void save(File file) throws EsysException;

	/**
	 * Replaces the given model.
	 */
	void setModel(Object xmlElement) throws InvalidDataException;

	/** Returns the modelled object (not necessarily XmlObject). */
	Object getModel();

	/** Returns the model type as defined by from the XML schema if any. */
	Class getModelType();

	/** Returns the XML root element as defined by from the XML schema if any. */
	QName getRootElement();

	/** Returns change handling for this XML object. */
	PropertyChangeSupport getChangeSupport();

	/** Moves given child to parent (detaches it from it's current parent). */
	Object insertObject(Object parent, String childTypeName, Object childToMove);

	/** Detaches the given child.
	 * 
	 * @return the detached element or null if the element could not be detached.
	 */
	Object detachObject(Object parent, String childTypeName, Object child);

	/** Creates a object but does not modify the DOM tree. */
	Object createObject(String objectTypeName);
	
	/** Clones the given object.
	 * Changes on the clone are not reflected on the original object. 
	 */
	Object cloneObject(Object obj);
}
