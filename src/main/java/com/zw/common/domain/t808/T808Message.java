/*
 * Wraps a Netty ByteBuf as a reference-counted message body.
 */
package com.zw.common.domain.t808;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DefaultByteBufHolder;

public class T808Message extends DefaultByteBufHolder {

    public T808Message(ByteBuf body) {
        super(body);
    }
}
