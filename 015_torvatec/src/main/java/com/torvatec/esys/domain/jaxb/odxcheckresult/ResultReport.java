package com.torvatec.esys.domain.jaxb.odxcheckresult;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"resultLists"})
@XmlRootElement(name = "ResultReport")
public class ResultReport {

    @XmlElement(name = "ResultLists")
    protected ResultReport.ResultLists resultLists;

    public ResultReport.ResultLists getResultLists() {
        return resultLists;
    }

    public void setResultLists(ResultReport.ResultLists value) {
        this.resultLists = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"resultList"})
    public static class ResultLists {

        @XmlElement(name = "ResultList")
        protected List<ResultReport.ResultLists.ResultList> resultList;

        public List<ResultReport.ResultLists.ResultList> getResultList() {
            if (resultList == null) {
                resultList = new ArrayList<ResultReport.ResultLists.ResultList>();
            }
            return this.resultList;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"result"})
        public static class ResultList {

            @XmlElement(name = "Result")
            protected List<ResultReport.ResultLists.ResultList.Result> result;
            @XmlAttribute(name = "doc")
            protected String doc;
            @XmlAttribute(name = "nrules")
            protected int nrules;

            public List<ResultReport.ResultLists.ResultList.Result> getResult() {
                if (result == null) {
                    result = new ArrayList<ResultReport.ResultLists.ResultList.Result>();
                }
                return this.result;
            }

            public String getDoc() {
                return doc;
            }

            public void setDoc(String value) {
                this.doc = value;
            }

            public int getNrules() {
                return nrules;
            }

            public void setNrules(int value) {
                this.nrules = value;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {"msg", "path"})
            public static class Result {

                protected String msg;
                protected List<String> path;
                @XmlAttribute(name = "rule")
                protected String rule;
                @XmlAttribute(name = "code")
                protected String code;
                @XmlAttribute(name = "level")
                protected String level;
                @XmlAttribute(name = "relevance")
                protected boolean relevance;

                public String getMsg() {
                    return msg;
                }

                public void setMsg(String value) {
                    this.msg = value;
                }

                public List<String> getPath() {
                    if (path == null) {
                        path = new ArrayList<String>();
                    }
                    return this.path;
                }

                public String getRule() {
                    return rule;
                }

                public void setRule(String value) {
                    this.rule = value;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String value) {
                    this.code = value;
                }

                public String getLevel() {
                    return level;
                }

                public void setLevel(String value) {
                    this.level = value;
                }

                public boolean isRelevance() {
                    return relevance;
                }

                public void setRelevance(boolean value) {
                    this.relevance = value;
                }

            }

        }

    }

}
