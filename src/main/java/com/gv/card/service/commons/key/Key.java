package com.gv.card.service.commons.key;

/**
 * A device parameter: its name, and the name of the parameter that carries its choices (may be
 * null).
 */
public class Key {
	private final String name;
	private final String info;

	public Key(String name, String info) {
		this.name = name;
		this.info = info;
	}

	public String name() {
		return name;
	}

	public String info() {
		return info;
	}
}
