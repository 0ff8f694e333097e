package be.obnonia.ocn.model;

/**
 * Key with a boolean value, compared and hashed by both fields.
 */
public class Characteristic {
    private String key;
    private boolean value;

    /**
     * Lets a subclass refuse equality; equals asks the other object too, so the check holds in
     * both directions.
     */
    public boolean canEqual(Object other) { return other instanceof Characteristic; }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Characteristic)) return false;
        Characteristic other = (Characteristic) o;
        if (!other.canEqual((Object)this)) return false;
        String this$key = this.getKey();
        String other$key = other.getKey();
        if (this$key == null ? other$key != null : !this$key.equals(other$key)) return false;
        if (this.isValue() != other.isValue()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int PRIME = 31;
        int result = 1;
        String $key = this.getKey();
        result = result * PRIME + ($key == null ? 0 : $key.hashCode());
        // Uses 1231 and 1237 as Boolean.hashCode does; for key null and value true the result is
        // 31 * 31 + 1231 = 2192.
        result = result * PRIME + (this.isValue() ? 1231 : 1237);
        return result;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
