// Stand-in for the host panel framework: hands what the device delivers for one item on to its
// listener, under the item's name.
package com.miranda.icontrol.beans;

public class GenericProxyProcessor {
	private final String name;
	private final ProxyProcessorListener listener;

	public GenericProxyProcessor(String name, ProxyProcessorListener listener) {
		this.name = name;
		this.listener = listener;
	}

	public void newInfo(Object value) {
		listener.newInfo(name, value);
	}

	public void newVal(Object value) {
		listener.newVal(name, value);
	}
}
