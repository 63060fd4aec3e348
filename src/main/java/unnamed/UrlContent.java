package unnamed;

/**
 * A web page the PC shared (pc_shake type "url"): its address, title and summary.
 */
public class UrlContent {
	private String url;
	private String title;
	private String summary;

	public UrlContent(String url, String title, String summary) {
		this.url = url;
		this.title = title;
		this.summary = summary;
	}

	public String getUrl() {
		return this.url;
	}

	public String getTitle() {
		return this.title;
	}

	public String getSummary() {
		return this.summary;
	}

	/** The summary, under the name LumoContent writes it with. */
	public String getCon() {
		return this.summary;
	}
}
