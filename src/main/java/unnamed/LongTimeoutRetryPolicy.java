/*
 * Retry policy whose timeout stays 12000 ms on every attempt; retry counting comes from
 * DefaultRetryPolicy.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

class LongTimeoutRetryPolicy extends DefaultRetryPolicy {
  final BaseJsonRequest request;

  LongTimeoutRetryPolicy(BaseJsonRequest request) {
    this.request = request;
  }

  @Override public int getCurrentTimeout() {
    return 12000;
  }
}
