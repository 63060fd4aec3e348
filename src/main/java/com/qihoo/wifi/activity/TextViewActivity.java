/*
 * Shows a piece of text in a scrolling editor and copies it to the phone clipboard. The "id" extra
 * picks the mode: 0 or missing uses the "text" extra and finishes when it is null, while any other
 * id starts loader 0 with ContactLoaderCallbacks. start launches the text mode. The static
 * accessors expose the record id, the projection, the copied content and the editor to outside
 * code such as that callback. The copy button copies the text field, not what the editor currently
 * holds.
 */
package com.qihoo.wifi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.LoaderManager;
import android.text.ClipboardManager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.qihoo.wifi.R;
import com.qihoo.wifi.base.BaseActivity;

import unnamed.ActivityViewHelper;
import unnamed.ContactLoaderCallbacks;

public class TextViewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * A single column, the phone number from the contacts provider.
     */
    private static final String[] PROJECTION = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER};
    private EditText textEditor;
    /**
     * 0 means text mode; getLongExtra defaults to 0, so a missing id is text mode too.
     */
    private long recordId;
    /**
     * The string the copy button copies; in record mode it stays null until setContent fills it.
     */
    private String text;
    private LoaderManager.LoaderCallbacks loaderCallbacks = new ContactLoaderCallbacks(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_view);
        ActivityViewHelper.setTitleWithFinish(this, R.string.sms_titile, true);
        textEditor = (EditText) findViewById(R.id.sms_text);
        // Lets a long text scroll inside the editor.
        textEditor.setMovementMethod(ScrollingMovementMethod.getInstance());

        Button copyButton = (Button) findViewById(R.id.btn_copy);
        copyButton.setText("\u590d\u5236");
        copyButton.setVisibility(View.VISIBLE);
        copyButton.setOnClickListener(this);

        recordId = getIntent().getLongExtra("id", 0);
        if (recordId == 0) {
            text = getIntent().getStringExtra("text");
            if (text != null) {
                textEditor.setText(text);
            } else {
                // With neither an id nor a text there is nothing to show, so the screen closes at
                // once.
                finish();
            }
        } else {
            // getSupportLoaderManager requires BaseActivity to descend from the support
            // FragmentActivity; loader id 0 is started with no arguments.
            getSupportLoaderManager().initLoader(0, null, loaderCallbacks);
        }
    }

    @Override
    protected void loadData() {}

    @Override
    protected void releaseData() {}

    @Override
    protected void onSupervisionOn() {
        startActivity(new Intent(this, MainActivity.class).putExtra("reset_pager", true));
        finish();
    }

    @Override
    protected void onServerOn() {
        startActivity(new Intent(this, MainActivity.class).putExtra("reset_pager", true));
        finish();
    }

    @Override
    protected void onNetworkDisconnected() {
        startActivity(new Intent(this, MainActivity.class).putExtra("reset_pager", true));
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
        case R.id.btn_copy:
            // Copies the field, so edits typed into the editor are not included.
            copyToClipboard(text);
            break;
        default:
            break;
        }
    }

    private void copyToClipboard(String text) {
        // The system service is android.content.ClipboardManager, which extends the android.text
        // class cast to here, so the cast holds on both old and new API levels.
        ClipboardManager mClipboard = (ClipboardManager) getSystemService(
                Context.CLIPBOARD_SERVICE);
        mClipboard.setText(text);
        Toast.makeText(this, "\u5df2\u590d\u5236\u5230\u624b\u673a\u526a\u8d34\u677f", Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Puts only the text extra, so the opened screen runs in text mode.
     */
    public static void start(Context context, String text) {
        Intent intent = new Intent();
        intent.setClass(context, TextViewActivity.class);
        intent.putExtra("text", text);
        context.startActivity(intent);
    }

    /** The record whose text loader 0 reads (0 in text mode). */
    public static long getRecordId(TextViewActivity activity) {
        return activity.recordId;
    }

    /** The columns the record loader asks for. */
    public static String[] getProjection() {
        return PROJECTION;
    }

    public static String getContent(TextViewActivity activity) {
        return activity.text;
    }

    /** Sets the text the copy button copies. */
    public static void setContent(TextViewActivity activity, String text) {
        activity.text = text;
    }

    public static EditText getTextEditor(TextViewActivity activity) {
        return activity.textEditor;
    }
}
