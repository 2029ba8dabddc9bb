package com.gv.card.service.tracker.api.state.client;

/**
 * Handles the state for one {@link StateObserver}.
 */
public interface StateHandler {
}
