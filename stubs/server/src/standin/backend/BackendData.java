package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The state of the backend stand-in ({@link OcnBackend}), read from its JSON data file
 * (stubs/server/sample-data.json is one) and changed in memory by the requests. The field names
 * are the keys of the data file.
 */
public class BackendData {

    static final String[] DAYS = {"MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY", "SUNDAY"};

    /** What the phone's mobile connection carries; null means the phone is on wifi. */
    Connection mobileConnection;
    /** Key of the token hashes; when absent, a random key per process is used. */
    String tokenSecret;
    /** Numbers subscribed to the other product: the service calls answer them with error 99999. */
    List<String> otherProductNumbers = new ArrayList<>();
    List<Service> services = new ArrayList<>();
    /** Web pages by path, e.g. "/faq/nl.html". */
    Map<String, Page> pages = new LinkedHashMap<>();

    static class Connection {
        String msisdn = "";
        String networkProvider = "";
        String apn = "";
        String connectionType = "";
    }

    /** One customer-facing service: its OCN (null when it has none), its ringing and members. */
    static class Service {
        String ocn;
        Ringing ringing = new Ringing();
        List<Member> members = new ArrayList<>();
    }

    static class Ringing {
        boolean ringingType;
        boolean ringingTime;
        boolean ringingToFirst;
        boolean smartRinging;
    }

    static class Member {
        String number;
        boolean connected;
        String status = "ACTIVE";
        /** The OCN_PRIVACY_FLAG: true hides the member's logon status from the others. */
        boolean hideStatus;
        Schedule schedule = new Schedule();
        Forwarding forwarding = new Forwarding();
    }

    static class Schedule {
        boolean active;
        /** Null when the member never had a window. */
        List<Window> timeWindows;
    }

    /** A window from one moment of the week to another, each written "MONDAY 08:30". */
    static class Window {
        String from;
        String to;

        Window(String from, String to) {
            this.from = from;
            this.to = to;
        }
    }

    static class Forwarding {
        boolean forwarded;
        boolean forwardedOnBusy;
        boolean forwardedOnNoAnswer;
        boolean forwardedOnNotReachable;
        Phone targetNumber;
        Phone targetNumberOnBusy;
        Phone targetNumberOnNoAnswer;
        Phone targetNumberOnNotReachable;
    }

    /** A telephone number in the three parts the app's TelephoneNumber has. */
    static class Phone {
        String countryCode;
        String areaCode;
        String subscriberNumber;

        Phone(String countryCode, String areaCode, String subscriberNumber) {
            this.countryCode = countryCode;
            this.areaCode = areaCode;
            this.subscriberNumber = subscriberNumber;
        }
    }

    static class Page {
        String title;
        String body;
    }

    /**
     * Reads the data from JSON text (starting with "{") or from the file at that path, and checks
     * it.
     *
     * @throws IllegalArgumentException when the data can't be read or is not consistent
     */
    static BackendData read(String data) {
        if (data == null) {
            throw new IllegalArgumentException("no data given");
        }
        String json = data;
        if (!data.trim().startsWith("{")) {
            try {
                json = new String(Files.readAllBytes(Paths.get(data)), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new IllegalArgumentException("cannot read data file " + data + ": " + e, e);
            }
        }
        BackendData result;
        try {
            result = new Gson().fromJson(json, BackendData.class);
        } catch (JsonParseException e) {
            throw new IllegalArgumentException("data is not valid: " + e.getMessage(), e);
        }
        if (result == null) {
            throw new IllegalArgumentException("data is empty");
        }
        result.check();
        return result;
    }

    private void check() {
        if (otherProductNumbers == null) {
            otherProductNumbers = new ArrayList<>();
        }
        if (services == null) {
            services = new ArrayList<>();
        }
        if (pages == null) {
            pages = new LinkedHashMap<>();
        }
        List<String> seen = new ArrayList<>();
        for (Service service : services) {
            service.ocn = canonical(service.ocn);
            if (service.ringing == null) {
                service.ringing = new Ringing();
            }
            if (service.members == null) {
                service.members = new ArrayList<>();
            }
            for (Member member : service.members) {
                if (member.number == null || canonical(member.number).length() < 8) {
                    throw new IllegalArgumentException("member without a valid number: " + member.number);
                }
                member.number = canonical(member.number);
                if (seen.contains(member.number)) {
                    throw new IllegalArgumentException("member in two services: " + member.number);
                }
                seen.add(member.number);
                if (member.schedule == null) {
                    member.schedule = new Schedule();
                }
                if (member.schedule.timeWindows != null) {
                    for (Window window : member.schedule.timeWindows) {
                        if (!isMoment(window.from) || !isMoment(window.to)) {
                            throw new IllegalArgumentException("bad window of " + member.number + ": " + window.from + " - " + window.to);
                        }
                    }
                }
                if (member.forwarding == null) {
                    member.forwarding = new Forwarding();
                }
            }
        }
    }

    /**
     * The API form of a number: digits only, starting with "00" and the country code, e.g.
     * "0478 00 00 02", "32478000002" and "+32478000002" all give "0032478000002".
     */
    static String canonical(String number) {
        if (number == null) {
            return null;
        }
        String digits = number.trim().replaceAll("[^\\d]", "");
        if (digits.startsWith("00")) {
            return digits;
        }
        if (digits.startsWith("0")) {
            return "0032" + digits.substring(1);
        }
        return "00" + digits;
    }

    /**
     * Splits an API-form number the way the app does: "0032" + a 3-digit mobile or 2-digit area
     * code for 13 digits, "0032" + a 1-digit area code for 12 digits.
     */
    static Phone split(String number) {
        String canonical = canonical(number);
        if (canonical.length() == 13) {
            int areaEnd = canonical.charAt(4) == '4' ? 7 : 6;
            return new Phone(canonical.substring(0, 4), canonical.substring(4, areaEnd), canonical.substring(areaEnd));
        }
        if (canonical.length() == 12) {
            return new Phone(canonical.substring(0, 4), canonical.substring(4, 5), canonical.substring(5));
        }
        return new Phone(canonical.substring(0, 4), "", canonical.substring(4));
    }

    /** True for "MONDAY 08:30": a day of {@link #DAYS} and a time of day. */
    static boolean isMoment(String moment) {
        if (moment == null || !moment.matches("[A-Z]+ \\d\\d:\\d\\d")) {
            return false;
        }
        String[] parts = moment.split("[ :]");
        return Arrays.asList(DAYS).contains(parts[0]) && Integer.parseInt(parts[1]) < 24 && Integer.parseInt(parts[2]) < 60;
    }

    Member findMember(String number) {
        Service service = findService(number);
        if (service != null) {
            for (Member member : service.members) {
                if (member.number.equals(canonical(number))) {
                    return member;
                }
            }
        }
        return null;
    }

    Service findService(String number) {
        for (Service service : services) {
            for (Member member : service.members) {
                if (member.number.equals(canonical(number))) {
                    return service;
                }
            }
        }
        return null;
    }

    boolean isOtherProduct(String number) {
        for (String other : otherProductNumbers) {
            if (canonical(other).equals(canonical(number))) {
                return true;
            }
        }
        return false;
    }
}
