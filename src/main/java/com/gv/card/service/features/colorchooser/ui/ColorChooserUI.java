/*
 * Lays out a panel with a type combo box for one key and one color selector per color key. The
 * constructor stores its arguments and then runs init, which builds the components and binds the
 * type key for refresh. A single color key gives a compact one-row group. Several keys give a grid
 * of titled sub-panels, placed left to right and wrapped onto new rows. Titles are consumed one
 * per color key, in the same order as the keys.
 */
package com.gv.card.service.features.colorchooser.ui;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.colorchooser.ui.internal.ColorSelectorComponent;
import com.gv.card.service.features.common.panel.AbstractRuntimePanel;
import com.miranda.icontrol.beans.MTComboBox;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.panel.MTGenericPanel;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.beans.PropertyVetoException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Main color chooser panel.
 */
public class ColorChooserUI extends AbstractRuntimePanel {
	private static final long serialVersionUID = 1L;
	private final static Logger log = Logger.getLogger(ColorChooserUI.class);

	private final Key typeSelectorKey;
	private final List<Key> colorSelectorKeys;
	private final List<String> colorSelectorTitles;
	private final String mainTitle;

	public ColorChooserUI(MTGenericPanelInterface owner, String mainTitle,
			Key typeSelectorKey, List<Key> colorSelectorKeys,
			List<String> colorSelectorTitles) {
		super(owner);
		this.typeSelectorKey = typeSelectorKey;
		this.colorSelectorKeys = colorSelectorKeys;
		this.colorSelectorTitles = colorSelectorTitles;
		this.mainTitle = mainTitle;
		// init reads all four fields, so it must stay after the assignments.
		init();
	}

	private void init() {
		try {
			initComponents();
		} catch (PropertyVetoException ignore) {
			// ignore
		}
		// Runs even when building the components was vetoed, so the type key is still bound for
		// refresh.
		registerItemsForRefresh();
	}

	protected void registerItemsForRefresh() {
		bindItemsToProxyProcessor(Arrays.asList(typeSelectorKey));
	}

	private void initComponents() throws PropertyVetoException {
		// Exactly one key selects the compact layout; zero keys or several keys go to the grid
		// layout.
		if (colorSelectorKeys.size() == 1) {
			oneLineLayout();
		} else {
			multilineLayout();
		}
	}

	private void oneLineLayout() {
		setLayout(new MTGridLayout(1, 1));

		// The group pane is asked for a border only when a title is given, so a null title gives a
		// plain pane.
		boolean isBordered = mainTitle != null;

		MTGenericPanel.InsetBorderedPanel borderedPanel = MTGenericPanel.createGroupPane(this,
				mainTitle, 7, 13, 0, 0, 1, 1, isBordered);

		MTComboBox typeCombo = (MTComboBox) owner
				.insertItem(borderedPanel, typeSelectorKey.name(),
						typeSelectorKey.info(), 1, 1, 4, 8, 7);
		typeCombo.setFramed(false);
		typeCombo.setSendString(true);
		addProxyProcessor(typeCombo);

		Key key = colorSelectorKeys.get(0);
		ColorSelectorComponent outputColorField = new ColorSelectorComponent(
				(MTGenericPanel) owner, key);
		borderedPanel.add(outputColorField, new MTGridLayoutConstraint(1, 10, 4,
				2));
	}

	private void multilineLayout() throws PropertyVetoException {
		// The outer grid grows with the number of keys; for example, three keys give 10 rows.
		int numberOfRows = colorSelectorKeys.size() + 7;
		setLayout(new MTGridLayout(1, 1));

		MTGenericPanel.InsetBorderedPanel borderedPanel = MTGenericPanel.createGroupPane(this,
				mainTitle, numberOfRows, 19, 0, 0, 1, 1);

		MTComboBox typeCombo = (MTComboBox) owner
				.insertItem(borderedPanel, typeSelectorKey.name(),
						typeSelectorKey.info(), 1, 1, 2, 17, 7);
		addProxyProcessor(typeCombo);
		typeCombo.setFramed(false);
		typeCombo.setSendString(true);

		// One title is read per key, so colorSelectorTitles needs at least as many entries as
		// colorSelectorKeys, or next() throws NoSuchElementException.
		Iterator<String> titlesIt = colorSelectorTitles.iterator();
		int nextRow = 4;
		int nextCol = 1;
		int rowSpan = 3;
		int colSpan = 5;

		for (Key key : colorSelectorKeys) {

			ColorSelectorComponent outputColorField = new ColorSelectorComponent(
					(MTGenericPanel) owner, key);

			MTGenericPanel.InsetBorderedPanel colorFieldBorderedPanel = MTGenericPanel
					.createGroupPane(borderedPanel, titlesIt.next(), 7, 7,
							nextRow, nextCol, rowSpan, colSpan);
			colorFieldBorderedPanel.add(outputColorField,
					new MTGridLayoutConstraint(1, 1, 5, 5));

			// Each panel advances the column by its span plus a one-column gap, which fits three
			// per row. Trace: columns 1, 7 and 13 are used, then 19 exceeds 15 and wraps to row
			// 4+3+1=8, column 1.
			nextCol = nextCol + colSpan + 1;
			if (nextCol > 15) {
				nextRow = nextRow + rowSpan + 1;
				nextCol = 1;
			}
		}
	}

}
