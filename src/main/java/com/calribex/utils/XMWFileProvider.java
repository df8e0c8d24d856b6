/*
 * Inherits all FileProvider behaviour unchanged under its own class name.
 */
package com.calribex.utils;

import android.support.v4.content.FileProvider;

public class XMWFileProvider extends FileProvider {
}
