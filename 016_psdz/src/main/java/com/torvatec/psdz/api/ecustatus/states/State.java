package com.torvatec.psdz.api.ecustatus.states;

import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZEventType;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.PSdZTALExecutionFinishedEvent;
import com.torvatec.psdz.api.events.PSdZTransactionEvent;

import javax.annotation.Nonnull;

/**
 * Base of the ECU states. Each handler returns the next state, and returning this means the state
 * does not change.
 */
public abstract class State
{

	/**
	 * dispatches the event to the handler for its event type
	 * @param pEvent event to handle
	 * @return new ECU state
	 */
	public State handleEvent(@Nonnull PSdZEvent pEvent)
	{
		PSdZEventType type = pEvent.getType();
		// Only transaction, progress and TAL-finished events are dispatched. Every other type,
		// such as AEP or DIAGSERVICE, keeps the current state.
		if (type == PSdZEventType.TRANSACTION)
		{
			// The casts rely on getType matching the event's class. A mismatch throws
			// ClassCastException.
			return handleTransactionEvent((PSdZTransactionEvent) pEvent);
		}
		else
			if (type == PSdZEventType.PROGRESS)
			{
				return handleProgressEvent((PSdZProgressEvent) pEvent);
			}
			else
				if (type == PSdZEventType.TAL_EXECUTION_FINISHED)
				{
					return handleTALExecutionFinishedEvent((PSdZTALExecutionFinishedEvent) pEvent);
				}
		return this;
	}

	/**
	 * handle events from current/ next TAL
	 * @param pEvent event to handle
	 * @return new ECU state
	 */
	protected State handleTransactionEvent(@Nonnull PSdZTransactionEvent pEvent)
	{
		return this;
	}

	/**
	 * handle events from current/ next TAL
	 * @param pEvent event to handle
	 * @return new ECU state
	 */
	protected State handleProgressEvent(@Nonnull PSdZProgressEvent pEvent)
	{
		return this;
	}

	/**
	 * handle events from current/ next TAL
	 * @param pEvent event to handle
	 * @return new ECU state
	 */
	protected State handleTALExecutionFinishedEvent(@Nonnull PSdZTALExecutionFinishedEvent pEvent)
	{
		// ignore by default
		return this;
	}

}
