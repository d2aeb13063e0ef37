/*
 * Drives StreamMsgHandler through an EmbeddedChannel with a recording MsgHandler, checking which
 * inbound objects reach the callback, which get released, and when the link closes.
 */
package com.zw.protocol.t808.coder.factory;

import static org.junit.Assert.*;

import com.zw.common.domain.t808.T808Message;
import com.zw.handle.MsgHandler;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.timeout.IdleStateEvent;
import org.junit.Test;

public class StreamMsgHandlerTest {

    /**
     * JUnit 4 builds a fresh instance per test method, so each test starts with an empty log.
     */
    private final StringBuilder seen = new StringBuilder();

    private final EmbeddedChannel channel = new EmbeddedChannel(new StreamMsgHandler(new MsgHandler() {
        public void handle(ChannelHandlerContext ctx, T808Message message) {
            seen.append(message.content().readByte());
        }

        public void channelClosed(Channel channel) {
            seen.append("closed");
        }
    }));

    @Test
    public void handsDecodedMessagesOn() {
        T808Message good = new T808Message(Unpooled.buffer().writeByte(7));
        ByteBuf raw = Unpooled.buffer().writeByte(9);
        T808Message empty = new T808Message(Unpooled.buffer());
        // Inputs: a one-byte message, a plain ByteBuf that is no T808Message, and a message with
        // an empty body.
        channel.writeInbound(good, raw, empty);
        // Only the byte 7 is expected, so neither the raw buffer nor the empty message reaches
        // handle.
        assertEquals("7", seen.toString());
        // Both T808Messages must be released to zero, while the raw buffer keeps its count of one.
        assertEquals(0, good.refCnt());
        assertEquals(1, raw.refCnt());
        assertEquals(0, empty.refCnt());
        assertTrue(channel.isOpen());
    }

    @Test
    public void closesBrokenLink() {
        // A pipeline exception must close the channel and report channelClosed once.
        channel.pipeline().fireExceptionCaught(new Exception());
        assertFalse(channel.isOpen());
        assertEquals("closed", seen.toString());
    }

    @Test
    public void closesIdleLink() {
        // A user event that is no IdleStateEvent must leave the link open, unlike the reader-idle
        // event below.
        channel.pipeline().fireUserEventTriggered("busy");
        assertTrue(channel.isOpen());
        channel.pipeline().fireUserEventTriggered(IdleStateEvent.READER_IDLE_STATE_EVENT);
        assertFalse(channel.isOpen());
    }
}
