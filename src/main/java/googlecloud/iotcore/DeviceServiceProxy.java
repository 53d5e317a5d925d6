package googlecloud.iotcore;

import ej.kf.Proxy;

/**
* Proxy forwarding DeviceService calls across the feature boundary.
*/
public class DeviceServiceProxy extends Proxy<googlecloud.iotcore.DeviceService> implements googlecloud.iotcore.DeviceService {
    /**
    * The business code of the application sets the state.
    *
    * @param status the state information to be updated.
    *
    * @throws java.io.IOException is thrown when the publish fails.
    */
    public void setState(byte[] status) throws java.io.IOException {
        // Every Throwable from the target becomes an IOException with the cause kept, so callers
        // handle one checked type for all failures.
        try { invoke(); } catch (Throwable e) { throw new java.io.IOException(e); }
    }
    /**
    * The business code of the application sets a device event.
    *
    * @param telemetry content of the event.
     *
     * @throws java.io.IOException is thrown when the publish fails.
     */
    public void setEvent(byte[] telemetry) throws java.io.IOException {
        // Wrapping in IOException matches the declared contract; runtime errors raised by the
        // target also reach the caller this way.
        try { invoke(); } catch (Throwable e) { throw new java.io.IOException(e); }
    }
    /**
    * The business code of the application sets a device event/subEvent.
    *
    * @param subTopic sub path which to set event.
    * @param telemetry content of the event.
    *
    * @throws java.io.IOException is thrown when the publish fails.
    */
    public void setSubEvent(String subTopic,byte[] telemetry) throws java.io.IOException {
        // The subTopic and telemetry arguments reach the target through invoke(); any failure is
        // rethrown as IOException.
        try { invoke(); } catch (Throwable e) { throw new java.io.IOException(e); }
    }
    /**
    * The business code of the application allows the listening function to be added into the
     * listening queue.
     *
     * @param listener the listener to add.
     *
     * @throws java.io.IOException is thrown when the listener cannot be added.
     * @see #removeConfigListener(ConfigListener)
     */
    public void addConfigListener(googlecloud.iotcore.ConfigListener listener) throws java.io.IOException {
        // Registration failures, including runtime errors in the target, surface as IOException to
        // the calling feature.
        try { invoke(); } catch (Throwable e) { throw new java.io.IOException(e); }
    }
    /**
    * The business code of the application allows the listening function to be removed from the
     * listening queue.
     *
     * @param listener the listener to remove.
     *
     * @throws java.io.IOException is thrown when the listener cannot be removed.
     * @see #addConfigListener(ConfigListener)
     */
    public void removeConfigListener(googlecloud.iotcore.ConfigListener listener) throws java.io.IOException {
        // Removal failures are wrapped the same way as additions, keeping the paired methods
        // symmetric.
        try { invoke(); } catch (Throwable e) { throw new java.io.IOException(e); }
    }
}
