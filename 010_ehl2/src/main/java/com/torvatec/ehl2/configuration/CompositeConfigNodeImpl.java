/*
 * Keeps a configuration node's name, text value, attribute map and child list, and creates the map
 * and list lazily on first use. Veto lists fetched from ConfigModelImpl by node name protect
 * attributes and children. A protected attribute cannot be replaced or removed once it is present.
 * A protected child name can be added only once and, once held, cannot be removed. Typed getters
 * convert the stored attribute objects.
 */
package com.torvatec.ehl2.configuration;

import com.torvatec.ehl2.spi.exception.VetoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CompositeConfigNodeImpl implements CompositeConfigNode {

	private final String name;

	private String value;

	private ArrayList children;

	private Map attributes;

	private final List veto_atts;

	private final List veto_children;

	public CompositeConfigNodeImpl(final String name) {
		this.name = name;

		// Looked up once by node name; a null list means nothing on this node is protected.
		this.veto_atts = ConfigModelImpl.getVetoAttributes(name);
		this.veto_children = ConfigModelImpl.getVetoChildren(name);
	}

	/**
	 * The attribute map is copied, so later changes to this node leave cn's map untouched; cn's
	 * children are not copied.
	 */
	protected CompositeConfigNodeImpl(final ConfigNode cn) {
		this(cn.getName());
		this.value = cn.getValue();

		if (cn.getAttributes() != null) {
			this.attributes = new HashMap(cn.getAttributes());
		}
	}

	public String getName() {
		return this.name;
	}

	public synchronized List getChildren() {
		if (this.children == null) {
			this.children = new ArrayList();
		}

		return this.children;
	}

	public Map getAttributes() {
		if (attributes == null) {
			attributes = new HashMap();
		}

		return attributes;
	}

	public Object getAttribute(String key) throws NoSuchAttributeException {
		Object res = this.getAttributes().get(key);

		return res;
	}

	public String getString(String key) throws AttributeFormatException,
			NoSuchAttributeException {
		String res = (String) this.getAttribute(key);

		return res;
	}

	public int getInt(String key) throws AttributeFormatException,
			NoSuchAttributeException {
		Object o = this.getAttribute(key);
		int res;

		// Numbers are truncated by intValue, so 3.9 gives 3. A string such as "x" makes parseInt
		// throw NumberFormatException, and a missing attribute (null) ends in
		// NoSuchAttributeException.
		if (o instanceof Number) {
			Number n = (Number) o;
			res = n.intValue();
		} else if (o instanceof String) {
			res = Integer.parseInt((String) o);
		} else {
			throw new NoSuchAttributeException(key);
		}

		return res;
	}

	public boolean getBoolean(String key) throws AttributeFormatException,
			NoSuchAttributeException {
		Object o = this.getAttribute(key);
		boolean res;

		if (o instanceof Boolean) {
			res = ((Boolean) o).booleanValue();
		} else if (o instanceof String) {
			// Case and surrounding spaces are ignored, so " Yes " reads as true; any other string
			// is a format error.
			String str = ((String) o).trim().toLowerCase();

			if (str.equals("true") || str.equals("1") || str.equals("yes")) {
				res = true;
			} else if (str.equals("false") || str.equals("0")
					|| str.equals("no")) {
				res = false;
			} else {
				throw new AttributeFormatException(key);
			}
		} else {
			throw new NoSuchAttributeException(key);
		}

		return res;
	}

	public void addAttribute(String key, Object value) throws VetoException {
		// A protected key is refused only when it is already present, so its first value can still
		// be set once.
		if (this.veto_atts != null && this.veto_atts.contains(key)
				&& this.getAttributes().containsKey(key)) {
			throw new VetoException(1, this.name, key);
		} else {
			this.getAttributes().put(key, value);
		}
	}

	public void removeAttribute(String key) throws VetoException {
		if (this.veto_atts != null && this.veto_atts.contains(key)
				&& this.getAttributes().containsKey(key)) {
			throw new VetoException(2, this.name, key);
		} else {
			this.getAttributes().remove(key);
		}
	}

	public void addChild(ConfigNode cn) throws VetoException {
		String cName = cn.getName();
		List l = this.getChildren();

		synchronized (l) {
			// The veto applies only when a child with the same name already exists; the scan
			// compares names, not identity.
			if (this.veto_children != null && this.veto_children.contains(cName)) {
				boolean vetoChild = false;

				for (Iterator it = l.iterator(); it.hasNext();) {
					if (((ConfigNode) it.next()).getName().equals(cName)) {
						vetoChild = true;
						break;
					}
				}

				if (vetoChild) {
					throw new VetoException(3, this.getName(), cName);
				}
			}

			l.add(cn);
		}
	}

	public void removeChild(ConfigNode cn) throws VetoException {
		String cName = cn.getName();
		List l = this.getChildren();

		synchronized (l) {
			// Removal is refused only when this node actually holds cn, so removing an absent
			// protected child does nothing.
			if (l.contains(cn) && this.veto_children != null
					&& this.veto_children.contains(cName)) {
				throw new VetoException(4, this.getName(), cName);
			}

			l.remove(cn);
		}
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String string) {
		this.value = string;
	}

	public String toString() {
		return new StringBuffer().append(getClass().getName()).append("[name=")
				.append(getName()).append("]").toString();
	}

}
