// Stand-in for the Baidu location SDK: request options (kept, not needed by the stand-in's fixed position).
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {}

    boolean openGps;
    String coorType = "gcj02", addrType;
    int scanSpan, priority;

    public void setOpenGps(boolean openGps) { this.openGps = openGps; }

    public void setCoorType(String coorType) { this.coorType = coorType; }

    public void setAddrType(String addrType) { this.addrType = addrType; }

    public void setPriority(int priority) { this.priority = priority; }

    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
}
