package com.torvatec.esys.domain.jaxb.caf1;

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

    public Caf1 createCaf1() {
        return new Caf1();
    }

    public Caf1.MetaData createCaf1MetaData() {
        return new Caf1.MetaData();
    }

    public SignatureType createSignatureType() {
        return new SignatureType();
    }

    public TCodingDef createTCodingDef() {
        return new TCodingDef();
    }

    public TCodingDef.Configuration createTCodingDefConfiguration() {
        return new TCodingDef.Configuration();
    }

    public TCondition createTCondition() {
        return new TCondition();
    }

    public TCondition.BoolExpression createTConditionBoolExpression() {
        return new TCondition.BoolExpression();
    }

    public TData createTData() {
        return new TData();
    }

    public TData.Datagroup createTDataDatagroup() {
        return new TData.Datagroup();
    }

    public TDatagroup createTDatagroup() {
        return new TDatagroup();
    }

    public TDatagroup.Function createTDatagroupFunction() {
        return new TDatagroup.Function();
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

    public TInterpretations createTInterpretations() {
        return new TInterpretations();
    }

    public TMetaData createTMetaData() {
        return new TMetaData();
    }

    public TMetaData.CodingDef createTMetaDataCodingDef() {
        return new TMetaData.CodingDef();
    }

    public TParamCluster createTParamCluster() {
        return new TParamCluster();
    }

    public TParamCluster.Bool createTParamClusterBool() {
        return new TParamCluster.Bool();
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

    public TStorageInfo.Mask createTStorageInfoMask() {
        return new TStorageInfo.Mask();
    }

    public TValue createTValue() {
        return new TValue();
    }

    public TValue.UnitVal createTValueUnitVal() {
        return new TValue.UnitVal();
    }


}
