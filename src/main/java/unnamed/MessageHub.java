package unnamed;

interface MessageHub {
	public Message2 obtain(int requestType, int semantic, int seq, Object content);
	public void send(Message2 message);
}
