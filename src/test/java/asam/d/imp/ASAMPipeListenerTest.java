package asam.d.imp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import asam.d.MCDEventHandler;
import asam.d.MCDSystem;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The event pipe listener, reading a file as its pipe on the test's thread. */
class ASAMPipeListenerTest {

    @Test
    void eventAfterNonNumericLineIsDispatched(@TempDir Path dir) throws Exception {
        Path pipe = Files.writeString(dir.resolve("pipe"), "1\tnow\t513\n2\t1000\t258\n");
        List<String> calls = new ArrayList<>();
        Object handler = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {MCDEventHandler.class},
                (p, m, a) -> calls.add(m.getName()));
        Object system = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {MCDSystem.class}, (p, m, a) -> null);
        EventHandlerHolder holder = EventHandlerHolder.getInstance();
        holder.addToSystemTable(new Vector<>(List.of(handler, system)), 1);
        try {
            ASAMPipeListener listener = new ASAMPipeListener(pipe.toString(), ASAMPipeListener.EH_TYPE_SYSTEM);
            listener.setHandlerTable(holder);
            listener.run();
        } finally {
            holder.removeFromSystemTable(1);
        }
        assertEquals(List.of("onLastEvent"), calls);
    }
}
