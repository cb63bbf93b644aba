/*
 * Builds one test NCD for each ASIL function of a coding version 2 NCD. The NCD becomes an FDL,
 * which is opened as a CAF2 model. For each function named with "_ASIL_CRC" or "_ASIL" at the end,
 * a modified interpretation is set, the model is marshalled into a new NCD through PsdzLogic, and
 * the original interpretation is put back. All iterations share one model, so that restore keeps
 * each result changed in a single function.
 */
package com.torvatec.esys.domain.securecoding.testdata;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.domain.base.caf.Caf2Utils;
import com.torvatec.esys.domain.caf.Caf2Logic;
import com.torvatec.esys.domain.coding.CodingVersion;
import com.torvatec.esys.domain.coding.NcdLogic;
import com.torvatec.esys.domain.fdl.FdlLogic;
import com.torvatec.esys.domain.jaxb.caf2.Caf2;
import com.torvatec.esys.domain.jaxb.caf2.TData;
import com.torvatec.esys.domain.jaxb.caf2.TInterpretations;
import com.torvatec.esys.domain.psdz.PsdzLogic;
import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *
 * Modifies ASIL netvaluedictionary values inside the ncd of coding version 2.<br>
 */

public class NcdTestDataManipulationLogicForCoding2 extends AbstractNcdManipulationLogic {

    /**
     * Constant string value '_ASIL_CRC'.
     */
    public static final String ASIL_CRC = "_ASIL_CRC";

    /**
     * Constant string value '_ASIL'.
     */
    public static final String ASIL = "_ASIL";

    /**
     * Constructor of class {@link NcdTestDataManipulationLogicForCoding2}.
     * @param cafFileNameStr the caf file path
     */
    public NcdTestDataManipulationLogicForCoding2(String cafFileNameStr) {
        // Sets the superclass coding version to CODING_2.
        super(CodingVersion.CODING_2, cafFileNameStr);
    }

    /**
     * Returns function name mapped to its modified NCD. The map is empty when no name matches, and
     * a repeated name keeps the last NCD.
     */
    protected Map<String, NCD> getModifiedAsilNcd(NCD originalNcd) throws EsysException {
        // create SGBM ID from ncd

        SGBMID sgbmIdFromNcd = NcdLogic.getSgbmIdFromNcd(originalNcd);
        // generate fdl from ncd
        FDL fdl = FdlLogic.generateFdlFromNCD(originalNcd, sgbmIdFromNcd);

        Caf2Logic cafLogic = new Caf2Logic();
        cafLogic.open(fdl.getAsXML());
        // get model
        Caf2 caf2 = (Caf2) cafLogic.getModel();

        // get function list from model
        TData data = caf2.getData();
        List<TData.Function> functionList = data.getFunction();

        // create <String, NCD> map
        Map<String, NCD> ncdMap = new HashMap<String, NCD>();

        Iterator<TData.Function> iterator = functionList.iterator();
        while (iterator.hasNext()) {
            TData.Function function = iterator.next();
            String name = function.getName();
            // Both suffix tests are needed because "_ASIL_CRC" does not end with "_ASIL". For
            // example, "X_ASIL_CRC" passes the first test, "X_ASIL" passes the second, and
            // "X_ASILA" is skipped.
            if (!name.endsWith(ASIL_CRC) && !name.endsWith(ASIL)) { continue; }

            // backup original value
            TInterpretations backupOrigIterpratation = Caf2Utils.cloneTInterpretations(function.getInterpretation());
            // The interpretation is cloned before this call because generateModifiedNcd replaces
            // it on the shared model.
            NCD ncd = generateModifiedNcd(originalNcd, sgbmIdFromNcd, cafLogic, function);
            ncdMap.put(name, ncd);

            // restore backup value
            function.setInterpretation(backupOrigIterpratation);
        }

        return ncdMap;
    }

    private NCD generateModifiedNcd(NCD originalNcd, SGBMID sgbmIdFromNcd, Caf2Logic cafLogic,
            TData.Function function) throws EsysException, PsdzException {
        TInterpretations modifiedClone = (TInterpretations)getModifiedNetCodingValue(function);
        function.setInterpretation(modifiedClone);
        // Marshals the whole model as it stands now, so only the function changed just above
        // differs from the original values.
        FDL fdlPsdz = PsdzLogic.getInstance().createFDL(cafLogic.marshal(), originalNcd, sgbmIdFromNcd);
        NCD ncd = fdlPsdz.toNCD();
        // The new NCD keeps the coding proof stamp of the original NCD.
        ncd.setCodingProofStamp(originalNcd.getCodingProofStamp());
        return ncd;
    }
}
