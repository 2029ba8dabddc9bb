/*
 * Builds a feature by handing the state-handler factory to AbstractFeature and storing the given
 * UI metadata provider, and reports a fixed name through getInfo.
 */
package com.gv.card.service.features.colorchooser;

import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.features.common.AbstractFeature;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.function.Function;

public class ColorChooserFeature extends AbstractFeature {
	
	@SuppressWarnings("unused")
	private final UiMetadataProvider uiMetadataProvider;

	public ColorChooserFeature(Function<StateObserver, StateHandler> stateHandler, UiMetadataProvider uiMetadataProvider) {
		super(stateHandler);
		this.uiMetadataProvider = uiMetadataProvider;
	}

	/**
	 * Returns a constant, so every instance reports the same info string.
	 */
	public String getInfo() {
		return "ColorChooserFeature";
	}

	

}
