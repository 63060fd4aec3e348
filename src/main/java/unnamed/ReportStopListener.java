package unnamed;

/**
 * Told once when the report timer stops after a start.
 */
public interface ReportStopListener {
    void onStop();
}
