/*
 * Maps one XML element holding a list of key expression entries, each made of text content plus
 * attributes for main series, name, numeric id and comment. JAXB reads and writes the fields
 * directly because of field access, so the getters and setters are not used during unmarshalling.
 * The list has no setter: callers get it through the getter and add or remove entries on the list
 * it returns.
 */
package com.torvatec.psdz.coding.coding2.ba.impl.ncd2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
	name = "tKeyExpression",
	namespace = "http://torvatec.com/2005/psdz.data.caf",
	propOrder = {"keyExpression"}
)
@XmlSeeAlso({TMetaData.KeyExpressions.class})
public class TKeyExpression {
	// Stays null until unmarshalling fills it or getKeyExpression is first called.
	protected List<TKeyExpression.KeyExpression> keyExpression;

	// Creates the list on first call, so the result is never null, and returns the same live list
	// each time, so changes write straight through to this object.
	public List<TKeyExpression.KeyExpression> getKeyExpression() {
		if (this.keyExpression == null) {
			this.keyExpression = new ArrayList<TKeyExpression.KeyExpression>();
		}

		return this.keyExpression;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(
		name = "",
		propOrder = {"value"}
	)
	public static class KeyExpression {
		// The element's text content lands here, while the other fields come from attributes.
		@XmlValue
		protected String value;
		@XmlAttribute(
			name = "mainSeries",
			required = true
		)
		protected String mainSeries;
		@XmlAttribute
		protected String name;
		// Primitive long, so a document without an id attribute reads back as 0 rather than null.
		@XmlAttribute(
			name = "id",
			required = true
		)
		protected long id;
		@XmlAttribute
		protected String comment;

		public String getValue() {
			return this.value;
		}

		public void setValue(String value) {
			this.value = value;
		}

		public String getMainSeries() {
			return this.mainSeries;
		}

		public void setMainSeries(String value) {
			this.mainSeries = value;
		}

		public String getName() {
			return this.name;
		}

		public void setName(String value) {
			this.name = value;
		}

		public long getId() {
			return this.id;
		}

		public void setId(long value) {
			this.id = value;
		}

		public String getComment() {
			return this.comment;
		}

		public void setComment(String value) {
			this.comment = value;
		}
	}
}
