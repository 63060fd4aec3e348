/*
 * Runnable that reports a finish with code 1 to the owner's scanCallback.
 */
package unnamed;

class ScanFinishedNotifier
  implements Runnable
{
  final VideoScanner owner;

  ScanFinishedNotifier(VideoScanner paramVideoScanner)
  {
    this.owner = paramVideoScanner;
  }

  @Override
  public void run()
  {
    this.owner.scanCallback.onFinished(1);
  }
}
