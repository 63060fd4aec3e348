/*
 * Holds the outcome of one send: a success flag that starts false and a message that starts empty.
 * sendToProtocols stores the message as Network_ER when success is false.
 */
package unnamed;

public class SendResult {
    private boolean success = false;
    private String message = "";


    /**是否发送成功**/
    public boolean isSuccess(){
        return success;
    }
    /**发送不成功时的错误信息**/
    public String getMessage(){
        return message;
    }
    public void setSuccess(boolean success) {
        this.success = success;
    }
    public void setMessage(String message) {
        this.message = message;
    }
}
