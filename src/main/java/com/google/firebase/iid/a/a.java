/*
 * Declares an empty interface annotated with KeepForSdk; it has no members.
 */
package com.google.firebase.iid.a;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface a {
}
