package base;

/** Base of the extraction descriptors: a session id and the pack name (value). */
public class TaggedValue {
    public final int tag;
    public final Object value;

    public TaggedValue(int tag, String value) {
        this.tag = tag;
        this.value = value;
    }
}
