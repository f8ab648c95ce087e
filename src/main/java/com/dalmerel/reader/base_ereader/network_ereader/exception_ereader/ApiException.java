/*
 * Exception carrying a numeric server error code and a text meant for display. getMessage returns
 * the display text, and equality and hashing use only the code and the display text.
 */
package com.dalmerel.reader.base_ereader.network_ereader.exception_ereader;

/**
 * 这个是Api异常
 */
public class ApiException extends Exception{
    private int code;//服务器错误码
    private String displayMessage;//界面显示文本

    public ApiException(int errorCode,String detailMessage, String displayMessage) {
        super(detailMessage);
        this.code = errorCode;
        this.displayMessage = displayMessage;
    }
    /**
     * No detail message is passed to Exception, but getMessage is overridden, so callers still get
     * displayMessage.
     */
    public ApiException(int code, String displayMessage){
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }
    @Override
    public String getMessage() {
        return getDisplayMessage();
    }
    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof ApiException)){
            return false;
        }
        // The detail message is ignored: two exceptions with an equal code and equal display text
        // are equal, and two null texts count as equal.
        if(code == ((ApiException)obj).getCode()&& (displayMessage == null ? ((ApiException)obj).getDisplayMessage() == null : displayMessage.equals(((ApiException)obj).getDisplayMessage()))){
            return true;
        }
        return false;
    }
    @Override
    public int hashCode() {
        return code + (displayMessage == null ? 0 : displayMessage.hashCode());
    }

    @Override
    public String toString() {
        return "[" + code + ":" + displayMessage + "]";
    }
}
