/*
 * Wraps a required name as an immutable value whose equality and hash depend only on that name.
 */
package app.transport;

public final class Encoding {

    public final String name;

    public static Encoding of(String name) {
        return new Encoding(name);
    }

    /**
     * A null name fails at once with NullPointerException, so the later methods never need to
     * check for it.
     */
    public Encoding(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Encoding)) {
            return false;
        }
        Encoding encoding = (Encoding) o;
        return this.name.equals(encoding.name);
    }

    @Override
    public int hashCode() {
        // XORing with this constant keeps equal names hashing equally, consistent with equals.
        int h = 1000003;
        return this.name.hashCode() ^ h;
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }
}
