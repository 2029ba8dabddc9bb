package com.gv.card.service.features.common;

import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.function.Function;

/**
 * Base of the features: creates the feature's state handler from the given factory.
 */
public abstract class AbstractFeature implements StateObserver {

	protected final StateHandler stateHandler;

	protected AbstractFeature(Function<StateObserver, StateHandler> stateHandlerFactory) {
		this.stateHandler = stateHandlerFactory.apply(this);
	}
}
