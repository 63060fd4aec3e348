package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A small registry of listeners. post(event) calls, on the posting thread, each registered
 * listener's public onEvent method whose one parameter accepts the event.
 */
public class EventBus {
	public static final EventBus instance = new EventBus();

	private final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

	/** Adds a listener once; registering it again has no effect. */
	public void register(Object listener) {
		listeners.addIfAbsent(listener);
	}

	public void unregister(Object listener) {
		listeners.remove(listener);
	}

	public void unregisterAll() {
		listeners.clear();
	}

	/**
	 * Delivers the event to every registered listener that has a matching onEvent method and
	 * returns how many received it. An exception thrown by a listener reaches the poster.
	 */
	public int post(Object event) {
		int delivered = 0;
		for (Object listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.getName().equals("onEvent") && method.getParameterTypes().length == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.setAccessible(true);
						method.invoke(listener, event);
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					} catch (InvocationTargetException e) {
						Throwable cause = e.getCause();
						throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
					}
					delivered++;
					break;
				}
			}
		}
		return delivered;
	}
}
