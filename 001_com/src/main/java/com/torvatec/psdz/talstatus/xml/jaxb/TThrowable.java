package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.Date;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tThrowable", propOrder = {"msgId", "msgText", "msgArgs", "ecuID", "packageName", "className", "executionContext"})
public class TThrowable {

    protected Integer msgId;
    protected String msgText;
    protected TThrowable.MsgArgs msgArgs;
    protected TECUIdentifier ecuID;
    protected String packageName;
    protected String className;
    protected TEventExecutionContext executionContext;
    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "timestamp")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected Date timestamp;

    public Integer getMsgId() {
        return msgId;
    }

    public void setMsgId(Integer value) {
        this.msgId = value;
    }

    public String getMsgText() {
        return msgText;
    }

    public void setMsgText(String value) {
        this.msgText = value;
    }

    public TThrowable.MsgArgs getMsgArgs() {
        return msgArgs;
    }

    public void setMsgArgs(TThrowable.MsgArgs value) {
        this.msgArgs = value;
    }

    public TECUIdentifier getEcuID() {
        return ecuID;
    }

    public void setEcuID(TECUIdentifier value) {
        this.ecuID = value;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String value) {
        this.packageName = value;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String value) {
        this.className = value;
    }

    public TEventExecutionContext getExecutionContext() {
        return executionContext;
    }

    public void setExecutionContext(TEventExecutionContext value) {
        this.executionContext = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date value) {
        this.timestamp = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"msgArg"})
    public static class MsgArgs {

        protected List<String> msgArg;

        public List<String> getMsgArg() {
            if (msgArg == null) {
                msgArg = new ArrayList<String>();
            }
            return this.msgArg;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"ecuID", "contextInfo"})
    public static class ExecutionContext {

        protected TECUIdentifier ecuID;
        protected TThrowable.ExecutionContext.ContextInfo contextInfo;
        @XmlAttribute(name = "contextCategory")
        protected String contextCategory;

        public TECUIdentifier getEcuID() {
            return ecuID;
        }

        public void setEcuID(TECUIdentifier value) {
            this.ecuID = value;
        }

        public TThrowable.ExecutionContext.ContextInfo getContextInfo() {
            return contextInfo;
        }

        public void setContextInfo(TThrowable.ExecutionContext.ContextInfo value) {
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

            protected List<TThrowable.ExecutionContext.ContextInfo.ContextItem> contextItem;

            public List<TThrowable.ExecutionContext.ContextInfo.ContextItem> getContextItem() {
                if (contextItem == null) {
                    contextItem = new ArrayList<TThrowable.ExecutionContext.ContextInfo.ContextItem>();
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

}
