/*
 * Stand-in for the Kernel & Features runtime's ej.kf.Proxy. invoke() reads the arguments of the proxy
 * method that called it through the JDK's internal java.lang.LiveStackFrame, and calls the same method
 * with them on the bound target. It needs jvm.options: java.lang opened, and the proxies interpreted
 * so that their frames keep the arguments.
 */
package ej.kf;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Set;

/**
 * Forwards the calls of a proxy method to the same method of a target object.
 *
 * @param <T>
 *            the interface that the proxy implements.
 */
public class Proxy<T> {

	/**
	 * The object that the calls are forwarded to.
	 */
	private T target;

	/**
	 * Binds the target object to this proxy, as the runtime does between two features.
	 *
	 * @param target
	 *            the object that the calls are forwarded to.
	 */
	public void bind(T target) {
		this.target = target;
	}

	/**
	 * Calls, on the target, the method of the interface that called this one, with the same arguments.
	 *
	 * @throws Throwable
	 *             what the target's method throws, as it is.
	 */
	protected void invoke() throws Throwable {
		Class<?> liveFrame = Class.forName("java.lang.LiveStackFrame");
		Method walker = liveFrame.getMethod("getStackWalker", Set.class);
		Method locals = liveFrame.getMethod("getLocals");
		walker.setAccessible(true);
		locals.setAccessible(true);
		StackWalker.StackFrame caller = ((StackWalker) walker.invoke(null,
				Set.of(StackWalker.Option.RETAIN_CLASS_REFERENCE))).walk(frames -> frames.skip(1).findFirst()).get();
		Class<?>[] parameters = caller.getMethodType().parameterArray();
		Method method = caller.getDeclaringClass().getInterfaces()[0].getMethod(caller.getMethodName(), parameters);
		try {
			method.invoke(this.target, Arrays.copyOfRange((Object[]) locals.invoke(caller), 1, parameters.length + 1));
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}
}
