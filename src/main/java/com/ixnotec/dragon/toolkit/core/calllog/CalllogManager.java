package com.ixnotec.dragon.toolkit.core.calllog;

import java.util.List;

/**
 * CalllogManager is the manager responsible for call log access on the device.
 * 
 */
public class CalllogManager
{
	/**
	 * <p>
	 * Callback interface to receive call log information
	 * </p>
	 */
	public interface CalllogDataListener
	{
		/** 
		 * Receives call log data.
		 * 
		 * @param data the call log data.
		 * @param contactInfo contact information associated with the call.
		 * @param isMissedCall indicates if the call was a missed call.
		 */
		void onCalllogData(byte[] data, List<String> contactInfo, boolean isMissedCall);
		
		/**
		 * @deprecated
		 * @see #onCalllogData(byte[], List, boolean)
		 */
		@Deprecated
		void onCalllogDataLegacy(byte[] calldata, List<String> contactInfo, boolean isMissedCall);
	}
}
