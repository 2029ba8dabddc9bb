package com.gv.card.service.tracker.api.state.client;

/**
 * Observes the state that a {@link StateHandler} tracks.
 */
public interface StateObserver {
}
