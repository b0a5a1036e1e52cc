/*
 * Abstract ContentProvider base that keeps a per-thread Boolean transaction flag.
 */
package com.ixlerel.dev18615.app773882;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {

	private final ThreadLocal<Boolean> transactionFlag = new ThreadLocal<Boolean>();

}
