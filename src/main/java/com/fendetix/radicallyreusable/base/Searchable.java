/*
 * Supplies the text that BaseSearchAdapter lowercases and compares with a search query.
 */
package com.fendetix.radicallyreusable.base;

public interface Searchable {
	String getSearchText();
}
