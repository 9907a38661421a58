// Stand-in for the Tenjin attribution SDK's local store (not served here): it stores nothing, so
// its maintenance pass has no work.
package com.tenjin.android.store;

public class TenjinDatasource {
    public static void a(TenjinDatasource datasource) {}
}
