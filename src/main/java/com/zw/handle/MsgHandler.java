/*
 * Callbacks for a connection: one receives a message with its pipeline context, the other a closed
 * channel.
 */
package com.zw.handle;

import com.zw.common.domain.t808.T808Message;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;

public interface MsgHandler {

    void handle(ChannelHandlerContext ctx, T808Message message);

    void channelClosed(Channel channel);
}
