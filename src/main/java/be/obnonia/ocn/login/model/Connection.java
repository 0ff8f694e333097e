package be.obnonia.ocn.login.model;

import java.io.Serializable;

/**
 * This class serves the purpose to encapsulate the connection information in a {@link be.obnonia.ocn.login.model.MyNumber}
 */
public class Connection implements Serializable {
    /**
     * Fields default to "" so the one-argument constructor leaves provider, apn and type empty
     * rather than null. The setters and the full constructor still store whatever they are given,
     * including null.
     */
    private String msisdn = "";
    private String networkProvider = "";
    private String apn = "";
    private String connectionType = "";


    /**
     * Constructor that only sets the msisdn; the other attributes stay empty.
     *
     * @param msisdn The mobile number
     */
    public Connection(String msisdn) {
        // A null or "" msisdn here makes MyNumber.isValid return false.
        this.msisdn = msisdn;
    }

    /**
     * Full constructor for all four attributes
     * @param msisdn The mobile number
     * @param networkProvider The network provider
     * @param apn The Access Point Name
     * @param connectionType The connection type. (i.e.: 3G, edge, wifi, etc)
     */
    public Connection(String msisdn, String networkProvider, String apn, String connectionType) {
        this.msisdn = msisdn;
        this.networkProvider = networkProvider;
        this.apn = apn;
        this.connectionType = connectionType;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getNetworkProvider() {
        return networkProvider;
    }

    public void setNetworkProvider(String networkProvider) {
        this.networkProvider = networkProvider;
    }

    public String getApn() {
        return apn;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }


}
