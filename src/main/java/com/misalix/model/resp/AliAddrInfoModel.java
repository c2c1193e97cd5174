/*
 * Holds a request id and a Data string, both fields named with leading capitals. Its toString
 * labels the output AliAddrInfoRespModel, so printed text does not contain the class name.
 */
package com.misalix.model.resp;

public class AliAddrInfoModel {
    private String Data;
    private String RequestId;

    @Override
    public String toString() {
        return "AliAddrInfoRespModel{" +
                "RequestId='" + RequestId + '\'' +
                ", Data='" + Data + '\'' +
                '}';
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }
}
