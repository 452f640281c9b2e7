// Stand-in for android's hidden com.android.internal.util.Predicate, gone from SDK 35 and used by
// Fresco 0.9.0.
package com.android.internal.util;

public interface Predicate<T> {

    boolean apply(T t);
}
