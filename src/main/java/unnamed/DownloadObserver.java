/*
 * Base observer for download chains. It keeps the Disposable from onSubscribe, casts each emitted
 * item to DownloadTask2 and stores it as the current task, and prints errors; subclasses supply
 * onComplete.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class DownloadObserver implements Observer
{ protected Disposable disposable;
   protected DownloadTask2 task;

   @Override
   public void onNext(Object o)
   {
      setTask((DownloadTask2) o);
   }

   @Override
   public void onSubscribe(Disposable d)
   { this.disposable = d;
   }

   public void setTask(DownloadTask2 task)
   {
      this.task = task;
   }

   @Override
   public void onError(Throwable e)
   { e.printStackTrace();
   }
}
