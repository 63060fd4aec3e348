package unnamed;

import com.android.volley.NetworkResponse;

import java.io.IOException;

public interface Transport {
	NetworkResponse send(NetworkRequest request) throws IOException;
}
