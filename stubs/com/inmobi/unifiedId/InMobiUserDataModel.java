// Stand-in for InMobi's public InMobiUserDataModel (the SDK is not served).
package com.inmobi.unifiedId;

public class InMobiUserDataModel {
}
