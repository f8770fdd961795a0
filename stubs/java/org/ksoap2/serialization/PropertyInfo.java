/*
 * Stand-in for ksoap2-android's org.ksoap2.serialization.PropertyInfo: a named request parameter.
 * Every value is written as escaped text, whatever its type.
 */
package org.ksoap2.serialization;

public class PropertyInfo {

	String name;
	Object value;
	Object type;

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public void setType(Object type) {
		this.type = type;
	}
}
