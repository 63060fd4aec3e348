/*
 * One update stage, run with the triggering event and request.
 */
package unnamed;

import com.qihoo360.mobilesafe.update.impl.UpdateTranslation;

public interface UpdateStep {
    void execute(UpdateTranslation translation,
            UpdateTranslation.Event event, UpdateRequest request);
}
