package com.qihoo.cleandroid.sdk.i;

import java.util.List;

/** Folder listings as the engine reads them (JniFileInfo entries). */
public interface IFile {
    /** Up to max entries of the folder at path, or null when it cannot be read. */
    List listFiles(String path, int max);
}
