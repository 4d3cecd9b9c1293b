/*
 * Declares a final class that has no members of its own.
 */
package com.renletro.android.library;

public final class EmptyResources {}
