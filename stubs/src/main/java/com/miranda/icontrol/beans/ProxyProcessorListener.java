// Stand-in for the host panel framework: receives a device parameter's value and choices.
package com.miranda.icontrol.beans;

public interface ProxyProcessorListener {
	void newInfo(String key, Object value);

	void newVal(String key, Object value);
}
