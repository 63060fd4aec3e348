/*
 * map stage of download2 that picks a task's target file through DownloadManager.resolveFile with
 * the given overwrite flag. It then reports the chosen path to the callback's onDuplicateUrl, for
 * every task, before passing the task on.
 */
package unnamed;

import io.reactivex.functions.Function;

class FileResolver implements Function
{
   final DownloadManager manager;
   final boolean overwrite;
   final DownloadCallback callback;

   FileResolver(DownloadManager manager, boolean overwrite, DownloadCallback callback)
   {
      this.manager = manager;
      this.overwrite = overwrite;
      this.callback = callback;
   }

   @Override
   public Object apply(Object o)
   { return resolveTarget((DownloadTask2) o);
   }

   public DownloadTask2 resolveTarget(DownloadTask2 input)
   { DownloadTask2 task = manager.resolveFile(input, overwrite);
      callback.onDuplicateUrl(task.getPath());
      return task;
   }
}
