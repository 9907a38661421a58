// Stand-in for a record value (library internal of unclear origin, app.core.SharedHolder.toRecord).
package records;

public class RecordValue {
}
