package unnamed;

import com.qihoo360.mobilesafe.opti.service.ResidentService;

public class ResidentServiceImpl extends ResidentServiceStub {
	final ResidentService service;

	public ResidentServiceImpl(ResidentService service) {
		this.service = service;
	}

	/**
	 * Empty body, so a tick call returns without any effect.
	 */
	@Override
	public void tick() {
	}
}
