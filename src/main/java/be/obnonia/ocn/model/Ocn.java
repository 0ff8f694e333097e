/*
 * Wraps a single OCN string, with equality and hash code based only on that value, plus a copy
 * constructor.
 */
package be.obnonia.ocn.model;

public class Ocn {

    private String value;

    public boolean canEqual(Object other) { return other instanceof Ocn; }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Ocn)) return false;
        Ocn other = (Ocn) o;
        if (!other.canEqual((Object)this)) return false;
        String this$value = this.getValue();
        String other$value = other.getValue();
        if (this$value == null ? other$value != null : !this$value.equals(other$value)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int PRIME = 31;
        int result = 1;
        String $value = this.getValue();
        // A null value hashes to 31, so two Ocn objects without a value are equal and share that
        // hash.
        result = result * PRIME + ($value == null ? 0 : $value.hashCode());
        return result;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Ocn(String value) {
        this.value = value;
    }

    public Ocn() {
    }

    /**
     * Sharing the String is enough because Strings are immutable; the source must not be null.
     */
    public Ocn(Ocn copy) {
        this.value = copy.getValue();
    }
}
