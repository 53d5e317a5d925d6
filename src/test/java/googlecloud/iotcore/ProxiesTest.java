package googlecloud.iotcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The three jobs, and the failure handling of both proxies.
 */
public class ProxiesTest {

	/**
	 * The calls that the service got, each as its method name and its arguments.
	 */
	private final List<List<Object>> calls = new ArrayList<>();

	/**
	 * Binds a new proxy to a service that records each call, then throws the given failure.
	 *
	 * @param failure
	 *            what the service throws, or null.
	 * @return the proxy.
	 */
	private DeviceServiceProxy proxyTo(Throwable failure) {
		DeviceServiceProxy proxy = new DeviceServiceProxy();
		proxy.bind((DeviceService) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { DeviceService.class }, (service, method, arguments) -> {
					// List.of rejects null, so this records only calls whose methods take
					// arguments, as all those made here do.
					this.calls.add(List.of(method.getName(), List.of(arguments)));
					if (failure != null) {
						throw failure;
					}
					// Null serves as the result, which suits the void methods called here.
					return null;
				}));
		return proxy;
	}

	/**
	 * Job 1: state, event and sub-event reach the service with the same bytes and sub-topic.
	 */
	@Test
	public void publishesStateAndEvents() throws IOException {
		byte[] state = { 1 };
		byte[] event = { 2 };
		DeviceServiceProxy proxy = proxyTo(null);
		proxy.setState(state);
		proxy.setEvent(event);
		proxy.setSubEvent("alerts", state);
		// Arrays compare by identity inside these lists, so the check passes only when the service
		// gets the very same array instances, not copies.
		assertEquals(List.of(List.of("setState", List.of(state)), List.of("setEvent", List.of(event)),
				List.of("setSubEvent", List.of("alerts", state))), this.calls);
	}

	/**
	 * Job 2: the same listener is added and removed on the service.
	 */
	@Test
	public void addsAndRemovesAConfigListener() throws IOException {
		ConfigListener listener = message -> {
		};
		DeviceServiceProxy proxy = proxyTo(null);
		proxy.addConfigListener(listener);
		proxy.removeConfigListener(listener);
		assertEquals(List.of(List.of("addConfigListener", List.of(listener)),
				List.of("removeConfigListener", List.of(listener))), this.calls);
	}

	/**
	 * A runtime exception, an IOException or an error of the service becomes an IOException caused by it.
	 */
	@Test
	public void wrapsEveryFailureOfTheService() {
		// An unchecked exception, a checked one and an Error, so every kind of throwable must come
		// back wrapped with itself as the cause.
		for (Throwable failure : new Throwable[] { new IllegalStateException(), new IOException(), new Error() }) {
			try {
				proxyTo(failure).setState(new byte[0]);
				fail("no IOException for " + failure);
			} catch (IOException e) {
				assertSame(failure, e.getCause());
			}
		}
	}

	/**
	 * Job 3: the listener gets the same configuration bytes.
	 */
	@Test
	public void deliversTheConfiguration() {
		List<byte[]> received = new ArrayList<>();
		ConfigListenerProxy proxy = new ConfigListenerProxy();
		proxy.bind(received::add);
		byte[] configuration = { 1, 2 };
		proxy.onConfigChanged(configuration);
		// As with the service, this holds only for the same array that was passed in, not a copy.
		assertEquals(List.of(configuration), received);
	}

	/**
	 * A listener's failure does not reach the caller.
	 */
	@Test
	public void keepsTheListenersFailure() {
		ConfigListenerProxy proxy = new ConfigListenerProxy();
		proxy.bind(message -> {
			throw new IllegalStateException("listener failed, as the test wants");
		});
		// No assertion: the test passes only if nothing escapes onConfigChanged.
		proxy.onConfigChanged(new byte[0]);
	}
}
