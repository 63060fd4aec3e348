/*
 * Upload screen subclass that, when it finishes, sets result code 2 with an intent naming
 * FileListActivity and plays the exit animation; start passes the target folder as "target_dir".
 */
package com.qihoo.wifi.activity;

import android.content.Context;
import android.content.Intent;

import com.qihoo.lumo.activity.UploadFileActivity;

import unnamed.SizeFormatter;

public class FileUploadActivity extends UploadFileActivity {

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.setClass(this, FileListActivity.class);
        setResult(2, intent);
        super.finish();
        SizeFormatter.exitAnimation(this);
    }

    public static void start(Context context, String targetDir) {
        Intent intent = new Intent();
        intent.setClass(context, FileUploadActivity.class);
        intent.putExtra("target_dir", targetDir);
        context.startActivity(intent);
    }

}
