/*
 * Lazily creates the row and row button resource objects and returns the same ones on every later
 * call; only the first caller's context is used, and later contexts are ignored.
 */
package unnamed;

import android.content.Context;

public class RowResourcesHolder
{
    private static RowResources resources;
    private static RowButtonResources rowButtonResources;
    
    public static RowResources getRowResources(Context context)
    {
        if (resources == null)
        {
            resources = new RowResources(context);
        }
        
        return resources;
    }
    
    public static RowButtonResources getRowButtonResources(Context context)
    {
        if (rowButtonResources == null)
        {
            rowButtonResources = new RowButtonResources(context);
        }
        
        return rowButtonResources;
    }
}
