/*
 * Process-wide holder for the current Lumo and its LumoInfo, created lazily on the first
 * getInstance call; fields start null and change only through the setters.
 */
package unnamed;

import com.qihoo.wifi.lumo.Lumo;
import com.qihoo.wifi.lumo.LumoInfo;

public class LumoState {
	
	/**载体数据*/
    private Lumo lumo;
    /**配置数据*/
    private LumoInfo info;
    private static LumoState instance;
    
    public static LumoState getInstance() {
    	if(instance == null) {
    		instance = new LumoState();
    	}
    	return instance;
    }
    
    private LumoState() {
    }
    
	public Lumo getLumo() {
		return lumo;
	}
	public void setLumo(Lumo lumo) {
		this.lumo = lumo;
	}

    public LumoInfo getInfo() {
		return info;
	}

	public void setInfo(LumoInfo info) {
		this.info = info;
	}
}
