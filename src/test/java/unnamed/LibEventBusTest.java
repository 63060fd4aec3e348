package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The app's EventBus: what registered listeners receive. */
public class LibEventBusTest {

    /** Hears text events only. */
    static class TextListener {
        final List<String> heard = new ArrayList<>();

        public void onEvent(String text) {
            heard.add(text);
        }
    }

    /** Hears any event. */
    static class AnyListener {
        final List<Object> heard = new ArrayList<>();

        public void onEvent(Object event) {
            heard.add(event);
        }
    }

    @Test
    public void deliversEachEventToTheListenersThatAcceptIt() {
        EventBus bus = new EventBus();
        TextListener text = new TextListener();
        AnyListener any = new AnyListener();
        bus.register(text);
        bus.register(text);
        bus.register(any);

        assertEquals(2, bus.post("connected"));
        assertEquals(1, bus.post(42));

        assertEquals("[connected]", text.heard.toString());
        assertEquals("[connected, 42]", any.heard.toString());
    }

    @Test
    public void unregisterAllStopsDelivery() {
        EventBus bus = EventBus.instance;
        TextListener text = new TextListener();
        bus.register(text);
        bus.unregisterAll();

        assertEquals(0, bus.post("lost"));
        assertEquals(0, text.heard.size());
    }
}
