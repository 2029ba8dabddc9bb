/*
 * Keeps a runtime panel's combo boxes by component name. Later it binds each key's box to the
 * owner's device, so the box receives that parameter's value and, when the key names one, its
 * choices.
 */
package com.gv.card.service.features.common.panel;

import com.gv.card.service.commons.key.Key;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTComboBox;
import com.miranda.icontrol.panel.MTGenericPanel;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

/**
 * Base of the runtime panels: items recorded with addProxyProcessor receive their key's value
 * and choices from the device once bound.
 */
public abstract class AbstractRuntimePanel extends JPanel {
	private static final long serialVersionUID = 1L;

	protected final MTGenericPanelInterface owner;
	private final Map<String, MTComboBox> items = new HashMap<>();

	protected AbstractRuntimePanel(MTGenericPanelInterface owner) {
		this.owner = owner;
	}

	/**
	 * Items must be recorded before binding. A second item with the same name replaces the first.
	 */
	protected void addProxyProcessor(MTComboBox item) {
		items.put(item.getName(), item);
	}

	protected void bindItemsToProxyProcessor(List<Key> keys) {
		for (Key key : keys) {
			// The item is looked up by the key's name, and the owner must be an MTGenericPanel for
			// the cast on the next line.
			GenericProxyProcessor processor = new GenericProxyProcessor(key.name(), items.get(key.name()));
			((MTGenericPanel) owner).bindItem(processor, key.name(), key.info(), false);
		}
	}
}
