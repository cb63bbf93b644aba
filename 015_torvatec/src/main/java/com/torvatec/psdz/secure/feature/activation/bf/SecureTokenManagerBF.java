/*
 * Handles secure-token calculation requests to a security backend in two ways. Online, it hands
 * the request parameters to an executor that runs a backend call on its own runnable. Offline, it
 * writes JSON request files and reads JSON response files. Request files hold either JSON built
 * from a SecureTokenRequest by the JSON helper or a JSON string already held in a parameter
 * object, written as UTF-8. I/O problems come back as a set of failures instead of being thrown.
 * Reading a response parses the whole file with Gson, converts tokens and statuses through the
 * same helper, then fills base variants from the SVT and drops tokens left without one if that
 * step fails.
 */
package com.torvatec.psdz.secure.feature.activation.bf;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZCodes;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.common.base.file.Closeables;
import com.torvatec.psdz.core.common.data.SecureToken;
import com.torvatec.psdz.secure.feature.activation.ba.ExecutorBA;
import com.torvatec.psdz.secure.feature.activation.ba.SfaJsonHelperBA;
import com.torvatec.psdz.secure.feature.activation.ba.impl.ResultUtils;
import com.torvatec.psdz.secure.feature.activation.bci.SecureTokenManagerBCI;
import com.torvatec.psdz.secure.feature.activation.data.DetailedStatus;
import com.torvatec.psdz.secure.feature.activation.data.DirectTokensRequestParameter;
import com.torvatec.psdz.secure.feature.activation.data.EcuTokensRequestParameter;
import com.torvatec.psdz.secure.feature.activation.data.FetchCalculationSecureTokensResult;
import com.torvatec.psdz.secure.feature.activation.data.OrderTokensRequestParameter;
import com.torvatec.psdz.secure.feature.activation.data.SecureTokenRequest;
import com.torvatec.psdz.secure.feature.activation.data.SecureTokenRequestType;
import com.torvatec.psdz.secure.feature.activation.data.TokenOverallStatus;
import com.torvatec.psdz.secure.feature.activation.data.VehicleTokensRequestParameter;
import com.torvatec.psdz.secure.feature.activation.data.json.JsonSfaOkResponse;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * The Class SecureTokenManagerBF.
 */
public class SecureTokenManagerBF implements SecureTokenManagerBCI {

    private static final Logger S_LOGGER = LoggerFactory.create();
    /**
     * Charset shared by request writing and response reading, so files written here read back with
     * the same encoding.
     */
    private static final String FILEENCODING = "UTF-8";

    /**
     * Creates and runs the background job for online requests.
     */
    private final ExecutorBA mExecutorBA;
    /**
     * Given to each online runnable, and also used to mark a request's result as ERROR when no
     * backend URL is available.
     */
    private final SecurityBackendServiceBCI mSecurityBackendServiceBCI;
    /**
     * Builds request JSON and converts parsed responses into tokens and detailed statuses.
     */
    private final SfaJsonHelperBA mJsonHelperBA;

    /**
     * Instantiates a new secure token manager bf.
     * 
     * @param pExecutorBA
     *            the executor BA
     * @param pSecurityBackendServiceBCI
     *            the security backend service BCI
     * @param pSfaJsonHelperBA
     *            the sfa json helper BA
     */
    public SecureTokenManagerBF(ExecutorBA pExecutorBA, SecurityBackendServiceBCI pSecurityBackendServiceBCI,
            SfaJsonHelperBA pSfaJsonHelperBA) {
        super();
        this.mExecutorBA = pExecutorBA;
        this.mSecurityBackendServiceBCI = pSecurityBackendServiceBCI;
        this.mJsonHelperBA = pSfaJsonHelperBA;
    }

    @Override
    public void requestSecureTokenCalculation(SendRequestToSecurityBackendParameter pSendRequestToCbbParameters) {
        Precondition.notNull(pSendRequestToCbbParameters, "pSendRequestToCbbParameters");
        // A background job starts only when at least one backend URL is given. With an empty URL
        // list no job is started, and the result stored under the request id is set to ERROR right
        // away.
        if (!pSendRequestToCbbParameters.getSecurityBackendUrls().isEmpty()) {
            // The runnable is built with the backend service so the job can send the request, and
            // execute receives the parameters as well as the runnable.
            Runnable cbbRunnable = mExecutorBA.initRunnable(pSendRequestToCbbParameters, this.mSecurityBackendServiceBCI);
            mExecutorBA.execute(pSendRequestToCbbParameters, cbbRunnable);
        } else {
            this.mSecurityBackendServiceBCI.fetchSecurityBackendResult(pSendRequestToCbbParameters.getRequestId())
                    .setProgressStatus(SecurityBackendRequestProgressStatus.ERROR);
        }
    }

    @Override
    public Set<SecurityBackendRequestFailure> requestSecureTokenCalculationOffline(File pRequestFile, String pClient,
            String pSystem, SecureTokenRequestType pSecureTokenRequestType, VIN pVin17, String pSfaReference,
            SecureTokenRequest pSecureTokenRequest) {
        Set<SecurityBackendRequestFailure> result = new HashSet<>();
        // An empty ECU feature request map leaves nothing to serialize. The file is then neither
        // created nor touched, and exactly one failure naming the file's absolute path is
        // returned, with the error logged instead of thrown.
        if (pSecureTokenRequest.getEcuFeatureRequests().entrySet().size() == 0) {
            result.add(new SecurityBackendRequestFailure(pRequestFile.getAbsolutePath(), 0,
                    new LocalizableMessage(
                            PSdZErrorCodes.FAILED_TO_GENERATE_REQUEST_SECURE_TOKEN_CALCULATION_FILE__,
                            new Object[] { "No token requests found for generation of Json file." })));
            S_LOGGER.error(new PSdZRuntimeException(
                    PSdZErrorCodes.FAILED_TO_GENERATE_REQUEST_SECURE_TOKEN_CALCULATION_FILE__,
                    new Object[] { "No token requests found for generation of Json file." }));
            return result;
        }
        Writer writer = null;
        try {
            // The JSON is built before the stream is opened, so an exception from the helper
            // leaves any existing file unchanged.
            final String jsonRequest = this.mJsonHelperBA.createJsonRequest(pSecureTokenRequest,
                    pSecureTokenRequestType, pClient, pSystem);
            // FileOutputStream creates the file or truncates an existing one before the UTF-8 text
            // is written.
            writer = new OutputStreamWriter(new FileOutputStream(pRequestFile), FILEENCODING);
            writer.write(jsonRequest);
            writer.flush();
            writer.close();
        } catch (IOException e) {
            // The writer is still null when opening the file failed, so there is nothing to close
            // then. Otherwise it is closed quietly so a second exception cannot replace the one
            // being reported.
            if (writer != null) {
                Closeables.closeQuietly(writer);
            }
            // The failure carries only the exception's class as its message argument, while the
            // logged exception keeps the cause.
            result.add(new SecurityBackendRequestFailure(pRequestFile.getAbsolutePath(), 0,
                    new LocalizableMessage(
                            PSdZErrorCodes.FAILED_TO_GENERATE_REQUEST_SECURE_TOKEN_CALCULATION_FILE__,
                            new Object[] { e.getClass() })));
            S_LOGGER.error(new PSdZRuntimeException(
                    PSdZErrorCodes.FAILED_TO_GENERATE_REQUEST_SECURE_TOKEN_CALCULATION_FILE__, e,
                    new Object[] { e.getClass() }));
        }
        // An empty set means the request file was written completely.
        return result;
    }

    @Override
    public FetchCalculationSecureTokensResult fetchCalculationOfSecureTokensOffline(File pSecureTokenFile,
            SVT pSvtIst) {
        BufferedReader br = null;
        // The default result is ERROR with EMPTY overall status and empty collections. Any read or
        // parse failure returns this default with a failure appended.
        FetchCalculationSecureTokensResult result = new FetchCalculationSecureTokensResult(
                SecurityBackendRequestProgressStatus.ERROR, TokenOverallStatus.EMPTY,
                new HashSet<DetailedStatus>(), new HashSet<SecureToken>(), 0, new HashSet<>(),
                "", "", null);

        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(pSecureTokenFile), FILEENCODING));

            // Lines are joined without their line breaks. JSON treats breaks between tokens as
            // whitespace, so parsing is unaffected.
            String line = br.readLine();
            StringBuilder json = new StringBuilder();
            while (line != null) {
                json.append(line);
                line = br.readLine();
            }
            final Gson gson = new Gson();
            final JsonSfaOkResponse response = gson.fromJson(json.toString(), JsonSfaOkResponse.class);
            // Gson yields null for empty input, so an empty file ends up here and not in the
            // syntax catch below.
            if (response == null) {
                result.addFailure(new SecurityBackendRequestFailure(pSecureTokenFile.getAbsolutePath(), 0,
                        new LocalizableMessage(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__,
                                new Object[] { "SFA-Backend", "File is not a JSon file or empty." })));
                S_LOGGER.error(new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__,
                        new Object[] { "SFA-Backend", "File is not a JSon file or empty." }));
            } else {
                Set<SecureToken> res = this.mJsonHelperBA.convertJsonResultTokensToInternalObject(response);
                Set<DetailedStatus> status = this.mJsonHelperBA.convertJsonResultStatusToInternalObject(response);
                // On success the default is replaced by a SUCCESS result. It carries the overall
                // status mapped from the response, the converted statuses and tokens, the two
                // references from the response and the raw JSON text as its last argument.
                result = new FetchCalculationSecureTokensResult(SecurityBackendRequestProgressStatus.SUCCESS,
                        TokenOverallStatus.forValue(response.getStatus().getOverall()), status, res, 0,
                        new HashSet<>(), response.getFeatureSetReference(),
                        response.getTokenPackageReference(), json.toString());
            }
        } catch (JsonIOException e) {
            result.addFailure(new SecurityBackendRequestFailure(pSecureTokenFile.getAbsolutePath(), 0,
                    new LocalizableMessage(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__,
                            new Object[] { "SFA-Backend",
                                    "Gson was not able to read the input stream supplied by SFA-Backend." })));
            S_LOGGER.error(new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, e, new Object[] {
                    "SFA-Backend", "Gson was not able to read the input stream supplied by SFA-Backend." }));
        } catch (JsonSyntaxException e) {
            result.addFailure(new SecurityBackendRequestFailure(pSecureTokenFile.getAbsolutePath(), 0,
                    new LocalizableMessage(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__,
                            new Object[] { "SFA-Backend",
                                    "One or more Gson elements of the supplied SFA-Backend response are malformed." })));
            S_LOGGER.error(new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, e, new Object[] {
                    "SFA-Backend",
                    "One or more Gson elements of the supplied SFA-Backend response are malformed." }));
        } catch (IOException e) {
            result.addFailure(new SecurityBackendRequestFailure(pSecureTokenFile.getAbsolutePath(), 0,
                    new LocalizableMessage(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__,
                            new Object[] { "SFA-Backend", e.getClass() })));
            S_LOGGER.error(new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, e,
                    new Object[] { "SFA-Backend", e.getClass() }));
        } finally {
            // Runs on every path, whether parsing succeeded or failed.
            Closeables.closeQuietly(br);
        }

        try {
            // Base variants are filled even after a parse failure, then on the default result with
            // its empty token set.
            ResultUtils.fillBaseVariants(result, pSvtIst);
        } catch (PSdZRuntimeException e) {
            // A failure here downgrades even a successfully parsed result to ERROR. Tokens and
            // statuses are kept, apart from the filtering below.
            result.setProgressStatus(SecurityBackendRequestProgressStatus.ERROR);
            // add error from this validation
            result.addFailure(new SecurityBackendRequestFailure(pSecureTokenFile.getAbsolutePath(), 0,
                    new LocalizableMessage(PSdZCodes.getPSdZCode(e.getMessageId()),
                            new Object[] { "SFA-Backend", e.getLocalizedMessage() })));

            // remove tokens whose ECU identifier has no base variant
            Set<SecureToken> toBeRemoved = new HashSet<>();
            // A token is removed only when it has an ECU identifier whose base variant is null or
            // empty. For example, with tokens A (base variant "X"), B (base variant "") and C (no
            // ECU identifier), only B is removed.
            for (SecureToken sec : result.getSecureTokens()) {
                if (sec.getEcuIdentifier() != null
                        && (sec.getEcuIdentifier().getBaseVariant() == null
                                || sec.getEcuIdentifier().getBaseVariant().isEmpty())) {
                    toBeRemoved.add(sec);
                }
            }
            // The result's own token set is changed in place and then set again on the result.
            Set<SecureToken> newSet = result.getSecureTokens();
            newSet.removeAll(toBeRemoved);
            result.setSecureTokens(newSet);
            S_LOGGER.error(new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, e,
                    new Object[] { "SFA-Backend", e.getLocalizedMessage() }));
        }
        return result;
    }

    @Override
    public Set<SecurityBackendRequestFailure> requestDirectSecureTokensPackageOffline(File pRequestFile,
            DirectTokensRequestParameter pRequestParam) {
        // The four package request methods below all write JSON already held in their parameter
        // objects, so none of them calls the JSON helper.
        return writeJsonToFile(pRequestFile, pRequestParam.getRequestJson());
    }

    @Override
    public Set<SecurityBackendRequestFailure> requestSecureTokenPackageForOrderOffline(File pRequestFile,
            OrderTokensRequestParameter pRequestParam) {
        return writeJsonToFile(pRequestFile, pRequestParam.getRequestJson());
    }

    @Override
    public Set<SecurityBackendRequestFailure> requestNewestSecureTokenPackageForVehicleOffline(File pRequestFile,
            VehicleTokensRequestParameter pRequestParam) {
        return writeJsonToFile(pRequestFile, pRequestParam.getRequestJson());
    }

    @Override
    public Set<SecurityBackendRequestFailure> requestNewestSecureTokenPackageForEcuOffline(File pRequestFile,
            EcuTokensRequestParameter pRequestParam) {
        return writeJsonToFile(pRequestFile, pRequestParam.getRequestJson());
    }
    
    /**
     * Writes the given string as UTF-8 and returns an empty set on success, or one failure
     * carrying the exception class. UnsupportedEncodingException and FileNotFoundException are
     * subclasses of IOException, so they must be caught before it. All three branches build the
     * same failure.
     */
    private static Set<SecurityBackendRequestFailure> writeJsonToFile(File pRequestFile, String pJson) {
        Set<SecurityBackendRequestFailure> result = new HashSet<>();
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(pRequestFile), FILEENCODING);
            writer.write(pJson);
            writer.flush();
            writer.close();
        } catch (UnsupportedEncodingException e) {
            result.add(new SecurityBackendRequestFailure(pRequestFile.getAbsolutePath(), 0,
                    new LocalizableMessage(
                            PSdZErrorCodes.FAILED_TO_GENERATE_REQUEST_SECURE_TOKEN_CALCULATION_FILE__,
                            new Object[] { e.getClass() })));
            S_LOGGER.error(new PSdZRuntimeException(
                    PSdZErrorCodes.FAILED_TO_GENERATE_REQUEST_SECURE_TOKEN_CALCULATION_FILE__, e,
                    new Object[] { e.getClass() }));
        } catch (FileNotFoundException e) {
            result.add(new SecurityBackendRequestFailure(pRequestFile.getAbsolutePath(), 0,
                    new LocalizableMessage(
                            PSdZErrorCodes.FAILED_TO_GENERATE_REQUEST_SECURE_TOKEN_CALCULATION_FILE__,
                            new Object[] { e.getClass() })));
            S_LOGGER.error(new PSdZRuntimeException(
                    PSdZErrorCodes.FAILED_TO_GENERATE_REQUEST_SECURE_TOKEN_CALCULATION_FILE__, e,
                    new Object[] { e.getClass() }));
        } catch (IOException e) {
            result.add(new SecurityBackendRequestFailure(pRequestFile.getAbsolutePath(), 0,
                    new LocalizableMessage(
                            PSdZErrorCodes.FAILED_TO_GENERATE_REQUEST_SECURE_TOKEN_CALCULATION_FILE__,
                            new Object[] { e.getClass() })));
            S_LOGGER.error(new PSdZRuntimeException(
                    PSdZErrorCodes.FAILED_TO_GENERATE_REQUEST_SECURE_TOKEN_CALCULATION_FILE__, e,
                    new Object[] { e.getClass() }));
        } finally {
            // Closing again after the close inside the try has no effect on an already closed
            // OutputStreamWriter. It still releases the stream when writing failed partway.
            Closeables.closeQuietly(writer);
        }
        return result;
    }
}
