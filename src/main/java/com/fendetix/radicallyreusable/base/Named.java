/*
 * One accessor for a display name; FilterableAdapter filters items on it.
 */
package com.fendetix.radicallyreusable.base;

public interface Named
{
	String getName();
}
