package com.torvatec.esys.domain;

import com.torvatec.esys.commons.exception.DAException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.InvalidDataException;
import com.torvatec.esys.domain.base.AccessUtils;

import java.beans.PropertyChangeSupport;
import java.io.File;

import javax.xml.namespace.QName;

/**
 * What the XML document logics share: the model (the bound root object), its type, the root
 * element name and the utility class whose static create/clone methods build model parts.
 */
public abstract class AbstractLogicCommon implements ILogicXml {

	/** Name of the property change fired when the model is replaced. */
	public static final String PROPERTY_MODEL = "model";

	private final Class<?> modelType;
	private final Class<?> utilityType;
	private final QName rootElement;
	private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	private Object model;

	public AbstractLogicCommon(Class<?> modelType, Class<?> utilityType, QName rootElement) {
		this.modelType = modelType;
		this.utilityType = utilityType;
		this.rootElement = rootElement;
	}

	@Override
	public void setModel(Object model) throws InvalidDataException {
		final Object old = this.model;
		this.model = model;
		changeSupport.firePropertyChange(PROPERTY_MODEL, old, model);
	}

	@Override
	public Object getModel() {
		return model;
	}

	@Override
	public Class getModelType() {
		return modelType;
	}

	public Class getUtilityType() {
		return utilityType;
	}

	@Override
	public QName getRootElement() {
		return rootElement;
	}

	@Override
	public PropertyChangeSupport getChangeSupport() {
		return changeSupport;
	}

	/**
	 * The simple name of the model type, used in messages.
	 */
	protected String getTypeName() {
		return modelType.getSimpleName();
	}

	/**
	 * An error that is already an {@link EsysException} is kept; any other reading error of the file
	 * becomes C005 with the file's path.
	 */
	protected EsysException convertUnmarshalException(Exception ex, File file) {
		if (ex instanceof EsysException) {
			return (EsysException) ex;
		}
		return new DAException("C005", new Object[] {file.getAbsolutePath()}, ex);
	}

	/**
	 * The callers pass the object first and its parent last. A new list item of a text node comes
	 * without value (null): its wrapper adds it to the list when the value is set.
	 */
	@Override
	public Object insertObject(Object childToMove, String childTypeName, Object parent) {
		if (childToMove != null) {
			AccessUtils.add(parent, childTypeName, childToMove);
		}
		return childToMove;
	}

	@Override
	public Object detachObject(Object child, String childTypeName, Object parent) {
		AccessUtils.remove(parent, childTypeName, child);
		return child;
	}

	@Override
	public Object createObject(String objectTypeName) {
		return AccessUtils.create(utilityType, objectTypeName);
	}

	@Override
	public Object cloneObject(Object obj) {
		return AccessUtils.clone(utilityType, obj);
	}
}
