/*
 * Collects feedback text and a contact and posts them as a form to a feedback endpoint. Drafts
 * persist between visits: onCreate restores the saved content and contact from PrefsUtil, and
 * onPause writes them back. A one-shot FeedbackFocusTask runs 500 ms after creation on a Timer
 * that onDestroy cancels. The submit action and text watcher live in helper classes that reach the
 * edits and submitter through static accessors and call submitFeedback to send.
 */
package com.qihoo.wifi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.android.volley.Request;

import com.qihoo.wifi.R;
import com.qihoo.wifi.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import unnamed.SubmitClickListener;
import unnamed.FeedbackTextWatcher;
import unnamed.FeedbackFocusTask;
import unnamed.FeedbackResponseListener;
import unnamed.FeedbackErrorListener;
import unnamed.FeedbackSubmitter;
import unnamed.AppVersion;
import unnamed.PrefsUtil;
import unnamed.UserAgentRequest;
import unnamed.VolleyQueues;
import unnamed.SizeFormatter;

public class FeedbackActivity extends BaseActivity{
	private EditText contactEdit;
	private EditText contentEdit;
	private FeedbackSubmitter submitter;
	private Timer focusTimer;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.layout_feedback);
		setTitleText(getString(R.string.title_feedback));
		setRightAction("提交", new SubmitClickListener(this));
		showRightAction(true);
		contactEdit = (EditText)findViewById(R.id.editContact);
		contentEdit = (EditText)findViewById(R.id.editContent);
		contentEdit.addTextChangedListener(new FeedbackTextWatcher(this));
		
		contactEdit.setFocusable(true);
		contactEdit.setFocusableInTouchMode(true);
		contactEdit.requestFocus();
		
		//缓存入口， 把上次反馈页面里面的缓存数据读取出来
		Log.e("fee", contentEdit.getText().toString());
		// Restores the saved draft only when it is non-empty; otherwise the field keeps its
		// inflated content.
		if (!TextUtils.isEmpty(PrefsUtil.getString2(this, "feedback", ""))) {
			contentEdit.setText(PrefsUtil.getString2(this, "feedback", ""));
		}
		
		String contact = PrefsUtil.getString2(getApplicationContext(), "feedback_contact", "");
		if(!TextUtils.isEmpty(contact)) {
			contactEdit.setText(contact);
			// Puts the cursor after the restored contact, for example at index 5 for a
			// five-character contact.
			contactEdit.setSelection(contact.length());
		}
		
		focusTimer = new Timer();
		focusTimer.schedule(new FeedbackFocusTask(this), 500);
	}
	
	@Override
	public void onDestroy() {
		if (focusTimer != null) {
			focusTimer.cancel();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The content key is rewritten on every pause, to an empty string when the field is empty,
		// so a cleared draft is not restored next time.
		if(!TextUtils.isEmpty(contentEdit.getText())) {
			PrefsUtil.putString2(this,"feedback",contentEdit.getText().toString());
		} else {
			PrefsUtil.putString2(this,"feedback","");
		}	
		String contact = contactEdit.getText().toString().trim();
		// The contact is saved only when it is non-empty after trimming, so emptying the field
		// keeps the previously saved contact.
		if(!TextUtils.isEmpty(contact)) {
			PrefsUtil.putString2(getApplicationContext(), "feedback_contact", contact);
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		SizeFormatter.playExitAnimation(this);
	}
	
	public static void launch(Context context){
		Intent intent = new Intent();
		intent.setClass(context, FeedbackActivity.class);
		context.startActivity(intent);
		SizeFormatter.playEnterAnimation(context);
	}
	
	private void postFeedback(String content,String contact) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pid", "YOUR_PROJECT_ID");
		params.put("ver",AppVersion.getVersionName(this));
		params.put("opt_1","1");
		params.put("txt_1",content);
		params.put("app", "YOUR_APP_ID");
		if (contact!=null&&contact.contains("@")) {  //是否有效邮箱地址
			params.put("contact","2");
		}else {
			params.put("contact","1");
		}
		params.put("contact_text",contact);
		params.put("tag", "feedback");
		params.put("sys",String.valueOf(android.os.Build.VERSION.SDK_INT));

		// A form POST on the default Volley queue (queue 2, the older HttpClient.get(2)).
		Request request = new UserAgentRequest(Request.Method.POST, "http://feedback.example/wifiapp/feedback",
				params, "wifiapp/" + AppVersion.getVersionName(this),
				new FeedbackResponseListener(this), new FeedbackErrorListener(this));
		VolleyQueues.getQueue(2).add(request);
	}

	public static EditText getContentEdit(FeedbackActivity activity) {
		return activity.contentEdit;
	}

	public static EditText getContactEdit(FeedbackActivity activity) {
		return activity.contactEdit;
	}

	/**
	 * The email argument is passed through unchanged as the contact.
	 */
	public static void submitFeedback(FeedbackActivity activity, String content, String email) {
		activity.postFeedback(content,email);
	}

	public static FeedbackSubmitter getSubmitter(FeedbackActivity activity) {
		return activity.submitter;
	}

	public static void setSubmitter(FeedbackActivity activity, FeedbackSubmitter submitter) {
		activity.submitter = submitter;
	}
	
	
	
}
