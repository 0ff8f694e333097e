package standin.backend;

/**
 * The operations of a running {@link Backend}, registered with the platform MBean server so that
 * {@link OcnBackend} reaches it from any class loader (each Robolectric sandbox has its own).
 */
public interface BackendMBean {

    void load(String data);

    void stop();
}
