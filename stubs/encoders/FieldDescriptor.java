// Stand-in for Firebase encoders' FieldDescriptor as JsonObjectWriter reads it (its name as a field).
package encoders;

public final class FieldDescriptor {
    public final String name;

    public FieldDescriptor(String name) {
        this.name = name;
    }
}
