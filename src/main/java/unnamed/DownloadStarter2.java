/*
 * flatMap stage of download2 that turns each resolved DownloadTask2 into an Observable created
 * from a FileDownloader. Observable.create runs that downloader only when the flatMap subscribes.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class DownloadStarter2 implements Function
{
   final DownloadManager manager;

   DownloadStarter2(DownloadManager manager)
   {
      this.manager = manager;
   }

   @Override
   public Object apply(Object o)
   { return startDownload((DownloadTask2) o);
   }

   public ObservableSource startDownload(DownloadTask2 task)
   { Observable observable = Observable.create(new FileDownloader(manager, task));
      return observable;
   }
}
