// Stand-in for a myTarget SDK internal (mytarget-sdk, not served) used by the copied ad code: a provider of extra
// request params.
package app.params;

import android.content.Context;

import java.util.Map;

import app.request.RequestInfo;

public abstract class ParamsProvider {
    public abstract Map getExtraParams(RequestInfo info, Context context);
}
