/*
 * Bundles an address bean with an int type tag in public, non-final fields.
 */
package com.selnolin.qswl_huo.model;

public class MessageEvent {
    public MyAddressM.AddressBean bean;
    public int type;

    public MessageEvent(MyAddressM.AddressBean bean, int type) {
        this.bean = bean;
        this.type = type;
    }
}
