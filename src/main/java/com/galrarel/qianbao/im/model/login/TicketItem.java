/*
 * Login ticket response whose data arrives as an untyped Object. getData turns that object back
 * into text with toString and parses it into a new TicketItem, using the Gson setup from
 * HomepageBannerRequest. The tgt and st values therefore come from the returned nested instance,
 * not from the outer one.
 */
package com.galrarel.qianbao.im.model.login;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.galrarel.qianbao.im.net.customrequest.HomepageBannerRequest;
import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.lang.reflect.Type;

public class TicketItem extends QBDataModel {

    private Object data;

    private String tgt;

    private String st;

    public TicketItem getData() {
        Gson gson= HomepageBannerRequest.initBuilder(new GsonBuilder()).create();
        // data must already be set, because toString on null throws NullPointerException. Parsing
        // succeeds only if that text is JSON that Gson can read as a TicketItem.
        String jsonString=data.toString();
        Type type=new TypeToken<TicketItem>(){}.getType();
        // Each call builds a fresh Gson and a fresh TicketItem, so repeated calls re-parse the
        // data and return different objects.
        TicketItem ticket=NBSGsonInstrumentation.fromJson(gson,jsonString, type);
        return ticket;
    }

    public String getStringData() {
        // Returns the same text that getData parses, and has the same null requirement on data.
        String jsonString=data.toString();
        return jsonString;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getTgt() {
        return tgt;
    }

    public void setTgt(String tgt) {
        this.tgt = tgt;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }


}
