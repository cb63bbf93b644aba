package com.torvatec.esys.domain.sfa;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.JsonUtils;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzSfa;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.to.EcuLcsValueCto;
import com.torvatec.psdz.api.data.to.ReadLcsResultCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Life cycle states (LCS) of the ECUs: read, set directly, or set by secure tokens. A set may be
 * followed by a reset of the ECUs.
 */
public class LcsLogic extends AbstractSfaLogic
{
    public LcsLogic(IProgress monitor)
    {
        super(monitor, Logger.getLogger(LcsLogic.class));
    }

    /**
     * @param lcsName the LCS to show, null for all
     */
    public ReadLcsResultCto readLcs(Set<ECUIdentifierCto> ecus, SVT svt, Integer lcsName) throws EsysException
    {
        ReadLcsResultCto result = PsdzSfa.getInstance().readLcs(PsdzConnection.getConnection(), svt, ecus).getResultObject();
        for (EcuLcsValueCto value : result.getEcuLcsValues())
        {
            if ((lcsName == null) || lcsName.equals(value.getLcsNumber()))
            {
                printStatus(value.getEcu() + ": LCS " + DiagAddress.getOffsetAsHex(value.getLcsNumber()) + " = " //$NON-NLS-1$ //$NON-NLS-2$
                        + DiagAddress.getOffsetAsHex(value.getLcsValue()));
            }
        }
        writeFailuresIntoStatus(result.getFailures());
        return result;
    }

    public List<EcuFailureResponseCto> writeLcs(Set<ECUIdentifierCto> ecus, int lcsName, int lcsValue, SVT svt, boolean reset)
            throws EsysException
    {
        Set<EcuLcsValueCto> values = new HashSet<>();
        for (ECUIdentifierCto ecu : ecus)
        {
            values.add(new EcuLcsValueCto(ecu, lcsName, lcsValue));
        }
        List<EcuFailureResponseCto> failures = new ArrayList<>(PsdzSfa.getInstance().setLcs(PsdzConnection.getConnection(), values)
                .getResultObject());
        writeFailuresIntoStatus(failures);
        if (reset)
        {
            failures.addAll(resetEcus(svt, ecus));
        }
        return failures;
    }

    /**
     * @return the tokens of the token file that the file names as LCS tokens
     */
    public Set<SecureTokenEto> filterLcsToken(File tokenFile, SVT svt) throws EsysException
    {
        Map<DiagAddress, List<FeatureIdCto>> lcsTokens = SfaJsonUtils.getLcsTokenMapFromJson(JsonUtils.readJsonFile(tokenFile.getAbsolutePath()));
        Set<SecureTokenEto> tokens = PsdzSfa.getInstance().fetchCalculationOfSecureTokensOffline(tokenFile, svt).getResultObject()
                .getSecureTokens();
        Set<SecureTokenEto> result = new HashSet<>();
        for (SecureTokenEto token : tokens)
        {
            List<FeatureIdCto> features = lcsTokens.get(new DiagAddress(token.getEcuIdentifier().getDiagAddress().getOffsetAsInt()));
            if ((features != null) && features.contains(token.getFeatureId()))
            {
                result.add(token);
            }
        }
        return result;
    }

    public List<EcuFailureResponseCto> writeLcsWithToken(Set<ECUIdentifierCto> ecus, Set<SecureTokenEto> tokens, SVT svt, boolean reset)
            throws EsysException
    {
        List<EcuFailureResponseCto> failures = new ArrayList<>();
        if (filterSecureTokens(ecus, tokens, "C710")) //$NON-NLS-1$
        {
            return failures;
        }
        failures.addAll(PsdzSfa.getInstance().writeSecureToken(PsdzConnection.getConnection(), tokens, svt).getResultObject());
        writeFailuresIntoStatus(failures);
        if (reset)
        {
            failures.addAll(resetEcus(svt, ecus));
        }
        return failures;
    }

    private Set<EcuFailureResponseCto> resetEcus(SVT svt, Set<ECUIdentifierCto> ecus) throws EsysException
    {
        Set<EcuFailureResponseCto> failures = PsdzSfa.getInstance().resetEcus(PsdzConnection.getConnection(), svt, ecus).getResultObject();
        writeFailuresIntoStatus(failures);
        return failures;
    }
}
