package googlecloud.iotcore;

/**
 * Listener notified when the device configuration changes.
 */
public interface ConfigListener {

	/**
	 * Callback of a configuration change.
	 * 
	 * @param message 
	 * 			The new configuration data. 
	 */
	void onConfigChanged(byte[] message);
}
