// Stand-in for Firebase Analytics' component registrar (not served here): there is no analytics
// connector, so the component factory gives none.
package com.google.firebase.analytics.connector.internal;

import com.google.firebase.components.ComponentContainer;

public final class AnalyticsConnectorRegistrar {
    public static Object _lambda$getComponents$0(ComponentContainer container) {
        return null;
    }
}
