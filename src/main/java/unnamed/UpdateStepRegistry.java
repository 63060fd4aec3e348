/*
 * Creates one instance of each update step for a session and holds the state they share. That
 * state is the context and iniResult, which the ini steps write and BroadcastStep reads when a run
 * fails.
 */
package unnamed;

import android.content.Context;

public class UpdateStepRegistry {

    public GatherInfoStep gatherInfoStep;
    public DownIniStep downIniStep;
    public ParseIniStep parseIniStep;
    public DeleteFileStep deleteFileStep;
    public DownloadFileStep downloadFileStep;
    public DownloadPackageStep downloadPackageStep;
    public BroadcastStep broadcastStep;
    /**
     * Reset to 0 by GatherInfoStep each time that step runs.
     */
    int iniResult;
    final Context context;

    public UpdateStepRegistry(Context ctx) {
        gatherInfoStep = new GatherInfoStep(this);
        downIniStep = new DownIniStep(this);
        parseIniStep = new ParseIniStep(this);
        deleteFileStep = new DeleteFileStep(this);
        downloadFileStep = new DownloadFileStep(this);
        downloadPackageStep = new DownloadPackageStep(this);
        broadcastStep = new BroadcastStep(this);
        iniResult = 0;
        context = ctx;
    }
}
