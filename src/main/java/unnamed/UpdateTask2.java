/*
 * Queued task for one update session that builds its own step registry, state machine and request.
 * Running it fills the request, broadcasts the begin status and starts the state machine with
 * START.
 */
package unnamed;

import com.qihoo360.mobilesafe.update.impl.UpdateTranslation;

class UpdateTask2
  extends BaseTask
{
  final UpdateSessionManager owner;
  private boolean finished = false;
  private final SessionParams params;
  private final UpdateRequest request;
  private final UpdateStepRegistry stepRegistry;
  private final UpdateTranslation translation;
  
  public UpdateTask2(UpdateSessionManager paramUpdateSessionManager, SessionParams paramSessionParams)
  {
    super(0);
    owner = paramUpdateSessionManager;
    params = paramSessionParams;
    stepRegistry = new UpdateStepRegistry(paramUpdateSessionManager.context);
    translation = new UpdateTranslation(stepRegistry);
    request = new UpdateRequest(paramUpdateSessionManager.context, paramUpdateSessionManager);
  }

  public boolean isFinished()
  {
    return finished;
  }

  public void cancel()
  {
    request.cancelled = true;
  }

  @Override
  public void run()
  {
    // The request must be populated first, because the begin broadcast reads its tag and the steps
    // read its fields.
    owner.populateRequest(request, params);
    owner.broadcastBegin(request.sessionTag, 1);
    translation.handleEvent(translation, UpdateTranslation.Event.START, request);
    // Set only after handleEvent returns, so isAllFinished treats this session as running until
    // then.
    finished = true;
  }
}
