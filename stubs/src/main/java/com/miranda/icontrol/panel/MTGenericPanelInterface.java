// Stand-in for the host panel framework: the host panel that inserts items into a runtime panel.
package com.miranda.icontrol.panel;

import java.awt.Component;
import java.awt.Container;

public interface MTGenericPanelInterface {
	Component insertItem(Container parent, String name, String info, int row, int col, int rowSpan,
			int colSpan, int type);
}
