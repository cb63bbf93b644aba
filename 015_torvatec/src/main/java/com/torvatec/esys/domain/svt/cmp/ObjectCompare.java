package com.torvatec.esys.domain.svt.cmp;

import java.util.Objects;

/**
 * One named value (e.g. a bit of an ECU detail info) of an SVT comparison. Two are equal if name
 * and value are equal.
 */
public class ObjectCompare extends AbstractCompare {

	private final String name;

	private final Object value;

	private final String type;

	/**
	 * @param owner the object the value belongs to; its class names the value's type
	 */
	public ObjectCompare(String name, Object value, Object owner) {
		this.name = name;
		this.value = value;
		this.type = owner.getClass().getName();
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}

	public String getType() {
		return type;
	}

	@Override
	public int hashCode() {
		return Objects.hash(name, value);
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ObjectCompare)) {
			return false;
		}
		ObjectCompare other = (ObjectCompare) obj;
		return Objects.equals(name, other.name) && Objects.equals(value, other.value);
	}

	@Override
	public String toString() {
		return name + "=" + value;
	}
}
