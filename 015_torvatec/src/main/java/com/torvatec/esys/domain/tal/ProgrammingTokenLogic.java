package com.torvatec.esys.domain.tal;

import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.jaxb.tal.Tal;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzTokenManagement;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.to.ProgrammingTokenCto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds state between the two offline steps. The unsigned tokens from the request step must stay
 * in this instance until the signed tokens are fetched from the response file.
 */
public class ProgrammingTokenLogic {

    private final List<ProgrammingTokenCto> unsignedTokenList = new ArrayList<>();
    private final List<ProgrammingTokenCto> signedTokenList = new ArrayList<>();

    /**
     * Verifies whether TAL file is allowed for the generation of programming
     * tokens
     *
     * @param talFile
     *            to be checked, must not be null
     * @return tal api object
     * @throws EsysException
     *             if tal file isn't valid
     */
    private TAL getTal(File talFile) throws EsysException {
        final TalLogic talLogic = new TalLogic();
        talLogic.open(talFile);
        final Tal tal = (Tal) talLogic.getModel();
        // Only TALs containing an ECU mirror deploy are accepted; any other TAL ends token
        // creation with C783.
        if (!TalTransactionUtil.containsEcuMirrorDeploy(tal)) {
            throw new EsysException("C783");
        }
        return talLogic.getModelAsPsdz();
    }

    /**
     * Provides the SVT Ist for API conversion
     *
     * @param vinString
     *            vin to be set into the svt
     * @return svt api object
     * @throws EsysException
     *             if svt is corrupt or vin is invalid
     */
    private SVT getSvtActual(String vinString) throws EsysException {
        final SvtLogic svtLogic = new SvtLogic();
        svtLogic.readSvtActualEcu();
        final SVT svt = svtLogic.getModelAsPsdz();
        // The given VIN overrides the one read from the ECUs.
        svt.setVIN(vinString);
        return svt;
    }

    /**
     * Provides the SVT Soll for API conversion
     *
     * @param svtSoll
     *            file, must not be null
     * @return svt api object
     * @throws EsysException
     *             if svt is corrupt
     */
    private SVT getSvtTarget(File svtSoll) throws EsysException {
        final SvtLogic svtLogic = new SvtLogic();
        svtLogic.open(svtSoll);
        return svtLogic.getModelAsPsdz();
    }

    /**
     * Verifies that a token creation process was already done
     *
     * @throws EsysException
     *             if no tokens exist
     */
    private void verifyUnsignedToken() throws EsysException {
        // An empty list means no successful request has been made since the last clear.
        if (unsignedTokenList.isEmpty()) {
            throw new EsysException("C782");
        }
    }

    /**
     * Clear the fetched unsigned token list
     */
    public void clearUnsignedTokenList() {
        unsignedTokenList.clear();
    }

    /**
     * Clear the fetched signed token list
     */
    public void clearSignedTokenList() {
        // Signed tokens are appended on each fetch and never replaced, so callers clear this list
        // to keep results of several fetches apart.
        signedTokenList.clear();
    }

    /**
     * Gets the signed token list. Collection is not the origin class but a new
     * one with the same content. So don't use a remove or clear method of the
     * collection.
     *
     * @return signedTokenList
     */
    public List<ProgrammingTokenCto> getSignedTokenList() {
        // Returns a copy, so changes to it don't affect the stored list.
        return new ArrayList<>(signedTokenList);
    }

    /**
     * Creates a unsigned token file (request) and saves the data into unsigned
     * token list.
     *
     * @param talFile
     *            used for tokens, must not be null
     * @param svtSollFile
     *            used for tokens, must not be null
     * @param vinString
     *            used for tokens, must not be null
     * @return request file with the unsigned tokens inside
     * @throws EsysException
     *             if token creation fails
     */
    public File createUnsignedTokenFile(final File talFile, final File svtSollFile, final String vinString)
            throws EsysException {
        // The file name is built before the TAL is checked, so the token directory is created even
        // when the TAL is later rejected.
        final File requestTokenFile = ProgrammingTokenFileNameUtils
                .getJsonRequestFileProgrammingToken(EsysFileUtils.getNameWithoutExtension(talFile));

        // get the tal
        final TAL pTal = getTal(talFile);
        // get svt ist and set vin
        final SVT pSvtIst = getSvtActual(vinString);
        // get svt soll
        final SVT pSvtSoll = getSvtTarget(svtSollFile);

        doCreateUnsignedTokenFile(PsdzConnection.getConnection(), pTal, pSvtIst, pSvtSoll, requestTokenFile);

        return requestTokenFile;
    }

    /**
     * Creates a unsigned token file and saves the data into unsignedTokenList.
     *
     * @param pConnection
     *            must not be null
     * @param pTal
     *            used for tokens, must not be null
     * @param pSvtIst
     *            used for tokens, must not be null
     * @param pSvtSoll
     *            used for tokens, must not be null
     * @param pRequestFile
     *            filename for the request response cycle
     * @throws EsysException
     *             if token creation fails
     */
    private void doCreateUnsignedTokenFile(final Connection pConnection, final TAL pTal, final SVT pSvtIst,
            final SVT pSvtSoll, final File pRequestFile) throws EsysException {
        EsysPreconditions.nonNull(pConnection);
        EsysPreconditions.nonNull(pTal);
        EsysPreconditions.nonNull(pSvtIst);
        EsysPreconditions.nonNull(pSvtSoll);
        EsysPreconditions.nonNull(pRequestFile);

        // clear data
        clearUnsignedTokenList();

        // perform request
        final List<ProgrammingTokenCto> requestProgrammingTokensOffline = 
            PsdzTokenManagement.getInstance().requestProgrammingTokensOffline(pConnection, pTal, pSvtIst, pSvtSoll, pRequestFile);
        // verify the data
        verifyResults(requestProgrammingTokensOffline, pRequestFile);

        // save tokens into collection
        unsignedTokenList.addAll(requestProgrammingTokensOffline);
    }

    /**
     * Verifies the collection and file are both created.
     *
     * @param requestProgrammingTokensOffline
     *            the result of the API even when it's empty, must not be null
     * @param pRequestFile
     *            the request response filename, must not be null
     * @throws EsysException
     *             if no data exist
     */
    private void verifyResults(final List<ProgrammingTokenCto> requestProgrammingTokensOffline, final File pRequestFile)
            throws EsysException {
        // An empty result fails with C784 even if the request file was written.
        if (requestProgrammingTokensOffline.isEmpty()) {
            // no token could be created
            throw new EsysException("C784");
        }

        if (!pRequestFile.exists()) {
            // there is no file available
            throw new EsysException("C785");
        }     
    }

    /**
     * Fetch the signed tokens from response file
     *
     * @param pResponseFile
     *            saves the data, must not be null
     * @throws EsysException
     *             if no token file exists or fetching fails
     */
    public void createSignedProgrammingTokensFromFile(File pResponseFile) throws EsysException {

        // verify that a token request was done before
        verifyUnsignedToken();

        // calc the tokens
        List<ProgrammingTokenCto> fetchSignedProgrammingTokensOffline = 
                PsdzTokenManagement.getInstance().fetchSignedProgrammingTokensOffline(unsignedTokenList, pResponseFile);

        // save tokens into collection
        signedTokenList.addAll(fetchSignedProgrammingTokensOffline);
    }

}
