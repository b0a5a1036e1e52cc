/*
 * Inherits all FileProvider behaviour unchanged under a separate class name.
 */
package com.ixlerel.dev18615.app773882;

import android.support.v4.content.FileProvider;

public class FileProviderWrapper extends FileProvider {

}
