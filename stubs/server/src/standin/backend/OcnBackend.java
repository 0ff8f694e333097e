package standin.backend;

import java.lang.management.ManagementFactory;
import java.util.Set;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.RuntimeMBeanException;

/**
 * Stand-in for the OCN app's REST backend, which is not served here. It answers on this machine
 * what the app asks (GET /ws/my-number, GET /mii/identify/implicit/fls and the /api/ocn calls of
 * IOCNService), and serves the FAQ and product pages the app opens. It keeps its state in memory,
 * loaded from a JSON data file (stubs/server/sample-data.json), and answers from that state.
 *
 * <p>Tests start it in-process with {@link #start(int, String)}; {@link #load(String)} sets another
 * case and {@link #stop()} ends it. Standalone: {@code main [data-file [port]]}.
 */
public final class OcnBackend {

    public static final int DEFAULT_PORT = 18080;

    private static final String DOMAIN = "standin.backend";

    private OcnBackend() {
    }

    /**
     * Starts the stand-in on the port with the data (a file path or JSON text). If one already runs
     * on that port, in this or another class loader, its state is loaded again from the data.
     */
    public static synchronized void start(int port, String data) {
        try {
            ObjectName name = new ObjectName(DOMAIN + ":type=Backend,port=" + port);
            MBeanServer server = ManagementFactory.getPlatformMBeanServer();
            if (server.isRegistered(name)) {
                invoke(server, name, "load", data);
            } else {
                Backend backend = new Backend(port, data);
                server.registerMBean(backend, name);
            }
        } catch (JMException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Replaces the state of the running stand-in with the data (a file path or JSON text).
     */
    public static synchronized void load(String data) {
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        Set<ObjectName> names = running(server);
        if (names.isEmpty()) {
            throw new IllegalStateException("the backend stand-in is not running");
        }
        for (ObjectName name : names) {
            invoke(server, name, "load", data);
        }
    }

    /**
     * Stops the running stand-in, if any.
     */
    public static synchronized void stop() {
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        for (ObjectName name : running(server)) {
            invoke(server, name, "stop", null);
            try {
                server.unregisterMBean(name);
            } catch (JMException ignored) {
                // stopped by another caller meanwhile
            }
        }
    }

    public static void main(String[] args) throws InterruptedException {
        String data = args.length > 0 ? args[0] : "stubs/server/sample-data.json";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        start(port, data);
        System.out.println("OCN backend stand-in on http://localhost:" + port + "/ with " + data);
        Thread.currentThread().join();
    }

    private static Set<ObjectName> running(MBeanServer server) {
        try {
            return server.queryNames(new ObjectName(DOMAIN + ":type=Backend,*"), null);
        } catch (JMException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void invoke(MBeanServer server, ObjectName name, String operation, String data) {
        try {
            Object[] params = "load".equals(operation) ? new Object[]{data} : new Object[0];
            String[] signature = "load".equals(operation) ? new String[]{String.class.getName()} : new String[0];
            server.invoke(name, operation, params, signature);
        } catch (RuntimeMBeanException e) {
            // The backend's own exception, e.g. unreadable data.
            throw e.getTargetException();
        } catch (JMException e) {
            throw new IllegalStateException(e);
        }
    }
}
