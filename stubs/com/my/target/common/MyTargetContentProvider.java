// Stand-in for myTarget's init content provider (mytarget-sdk, not served). It is registered
// nowhere; the copied SDK reads only its context (RunnableDispatcher kind 14).
package com.my.target.common;

import android.content.ContentProvider;

public abstract class MyTargetContentProvider extends ContentProvider {
}
