/*
 * Contract for report senders: a type code, and a send that returns a SendResult or throws
 * IOException.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;

public interface ReportSender {
	int getType();

	SendResult send(Context context, String data)
			throws IOException;
}
