package com.torvatec.psdz.coding.coding3.ba.impl.caf3;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Factory for the binding classes of this package; also declares the root elements.
 */
@XmlRegistry
public class ObjectFactory {


    public ObjectFactory() {
    }

    public Caf createCaf() {
        return new Caf();
    }

    public SignatureType createSignatureType() {
        return new SignatureType();
    }

    public TCAF createTCAF() {
        return new TCAF();
    }

    public TCAF.MetaData createTCAFMetaData() {
        return new TCAF.MetaData();
    }

    public TCodingDef createTCodingDef() {
        return new TCodingDef();
    }

    public TCodingDef.Configuration createTCodingDefConfiguration() {
        return new TCodingDef.Configuration();
    }

    public TData createTData() {
        return new TData();
    }

    public TData.Function createTDataFunction() {
        return new TData.Function();
    }

    public TData.FunctionCrc createTDataFunctionCrc() {
        return new TData.FunctionCrc();
    }

    public TFPInfo createTFPInfo() {
        return new TFPInfo();
    }

    public TFPInfo.MainSeries createTFPInfoMainSeries() {
        return new TFPInfo.MainSeries();
    }

    public TFPVersion createTFPVersion() {
        return new TFPVersion();
    }

    public TFunction createTFunction() {
        return new TFunction();
    }

    public TFunction.CalcValue createTFunctionCalcValue() {
        return new TFunction.CalcValue();
    }

    public TFunction.CondParam createTFunctionCondParam() {
        return new TFunction.CondParam();
    }

    public TFunctionCrc createTFunctionCrc() {
        return new TFunctionCrc();
    }

    public TFunctionCrc.CondParam createTFunctionCrcCondParam() {
        return new TFunctionCrc.CondParam();
    }

    public TGroup createTGroup() {
        return new TGroup();
    }

    public TGroup.Group createTGroupGroup() {
        return new TGroup.Group();
    }

    public TInterpretations createTInterpretations() {
        return new TInterpretations();
    }

    public TKeyExpression createTKeyExpression() {
        return new TKeyExpression();
    }

    public TKeyExpression.KeyExpression createTKeyExpressionKeyExpression() {
        return new TKeyExpression.KeyExpression();
    }

    public TMetaData createTMetaData() {
        return new TMetaData();
    }

    public TMetaData.CodingDef createTMetaDataCodingDef() {
        return new TMetaData.CodingDef();
    }

    public TMetaData.Groups createTMetaDataGroups() {
        return new TMetaData.Groups();
    }

    public TMetaData.KeyExpressions createTMetaDataKeyExpressions() {
        return new TMetaData.KeyExpressions();
    }

    public TMetaData.QservShoringExclusions createTMetaDataQservShoringExclusions() {
        return new TMetaData.QservShoringExclusions();
    }

    public TParamCluster createTParamCluster() {
        return new TParamCluster();
    }

    public TParamCluster.Bool createTParamClusterBool() {
        return new TParamCluster.Bool();
    }

    public TQservShoringExclusions createTQservShoringExclusions() {
        return new TQservShoringExclusions();
    }

    public TQservShoringExclusions.Exclusion createTQservShoringExclusionsExclusion() {
        return new TQservShoringExclusions.Exclusion();
    }

    public TSWEHeader createTSWEHeader() {
        return new TSWEHeader();
    }

    public TSWEHeader.CjlInfo createTSWEHeaderCjlInfo() {
        return new TSWEHeader.CjlInfo();
    }

    public TSWEIdent createTSWEIdent() {
        return new TSWEIdent();
    }

    public TStorageInfo createTStorageInfo() {
        return new TStorageInfo();
    }


}
