// Stand-in for the host panel framework: a cell of an MTGridLayout, filled both ways.
package com.miranda.icontrol.beans;

import java.awt.GridBagConstraints;
import java.awt.Insets;

public class MTGridLayoutConstraint extends GridBagConstraints {
	private static final long serialVersionUID = 1L;

	public MTGridLayoutConstraint(int row, int col, int rowSpan, int colSpan) {
		super(col, row, colSpan, rowSpan, 1, 1, CENTER, BOTH, new Insets(0, 0, 0, 0), 0, 0);
	}
}
