// Stand-in for the missing part of the MIoT host SDK: the base of the codec's requests.
package com.xiaomi.miot.host.lan.impl.codec;

public abstract class MiotRequest implements MiotMessage {
    private int id;

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public MiotMessageType getType() {
        return MiotMessageType.REQUEST;
    }

    public abstract MiotMethod getMethod();

    public abstract byte[] encodeRequest();

    public abstract byte[] encodeResponse();
}
