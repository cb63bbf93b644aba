/*
 * Handles batch commands while the client is connected to the server. The allowed-action list and
 * the switch in executeAction decide which commands may run, and AbstractState.setState picks the
 * server's next state once the command returns. On success, disconnect leads to a new StateStarted
 * and stop-server to a new StateNone. TAL_FILE hands the server to a StateExecutingTal while the
 * run lasts, and every other accepted command keeps this state. Unknown actions raise
 * IllegalActionException before any command-line check or execution happens.
 */
package com.torvatec.esys.domain.batch.cs;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.IStateMachine;
import com.torvatec.esys.domain.batch.cmd.BatchCommand;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.tal.IAbortable;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public final class StateConnected extends AbstractState
{
    public StateConnected(IStateMachine stateMachine, IStateFactory factory, Logger logger)
    {
        super(stateMachine, factory, logger);
    }

    /**
     * Shared by every instance and returned as-is by getAllowedActions. It is filled once in the
     * static block below and is meant to list the actions the switch in executeAction accepts.
     * Adding an action needs both an entry here and a case there; otherwise it is either
     * advertised but rejected, or accepted but not advertised.
     */
    private static final List<BatchAction> ACTIONS = new ArrayList<>();

    static
    {
        ACTIONS.add(BatchAction.VERSION);
        ACTIONS.add(BatchAction.HELP);
        ACTIONS.add(BatchAction.CS_DISCONNECT);
        ACTIONS.add(BatchAction.CS_STOPSERVER);
        ACTIONS.add(BatchAction.CS_CHECK_SERVER_RUNNING);
        ACTIONS.add(BatchAction.CS_AUTH_CODING_SWL_SEC);
        ACTIONS.add(BatchAction.CHECK_SIGNING_PERMISSIONS_SWL_SEC);
        ACTIONS.add(BatchAction.CS_SET_PROXY);
        ACTIONS.add(BatchAction.CS_REMOVE_PROXY);
        ACTIONS.add(BatchAction.READ_STATUS_PROXY);
        ACTIONS.add(BatchAction.SWT_ACTION);
        ACTIONS.add(BatchAction.SWT_STATUS);
        ACTIONS.add(BatchAction.UPDATE_TSL);
        ACTIONS.add(BatchAction.TSL_STATUS);
        ACTIONS.add(BatchAction.TAL_FILE);
        ACTIONS.add(BatchAction.TAL_CALCULATION);
        ACTIONS.add(BatchAction.PDX_IMPORT);
        ACTIONS.add(BatchAction.CVN_COMPARE); // PSDZ
        ACTIONS.add(BatchAction.GET_BRV); // GET BRV PSDZ
        ACTIONS.add(BatchAction.READ_FA); // READ FA PSDZ
        ACTIONS.add(BatchAction.READ_SVT); // READ SVT PSDZ
        ACTIONS.add(BatchAction.READ_NCD_DEPRECATED); // READ NCD DEPRECATED
        ACTIONS.add(BatchAction.READ_NCD); // READ NCD
        ACTIONS.add(BatchAction.FWL_TO_NCD_DEPRECATED); // CREATE NCD
        ACTIONS.add(BatchAction.FWL_TO_NCD); // CREATE NCDv2
        ACTIONS.add(BatchAction.GENERATE_NCD_TEST_DATA); // CREATE NCD TEST DATA
        ACTIONS.add(BatchAction.CONVERT_ORDERXML); // CREATE ORDER
        ACTIONS.add(BatchAction.CVN_CALCULATION); // PSDZ
        ACTIONS.add(BatchAction.VCM_WRITE_MASTER);
        ACTIONS.add(BatchAction.VCM_READ_MASTER);
        ACTIONS.add(BatchAction.VCM_WRITE_BACKUP);
        ACTIONS.add(BatchAction.VCM_READ_BACKUP);
        ACTIONS.add(BatchAction.VIN_READ_MASTER);
        ACTIONS.add(BatchAction.VIN_READ_BACKUP);
        ACTIONS.add(BatchAction.CERT_READ_CERT);
        ACTIONS.add(BatchAction.CERT_GENERATE_CSR);
        ACTIONS.add(BatchAction.CERT_WRITE_BINDINGS);
        ACTIONS.add(BatchAction.CERT_CHECK_CERT);
        ACTIONS.add(BatchAction.CERT_GET_RESPONSE_FROM_REQUEST);
        ACTIONS.add(BatchAction.CERT_CERTEXECUTION);
        ACTIONS.add(BatchAction.CERT_SET_SECOC_COUNTER);
        ACTIONS.add(BatchAction.CERT_ACTIVATE_IPSEC);
        ACTIONS.add(BatchAction.CERT_DEACTIVATE_IPSEC);
        ACTIONS.add(BatchAction.CERT_LOCK_IPSEC);
        ACTIONS.add(BatchAction.SECURE_ECU_MODE_SWITCH_MODE_FIELD);
        ACTIONS.add(BatchAction.SECURE_ECU_MODE_SWITCH_OFFLINE);
        ACTIONS.add(BatchAction.SECURE_ECU_MODE_SWITCH_ONLINE);
        ACTIONS.add(BatchAction.SECURE_ECU_MODE_CREATE_REQUEST);
        ACTIONS.add(BatchAction.SFA_CREATE_REQUEST_NEWEST_PACKAGE);
        ACTIONS.add(BatchAction.SFA_CREATE_REQUEST_PACKAGE_FOR_ORDER);
        ACTIONS.add(BatchAction.SFA_DISCOVER_ALL_FEATURE_STATUS);
        ACTIONS.add(BatchAction.SFA_READ_SOFTWARE_VERSION);
        ACTIONS.add(BatchAction.SFA_READ_SHORT_FEATURE_STATUS);
        ACTIONS.add(BatchAction.SFA_WRITE_SECURE_TOKEN);
        ACTIONS.add(BatchAction.SFA_VERIFY_SECURE_TOKENS);
        ACTIONS.add(BatchAction.SFA_VERIFY_SECURE_TOKENS_VEHICLE);
        ACTIONS.add(BatchAction.SFA_CLEAR_SECURE_FEATURE);
        ACTIONS.add(BatchAction.SFA_DELETE_SECURE_FEATURE);
        ACTIONS.add(BatchAction.SFA_WRITE_PACKAGE_FOR_ORDER_ONLINE);
        ACTIONS.add(BatchAction.SFA_WRITE_NEWEST_PACKAGE_ONLINE);
        ACTIONS.add(BatchAction.SFA_GET_RESPONSE_FROM_REQUEST);
        ACTIONS.add(BatchAction.SFA_READ_LCS);
        ACTIONS.add(BatchAction.SFA_SET_LCS);
        ACTIONS.add(BatchAction.SFA_WRITE_LCS_TOKEN);
        ACTIONS.add(BatchAction.SECURE_CODING_NCD_SIGN_DEPRECATED); // DEPRECATED Signing NCD
        ACTIONS.add(BatchAction.SIGN_NCD); // Signing NCD
        ACTIONS.add(BatchAction.CREATE_CUSTOMER_NCD); // NCD Generation
        ACTIONS.add(BatchAction.IMPORT_SWL_SEC_CERT);
        ACTIONS.add(BatchAction.FV_EXECUTEFV); // FUNCTIONAL_VARIANT
    }

    /**
     * Picks the follow-up states from the action, validates and runs the command, then applies the
     * result. The sm argument is used only for the TAL_FILE switch; the final transition goes
     * through the state machine given to the constructor.
     */
    @Override
    public IBatchReturnCode executeAction(IStateMachine sm, BatchCommand cmd) throws EsysException
    {
        // Both outcomes default to this instance, so an accepted action without its own case
        // leaves the server connected. A failed disconnect or stop-server also stays here, because
        // stateError is never changed.
        IState stateOk = this;
        IState stateError = this;
        switch (cmd.getBatchAction())
        {
            // On an OK result the server drops back to a freshly created StateStarted; create may
            // throw EsysException before the command runs.
            case CS_DISCONNECT:
                stateOk = create(StateStarted.class);
                break;

            // On an OK result the server moves to a new StateNone.
            case CS_STOPSERVER:
                stateOk = create(StateNone.class);
                break;

            case TAL_FILE:
                // The abortable is taken from the command before it runs, so the TAL state can
                // cancel it later through CS_TALABORT.
                IAbortable talExec = cmd.initAbortable();
                StateExecutingTal state = create(StateExecutingTal.class);
                state.setTalExecutionLogic(talExec);
                // The switch happens here, before executeCommand, so that only CS_TALABORT is
                // accepted while the TAL runs. Because stateOk and stateError are still this,
                // setState below returns the server to this instance once the command finishes,
                // whatever its result.
                sm.setServerState(state);
                break;

            /*
             * !!! These actions do not need a physical connection to the psdz service !!!
             */
            case VERSION:
            case HELP:
            case CS_AUTH_CODING_SWL_SEC:
            case CS_CHECK_SERVER_RUNNING:
            case CHECK_SIGNING_PERMISSIONS_SWL_SEC:
            case CS_SET_PROXY:
            case CS_REMOVE_PROXY:
            case READ_STATUS_PROXY:
            case CVN_COMPARE:
            case TAL_CALCULATION:
            case SWT_ACTION:
            case SWT_STATUS:
            case UPDATE_TSL:
            case TSL_STATUS:
            case GET_BRV:
            case READ_FA:
            case READ_SVT:
            case READ_NCD_DEPRECATED:
            case READ_NCD:
            case FWL_TO_NCD_DEPRECATED:
            case FWL_TO_NCD:
            case GENERATE_NCD_TEST_DATA:
            case CONVERT_ORDERXML:
            case PDX_IMPORT:
            case CVN_CALCULATION:
            case VCM_WRITE_MASTER:
            case VCM_READ_MASTER:
            case VCM_WRITE_BACKUP:
            case VCM_READ_BACKUP:
            case VIN_READ_MASTER:
            case VIN_READ_BACKUP:
            case CERT_READ_CERT:
            case CERT_GENERATE_CSR:
            case CERT_WRITE_BINDINGS:
            case CERT_CHECK_CERT:
            case CERT_CERTEXECUTION:
            case CERT_GET_RESPONSE_FROM_REQUEST:
            case CERT_SET_SECOC_COUNTER:
            case CERT_ACTIVATE_IPSEC:
            case CERT_DEACTIVATE_IPSEC:
            case CERT_LOCK_IPSEC:
            case SECURE_ECU_MODE_SWITCH_MODE_FIELD:
            case SECURE_ECU_MODE_SWITCH_OFFLINE:
            case SECURE_ECU_MODE_SWITCH_ONLINE:
            case SECURE_ECU_MODE_CREATE_REQUEST:
            case SFA_CREATE_REQUEST_NEWEST_PACKAGE:
            case SFA_CREATE_REQUEST_PACKAGE_FOR_ORDER:
            case SFA_DISCOVER_ALL_FEATURE_STATUS:
            case SFA_READ_SOFTWARE_VERSION:
            case SFA_READ_SHORT_FEATURE_STATUS:
            case SFA_WRITE_SECURE_TOKEN:
            case SFA_VERIFY_SECURE_TOKENS:
            case SFA_VERIFY_SECURE_TOKENS_VEHICLE:
            case SFA_CLEAR_SECURE_FEATURE:
            case SFA_DELETE_SECURE_FEATURE:
            case SFA_WRITE_PACKAGE_FOR_ORDER_ONLINE:
            case SFA_WRITE_NEWEST_PACKAGE_ONLINE:
            case SFA_GET_RESPONSE_FROM_REQUEST:
            case SFA_READ_LCS:
            case SFA_SET_LCS:
            case SFA_WRITE_LCS_TOKEN:
            case SECURE_CODING_NCD_SIGN_DEPRECATED: // DEPRECATED Signing NCD
            case SIGN_NCD: // Signing NCD
            case CREATE_CUSTOMER_NCD: // NCD Generation
            case IMPORT_SWL_SEC_CERT:
            case FV_EXECUTEFV: // FUNCTIONAL_VARIANT
                // Listed actions are marked as not needing the PSDZ connection; the three cases
                // above leave that flag as the command already holds it.
                cmd.setNeedsPsdzConnection(false);
                break;


            // Any action not handled above is rejected here, before checkCommandLine, so nothing
            // runs and the state is unchanged.
            default:
                throw new IllegalActionException(cmd.getBatchAction(), this);
        }

        // Validation comes before execution. If either call throws, setState is skipped and the
        // server keeps whatever state it has at that point, which for TAL_FILE is the
        // StateExecutingTal set above.
        cmd.checkCommandLine();
        IBatchReturnCode result = cmd.executeCommand();
        // Only the exact RETURNCODE_OK instance counts as success in setState; every other code
        // selects stateError, and the result is passed back unchanged.
        return setState(result, stateOk, stateError);
    }

    /**
     * Returns the shared static list itself, not a copy.
     */
    @Override
    public List<BatchAction> getAllowedActions()
    {
        return ACTIONS;
    }
}
