package com.ixnotec.dragon.toolkit.oem.api.json;

import com.ixnotec.dragon.toolkit.oem.api.Logger;

import org.json.JSONException;

/**
 * This class extend org.json.JSONObject for putting non null functionality.
 *
 */
public class JSONObject extends org.json.JSONObject {

	/**
	 * Adds the key/value if the value is not null.
	 *
	 * @param key
	 *            The key (must be a String).
	 * @param value
	 * 			  The value; nothing is added if it is null.
	 * @return returns true if the put is successful, false otherwise.
	 */
	public boolean putNonNull(String key, Object value) {
		boolean putSuccessful = false;
		if (value != null) {
			try {
				this.put(key, value);
				putSuccessful = true;
			} catch (JSONException e) {
				Logger.error(this, "Error adding to JSON");
			}
		}
		return putSuccessful;
	}
}
