// Stand-in for the host panel framework's combo box: shows the device's value and choices and
// sends a user's pick to the device.
package com.miranda.icontrol.beans;

import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.UIManager;

public class MTComboBox extends JComboBox<Object> implements ProxyProcessorListener {
	private static final long serialVersionUID = 1L;

	private boolean sendString;
	/** Set while the device's values are shown, so that they are not sent back. */
	private boolean fromDevice;

	public MTComboBox(final CardProxy proxy) {
		addActionListener(e -> {
			Object value = getSelectedItem();
			if (!fromDevice && value != null) {
				proxy.setParameter(getName(), "SET", sendString ? value.toString() : value);
			}
		});
	}

	public void setFramed(boolean framed) {
		setBorder(framed ? UIManager.getBorder("ComboBox.border") : BorderFactory.createEmptyBorder());
	}

	public void setSendString(boolean sendString) {
		this.sendString = sendString;
	}

	@Override
	public void newInfo(String key, Object value) {
		fromDevice = true;
		setModel(new DefaultComboBoxModel<>(((List<?>) value).toArray()));
		fromDevice = false;
	}

	@Override
	public void newVal(String key, Object value) {
		fromDevice = true;
		setSelectedItem(value);
		fromDevice = false;
	}
}
