/*
 * Declares an empty class with no fields or methods.
 */
package com.qihoo360.mobilesafe.util;

public class IniProperties {
}
