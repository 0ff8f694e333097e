package be.obnonia.ocn.login.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Base64;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This class contains the login object of the user, it must be serializable in order to save in storage.
 */
public class MyNumber implements Serializable {


    private Connection connection;
    private Token token;


    /**
     * Getter for the connection
     *
     * @return The connection information of the current user
     */
    public Connection getConnection() {
        return connection;
    }

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    public Token getToken() {
        return token;
    }

    public void setToken(Token token) {
        this.token = token;
    }

    /**
     * Constructor with the msisdn and the token data
     *
     * @param msisdn
     * @param hash
     * @param date
     */
    public MyNumber(String msisdn, String hash, String date) {
        // Token takes (date, hash), the reverse of this constructor's (hash, date) order.
        // Provider, apn and connection type stay "" through the Connection defaults.
        this.connection = new Connection(msisdn);
        this.token = new Token(date, hash);
    }


    /**
     * Full constructor
     */
    public MyNumber(String msisdn,
                    String hash,
                    String date,
                    String networkProvider,
                    String apn,
                    String connectionType) {

        this.connection = new Connection(msisdn, networkProvider, apn, connectionType);
        this.token = new Token(date, hash);

    }

    /**
     * This functions returns TRUE if the MyNumber is fully set, i.e.:
     * 1. If the MyNumber has the token and the connection and not null
     * 2. if the token isn't expired
     * 3. if the msisdn is different than ""
     *
     * @return true if the user is fully logged in the OCN application, false otherwise
     */
    public boolean isValid() {
        // The null checks come first so that && short-circuits before getMsisdn or isExpired is
        // called on a null object.
        boolean result = (connection != null) && (token != null) && (connection.getMsisdn() != null);
        // A null or "" msisdn, or an expired token, makes the number invalid.
        result = result && !"".equals(connection.getMsisdn()) && !token.isExpired();
        return result;
    }

    /**
     * Returns the token's hash, or "" when there is no token.
     *
     * @return The tokens hash
     */
    @NonNull
    public String getHash() {
        return getToken() == null ? "" : getToken().getHash();
    }

    /**
     * Returns the connection's MSISDN, or "" when there is no connection.
     *
     * @return The connections MSISDN
     */
    @NonNull
    public String getMsisdn() {
        return getConnection() == null ? "" : getConnection().getMsisdn();
    }

    @NonNull
    public String getNetworkProvider() {
        return getConnection() == null ? "" : getConnection().getNetworkProvider();
    }

    @NonNull
    public String getApn() {
        return getConnection() == null ? "" : getConnection().getApn();
    }

    @NonNull
    public String getConnectionType() {
        return getConnection() == null ? "" : getConnection().getConnectionType();
    }

    @NonNull
    public String getDate() {
        return getToken() == null ? "" : getToken().getDate();
    }

    /**
     * Function to check if the MSISDN is changed or not
     *
     * @param foundNumber new potential MSISDN
     * @return true if the number is changed; false when no number was found
     */
    public boolean isMsisdnChanged(@Nullable MyNumber foundNumber) {
        //return false if the number is the same
        return foundNumber != null && !foundNumber.getMsisdn().equals(getMsisdn());
    }

    /**
     * Create a JSON string representing the current object.
     * @return A json string representing this object
     */
    public String toJson() {
        // LinkedHashMap keeps insertion order, so Gson writes the keys in a fixed order, e.g.
        // {"connection":{"msisdn":"…","networkProvider":"","apn":"","connectionType":""},"token":{"date":"…","hash":"…"}}.
        Map ret = new LinkedHashMap();
        Map conn = new LinkedHashMap();
        Map tok = new LinkedHashMap();

        // Values come from the getters that fall back to "", so a missing connection or token
        // still produces every key, each with an empty value.
        conn.put("msisdn", getMsisdn());
        conn.put("networkProvider", getNetworkProvider());
        conn.put("apn", getApn());
        conn.put("connectionType", getConnectionType());

        tok.put("date", getDate());
        tok.put("hash", getHash());

        ret.put("connection", conn);
        ret.put("token", tok);

        Gson gson = new Gson();
        String result = gson.toJson(ret);
        return result;
    }

    /**
     * Converts the current object into a Base64 String without line breaks
     * @return The Base64 String representing the current object
     */
    public String toBase64() {
        // Base64.DEFAULT wraps its output with line breaks, and removing "\n" gives a single-line
        // string. getBytes uses the platform default charset.
        String result = Base64.encodeToString(this.toJson().getBytes(), Base64.DEFAULT).replace("\n", "");
        return result;
    }
}
