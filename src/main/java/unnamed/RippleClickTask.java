/*
 * Runs once a ripple has faded out and delivers the pending click, first to an enclosing
 * AdapterView and then to the view itself.
 */
package unnamed;

class RippleClickTask implements Runnable {
	final ViewRippleHelper ripple;

	RippleClickTask(ViewRippleHelper outer) {
		ripple = outer;
	}
	@Override
	public void run() {
		ripple.performItemClick();
		ripple.view.performClick();
	}

}
