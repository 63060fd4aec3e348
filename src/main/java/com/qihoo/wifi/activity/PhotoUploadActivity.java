/*
 * Subclasses an upload screen so it can be started with a "target_dir" extra, and on finishing
 * reports result code 1 with an intent naming FileListActivity, then runs an exit animation.
 */
package com.qihoo.wifi.activity;

import android.content.Context;
import android.content.Intent;

import com.qihoo.lumo.activity.UploadPhotoActivity;

import unnamed.SizeFormatter;

public class PhotoUploadActivity extends UploadPhotoActivity
{

	@Override
	public void finish()
	{
		Intent intent = new Intent();
		intent.setClass(this, FileListActivity.class);
		setResult(1, intent);
		super.finish();
		SizeFormatter.exitAnimation(this);
	}

	public static void launch(Context context, String s)
	{
		Intent intent = new Intent();
		intent.setClass(context, PhotoUploadActivity.class);
		intent.putExtra("target_dir", s);
		context.startActivity(intent);
	}
}
