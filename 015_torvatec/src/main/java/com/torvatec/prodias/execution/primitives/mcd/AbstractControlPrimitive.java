package com.torvatec.prodias.execution.primitives.mcd;

import asam.d.MCDControlPrimitive;
import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequest;

import com.torvatec.prodias.execution.JobProcessor;
import com.torvatec.prodias.execution.event.EventHandlerSupport;

/**
 * Base for control primitives. It adds no state of its own and passes everything to
 * AbstractDiagComPrimitive.
 */
public abstract class AbstractControlPrimitive extends AbstractDiagComPrimitive
		implements MCDControlPrimitive {
	/**
	 * 
	 * @param pParentEventHandler
	 *            parent event handler
	 * @param pJobProcessor
	 *            job processor
	 * @param pMCDDbDiagComPrimitive
	 *            database primitive
	 * @param pMCDLogicalLink
	 *            logical link the primitve belongs to
	 * @param pMCDRequest
	 *            request of the primitive
	 */
	protected AbstractControlPrimitive(
			final EventHandlerSupport pParentEventHandler,
			final JobProcessor pJobProcessor,
			final MCDDbDiagComPrimitive pMCDDbDiagComPrimitive,
			final MCDLogicalLink pMCDLogicalLink,
			final MCDRequest pMCDRequest) {
		// The parent takes the logical link before the database primitive, so the argument order
		// differs from this constructor's own order.
		super(pParentEventHandler, pJobProcessor, pMCDLogicalLink,
				pMCDDbDiagComPrimitive, pMCDRequest);
	}
}
