// Stand-in for the card device behind the host panel: holds parameter values by name and hands
// each value set to the processors bound to that name (as value) or to it as info (as choices).
package com.miranda.icontrol.beans;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class CardProxy {
	private final Map<String, Object> values = new HashMap<>();
	private final Map<String, List<Consumer<Object>>> listeners = new HashMap<>();

	/** Binds the processor to name's values and info's choices, and delivers what is held. */
	public void bind(GenericProxyProcessor processor, String name, String info) {
		if (info != null) {
			listen(info, processor::newInfo);
		}
		listen(name, processor::newVal);
	}

	private void listen(String name, Consumer<Object> listener) {
		listeners.computeIfAbsent(name, k -> new ArrayList<>()).add(listener);
		if (values.containsKey(name)) {
			listener.accept(values.get(name));
		}
	}

	public void setParameter(String name, String command, Object value) {
		if ("SET".equals(command)) {
			values.put(name, value);
			for (Consumer<Object> listener : listeners.getOrDefault(name, Collections.emptyList())) {
				listener.accept(value);
			}
		}
	}
}
