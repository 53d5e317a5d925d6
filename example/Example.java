/*
 * Example that does the Kernel & Features runtime's part: it binds the provider's DeviceService and
 * the application's ConfigListener into their proxies, then makes one call a line of standard input.
 */
import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import googlecloud.iotcore.ConfigListener;
import googlecloud.iotcore.ConfigListenerProxy;
import googlecloud.iotcore.DeviceService;
import googlecloud.iotcore.DeviceServiceProxy;

/**
 * The provider's service: prints what is published and holds the listeners.
 */
public class Example implements DeviceService {

	/**
	 * The listeners added to the service.
	 */
	private final List<ConfigListener> listeners = new ArrayList<>();

	/**
	 * Prints the state.
	 */
	public void setState(byte[] status) {
		System.out.println("provider: state " + new String(status, UTF_8));
	}

	/**
	 * Prints the event.
	 */
	public void setEvent(byte[] telemetry) {
		System.out.println("provider: event " + new String(telemetry, UTF_8));
	}

	/**
	 * Prints the event and its sub-topic.
	 */
	public void setSubEvent(String subTopic, byte[] telemetry) {
		System.out.println("provider: event on " + subTopic + " " + new String(telemetry, UTF_8));
	}

	/**
	 * Holds the listener.
	 */
	public void addConfigListener(ConfigListener listener) {
		this.listeners.add(listener);
		System.out.println("provider: listener added");
	}

	/**
	 * Drops the listener, or throws an IOException when it is not held.
	 */
	public void removeConfigListener(ConfigListener listener) throws IOException {
		if (!this.listeners.remove(listener)) {
			throw new IOException("listener not held");
		}
		System.out.println("provider: listener removed");
	}

	/**
	 * Binds the two sides, then makes the calls read from standard input until it ends.
	 *
	 * @param args
	 *            not used.
	 * @throws IOException
	 *             when standard input cannot be read.
	 */
	public static void main(String[] args) throws IOException {
		Example provider = new Example();
		DeviceServiceProxy service = new DeviceServiceProxy();
		service.bind(provider);
		ConfigListenerProxy listener = new ConfigListenerProxy();
		listener.bind(message -> {
			if (message.length == 0) {
				throw new IllegalArgumentException("empty configuration");
			}
			System.out.println("application: configuration " + new String(message, UTF_8));
		});
		service.addConfigListener(listener);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			// The limit of 2 keeps the rest whole: "subevent alerts hot now" gives call
			// "subevent", sub-topic "alerts", payload "hot now". An empty line is reported as an
			// unknown call.
			String[] words = line.split(" ", 2);
			String text = words.length > 1 ? words[1] : "";
			String[] topic = text.split(" ", 2);
			try {
				switch (words[0]) {
				case "state" -> service.setState(text.getBytes(UTF_8));
				case "event" -> service.setEvent(text.getBytes(UTF_8));
				case "subevent" -> service.setSubEvent(topic[0], (topic.length > 1 ? topic[1] : "").getBytes(UTF_8));
				// Walks a copy of the provider's own list, not the service proxy, so a listener
				// that adds or removes listeners cannot change the list being iterated. Empty text
				// gives empty bytes, which the bound lambda rejects; the listener proxy keeps that
				// failure from this loop.
				case "config" -> new ArrayList<>(provider.listeners).forEach(held -> held.onConfigChanged(text.getBytes(UTF_8)));
				// The list keeps duplicates, so each repeated add makes "config" deliver once
				// more, and each remove drops one copy.
				case "add" -> service.addConfigListener(listener);
				case "remove" -> service.removeConfigListener(listener);
				default -> System.out.println("unknown call: " + words[0]);
				}
			} catch (IOException e) {
				// The cause is the provider's own exception, such as "listener not held".
				System.out.println("call failed, cause: " + e.getCause());
			}
		}
	}
}
