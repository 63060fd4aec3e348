/*
 * Base class that holds a Context and a name, plus a mutable int value and a two-element counters
 * array for subclass use.
 */
package unnamed;

import android.content.Context;

public abstract class ContextualTask
{
  protected int value = 0;

  protected final int[] counters = new int[] { 0, 0 };

  private final Context context;

  private final String name;

  public ContextualTask(Context context, String name)
  {
    this.context = context;
    this.name = name;
  }

  public String getName() {
    return this.name;
  }

  public Context getContext() {
    return this.context;
  }
}
