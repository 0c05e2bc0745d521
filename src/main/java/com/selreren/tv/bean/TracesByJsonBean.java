/*
 * Holds a shipment's logisticCode and its traces, each trace an acceptStation with an acceptTime
 * as text. This class keeps the traces list in whatever order it was filled and sorts nothing.
 */
package com.selreren.tv.bean;

import java.util.List;

public class TracesByJsonBean {

    private String logisticCode;
    private List<TracesBean> traces;

    public String getLogisticCode() {
        return logisticCode;
    }

    public List<TracesBean> getTraces() {
        return traces;
    }

    public static class TracesBean {

        private String acceptStation;
        private String acceptTime;

        public String getAcceptStation() {
            return acceptStation;
        }

        public String getAcceptTime() {
            return acceptTime;
        }
    }
}
