/*
 * Declares an empty final class that has no members and no behavior.
 */
package com.drarania.unity.nativeutil.internal;

public final class NativeUtilInternal {
}
