// Stand-in for a named record (library internal of unclear origin, app.core.SharedHolder.toRecord).
package records;

public class NamedRecord {
    public final String name;
    public final RecordValue value;

    public NamedRecord(String name, RecordValue value) {
        this.name = name;
        this.value = value;
    }
}
