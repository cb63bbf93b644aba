/*
 * Decides, while no server is running, which batch actions may run and what setup each needs, and
 * then runs the command. getAllowedActions hands out the static ACTIONS list. executeAction first
 * gives start-server and check-server commands the state machine and/or the factory held by this
 * state. It then applies the setup chosen by the action's switch group and calls checkCommandLine
 * and executeCommand. The command's own result is returned unchanged.
 */
package com.torvatec.esys.domain.batch.cs;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.IStateMachine;
import com.torvatec.esys.domain.batch.cmd.BatchCommand;
import com.torvatec.esys.domain.batch.cmd.ServerCheckRunningCommand;
import com.torvatec.esys.domain.batch.cmd.ServerStartCommand;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * State before any server is started. Its executeAction never calls setState, so it always remains
 * the current state; the only transition hook shown here is handing the state machine and factory
 * to a start-server command (a check-server command gets the factory, to read the state).
 */
public final class StateNone extends AbstractState {
   
    /**
     * Shared by every StateNone instance and filled once in the static initializer. Each entry
     * here has a matching case in executeAction's switch. An action added here without a case
     * would still be rejected there by IllegalActionException. An action given a case but left out
     * of this list would be missing from getAllowedActions.
     */
    private final static List<BatchAction> ACTIONS = new ArrayList<BatchAction>();
    
    static {
    	// The server-control entries; CS_STARTSERVER and CS_CHECK_SERVER_RUNNING also get extra
    	// wiring in executeAction before the switch.
    	ACTIONS.add(BatchAction.CS_REQUESTSERVER);
    	
        ACTIONS.add(BatchAction.CS_STARTSERVER);
        ACTIONS.add(BatchAction.CS_CHECK_SERVER_RUNNING);
        ACTIONS.add(BatchAction.READ_STATUS_PROXY);
        

        ACTIONS.add(BatchAction.PDX_MERGECONTAINER);
        ACTIONS.add(BatchAction.GENERATE_NCD_DEPRECATED);
        ACTIONS.add(BatchAction.GENERATE_NCD);
        ACTIONS.add(BatchAction.CVN_CALCULATION);
        ACTIONS.add(BatchAction.PDX_GENERATE_CONTAINER);
        ACTIONS.add(BatchAction.PDX_IMPORT);
        ACTIONS.add(BatchAction.SWT_ACTION);
        ACTIONS.add(BatchAction.SWT_STATUS);
        ACTIONS.add(BatchAction.TSL_STATUS);
        ACTIONS.add(BatchAction.UPDATE_TSL);
        // TAL_FILE is the only action in this list that executeAction initialises as abortable.
        ACTIONS.add(BatchAction.TAL_FILE);
        ACTIONS.add(BatchAction.TAL_CALCULATION);
        
        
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
        ACTIONS.add(BatchAction.CONVERT_ORDERXML);
         
        // CODE/VERSION
        ACTIONS.add(BatchAction.HELP);
        ACTIONS.add(BatchAction.VERSION);
    	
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

		ACTIONS.add(BatchAction.SFA_GET_RESPONSE_FROM_REQUEST);
		ACTIONS.add(BatchAction.SFA_WRITE_NEWEST_PACKAGE_ONLINE);
		ACTIONS.add(BatchAction.SFA_WRITE_PACKAGE_FOR_ORDER_ONLINE);
		
		// Life Cycle State
		ACTIONS.add(BatchAction.SFA_READ_LCS);
		ACTIONS.add(BatchAction.SFA_SET_LCS);
		ACTIONS.add(BatchAction.SFA_WRITE_LCS_TOKEN);
		
		// SWL security
		ACTIONS.add(BatchAction.IMPORT_SWL_SEC_CERT);
		ACTIONS.add(BatchAction.SECURE_CODING_NCD_SIGN_DEPRECATED);
		
		ACTIONS.add(BatchAction.SIGN_NCD);
		ACTIONS.add(BatchAction.CREATE_CUSTOMER_NCD);
		
		ACTIONS.add(BatchAction.FV_EXECUTEFV);
		ACTIONS.add(BatchAction.ANFLASH); 

		ACTIONS.add(BatchAction.CHECK_SIGNING_PERMISSIONS_SWL_SEC);
    }

    /**
     * Passes all three arguments straight to AbstractState.
     */
    public StateNone(IStateMachine stateMachine, IStateFactory factory, Logger logger) {
        super(stateMachine, factory, logger);
    }

    /**
     * Setup comes in four levels, each a superset of the one before: none; setPsdzRoot;
     * setPsdzRoot plus setNeedsPsdzConnection(true); and those plus initAbortable, which only
     * TAL_FILE gets. An action without a case throws IllegalActionException before its command
     * line is checked or the command runs.
     */
    @Override
    public IBatchReturnCode executeAction(IStateMachine stateMachine, BatchCommand command) throws EsysException {
        IBatchReturnCode result;
        
        // Sets statemachine
        if (command.getBatchAction() == BatchAction.CS_STARTSERVER) {
        	((ServerStartCommand) command).setStateMachine(this.getStateMachine(), this.getFactory());
	    }
        // Unlike the start command, the check command receives only the factory, not the state
        // machine; the same cast rule applies for ServerCheckRunningCommand.
        if (command.getBatchAction() == BatchAction.CS_CHECK_SERVER_RUNNING) {
        	((ServerCheckRunningCommand) command).setStateMachine(this.getFactory());
	    }
        
        getLogger().log(Log.DEEP_TRACE, "Checking batch action started");
        
        // Example: READ_FA falls into the third group, so setPsdzRoot runs and the command is
        // flagged as needing a PSdZ connection before checkCommandLine. HELP falls into the first
        // group and gets neither.
        switch (command.getBatchAction()) {
            // Proceeding to command execution without any fulfillment, not abortable
            case PDX_MERGECONTAINER:
            case PDX_GENERATE_CONTAINER:
            case PDX_UPDATECONTAINER:
            case PDX_IMPORT:
            case VERSION:
            case HELP:
            case SFA_CREATE_REQUEST_NEWEST_PACKAGE:
            case SFA_CREATE_REQUEST_PACKAGE_FOR_ORDER:
            case READ_STATUS_PROXY:
            case ANFLASH:
  			case CS_REQUESTSERVER:
  			case CS_CHECK_SERVER_RUNNING:
				getLogger().log(Log.DEEP_TRACE, "Batch command: " + command.getBatchAction().getCmdLineOption() + "\nNo setRoot() required. No PSdZ connection required. Not abortable command");
				break;
  
                // Proceeding to command execution with psdz.setRoot(), not abortable
            case CVN_CALCULATION:
            // CS_STARTSERVER lands in this group, so the PSdZ root is also set for it, after the
            // state machine wiring done above.
            case CS_STARTSERVER:
            case GET_BRV:
            case GENERATE_NCD_DEPRECATED:
            case GENERATE_NCD:
            case CONVERT_ORDERXML:
            case FWL_TO_NCD_DEPRECATED:
            case FWL_TO_NCD:
            case GENERATE_NCD_TEST_DATA:
            case CERT_GET_RESPONSE_FROM_REQUEST:
            case IMPORT_SWL_SEC_CERT:
			case SECURE_CODING_NCD_SIGN_DEPRECATED:
            case SIGN_NCD:
            case CREATE_CUSTOMER_NCD:
            case CHECK_SIGNING_PERMISSIONS_SWL_SEC: 
                getLogger().log(Log.DEEP_TRACE, "Batch command: " + command.getBatchAction().getCmdLineOption() + "\nCalling of psdz.setRoot() required. No PSdZ connection required. Not abortable command");
                // Called on the PsdzConfiguration singleton; nothing on the command itself is
                // changed in this group.
                PsdzConfiguration.getInstance().setPsdzRoot();
                break;
                
                // Proceeding to command execution with all preconditions, not abortable
            case TAL_CALCULATION:
            case SWT_STATUS:
            case UPDATE_TSL:
            case TSL_STATUS:
            case SWT_ACTION:
            case CVN_COMPARE:
            case READ_FA:
            case READ_SVT:
            case READ_NCD_DEPRECATED:
            case READ_NCD:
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
            case CERT_SET_SECOC_COUNTER:
            case CERT_ACTIVATE_IPSEC:
			case CERT_DEACTIVATE_IPSEC:
            case CERT_LOCK_IPSEC:
            case SECURE_ECU_MODE_SWITCH_MODE_FIELD:
            case SECURE_ECU_MODE_SWITCH_OFFLINE:
            case SECURE_ECU_MODE_SWITCH_ONLINE:
            case SECURE_ECU_MODE_CREATE_REQUEST:
            case SFA_DISCOVER_ALL_FEATURE_STATUS:
            case SFA_READ_SOFTWARE_VERSION:
            case SFA_READ_SHORT_FEATURE_STATUS:
            case SFA_WRITE_SECURE_TOKEN:
            case SFA_VERIFY_SECURE_TOKENS:
            case SFA_VERIFY_SECURE_TOKENS_VEHICLE:
            case SFA_CLEAR_SECURE_FEATURE:
            case SFA_DELETE_SECURE_FEATURE:
            case SFA_GET_RESPONSE_FROM_REQUEST:
            case SFA_WRITE_PACKAGE_FOR_ORDER_ONLINE:
            case SFA_WRITE_NEWEST_PACKAGE_ONLINE:     
            case SFA_READ_LCS:
            case SFA_SET_LCS:
            case SFA_WRITE_LCS_TOKEN:
			case FV_EXECUTEFV:
                getLogger().log(Log.DEEP_TRACE, "Batch command: " + command.getBatchAction().getCmdLineOption() + "\nCalling of psdz.setRoot() required. Psdz connection required. Not abortable command");
                PsdzConfiguration.getInstance().setPsdzRoot();
                // The flag is set on the command itself, after the root, and is the only
                // difference from the group above.
                command.setNeedsPsdzConnection(true);
                break;
             
            case TAL_FILE:
                // Proceeding to command execution with all preconditions on abortable mode
                getLogger().log(Log.DEEP_TRACE, "Batch command: " + command.getBatchAction().getCmdLineOption() + "\nCalling of psdz.setRoot() required. Psdz connection required. Abortable command.");
            	PsdzConfiguration.getInstance().setPsdzRoot();
                command.setNeedsPsdzConnection(true);
                getLogger().log(Log.DEEP_TRACE, "Initialization of an abortable command started");
            	command.initAbortable();
            	getLogger().log(Log.DEEP_TRACE, "Initialization of an abortable command finished");
            	break;
            	
            // Reached by any action without a case above. No setup has happened by then, and the
            // command neither has its line checked nor runs.
            default:
                throw new IllegalActionException(command.getBatchAction(), this);
        }
        getLogger().log(Log.DEEP_TRACE, "Checking batch action finished");
        
        // Runs only after the switch has completed without throwing, so any root, connection flag
        // or abortable setup from above is already applied.
        command.checkCommandLine();
        result = command.executeCommand();      
        return result;
    }

    /**
     * Returns the static list itself, so every caller and every StateNone share one mutable
     * instance, ordered as filled in the static block.
     */
    @Override
    public List<BatchAction> getAllowedActions() {
        return ACTIONS;
    }
}
