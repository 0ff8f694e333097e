/*
 * Holds the OCN identifier that JSON names "OCN", with value equality and constructors that build
 * it from a telephone number or deep-copy another Ids.
 */
package be.obnonia.ocn.model;

import com.google.gson.annotations.SerializedName;

public class Ids {
    @SerializedName("OCN")
    private Ocn ocn;

    public boolean canEqual(Object other) { return other instanceof Ids; }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Ids)) return false;
        Ids other = (Ids) o;
        if (!other.canEqual((Object)this)) return false;
        Ocn this$ocn = this.getOcn();
        Ocn other$ocn = other.getOcn();
        if (this$ocn == null ? other$ocn != null : !this$ocn.equals(other$ocn)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int PRIME = 31;
        int result = 1;
        Ocn $ocn = this.getOcn();
        result = result * PRIME + ($ocn == null ? 0 : $ocn.hashCode());
        return result;
    }

    public Ids() {
    }

    public Ocn getOcn() {
        return ocn;
    }

    public void setOcn(Ocn ocn) {
        this.ocn = ocn;
    }

    /**
     * A null telephone number leaves ocn null; otherwise its toString() becomes the Ocn value.
     */
    public Ids(TelephoneNumber telephoneNumber) {
        if (telephoneNumber != null) {
            this.ocn = new Ocn(telephoneNumber.toString());
        }
    }

    /**
     * Deep copy that gives the copy its own Ocn; a missing Ocn stays null.
     */
    public Ids(Ids copy) {
        // The source Ids must not be null; a missing Ocn in it stays null here.
        if (copy.getOcn() != null) {
            this.ocn = new Ocn(copy.getOcn());
        }
    }

    public String getOcnString() {
        // Returns null when either the Ocn or its value is missing, so callers need no null checks
        // of their own.
        return this.ocn != null && this.ocn.getValue() != null ? this.ocn.getValue().toString() : null;
    }
}
