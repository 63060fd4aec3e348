/*
 * Bottom bar with an upload button and a clickable target-path label that slides in and out. The
 * button text starts as a string resource plus the tag. setCount and setUploadProgress overwrite
 * it. setPath shows either the last folder name of a path or a fixed placeholder for desktop
 * folders.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UploadBar {

    protected Context context;
    private Button    actionButton;
    private String prefix;
    private LinearLayout pathContainer;
    private TextView pathText;
    private View rootView;

    public UploadBar(Context context, View view, String tag) {
        this.context = context;
        this.rootView = view;

        actionButton = (Button) view.findViewById(R.id.bottom_bar_upload_button);

        // Kept so setCount can rebuild the label.
        prefix = context.getString(R.string.phone_only_upload_text_tag) + tag;
        actionButton.setText(prefix);

        pathContainer = (LinearLayout)view.findViewById(R.id.upload_path_container);
        pathText      = (TextView)view.findViewById(R.id.upload_path_text);
        pathText.setText(R.string.phone_no_upload_text_tag);
    }

    public void setPath(String path){
        // The literal string "null" is treated the same as null.
        if (path == null || "null".equals(path)) {
            path = "";
        }
        String pathStr = path.replaceAll("\\\\", "/");
        Pattern pattern =  Pattern.compile("C:/Users/.+/Desktop$", Pattern.CASE_INSENSITIVE);
        Pattern pattern2 =  Pattern.compile("C:/Documents and Settings/.+/桌面$", Pattern.CASE_INSENSITIVE);

        Matcher m =pattern.matcher(pathStr);
        Matcher m2 = pattern2.matcher(pathStr);
        // A desktop path shows the same placeholder text the constructor sets.
        if(m.find() || m2.find()){
            pathText.setText(R.string.phone_no_upload_text_tag);
        }else{
            String temp = path;
            temp = temp.replaceAll("\\\\","/");
            // The trailing slash is dropped so the last segment is a name, not "".
            if(temp.endsWith("/")){
                temp = temp.substring(0, temp.length()-1);
            }

            // Only a slash after index 0 triggers the cut. "D:\\Music\\" becomes "Music", while
            // "/data" stays "/data".
            if(temp.lastIndexOf("/")>0){
                temp = temp.substring(temp.lastIndexOf("/")+1, temp.length());
            }


            pathText.setText(temp);
        }
    }

    public void setCount(int count) {
        // Prefix "P" with count 3 gives "P( 3 )".
        actionButton.setText(prefix + "( " + String.valueOf(count) + " )");
    }

    public void setActionListener(View.OnClickListener listener) {
        actionButton.setOnClickListener(listener);
    }

    public void setPathClickListener(View.OnClickListener listener){
        pathContainer.setOnClickListener(listener);
    }

    public boolean isVisible() {
        return rootView.isShown();
    }

    /**
     * Animates only when not already shown, so repeated calls do not restart it.
     */
    public void show() {
        if (!rootView.isShown()) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in);
            rootView.startAnimation(animation);
            rootView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_out);
        rootView.startAnimation(animation);
        rootView.setVisibility(View.GONE);
    }

    /**
     * Replaces the whole label, prefix included, with a fixed text and the progress. The next
     * setCount restores the prefix.
     */
    public void setUploadProgress(int progress){
        actionButton.setText( "上传 (" +  progress  + ")");
    }
}
