/*
 * Caches the row's label strings, one per row part, resolved from string resources through the
 * context passed to the constructor, along with the tag id used for the right select view. The
 * constructor is package-private, and RowResourcesHolder creates and shares one instance.
 */
package unnamed;

import android.content.Context;

public class RowResources
{
    /**
     * The empty-string initializers are replaced in the constructor, which assigns every label
     * field.
     */
    public String rootLabel = "";
    public String leftImageLabel = "";
    public String leftFlagLabel = "";
    public String markTextLabel = "";
    public String firstTextLabel = "";
    public String secondTextLabel = "";
    public String thirdTextLabel = "";
    public String progressViewLabel = "";
    public String rightTextLabel = "";
    public String rightBadgeLabel = "";
    public String rightBtnLabel = "";
    public String selectViewLabel = "";
    
    public String loadingViewLabel = "";
    public String arrowViewLabel = "";
    
    public int rightSelectTagId;
    
    /**
     * Strings come from the context's resources at construction time, so they reflect that
     * context's configuration and are never refreshed afterward.
     */
    RowResources(Context context)
    {
        rootLabel = context.getString(StringIds.inner_row_root);
        leftImageLabel = context.getString(StringIds.inner_row_left_image);
        leftFlagLabel = context.getString(StringIds.inner_row_left_flag);
        markTextLabel = context.getString(StringIds.inner_row_mark_text);
        firstTextLabel = context.getString(StringIds.inner_row_first_text);
        secondTextLabel = context.getString(StringIds.inner_row_second_text);
        thirdTextLabel = context.getString(StringIds.inner_row_third_text);
        progressViewLabel = context.getString(StringIds.inner_row_progress_view);
        rightTextLabel = context.getString(StringIds.inner_row_right_text);
        rightBadgeLabel = context.getString(StringIds.inner_row_right_badge);
        rightBtnLabel = context.getString(StringIds.inner_row_right_btn);
        selectViewLabel = context.getString(StringIds.inner_row_select_view);
        
        loadingViewLabel = context.getString(StringIds.inner_row_loading_view);
        arrowViewLabel = context.getString(StringIds.inner_row_arrow_view);
        
        rightSelectTagId = ViewIds.inner_common_row_tag_right_select_id;
    }
}
