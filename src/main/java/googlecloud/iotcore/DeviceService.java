package googlecloud.iotcore;

import java.io.IOException;

/**
 * Defined a DeviceService service
 */
public interface DeviceService {

	/**
	 * The business code of the application sets the state.
	 * 
	 * @param status
	 *            the state information to be updated.
	 * @throws IOException
	 *             is thrown when the publish fails.
	 */
	void setState(byte[] status) throws IOException;
	
	/**
	 * The business code of the application sets a device event.
	 * 
	 * @param telemetry
	 *            content of the event.
	 * @throws IOException
	 *             is thrown when the publish fails.
	 */
	void setEvent(byte[] telemetry) throws IOException;
	
	/**
	 * The business code of the application sets a device event/subEvent.
	 * 
	 * @param subTopic
	 *            sub path which to set event.
	 * @param telemetry
	 *            content of the event.
	 * @throws IOException
	 *             is thrown when the publish fails.
	 */
	void setSubEvent(String subTopic, byte[] telemetry) throws IOException;

	/**
	 * The business code of the application allows the listening function to be
	 * added into the listening queue.
	 * 
	 * @param listener
	 *            the listener to add.
	 * @throws IOException
	 *             is thrown when the listener cannot be added.
	 * @see #removeConfigListener(ConfigListener)
	 */
	void addConfigListener(ConfigListener listener) throws IOException;
	/**
	 * The business code of the application allows the listening function to be
	 * removed from the listening queue.
	 * 
	 * @param listener
	 *            the listener to remove.
	 * @throws IOException
	 *             is thrown when the listener cannot be removed.
	 * @see #addConfigListener(ConfigListener)
	 */
	void removeConfigListener(ConfigListener listener) throws IOException;
}
