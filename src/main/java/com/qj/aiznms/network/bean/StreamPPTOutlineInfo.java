/*
 * A generic response whose data payload can be of any type; getChatInfo returns it only when it is
 * a String, else "".
 */
package com.qj.aiznms.network.bean;

public class StreamPPTOutlineInfo<T> {

    public int code;
    public String message;
    public String id;
    public String type;

    public T data = null;


    public String getChatInfo(){
        if (data != null && data instanceof String){
            return (String)data;
        }
        return "";
    }


}
