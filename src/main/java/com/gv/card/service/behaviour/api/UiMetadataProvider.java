package com.gv.card.service.behaviour.api;

/**
 * Provides metadata for a feature's UI.
 */
public interface UiMetadataProvider {
}
