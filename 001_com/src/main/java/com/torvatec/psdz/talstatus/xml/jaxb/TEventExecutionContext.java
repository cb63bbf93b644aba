package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tEventExecutionContext", propOrder = {"ecuID", "contextInfo"})
public class TEventExecutionContext {

    protected TECUIdentifier ecuID;
    protected TEventExecutionContext.ContextInfo contextInfo;
    @XmlAttribute(name = "contextCategory")
    protected String contextCategory;

    public TECUIdentifier getEcuID() {
        return ecuID;
    }

    public void setEcuID(TECUIdentifier value) {
        this.ecuID = value;
    }

    public TEventExecutionContext.ContextInfo getContextInfo() {
        return contextInfo;
    }

    public void setContextInfo(TEventExecutionContext.ContextInfo value) {
        this.contextInfo = value;
    }

    public String getContextCategory() {
        return contextCategory;
    }

    public void setContextCategory(String value) {
        this.contextCategory = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"contextItem"})
    public static class ContextInfo {

        protected List<TEventExecutionContext.ContextInfo.ContextItem> contextItem;

        public List<TEventExecutionContext.ContextInfo.ContextItem> getContextItem() {
            if (contextItem == null) {
                contextItem = new ArrayList<TEventExecutionContext.ContextInfo.ContextItem>();
            }
            return this.contextItem;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {})
        public static class ContextItem {

            @XmlAttribute(name = "key")
            protected String key;
            @XmlAttribute(name = "value")
            protected String value;

            public String getKey() {
                return key;
            }

            public void setKey(String value) {
                this.key = value;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

    }

}
