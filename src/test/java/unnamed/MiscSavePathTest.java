package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.wifi.R;
import com.qihoo.wifi.activity.SelectPhonePathActivity;
import com.qihoo.wifi.activity.SettingActivity;
import com.qihoo.wifi.main.ShellBootTest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Settings' save path is picked in the phone folder picker, which lists only visible folders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellBootTest.BehindCheckApp.class)
public class MiscSavePathTest {

    @Test
    public void settingsTakesTheFolderPickedInSelectPhonePathActivity() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        assertTrue(new File(root, "Download").mkdirs());
        assertTrue(new File(root, "Music").mkdirs());
        assertTrue(new File(root, ".hidden").mkdirs());
        assertTrue(new File(root, "note.txt").createNewFile());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.file_path).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(SelectPhonePathActivity.class.getName(), pick.intent.getComponent().getClassName());

        SelectPhonePathActivity picker = Robolectric.buildActivity(SelectPhonePathActivity.class, pick.intent).setup().get();
        ListView list = SelectPhonePathActivity.getListView(picker);
        ListAdapter adapter = list.getAdapter();
        List<String> names = new ArrayList<String>();
        int download = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            String name = ((FileViewParams) adapter.getItem(i)).name;
            names.add(name);
            if (name.equals("Download")) {
                download = i;
            }
        }
        assertTrue(names.toString(), names.contains("Music") && download >= 0);
        assertTrue(names.toString(), !names.contains(".hidden") && !names.contains("note.txt"));

        View row = adapter.getView(download, null, list);
        row.findViewById(R.id.checkBoxForSelectFolderItemView).performClick();
        picker.findViewById(R.id.select_done).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        shadowOf(settings).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        String chosen = new File(root, "Download").getAbsolutePath();
        assertEquals(chosen, PrefsUtil.getString2(settings, "file_path", ""));
    }
}
