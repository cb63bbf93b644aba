/*
 * Handles batch actions once a server has been started. executeAction keeps a success candidate
 * and an error candidate, both this instance by default. CS_CONNECT swaps the success candidate
 * for a new StateConnected, and CS_STOPSERVER swaps it for a new StateNone. After checkCommandLine
 * and executeCommand, the result and both candidates go to setState, whose return value is what
 * the caller gets. getAllowedActions exposes the static ACTIONS list, whose entries match the
 * switch's cases.
 */
package com.torvatec.esys.domain.batch.cs;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.IStateMachine;
import com.torvatec.esys.domain.batch.cmd.BatchCommand;
import com.torvatec.esys.domain.batch.cmd.ServerCheckRunningCommand;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public final class StateStarted extends AbstractState {
    
    /**
     * Differs from StateNone's list: it adds connect, stop, proxy set/remove and
     * CS_AUTH_CODING_SWL_SEC. It omits CS_REQUESTSERVER, CS_STARTSERVER, TAL_FILE,
     * TAL_CALCULATION, SWT_ACTION, SWT_STATUS, TSL_STATUS and UPDATE_TSL, which are therefore
     * refused here by IllegalActionException.
     */
    private final static List<BatchAction> ACTIONS = new ArrayList<BatchAction>();

    static {
        // These first two entries are the only actions that change the success candidate in
        // executeAction.
        ACTIONS.add(BatchAction.CS_CONNECT);
        ACTIONS.add(BatchAction.CS_STOPSERVER);
        ACTIONS.add(BatchAction.CS_CHECK_SERVER_RUNNING);
        ACTIONS.add(BatchAction.CS_AUTH_CODING_SWL_SEC);
        ACTIONS.add(BatchAction.CHECK_SIGNING_PERMISSIONS_SWL_SEC);
        
        
        ACTIONS.add(BatchAction.CS_SET_PROXY);
        ACTIONS.add(BatchAction.CS_REMOVE_PROXY);
        ACTIONS.add(BatchAction.READ_STATUS_PROXY);
        

        
        
        
        ACTIONS.add(BatchAction.PDX_MERGECONTAINER);
        ACTIONS.add(BatchAction.GENERATE_NCD_DEPRECATED);
        ACTIONS.add(BatchAction.GENERATE_NCD);
        ACTIONS.add(BatchAction.PDX_GENERATE_CONTAINER);
        ACTIONS.add(BatchAction.PDX_IMPORT);
        ACTIONS.add(BatchAction.PDX_UPDATECONTAINER);
        ACTIONS.add(BatchAction.CVN_COMPARE);
        ACTIONS.add(BatchAction.GET_BRV);
        ACTIONS.add(BatchAction.READ_FA);
        ACTIONS.add(BatchAction.READ_SVT);
        ACTIONS.add(BatchAction.READ_NCD_DEPRECATED);
        ACTIONS.add(BatchAction.READ_NCD);
        ACTIONS.add(BatchAction.FWL_TO_NCD_DEPRECATED);
        ACTIONS.add(BatchAction.FWL_TO_NCD);
        ACTIONS.add(BatchAction.GENERATE_NCD_TEST_DATA);
        ACTIONS.add(BatchAction.CVN_CALCULATION);
        ACTIONS.add(BatchAction.CONVERT_ORDERXML);

        // CODE/VERSION
        ACTIONS.add(BatchAction.VERSION);
        ACTIONS.add(BatchAction.HELP);
    	
		// VCM
		ACTIONS.add(BatchAction.VCM_WRITE_MASTER);
		ACTIONS.add(BatchAction.VCM_READ_MASTER);
		ACTIONS.add(BatchAction.VCM_WRITE_BACKUP);
		ACTIONS.add(BatchAction.VCM_READ_BACKUP);
		
		// VIN
		ACTIONS.add(BatchAction.VIN_READ_MASTER);
		ACTIONS.add(BatchAction.VIN_READ_BACKUP);
		
        ACTIONS.add(BatchAction.CERT_READ_CERT);
        ACTIONS.add(BatchAction.CERT_GENERATE_CSR);
        ACTIONS.add(BatchAction.CERT_WRITE_BINDINGS);
        ACTIONS.add(BatchAction.CERT_CHECK_CERT);
        ACTIONS.add(BatchAction.CERT_CERTEXECUTION);
        ACTIONS.add(BatchAction.CERT_GET_RESPONSE_FROM_REQUEST);
        
		ACTIONS.add(BatchAction.CERT_SET_SECOC_COUNTER);
		ACTIONS.add(BatchAction.CERT_ACTIVATE_IPSEC);
		ACTIONS.add(BatchAction.CERT_DEACTIVATE_IPSEC);
		ACTIONS.add(BatchAction.CERT_LOCK_IPSEC);
		
		// Secure ECU Mode		
		ACTIONS.add(BatchAction.SECURE_ECU_MODE_SWITCH_MODE_FIELD);
		ACTIONS.add(BatchAction.SECURE_ECU_MODE_SWITCH_OFFLINE);
		ACTIONS.add(BatchAction.SECURE_ECU_MODE_SWITCH_ONLINE);
		ACTIONS.add(BatchAction.SECURE_ECU_MODE_CREATE_REQUEST);		
		
		// Secure Feature Activation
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
		
		// NCD signing
		ACTIONS.add(BatchAction.SECURE_CODING_NCD_SIGN_DEPRECATED);
		ACTIONS.add(BatchAction.SIGN_NCD);
		ACTIONS.add(BatchAction.CREATE_CUSTOMER_NCD);

		ACTIONS.add(BatchAction.SFA_GET_RESPONSE_FROM_REQUEST);
		ACTIONS.add(BatchAction.SFA_WRITE_NEWEST_PACKAGE_ONLINE);
		ACTIONS.add(BatchAction.SFA_WRITE_PACKAGE_FOR_ORDER_ONLINE);
		
		// Life Cycle State
		ACTIONS.add(BatchAction.SFA_READ_LCS);
		ACTIONS.add(BatchAction.SFA_SET_LCS);
		ACTIONS.add(BatchAction.SFA_WRITE_LCS_TOKEN);
		
		// SWL security
		ACTIONS.add(BatchAction.IMPORT_SWL_SEC_CERT);

		ACTIONS.add(BatchAction.FV_EXECUTEFV);
		ACTIONS.add(BatchAction.ANFLASH); 
    }

    public StateStarted(IStateMachine stateMachine, IStateFactory factory, Logger logger) {
        super(stateMachine, factory, logger);
    }

    /**
     * Performs none of StateNone's setup: no setPsdzRoot, no PSdZ connection flag and no abortable
     * initialisation are applied for any action here.
     */
    @Override
    public IBatchReturnCode executeAction(IStateMachine stateMachine, BatchCommand command) throws EsysException {
        IBatchReturnCode result;
        // Both default to this, so any allowed action other than connect or stop offers setState
        // only this state. stateError is never reassigned, so this state is always the error
        // candidate.
        IState stateOk = this, stateError = this;
        
        // Sets statemachine
        if (command.getBatchAction() == BatchAction.CS_CHECK_SERVER_RUNNING) {
        	((ServerCheckRunningCommand) command).setStateMachine(this.getFactory());
	    }

        switch (command.getBatchAction()) {
            case CS_CONNECT:
                // The new state is built before the command runs, so it is created whatever the
                // command returns.
                stateOk = create(StateConnected.class);
                break;
            case CS_STOPSERVER:
                // Example: CS_STOPSERVER makes a fresh StateNone the success candidate, so
                // setState is offered the state whose list includes CS_STARTSERVER again.
                stateOk = create(StateNone.class);
                break;
            case CS_AUTH_CODING_SWL_SEC:
            case CS_CHECK_SERVER_RUNNING:
            case CHECK_SIGNING_PERMISSIONS_SWL_SEC:
            case CS_SET_PROXY:
            case CS_REMOVE_PROXY:
            case READ_STATUS_PROXY:
            case PDX_MERGECONTAINER:
            case PDX_GENERATE_CONTAINER:
            case PDX_UPDATECONTAINER:
            case PDX_IMPORT:
            case GENERATE_NCD_DEPRECATED:
            case GENERATE_NCD:
            case VERSION:
            case HELP:
            case CVN_COMPARE:
            case GET_BRV:
            case READ_FA:
            case READ_SVT:
            case READ_NCD_DEPRECATED:
            case READ_NCD:
            case FWL_TO_NCD_DEPRECATED:
            case FWL_TO_NCD:
            case GENERATE_NCD_TEST_DATA:
            case CONVERT_ORDERXML:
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
			case SECURE_CODING_NCD_SIGN_DEPRECATED:
            case SIGN_NCD:
            case CREATE_CUSTOMER_NCD:
            case SFA_GET_RESPONSE_FROM_REQUEST:
            case SFA_WRITE_PACKAGE_FOR_ORDER_ONLINE:
            case SFA_WRITE_NEWEST_PACKAGE_ONLINE:     
            case SFA_READ_LCS:
            case SFA_SET_LCS:
            case SFA_WRITE_LCS_TOKEN:
			case IMPORT_SWL_SEC_CERT:
			case FV_EXECUTEFV:
            case ANFLASH:
                // These actions only run the command; stateOk stays this.
                break;
           
            // Reached by actions without a case, for example TAL_FILE, which StateNone accepts.
            // Neither command method runs and no state is created.
            default:
                throw new IllegalActionException(command.getBatchAction(), this);
        }
        command.checkCommandLine();
        result = command.executeCommand();
        // result is reassigned to setState's return value, so what the caller receives comes from
        // setState, which also decides which candidate applies.
        result = setState(result, stateOk, stateError);
        return result;
    }

    @Override
    public List<BatchAction> getAllowedActions() {
        return ACTIONS;
    }
}
