// Stand-in for the host panel framework's grid layout: a GridBagLayout whose rows and columns
// share the free space equally.
package com.miranda.icontrol.beans;

import java.awt.GridBagLayout;
import java.util.Arrays;

public class MTGridLayout extends GridBagLayout {
	private static final long serialVersionUID = 1L;

	public MTGridLayout(int rows, int cols) {
		rowWeights = new double[rows];
		columnWeights = new double[cols];
		Arrays.fill(rowWeights, 1);
		Arrays.fill(columnWeights, 1);
	}
}
