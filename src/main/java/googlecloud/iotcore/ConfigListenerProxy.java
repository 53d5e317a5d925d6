package googlecloud.iotcore;

import ej.kf.Proxy;

/**
* Proxy forwarding ConfigListener calls across the feature boundary.
*/
public class ConfigListenerProxy extends Proxy<googlecloud.iotcore.ConfigListener> implements googlecloud.iotcore.ConfigListener {
	/**
	* Forwards the configuration change; failures are printed, not rethrown.
	* 
	* @param message The new configuration data.
	*/
	public void onConfigChanged(byte[] message){
		// Any Throwable from the target, including errors, stops here, so the caller in the other
		// feature never sees the failure.
		try { invoke(); } catch (Throwable e) { e.printStackTrace(); }
	}
}
