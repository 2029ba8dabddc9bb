// Stand-in for the host panel framework's panel: inserts combo boxes and group panes and binds
// items to its card device stand-in.
package com.miranda.icontrol.panel;

import com.miranda.icontrol.beans.CardProxy;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTComboBox;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;

import java.awt.Component;
import java.awt.Container;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class MTGenericPanel extends JPanel implements MTGenericPanelInterface {
	private static final long serialVersionUID = 1L;

	private final CardProxy proxy = new CardProxy();

	public static class InsetBorderedPanel extends JPanel {
		private static final long serialVersionUID = 1L;
	}

	public static InsetBorderedPanel createGroupPane(Container parent, String title, int rows, int cols,
			int row, int col, int rowSpan, int colSpan) {
		return createGroupPane(parent, title, rows, cols, row, col, rowSpan, colSpan, true);
	}

	public static InsetBorderedPanel createGroupPane(Container parent, String title, int rows, int cols,
			int row, int col, int rowSpan, int colSpan, boolean bordered) {
		InsetBorderedPanel pane = new InsetBorderedPanel();
		pane.setLayout(new MTGridLayout(rows, cols));
		if (bordered) {
			pane.setBorder(BorderFactory.createTitledBorder(title));
		}
		parent.add(pane, new MTGridLayoutConstraint(row, col, rowSpan, colSpan));
		return pane;
	}

	/** Inserts a combo box; it is fed once bound with bindItem, and the type is not needed here. */
	@Override
	public Component insertItem(Container parent, String name, String info, int row, int col, int rowSpan,
			int colSpan, int type) {
		MTComboBox combo = new MTComboBox(proxy);
		combo.setName(name);
		parent.add(combo, new MTGridLayoutConstraint(row, col, rowSpan, colSpan));
		return combo;
	}

	/** Feeds the processor with name's values and info's choices; the flag is not needed here. */
	public void bindItem(GenericProxyProcessor processor, String name, String info, boolean flag) {
		proxy.bind(processor, name, info);
	}

	public CardProxy getProxy() {
		return proxy;
	}
}
