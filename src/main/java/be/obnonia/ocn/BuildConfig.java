package be.obnonia.ocn;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    final public static String APPLICATION_ID = "be.proximus.enterpriseswitch";
    final public static String BUILD_TYPE = "release";
    final public static String FLAVOR = "prod";
    final public static int VERSION_CODE = 6;
    final public static String VERSION_NAME = "develop";
    final public static String GIT_BRANCH = "develop";
    final public static String GIT_REVISION = "086c525";
    final public static String BUILD_TIME = "2019-03-21T10:00Z";
}
