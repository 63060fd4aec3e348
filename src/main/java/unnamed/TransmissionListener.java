package unnamed;

import com.qihoo.wifi.lumo.LumoData;

/**
 * Told what the PC shook (pc_shake.mo) once TransmissionManager has it.
 */
public interface TransmissionListener {
    /** The PC's reply; data is null when the PC had nothing, or an unknown type. */
    void onShake(LumoData data);

    /** The PC did not answer, or answered with an error. */
    void onShakeError();
}
