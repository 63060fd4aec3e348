/*
 * Resolves the row button texts and the left button tag id once, at construction, from the given
 * context; RowResourcesHolder keeps a single shared instance.
 */
package unnamed;

import android.content.Context;

public class RowButtonResources
{
    public String leftButtonText = "";
    public String rightButtonText = "";
    public String selectViewText = "";
    public int leftButtonTagId;
    
    public RowButtonResources(Context context)
    {
        leftButtonText = context.getString(StringIds.inner_row_btn_left_btn);
        rightButtonText = context.getString(StringIds.inner_row_btn_right_btn);
        selectViewText = context.getString(StringIds.inner_row_btn_select_view);
        
        leftButtonTagId = ViewIds.inner_common_row_btn_tag_left_btn_id;
    }
}
