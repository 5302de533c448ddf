/*
 * Holds one server log record as a nano protobuf message and converts it to and from the protobuf
 * wire format. Callers set the public fields on an instance whose constructor has already reset
 * them through clear; the MessageNano base then gets the length from computeSerializedSize and the
 * bytes from writeTo. Both methods test the same fields in the same order, so a field left at zero
 * or the empty string produces no bytes at all. Reading starts in parseFrom, which makes a fresh
 * instance and lets mergeFrom assign fields by wire tag until the input runs out.
 */
package com.kuaishou.newproduct.six.game.log.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface SixGameLog {

  final class GameServerLog extends MessageNano {

    /**
     * One zero-length array shared by every caller; volatile so the instance built inside the lock
     * is fully visible to threads that read it without locking.
     */
    private static volatile GameServerLog[] _emptyArray;

    public static GameServerLog[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          // Tested again under the lock because another thread may have created the array between
          // the first test and taking the lock.
          if (_emptyArray == null) {
            _emptyArray = new GameServerLog[0];
          }
        }
      }
      return _emptyArray;
    }

    // 时间戳
    public long timestamp;

    // 日志所属游戏模块
    public String module;

    // 日志等级
    public String logLevel;

    // 线程名字
    public String threadName;

    // 类名
    public String className;

    // 方法名
    public String method;

    // 行号
    public int lineNo;

    // 日志内容
    public String content;

    // 服务器地址
    public String serverHost;

    // 一次请求唯一标识
    public String traceId;

    /**
     * Running clear here makes every string field start as "" rather than null, which the equals
     * calls in the size and write methods depend on.
     */
    public GameServerLog() {
      clear();
    }

    public static GameServerLog parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return (GameServerLog) MessageNano.mergeFrom(new GameServerLog(), data);
    }

    public static GameServerLog parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GameServerLog().mergeFrom(input);
    }

    public GameServerLog clear() {
      timestamp = 0L;
      module = "";
      logLevel = "";
      threadName = "";
      className = "";
      method = "";
      lineNo = 0;
      content = "";
      serverHost = "";
      traceId = "";
      // -1 marks any cached serialized size as stale, so the next size request recomputes it from
      // the cleared fields.
      cachedSize = -1;
      return this;
    }

    @Override
    protected int computeSerializedSize() {
      int size = 0;
      if (timestamp != 0L) {
        // Field numbers and skip conditions here must match writeTo exactly; e.g. a timestamp of
        // 300 costs one tag byte plus two varint bytes, 3 bytes in total.
        size += CodedOutputByteBufferNano.computeInt64Size(1, timestamp);
      }
      if (!module.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, module);
      }
      if (!logLevel.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, logLevel);
      }
      if (!threadName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, threadName);
      }
      if (!className.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, className);
      }
      if (!method.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, method);
      }
      if (lineNo != 0) {
        // A negative line number is sign-extended to 64 bits and takes ten varint bytes.
        size += CodedOutputByteBufferNano.computeInt32Size(7, lineNo);
      }
      if (!content.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(8, content);
      }
      if (!serverHost.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(9, serverHost);
      }
      if (!traceId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(10, traceId);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (timestamp != 0L) {
        output.writeInt64(1, timestamp);
      }
      if (!module.equals("")) {
        output.writeString(2, module);
      }
      if (!logLevel.equals("")) {
        output.writeString(3, logLevel);
      }
      if (!threadName.equals("")) {
        output.writeString(4, threadName);
      }
      if (!className.equals("")) {
        output.writeString(5, className);
      }
      if (!method.equals("")) {
        output.writeString(6, method);
      }
      if (lineNo != 0) {
        output.writeInt32(7, lineNo);
      }
      if (!content.equals("")) {
        output.writeString(8, content);
      }
      if (!serverHost.equals("")) {
        output.writeString(9, serverHost);
      }
      if (!traceId.equals("")) {
        output.writeString(10, traceId);
      }
    }

    @Override
    public GameServerLog mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      while (true) {
        // A tag is field number times 8 plus wire type, so 8 is field 1 as a varint, 18 is field 2
        // length-delimited and 82 is field 10; 0 means the input is exhausted.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Fields this message does not know are skipped; a false result, which comes from an
            // end-group tag, ends this message.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            // If a field appears more than once in the input, the last value read wins.
            timestamp = input.readInt64();
            break;
          }
          case 18: {
            module = input.readString();
            break;
          }
          case 26: {
            logLevel = input.readString();
            break;
          }
          case 34: {
            threadName = input.readString();
            break;
          }
          case 42: {
            className = input.readString();
            break;
          }
          case 50: {
            method = input.readString();
            break;
          }
          case 56: {
            lineNo = input.readInt32();
            break;
          }
          case 66: {
            content = input.readString();
            break;
          }
          case 74: {
            serverHost = input.readString();
            break;
          }
          case 82: {
            traceId = input.readString();
            break;
          }
        }
      }
    }
  }
}
