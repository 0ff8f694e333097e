package be.obnonia.ocn.login.model;

import java.io.Serializable;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * This class holds the token that comes with the user's number: the moment the number was fetched
 * (ISO-8601 with offset, i.e.: "2016-10-20T08:49:32+02:00") and the service's hash. It must be
 * serializable, as {@link be.obnonia.ocn.login.model.MyNumber} is.
 */
public class Token implements Serializable {

    /**
     * A token is used for 24 hours after its date; after that a new number must be fetched.
     */
    private static final long VALIDITY_MILLIS = 24L * 60L * 60L * 1000L;

    private String date;
    private String hash;

    public Token(String date, String hash) {
        this.date = date;
        this.hash = hash;
    }

    public String getDate() {
        return date;
    }

    public String getHash() {
        return hash;
    }

    /**
     * A token is expired when its date is missing or unreadable, or when it is more than 24 hours
     * old.
     *
     * @return true if a new token must be fetched
     */
    public boolean isExpired() {
        Date issued = parseDate(date);
        return issued == null || System.currentTimeMillis() - issued.getTime() > VALIDITY_MILLIS;
    }

    /**
     * Reads "yyyy-MM-ddTHH:mm:ss" with an optional fraction and an offset ("+02:00", "+0200" or
     * "Z"). The offset is rewritten to "+0200", the form SimpleDateFormat reads on every API level.
     *
     * @return the date, or null if it cannot be read
     */
    private static Date parseDate(String date) {
        if (date == null) {
            return null;
        }
        String value = date.trim().replaceFirst("\\.\\d+", "").replaceFirst("Z$", "+0000").replaceFirst("([+-]\\d\\d):(\\d\\d)$", "$1$2");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date result = format.parse(value, position);
        return position.getIndex() == value.length() ? result : null;
    }
}
