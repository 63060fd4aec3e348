package unnamed;

import java.util.concurrent.Callable;

/**
 * A Callable that carries the parameters an AsyncTask was executed with.
 */
public abstract class ParamsCallable implements Callable {
    public Object[] params;
}
