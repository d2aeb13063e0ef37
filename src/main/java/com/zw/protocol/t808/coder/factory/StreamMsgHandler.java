/*
 * Netty inbound handler that casts each decoded read to a T808Message and passes it to the shared
 * MsgHandler, then releases it. It tells that handler when the channel goes inactive, and closes
 * the channel on exceptions or idle events.
 */
package com.zw.protocol.t808.coder.factory;

import com.zw.common.domain.t808.T808Message;
import com.zw.common.utils.ConstantUtil;
import com.zw.handle.MsgHandler;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.util.ReferenceCountUtil;

public class StreamMsgHandler extends ChannelInboundHandlerAdapter {

    private final MsgHandler handler;

    public StreamMsgHandler(MsgHandler handler) {
        this.handler = handler;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {
        // Null reads and raw ByteBuf reads skip handling; any other object type fails the cast and
        // is logged below.
        if (msg != null && !(msg instanceof ByteBuf)) {
            try {
                //客户端消息处理
                T808Message message = (T808Message) msg;
                handler.handle(ctx, message);
            } catch (Exception e) {
                ConstantUtil.linkErrorColse("附件服务", ctx.channel().toString(), e);
                return;
            } finally {
                // Runs after both success and failure, so the message is released once handling
                // ends.
                ReferenceCountUtil.release(msg);
            }
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext context, Throwable cause) {
        ConstantUtil.linkErrorColse("附件服务", context.channel().toString(), cause);
        context.close();
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        // Close calls, including those from errors and idle events, end up here.
        handler.channelClosed(ctx.channel());
    }

    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) {
        // Any idle state (reader, writer or all) closes the connection.
        if (evt instanceof IdleStateEvent) {
            ctx.close();
        }
    }

}
