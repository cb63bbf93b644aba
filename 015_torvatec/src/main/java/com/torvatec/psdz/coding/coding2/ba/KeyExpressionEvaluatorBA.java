package com.torvatec.psdz.coding.coding2.ba;

import com.torvatec.psdz.coding.coding2.ba.impl.KeyExpressionEvaluatorBAImpl;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.util.Map;

import org.w3c.dom.Document;

/**
 * Evaluator for key expressions.<br/>
 */
@RegistryTypeInternal(implementor = KeyExpressionEvaluatorBAImpl.class, scope = ServiceConfiguration.ServiceScope.SINGLETON)
public interface KeyExpressionEvaluatorBA {

    /**
     * Determines the key value of all key expressions from the current actual document.
     * <br/>
     * The actual keys are retrieved from the <b>metaInfo/userCafDObjs/keyExpressions</b> tag by the following rule:
     * <ol>
     * <li><b>ncdCatalog/cafD/staticCafD/cafDId/value</b> and then
     * <li><b>ncdCatalog/cafD/staticCafD/cafSDId/value</b> and then</li>
     * <li><b>ncdCatalog/cafGroup/[key_group_desc]/cafD/staticCafD/cafIdSets/cafIdSetVariants/cafDId/value</b> (only if pMainSeriesName != null)</li>
     * </ol>
     *
     * @param pDoc coding ecu caf document. not null
     * @param pMainSeriesName value from ECU or customized value
     * @param pSeriesName value from ECU or customized value, may be empty
     * @return if pDoc == null or pSeries == null, {@link com.torvatec.psdz.common.base.ArrayUtil#EMPTY_STRING_MAP} else a Map with the
     *  key name and their respective values
     */
    Map<String, String> evaluateKeyExpressions(Document pDoc, String pMainSeriesName, String pSeriesName);

}
