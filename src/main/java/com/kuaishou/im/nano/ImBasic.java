package com.kuaishou.im.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

/**
 * Serves only as a namespace: it holds the nested message classes plus the share-platform int
 * constants, and it declares no methods, so implementing it brings in nothing but those constants.
 */
public interface ImBasic {
  /**
   * Pairs an int tokenType with opaque token bytes. PacketHeader embeds it as field 9, and it
   * encodes to nothing at all when both fields hold their defaults.
   */
  public static final class TokenInfo extends
      MessageNano {

    /**
     * Plain int codes rather than an enum; mergeFrom stores whatever int arrives, so values other
     * than these survive a round trip unchanged.
     */
    public static final int kInvalid = 0;
    public static final int kServiceToken = 1;
    /**
     * Shared zero-length array created on the first emptyArray() call; volatile is needed so that
     * double-checked initialization publishes a fully built array to other threads.
     */
    private static volatile TokenInfo[] _emptyArray;
    /**
     * Field 1, an int32 varint; zero is the default and is never written, so zero and absent read
     * back the same.
     */
    public int tokenType;
    /**
     * Field 2 as bytes; because the write test uses Arrays.equals against the empty array, any
     * zero-length array counts as unset, not only the shared one.
     */
    public byte[] token;

    /**
     * Calling clear() here guarantees that no string or byte field starts out null, which the
     * equals checks in sizing and writing rely on.
     */
    public TokenInfo() {
      clear();
    }

    /**
     * The outer null test avoids taking the lock after first use; the inner test, run under
     * InternalNano.LAZY_INIT_LOCK, stops two racing threads from each creating and publishing an
     * array.
     */
    public static TokenInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TokenInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Delegates to MessageNano.mergeFrom on a fresh instance, which parses the whole array and
     * throws InvalidProtocolBufferNanoException on malformed or truncated input instead of
     * returning a partial message.
     */
    public static TokenInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TokenInfo(), data);
    }

    /**
     * Resets in place and returns this so calls can be chained; the old token array is dropped,
     * not zeroed.
     */
    public TokenInfo clear() {
      tokenType = 0;
      token = WireFormatNano.EMPTY_BYTES;
      // A cachedSize of -1 marks the size as stale, so the next getSerializedSize recomputes it
      // instead of returning a value from before the reset.
      cachedSize = -1;
      return this;
    }

    /**
     * Mirrors writeTo's conditions exactly, since a buffer sized from this result must match the
     * bytes written. Example: tokenType 1 and a 16-byte token give 1 tag + 1 value byte for field
     * 1 plus 1 tag + 1 length + 16 data for field 2, which is 20 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // A negative tokenType costs ten value bytes, because int32 varints are sign-extended to 64
      // bits before encoding.
      if (tokenType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, tokenType);
      }
      if (!Arrays.equals(token, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, token);
      }
      return size;
    }

    /**
     * Fields go out in ascending field-number order under the same non-default tests used for
     * sizing, and the base class's part goes last.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (tokenType != 0) {
        output.writeInt32(1, tokenType);
      }
      if (!Arrays.equals(token, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, token);
      }
      super.writeTo(output);
    }

    /**
     * Each tag is the field number shifted left three bits, OR-ed with the wire type, so 8 is
     * field 1 as a varint and 18 is field 2 as length-delimited. A scalar or bytes field seen
     * twice is overwritten, so the last occurrence wins.
     */
    @Override
    public TokenInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            // readTag returns 0 at the end of input or at the current limit, which is the normal
            // way a parse finishes.
            return this;
          case 8: {
            tokenType = input.readInt32();
            break;
          }
          case 18: {
            token = input.readBytes();
            break;
          }
          // Any other tag, including a known field number sent with a different wire type, is
          // skipped and not kept; parseUnknownField returns false only on an end-group tag, which
          // also ends this message.
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    /**
     * Parses from an already positioned stream into a new instance and stops at the stream's end
     * or current limit, which is how a message embedded in a larger buffer is read.
     */
    public static TokenInfo parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new TokenInfo().mergeFrom(input);
    }
  }

  /**
   * Reply to a keep-alive: an int64 serverMsec plus up to four AccessPointsConfig sets, kept under
   * separately named fields. Field numbers 4 and 5 are not defined here, so entries with those
   * numbers fall to the skip branch.
   */
  public static final class KeepAliveResponse extends
      MessageNano {

    private static volatile KeepAliveResponse[] _emptyArray;
    /**
     * Null means absent; unlike a scalar, a present but empty nested config is still written, as a
     * tag plus a zero length (two bytes).
     */
    public ImBasic.AccessPointsConfig accessPointsConfig;
    /**
     * Field 2, an int64; zero is not written, so a zero time and a missing one cannot be told
     * apart after parsing.
     */
    public long serverMsec;
    /**
     * Field 3 here, whereas RegisterResponse puts its IPv6 config at field 5, so the two response
     * layouts are not interchangeable.
     */
    public ImBasic.AccessPointsConfig accessPointsConfigIpv6;
    public ImBasic.AccessPointsConfig accessPointsConfigQuic;
    public ImBasic.AccessPointsConfig accessPointsConfigQuicIpv6;

    public KeepAliveResponse() {
      clear();
    }

    public static KeepAliveResponse[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new KeepAliveResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public static KeepAliveResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new KeepAliveResponse(), data);
    }

    /**
     * The nested configs are set to null rather than cleared, so objects the caller still holds
     * from before are not modified.
     */
    public KeepAliveResponse clear() {
      accessPointsConfig = null;
      serverMsec = 0L;
      accessPointsConfigIpv6 = null;
      accessPointsConfigQuic = null;
      accessPointsConfigQuicIpv6 = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Each present config adds a one-byte tag, a length prefix and its own serialized size, which
     * also caches that size for writeTo. Example: with only serverMsec = 100 set, the result is 1
     * tag byte + 1 varint byte = 2 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // computeMessageSize asks the nested config for its size, which fills that config's cache;
      // writeMessage later uses the cached value as the length prefix.
      if (accessPointsConfig != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, accessPointsConfig);
      }
      if (serverMsec != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, serverMsec);
      }
      if (accessPointsConfigIpv6 != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, accessPointsConfigIpv6);
      }
      if (accessPointsConfigQuic != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, accessPointsConfigQuic);
      }
      if (accessPointsConfigQuicIpv6 != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, accessPointsConfigQuicIpv6);
      }
      return size;
    }

    /**
     * Same order and tests as the size method; fields 6 and 7 follow field 3 directly because 4
     * and 5 are unused.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (accessPointsConfig != null) {
        output.writeMessage(1, accessPointsConfig);
      }
      if (serverMsec != 0L) {
        output.writeInt64(2, serverMsec);
      }
      if (accessPointsConfigIpv6 != null) {
        output.writeMessage(3, accessPointsConfigIpv6);
      }
      if (accessPointsConfigQuic != null) {
        output.writeMessage(6, accessPointsConfigQuic);
      }
      if (accessPointsConfigQuicIpv6 != null) {
        output.writeMessage(7, accessPointsConfigQuicIpv6);
      }
      super.writeTo(output);
    }

    /**
     * A repeated nested-message tag merges into the existing object instead of replacing it, so
     * fields from two occurrences combine. Tags 50 and 58 are fields 6 and 7, both
     * length-delimited.
     */
    @Override
    public KeepAliveResponse mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            // The config is created only on first sight, so a later field-1 entry merges into the
            // same instance.
            if (accessPointsConfig == null) {
              accessPointsConfig = new ImBasic.AccessPointsConfig();
            }
            // readMessage pushes a limit for the nested length and pops it afterward, so the
            // nested parse cannot read past its own bytes.
            input.readMessage(accessPointsConfig);
            break;
          }
          case 16: {
            serverMsec = input.readInt64();
            break;
          }
          case 26: {
            if (accessPointsConfigIpv6 == null) {
              accessPointsConfigIpv6 = new ImBasic.AccessPointsConfig();
            }
            input.readMessage(accessPointsConfigIpv6);
            break;
          }
          case 50: {
            if (accessPointsConfigQuic == null) {
              accessPointsConfigQuic = new ImBasic.AccessPointsConfig();
            }
            input.readMessage(accessPointsConfigQuic);
            break;
          }
          case 58: {
            if (accessPointsConfigQuicIpv6 == null) {
              accessPointsConfigQuicIpv6 = new ImBasic.AccessPointsConfig();
            }
            input.readMessage(accessPointsConfigQuicIpv6);
            break;
          }
          // Entries for fields 4 and 5, or fields with a wrong wire type, are consumed and
          // discarded here.
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    /**
     * Reads one message from the stream's position up to its end or limit.
     */
    public static KeepAliveResponse parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new KeepAliveResponse().mergeFrom(input);
    }
  }

  /**
   * Client keep-alive: presence and app-activity ints, one PushServiceToken, a repeated list of
   * tokens, and keepaliveIntervalSec. The list is written unpacked, one field-4 entry per element.
   */
  public static final class KeepAliveRequest extends
      MessageNano {

    private static volatile KeepAliveRequest[] _emptyArray;
    /**
     * Plain int, with no check here against RegisterRequest's presence constants; any value is
     * written if nonzero and accepted on read.
     */
    public int presenceStatus;
    public int appActiveStatus;
    /**
     * The singular token (field 3) and the list (field 4) are independent; nothing here keeps them
     * consistent.
     */
    public PushServiceToken pushServiceToken;
    /**
     * clear() never leaves this null, since it installs the shared empty array; mergeFrom appends
     * to it rather than replacing it.
     */
    public PushServiceToken[] pushServiceTokenList;
    /**
     * Field 5, an int32 varint; an interval of 0 is not sent, so it reads back as absent.
     */
    public int keepaliveIntervalSec;

    public KeepAliveRequest() {
      clear();
    }

    public static KeepAliveRequest[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new KeepAliveRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public static KeepAliveRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new KeepAliveRequest(), data);
    }

    /**
     * Resets the scalar fields to zero and the nested token to null.
     */
    public KeepAliveRequest clear() {
      presenceStatus = 0;
      appActiveStatus = 0;
      pushServiceToken = null;
      // PushServiceToken's shared zero-length array is reused, so clearing allocates nothing for
      // the list.
      pushServiceTokenList = PushServiceToken.emptyArray();
      keepaliveIntervalSec = 0;
      cachedSize = -1;
      return this;
    }

    /**
     * Each non-null list element costs its own tag, length prefix and body. Example: two tokens
     * whose bodies are 5 bytes each cost 2 × (1 + 1 + 5) = 14 bytes, and a null element adds
     * nothing here or in writeTo.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (presenceStatus != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, presenceStatus);
      }
      if (appActiveStatus != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, appActiveStatus);
      }
      if (pushServiceToken != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, pushServiceToken);
      }
      // The null test lets callers assign null to the list; it is then treated as empty instead of
      // throwing.
      if (pushServiceTokenList != null && pushServiceTokenList.length > 0) {
        // Null slots are skipped, so the encoded entry count can be lower than the array length.
        for (int i = 0; i < pushServiceTokenList.length; i++) {
          PushServiceToken element = pushServiceTokenList[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, element);
          }
        }
      }
      if (keepaliveIntervalSec != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, keepaliveIntervalSec);
      }
      return size;
    }

    /**
     * Writes the fields in order 1 to 5, with list elements in array order, each as a separate
     * field-4 message.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (presenceStatus != 0) {
        output.writeInt32(1, presenceStatus);
      }
      if (appActiveStatus != 0) {
        output.writeInt32(2, appActiveStatus);
      }
      if (pushServiceToken != null) {
        output.writeMessage(3, pushServiceToken);
      }
      // The element tests must match the size method, or the sized buffer and the written bytes
      // would disagree.
      if (pushServiceTokenList != null && pushServiceTokenList.length > 0) {
        for (int i = 0; i < pushServiceTokenList.length; i++) {
          PushServiceToken element = pushServiceTokenList[i];
          if (element != null) {
            output.writeMessage(4, element);
          }
        }
      }
      if (keepaliveIntervalSec != 0) {
        output.writeInt32(5, keepaliveIntervalSec);
      }
      super.writeTo(output);
    }

    /**
     * Tags 8, 16 and 40 are varints for fields 1, 2 and 5; 26 and 34 are length-delimited fields 3
     * and 4.
     */
    @Override
    public KeepAliveRequest mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            presenceStatus = input.readInt32();
            break;
          }
          case 16: {
            appActiveStatus = input.readInt32();
            break;
          }
          // A repeated field-3 entry merges into the same token object.
          case 26: {
            if (pushServiceToken == null) {
              pushServiceToken = new PushServiceToken();
            }
            input.readMessage(pushServiceToken);
            break;
          }
          // getRepeatedFieldArrayLength counts how many consecutive tag-34 entries follow, the
          // current one included, then rewinds to where it started, so the whole run is read in
          // one pass.
          case 34: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                34);
            // Merging appends: entries from earlier parses, or from an earlier run of this field,
            // stay ahead of the new ones.
            int i = pushServiceTokenList == null ? 0 : pushServiceTokenList.length;
            // Example: an existing list of 2 and a run of 3 entries on the wire give an array of
            // length 5, with indexes 2 to 4 parsed here.
            PushServiceToken[] newArray = new PushServiceToken[i + arrayLength];
            // Skipping the copy when i is 0 avoids a pointless arraycopy from the shared empty
            // array.
            if (i != 0) {
              System.arraycopy(pushServiceTokenList, 0, newArray, 0, i);
            }
            // Between entries the next tag is consumed here, because the count already proved it
            // is another 34; the final element is read outside the loop so that the outer loop's
            // readTag sees the next different tag.
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new PushServiceToken();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new PushServiceToken();
            input.readMessage(newArray[i]);
            // The field is replaced only after the whole run parses; an IOException midway leaves
            // the old list in place.
            pushServiceTokenList = newArray;
            break;
          }
          // Tag 40 is field 5 as a varint.
          case 40: {
            keepaliveIntervalSec = input.readInt32();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    /**
     * Parses from the stream's current position into a new instance.
     */
    public static KeepAliveRequest parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new KeepAliveRequest().mergeFrom(input);
    }
  }

  /**
   * A message with no fields; it overrides neither sizing nor writing, so it encodes to zero
   * bytes, and parsing consumes and drops every field it meets.
   */
  public static final class UnregisterResponse extends
      MessageNano {

    private static volatile UnregisterResponse[] _emptyArray;

    public UnregisterResponse() {
      clear();
    }

    public static UnregisterResponse[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UnregisterResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public static UnregisterResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UnregisterResponse(), data);
    }

    /**
     * With no fields to reset, only the size cache is marked stale.
     */
    public UnregisterResponse clear() {
      cachedSize = -1;
      return this;
    }

    /**
     * Every tag other than 0 goes to the skip branch, so input that carries fields parses without
     * error but yields an empty message.
     */
    @Override
    public UnregisterResponse mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Stops early only on an end-group tag, as in the other classes.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    /**
     * Stream overload, kept for symmetry with the other messages.
     */
    public static UnregisterResponse parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new UnregisterResponse().mergeFrom(input);
    }
  }

  /**
   * Field-less like UnregisterResponse: it encodes to zero bytes and discards any fields found
   * while parsing.
   */
  public static final class UnregisterRequest extends
      MessageNano {

    private static volatile UnregisterRequest[] _emptyArray;

    public UnregisterRequest() {
      clear();
    }

    /**
     * Returns the one shared zero-length UnregisterRequest array, created on first use.
     */
    public static UnregisterRequest[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UnregisterRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Fails with InvalidProtocolBufferNanoException only on malformed framing, since every
     * well-formed field is simply skipped.
     */
    public static UnregisterRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UnregisterRequest(), data);
    }

    /**
     * Only marks the size cache stale; there is no field state to reset.
     */
    public UnregisterRequest clear() {
      cachedSize = -1;
      return this;
    }

    /**
     * Loops until readTag gives 0, discarding each field.
     */
    @Override
    public UnregisterRequest mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static UnregisterRequest parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new UnregisterRequest().mergeFrom(input);
    }
  }

  /**
   * Reply to registration: four AccessPointsConfig variants, sessKey bytes, an int64 instanceId
   * and SdkOption. It uses field numbers 1 to 7 with none skipped, and its IPv6 config sits at 5,
   * unlike KeepAliveResponse.
   */
  public static final class RegisterResponse extends
      MessageNano {

    private static volatile RegisterResponse[] _emptyArray;
    /**
     * Field 1; null means absent, while a present empty config still costs two bytes.
     */
    public ImBasic.AccessPointsConfig accessPointsConfig;
    /**
     * Field 2 as bytes; a zero-length array is treated as unset and is not written.
     */
    public byte[] sessKey;
    /**
     * Field 3 here; RegisterRequest carries an instanceId at field 8 and PacketHeader at field 3,
     * so the numbers differ by message.
     */
    public long instanceId;
    /**
     * Field 4, a nested SdkOption whose string list is sized and written element by element.
     */
    public ImBasic.SdkOption sdkOption;
    public ImBasic.AccessPointsConfig accessPointsConfigIpv6;
    public ImBasic.AccessPointsConfig accessPointsConfigQuic;
    public ImBasic.AccessPointsConfig accessPointsConfigQuicIpv6;

    public RegisterResponse() {
      clear();
    }

    public static RegisterResponse[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RegisterResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public static RegisterResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new RegisterResponse(), data);
    }

    /**
     * Sets sessKey back to the shared empty array so the Arrays.equals tests see it as unset.
     */
    public RegisterResponse clear() {
      accessPointsConfig = null;
      sessKey = WireFormatNano.EMPTY_BYTES;
      instanceId = 0L;
      sdkOption = null;
      accessPointsConfigIpv6 = null;
      accessPointsConfigQuic = null;
      accessPointsConfigQuicIpv6 = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Example: a 16-byte sessKey and instanceId 1 cost (1 + 1 + 16) + (1 + 1) = 20 bytes before
     * any nested message is counted.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (accessPointsConfig != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, accessPointsConfig);
      }
      // Arrays.equals compares contents, so a fresh zero-length array is also skipped, while a
      // non-empty array of zero bytes is still written.
      if (!Arrays.equals(sessKey, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, sessKey);
      }
      if (instanceId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, instanceId);
      }
      if (sdkOption != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, sdkOption);
      }
      if (accessPointsConfigIpv6 != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, accessPointsConfigIpv6);
      }
      if (accessPointsConfigQuic != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, accessPointsConfigQuic);
      }
      if (accessPointsConfigQuicIpv6 != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, accessPointsConfigQuicIpv6);
      }
      return size;
    }

    /**
     * Writes fields 1 to 7 in order, using nested sizes cached by the size pass.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (accessPointsConfig != null) {
        output.writeMessage(1, accessPointsConfig);
      }
      if (!Arrays.equals(sessKey, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, sessKey);
      }
      if (instanceId != 0L) {
        output.writeInt64(3, instanceId);
      }
      if (sdkOption != null) {
        output.writeMessage(4, sdkOption);
      }
      if (accessPointsConfigIpv6 != null) {
        output.writeMessage(5, accessPointsConfigIpv6);
      }
      if (accessPointsConfigQuic != null) {
        output.writeMessage(6, accessPointsConfigQuic);
      }
      if (accessPointsConfigQuicIpv6 != null) {
        output.writeMessage(7, accessPointsConfigQuicIpv6);
      }
      super.writeTo(output);
    }

    /**
     * Tags 10, 18, 34, 42, 50 and 58 are length-delimited fields 1, 2, 4, 5, 6 and 7; tag 24 is
     * field 3 as a varint.
     */
    @Override
    public RegisterResponse mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // A repeated field-1 entry merges into the existing config instead of starting a new
          // one.
          case 10: {
            if (accessPointsConfig == null) {
              accessPointsConfig = new ImBasic.AccessPointsConfig();
            }
            input.readMessage(accessPointsConfig);
            break;
          }
          // A second field-2 entry replaces the key; bytes fields are never concatenated.
          case 18: {
            sessKey = input.readBytes();
            break;
          }
          case 24: {
            instanceId = input.readInt64();
            break;
          }
          // SdkOption is created lazily, then merged, so repeated entries accumulate its list
          // fields.
          case 34: {
            if (sdkOption == null) {
              sdkOption = new ImBasic.SdkOption();
            }
            input.readMessage(sdkOption);
            break;
          }
          case 42: {
            if (accessPointsConfigIpv6 == null) {
              accessPointsConfigIpv6 = new ImBasic.AccessPointsConfig();
            }
            input.readMessage(accessPointsConfigIpv6);
            break;
          }
          case 50: {
            if (accessPointsConfigQuic == null) {
              accessPointsConfigQuic = new ImBasic.AccessPointsConfig();
            }
            input.readMessage(accessPointsConfigQuic);
            break;
          }
          case 58: {
            if (accessPointsConfigQuicIpv6 == null) {
              accessPointsConfigQuicIpv6 = new ImBasic.AccessPointsConfig();
            }
            input.readMessage(accessPointsConfigQuicIpv6);
            break;
          }
          // Unknown fields are dropped; they are not re-emitted by writeTo.
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    /**
     * Reads one RegisterResponse from the stream's current position.
     */
    public static RegisterResponse parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new RegisterResponse().mergeFrom(input);
    }
  }

  /**
   * Client registration with eleven optional fields: nested app, device, environment and
   * common-info records, status ints and bytes, a single push token and a token list, an instance
   * id and keepaliveIntervalSec. The list is field 9 here, not field 4 as in KeepAliveRequest.
   */
  public static final class RegisterRequest extends
      MessageNano {

    /**
     * Two groups of int constants; kInvalid and kPresenceOffline both equal 0, the default that is
     * never serialized, so a status set to either is simply absent on the wire.
     */
    public static final int kInvalid = 0;
    public static final int kAppInForeground = 1;
    public static final int kAppInBackground = 2;
    /**
     * kPresenceOffline duplicates the value of kInvalid above; nothing in the class tells the two
     * apart.
     */
    public static final int kPresenceOffline = 0;
    public static final int kPresenceOnline = 1;
    private static volatile RegisterRequest[] _emptyArray;
    /**
     * Field 1; its map field is sized and written through InternalNano.
     */
    public ImBasic.AppInfo appInfo;
    public ImBasic.DeviceInfo deviceInfo;
    public ImBasic.EnvInfo envInfo;
    public int presenceStatus;
    public int appActiveStatus;
    /**
     * Field 6, opaque bytes; empty means unset.
     */
    public byte[] appCustomStatus;
    /**
     * Field 7, declared with the ImBasic prefix but the same PushServiceToken type as the list
     * elements.
     */
    public ImBasic.PushServiceToken pushServiceToken;
    /**
     * Field 8, an int64 written only when nonzero.
     */
    public long instanceId;
    /**
     * Field 9, written unpacked; nulls inside the array are skipped on write.
     */
    public PushServiceToken[] pushServiceTokenList;
    public int keepaliveIntervalSec;
    /**
     * Field 11, a nested record of fourteen strings and two int64s.
     */
    public ImBasic.ZtCommonInfo ztCommonInfo;

    public RegisterRequest() {
      clear();
    }

    public static RegisterRequest[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RegisterRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public static RegisterRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new RegisterRequest(), data);
    }

    /**
     * Resets all eleven fields, with nested messages set to null and the list set to the shared
     * empty array.
     */
    public RegisterRequest clear() {
      appInfo = null;
      deviceInfo = null;
      envInfo = null;
      presenceStatus = 0;
      appActiveStatus = 0;
      appCustomStatus = WireFormatNano.EMPTY_BYTES;
      pushServiceToken = null;
      instanceId = 0L;
      pushServiceTokenList = PushServiceToken.emptyArray();
      keepaliveIntervalSec = 0;
      ztCommonInfo = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Example: with only presenceStatus 1, appActiveStatus 2 and keepaliveIntervalSec 30 set, each
     * costs 1 tag + 1 value byte, 6 bytes in all; the tags for fields 10 and 11 (80 and 90) still
     * fit in one byte.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (appInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, appInfo);
      }
      if (deviceInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, deviceInfo);
      }
      if (envInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, envInfo);
      }
      if (presenceStatus != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, presenceStatus);
      }
      if (appActiveStatus != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, appActiveStatus);
      }
      // Compares contents, so any zero-length status array is left out.
      if (!Arrays.equals(appCustomStatus, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, appCustomStatus);
      }
      if (pushServiceToken != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, pushServiceToken);
      }
      if (instanceId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(8, instanceId);
      }
      // Each non-null token adds its own field-9 tag, length and body, as in KeepAliveRequest.
      if (pushServiceTokenList != null && pushServiceTokenList.length > 0) {
        for (int i = 0; i < pushServiceTokenList.length; i++) {
          PushServiceToken element = pushServiceTokenList[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(9, element);
          }
        }
      }
      // An int32 varint; values up to 127 cost one byte after the tag.
      if (keepaliveIntervalSec != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(10, keepaliveIntervalSec);
      }
      // Adding the nested size here also caches it for writeMessage in writeTo.
      if (ztCommonInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(11, ztCommonInfo);
      }
      return size;
    }

    /**
     * Writes fields 1 to 11 in ascending order with the same tests as sizing.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (appInfo != null) {
        output.writeMessage(1, appInfo);
      }
      if (deviceInfo != null) {
        output.writeMessage(2, deviceInfo);
      }
      if (envInfo != null) {
        output.writeMessage(3, envInfo);
      }
      if (presenceStatus != 0) {
        output.writeInt32(4, presenceStatus);
      }
      if (appActiveStatus != 0) {
        output.writeInt32(5, appActiveStatus);
      }
      if (!Arrays.equals(appCustomStatus, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, appCustomStatus);
      }
      if (pushServiceToken != null) {
        output.writeMessage(7, pushServiceToken);
      }
      if (instanceId != 0L) {
        output.writeInt64(8, instanceId);
      }
      if (pushServiceTokenList != null && pushServiceTokenList.length > 0) {
        for (int i = 0; i < pushServiceTokenList.length; i++) {
          PushServiceToken element = pushServiceTokenList[i];
          if (element != null) {
            output.writeMessage(9, element);
          }
        }
      }
      if (keepaliveIntervalSec != 0) {
        output.writeInt32(10, keepaliveIntervalSec);
      }
      if (ztCommonInfo != null) {
        output.writeMessage(11, ztCommonInfo);
      }
      super.writeTo(output);
    }

    /**
     * Nested messages merge into existing instances; scalars and bytes are overwritten; the token
     * list appends.
     */
    @Override
    public RegisterRequest mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tag 10 is field 1, length-delimited; AppInfo is created lazily so repeats merge into
          // one object.
          case 10: {
            if (appInfo == null) {
              appInfo = new ImBasic.AppInfo();
            }
            input.readMessage(appInfo);
            break;
          }
          case 18: {
            if (deviceInfo == null) {
              deviceInfo = new ImBasic.DeviceInfo();
            }
            input.readMessage(deviceInfo);
            break;
          }
          case 26: {
            if (envInfo == null) {
              envInfo = new ImBasic.EnvInfo();
            }
            input.readMessage(envInfo);
            break;
          }
          case 32: {
            presenceStatus = input.readInt32();
            break;
          }
          case 40: {
            appActiveStatus = input.readInt32();
            break;
          }
          // Tag 50 is field 6; the last occurrence replaces any earlier one.
          case 50: {
            appCustomStatus = input.readBytes();
            break;
          }
          case 58: {
            if (pushServiceToken == null) {
              pushServiceToken = new ImBasic.PushServiceToken();
            }
            input.readMessage(pushServiceToken);
            break;
          }
          case 64: {
            instanceId = input.readInt64();
            break;
          }
          // The same append merge as KeepAliveRequest's list, keyed on tag 74 (field 9,
          // length-delimited); the count covers only the consecutive 74 entries starting here.
          case 74: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                74);
            int i = pushServiceTokenList == null ? 0 : pushServiceTokenList.length;
            PushServiceToken[] newArray = new PushServiceToken[i + arrayLength];
            if (i != 0) {
              System.arraycopy(pushServiceTokenList, 0, newArray, 0, i);
            }
            // Consumes the tag between elements; the final element is read outside the loop so the
            // outer readTag sees what follows.
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new PushServiceToken();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new PushServiceToken();
            input.readMessage(newArray[i]);
            pushServiceTokenList = newArray;
            break;
          }
          case 80: {
            keepaliveIntervalSec = input.readInt32();
            break;
          }
          // Tag 90 is field 11, length-delimited.
          case 90: {
            if (ztCommonInfo == null) {
              ztCommonInfo = new ImBasic.ZtCommonInfo();
            }
            input.readMessage(ztCommonInfo);
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static RegisterRequest parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new RegisterRequest().mergeFrom(input);
    }
  }

  /**
   * Reply to a ping: an sfixed32 serverTimestamp, fixed32 clientIp and redirectIp, a uint32
   * redirectPort and clientIpV6 bytes. The fixed types always take four data bytes.
   */
  public static final class PingResponse extends
      MessageNano {

    private static volatile PingResponse[] _emptyArray;
    /**
     * sfixed32 costs 1 tag + 4 bytes for any nonzero value, so negative values cost no more than
     * positive ones.
     */
    public int serverTimestamp;
    /**
     * fixed32 is stored in a Java int, so a value with the top bit set reads back negative but
     * round-trips unchanged.
     */
    public int clientIp;
    public int redirectIp;
    /**
     * uint32 is also held in a Java int; values above 2^31 − 1 appear negative yet encode as up to
     * five unsigned varint bytes.
     */
    public int redirectPort;
    /**
     * Field 5 as bytes; zero length means unset.
     */
    public byte[] clientIpV6;

    public PingResponse() {
      clear();
    }

    public static PingResponse[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PingResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public static PingResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PingResponse(), data);
    }

    /**
     * Resets every field to zero or the shared empty array.
     */
    public PingResponse clear() {
      serverTimestamp = 0;
      clientIp = 0;
      redirectIp = 0;
      redirectPort = 0;
      clientIpV6 = WireFormatNano.EMPTY_BYTES;
      cachedSize = -1;
      return this;
    }

    /**
     * Example: a nonzero clientIp costs 1 tag + 4 = 5 bytes, and redirectPort 8080 costs 1 tag + 2
     * varint bytes = 3, since 8080 is below 16384.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Fixed-width sizing is independent of the value; only the zero test decides inclusion.
      if (serverTimestamp != 0) {
        size += CodedOutputByteBufferNano.computeSFixed32Size(1, serverTimestamp);
      }
      if (clientIp != 0) {
        size += CodedOutputByteBufferNano.computeFixed32Size(2, clientIp);
      }
      if (redirectIp != 0) {
        size += CodedOutputByteBufferNano.computeFixed32Size(3, redirectIp);
      }
      // computeUInt32Size treats the int as unsigned, matching writeUInt32 and readUInt32.
      if (redirectPort != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, redirectPort);
      }
      if (!Arrays.equals(clientIpV6, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, clientIpV6);
      }
      return size;
    }

    /**
     * Writes fields 1 to 5 with the same tests as sizing.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (serverTimestamp != 0) {
        output.writeSFixed32(1, serverTimestamp);
      }
      if (clientIp != 0) {
        output.writeFixed32(2, clientIp);
      }
      if (redirectIp != 0) {
        output.writeFixed32(3, redirectIp);
      }
      if (redirectPort != 0) {
        output.writeUInt32(4, redirectPort);
      }
      if (!Arrays.equals(clientIpV6, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, clientIpV6);
      }
      super.writeTo(output);
    }

    /**
     * Tags 13, 21 and 29 are fields 1 to 3 with wire type 5 (32-bit fixed); 32 is field 4 as a
     * varint; 42 is field 5, length-delimited.
     */
    @Override
    public PingResponse mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Only the fixed32 wire type is accepted for field 1; a varint-encoded field 1 (tag 8)
          // is skipped, not converted.
          case 13: {
            serverTimestamp = input.readSFixed32();
            break;
          }
          case 21: {
            clientIp = input.readFixed32();
            break;
          }
          case 29: {
            redirectIp = input.readFixed32();
            break;
          }
          // Any varint length is read into an int; larger values are truncated to 32 bits by
          // readUInt32.
          case 32: {
            redirectPort = input.readUInt32();
            break;
          }
          // Replaces any previous value; bytes are not appended.
          case 42: {
            clientIpV6 = input.readBytes();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    /**
     * Parses a PingResponse from the stream's current position.
     */
    public static PingResponse parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new PingResponse().mergeFrom(input);
    }
  }

  /**
   * Per-packet header: app and user ids, an instance id, flags, encoding and decoded length, an
   * encryption mode with an optional TokenInfo, a seqId, repeated int32 features and a kpn string.
   * Field number 4 is not defined, so its entries are skipped.
   */
  public static final class PacketHeader extends
      MessageNano {

    /**
     * Plain int constants that the class itself never consults while encoding or decoding;
     * kDirUpstream, kEncodingNone, kEncryptionNone and kReserve equal 0, which matches the
     * unwritten default of whichever field holds them.
     */
    public static final int kCompressLz4 = 1;
    public static final int kDirDownstream = 1;
    public static final int kDirUpstream = 0;
    /**
     * kDirMask and kDirDownstream share the value 1; how they apply to flags is decided by
     * callers, not here.
     */
    public static final int kDirMask = 1;
    public static final int kEncodingNone = 0;
    public static final int kEncodingLz4 = 1;
    public static final int kEncryptionNone = 0;
    public static final int kEncryptionServiceToken = 1;
    public static final int kEncryptionSessionKey = 2;
    public static final int kReserve = 0;
    private static volatile PacketHeader[] _emptyArray;
    public int appId;
    public long uid;
    public long instanceId;
    /**
     * Field 5, uint32; zero flags are not sent.
     */
    public int flags;
    public int encodingType;
    /**
     * Field 7, uint32, written only when nonzero.
     */
    public int decodedPayloadLen;
    public int encryptionMode;
    /**
     * Field 9, nested TokenInfo; null means absent.
     */
    public TokenInfo tokenInfo;
    /**
     * Field 10, int64; zero is treated as unset.
     */
    public long seqId;
    /**
     * Repeated int32 at field 11, written unpacked; mergeFrom accepts both the unpacked form (tag
     * 88) and the packed form (tag 90) and appends either way.
     */
    public int[] features;
    /**
     * Field 12; "" is the default and is not written.
     */
    public String kpn;

    public PacketHeader() {
      clear();
    }

    public static PacketHeader[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PacketHeader[0];
          }
        }
      }
      return _emptyArray;
    }

    public static PacketHeader parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PacketHeader(), data);
    }

    /**
     * Resets every field; features becomes the shared empty int array and kpn becomes "", so the
     * later equals call needs no null test.
     */
    public PacketHeader clear() {
      appId = 0;
      uid = 0L;
      instanceId = 0L;
      flags = 0;
      encodingType = 0;
      decodedPayloadLen = 0;
      encryptionMode = 0;
      tokenInfo = null;
      seqId = 0L;
      // The shared empty array has length zero, so it is never written into; mergeFrom replaces it
      // rather than filling it.
      features = WireFormatNano.EMPTY_INT_ARRAY;
      kpn = "";
      cachedSize = -1;
      return this;
    }

    /**
     * Sums the non-default fields 1 to 3 and 5 to 12; features are counted per element because
     * they are written unpacked.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (appId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, appId);
      }
      if (uid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, uid);
      }
      if (instanceId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, instanceId);
      }
      if (flags != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(5, flags);
      }
      if (encodingType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, encodingType);
      }
      if (decodedPayloadLen != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(7, decodedPayloadLen);
      }
      if (encryptionMode != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(8, encryptionMode);
      }
      if (tokenInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(9, tokenInfo);
      }
      if (seqId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(10, seqId);
      }
      // Each element costs its int32 varint size plus one tag byte. Example: features {1, 300}
      // give data bytes 1 + 2 plus 2 tag bytes, 5 bytes in all; a negative element costs 10 data
      // bytes.
      if (features != null && features.length > 0) {
        int dataSize = 0;
        for (int element : features) {
          dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
        }
        size += dataSize;
        // One byte per element because tag 88 fits in a single varint byte.
        size += 1 * features.length;
      }
      // Relies on clear() having set kpn to "" instead of null.
      if (!kpn.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(12, kpn);
      }
      return size;
    }

    /**
     * Writes the fields in ascending order; field 4 never appears.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (appId != 0) {
        output.writeInt32(1, appId);
      }
      if (uid != 0L) {
        output.writeInt64(2, uid);
      }
      if (instanceId != 0L) {
        output.writeInt64(3, instanceId);
      }
      if (flags != 0) {
        output.writeUInt32(5, flags);
      }
      if (encodingType != 0) {
        output.writeInt32(6, encodingType);
      }
      if (decodedPayloadLen != 0) {
        output.writeUInt32(7, decodedPayloadLen);
      }
      if (encryptionMode != 0) {
        output.writeInt32(8, encryptionMode);
      }
      if (tokenInfo != null) {
        output.writeMessage(9, tokenInfo);
      }
      if (seqId != 0L) {
        output.writeInt64(10, seqId);
      }
      // One tag per element, matching the one-byte-per-element count in the size method.
      if (features != null && features.length > 0) {
        for (int i = 0; i < features.length; i++) {
          output.writeInt32(11, features[i]);
        }
      }
      if (!kpn.equals("")) {
        output.writeString(12, kpn);
      }
      super.writeTo(output);
    }

    /**
     * Tags 8, 16, 24, 40, 48, 56, 64 and 80 are varints for fields 1, 2, 3, 5, 6, 7, 8 and 10; tag
     * 74 is the nested TokenInfo; tags 88 and 90 are the unpacked and packed features; tag 98 is
     * kpn.
     */
    @Override
    public PacketHeader mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            appId = input.readInt32();
            break;
          }
          case 16: {
            uid = input.readInt64();
            break;
          }
          case 24: {
            instanceId = input.readInt64();
            break;
          }
          case 40: {
            flags = input.readUInt32();
            break;
          }
          case 48: {
            encodingType = input.readInt32();
            break;
          }
          case 56: {
            decodedPayloadLen = input.readUInt32();
            break;
          }
          case 64: {
            encryptionMode = input.readInt32();
            break;
          }
          // TokenInfo is created lazily; a repeated field 9 merges into the same object.
          case 74: {
            if (tokenInfo == null) {
              tokenInfo = new TokenInfo();
            }
            input.readMessage(tokenInfo);
            break;
          }
          case 80: {
            seqId = input.readInt64();
            break;
          }
          // Unpacked run: getRepeatedFieldArrayLength counts consecutive tag-88 entries and
          // rewinds, then the values go into a temporary array of just that count.
          case 88: {
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 88);
            // Unlike the message lists, this temporary array holds only the new values; old ones
            // are joined in below.
            int[] newArray = new int[arrayLength];
            int i = 0;
            // Reads a tag between values but not after the last, so the outer loop's readTag picks
            // up the next different tag.
            for (; i < arrayLength; ++i) {
              newArray[i] = input.readInt32();
              if (i != arrayLength - 1) {
                input.readTag();
              }
            }
            // After the loop, i equals arrayLength, which is at least 1 here, so this branch
            // always runs for a real run.
            if (i != 0) {
              int j = features == null ? 0 : features.length;
              // When features was empty, the new array is adopted as is; otherwise a combined
              // array is built with old values first. Example: 2 existing + 3 new gives 5, with
              // the new values at indexes 2 to 4.
              if (j == 0 && i == newArray.length) {
                features = newArray;
              } else {
                int[] newArray2 = new int[j + i];
                if (j != 0) {
                  System.arraycopy(features, 0, newArray2, 0, j);
                }
                System.arraycopy(newArray, 0, newArray2, j, i);
                features = newArray2;
              }
            }
            break;
          }
          // Packed form: one length prefix, then back-to-back varints. The bytes are walked twice
          // inside a pushed limit, first to count the values and then, after rewinding, to fill an
          // array sized old length plus count.
          case 90: {
            // Example: a length of 3 that covers varints 1 and 300 (1 + 2 bytes) yields a count of
            // 2.
            int length = input.readRawVarint32();
            // pushLimit returns the outer limit, which must be restored with popLimit once the run
            // is read.
            final int limit = input.pushLimit(length);
            int arrayLength = 0;
            final int startPos = input.getPosition();
            // getBytesUntilLimit falls to 0 exactly at the end of the packed run, so the count
            // stops there.
            while (input.getBytesUntilLimit() > 0) {
              input.readInt32();
              arrayLength++;
            }
            // An empty packed run (length 0) leaves features untouched.
            if (arrayLength != 0) {
              // Rewinding to startPos lets the second pass re-read the same bytes it counted.
              input.rewindToPosition(startPos);
              int i = features == null ? 0 : features.length;
              int[] newArray = new int[i + arrayLength];
              if (i != 0) {
                System.arraycopy(features, 0, newArray, 0, i);
              }
              // Fills from index i, just past the copied old values, until the limit is reached.
              while (input.getBytesUntilLimit() > 0) {
                newArray[i++] = input.readInt32();
              }
              features = newArray;
            }
            // Restores the enclosing limit; without it the rest of the header would look like the
            // end of input.
            input.popLimit(limit);
            break;
          }
          // Tag 98 is field 12, length-delimited; readString decodes UTF-8.
          case 98: {
            kpn = input.readString();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static PacketHeader parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new PacketHeader().mergeFrom(input);
    }
  }

  /**
   * Holds two repeated AccessPoint lists (fields 1 and 2), repeated uint32 availablePorts (field
   * 3) and one forceLastConnectedAp (field 4). The lists are written unpacked, and mergeFrom
   * appends to whatever is already there.
   */
  public static final class AccessPointsConfig extends
      MessageNano {

    private static volatile AccessPointsConfig[] _emptyArray;
    /**
     * Never null after clear(); the response types reach these points through their config fields.
     */
    public ImBasic.AccessPoint[] optimalAps;
    public ImBasic.AccessPoint[] backupAps;
    /**
     * Repeated uint32; readUInt32 puts values in a Java int, so ports are expected to fit
     * comfortably.
     */
    public int[] availablePorts;
    /**
     * A single nested AccessPoint, separate from the two lists; null means absent.
     */
    public ImBasic.AccessPoint forceLastConnectedAp;

    public AccessPointsConfig() {
      clear();
    }

    public static AccessPointsConfig[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AccessPointsConfig[0];
          }
        }
      }
      return _emptyArray;
    }

    public static AccessPointsConfig parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AccessPointsConfig(), data);
    }

    /**
     * Both lists share AccessPoint's zero-length array, so clearing allocates nothing.
     */
    public AccessPointsConfig clear() {
      optimalAps = AccessPoint.emptyArray();
      backupAps = AccessPoint.emptyArray();
      availablePorts = WireFormatNano.EMPTY_INT_ARRAY;
      forceLastConnectedAp = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Counts each non-null list element with its own tag, length and body, then the ports, then
     * the forced point.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (optimalAps != null && optimalAps.length > 0) {
        for (int i = 0; i < optimalAps.length; i++) {
          AccessPoint element = optimalAps[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (backupAps != null && backupAps.length > 0) {
        for (int i = 0; i < backupAps.length; i++) {
          AccessPoint element = backupAps[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      // Ports are sized with computeRawVarint32Size, which treats the int as unsigned, like
      // writeUInt32, plus one tag byte (24) each. Example: {80, 443} give data bytes 1 + 2 and 2
      // tag bytes, 5 bytes.
      if (availablePorts != null && availablePorts.length > 0) {
        int dataSize = 0;
        for (int element : availablePorts) {
          dataSize += CodedOutputByteBufferNano.computeRawVarint32Size(element);
        }
        size += dataSize;
        // One byte per port because tag 24 fits in a single byte.
        size += 1 * availablePorts.length;
      }
      if (forceLastConnectedAp != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, forceLastConnectedAp);
      }
      return size;
    }

    /**
     * Writes field 1 entries, then field 2 entries, then ports, then field 4, with null list slots
     * skipped.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (optimalAps != null && optimalAps.length > 0) {
        for (int i = 0; i < optimalAps.length; i++) {
          AccessPoint element = optimalAps[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (backupAps != null && backupAps.length > 0) {
        for (int i = 0; i < backupAps.length; i++) {
          AccessPoint element = backupAps[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      // Ports go out unpacked, one tag-24 entry each, matching the size method.
      if (availablePorts != null && availablePorts.length > 0) {
        for (int i = 0; i < availablePorts.length; i++) {
          output.writeUInt32(3, availablePorts[i]);
        }
      }
      if (forceLastConnectedAp != null) {
        output.writeMessage(4, forceLastConnectedAp);
      }
      super.writeTo(output);
    }

    /**
     * Tags 10 and 18 are the two AccessPoint lists, tags 24 and 26 are ports unpacked and packed,
     * and tag 34 is the forced point.
     */
    @Override
    public AccessPointsConfig mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Same run-count-then-append merge as the token lists: the new array is old length plus
          // the count of consecutive tag-10 entries.
          case 10: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                10);
            int i = optimalAps == null ? 0 : optimalAps.length;
            AccessPoint[] newArray = new AccessPoint[i + arrayLength];
            if (i != 0) {
              System.arraycopy(optimalAps, 0, newArray, 0, i);
            }
            // Consumes the tag between entries; the final entry is read after the loop so the next
            // different tag reaches the outer loop.
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new AccessPoint();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new AccessPoint();
            input.readMessage(newArray[i]);
            optimalAps = newArray;
            break;
          }
          // Identical append merge for backupAps, keyed on tag 18.
          case 18: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                18);
            int i = backupAps == null ? 0 : backupAps.length;
            AccessPoint[] newArray = new AccessPoint[i + arrayLength];
            if (i != 0) {
              System.arraycopy(backupAps, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new AccessPoint();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new AccessPoint();
            input.readMessage(newArray[i]);
            backupAps = newArray;
            break;
          }
          // Unpacked ports are read straight into the combined array after the old values are
          // copied in, with no separate temporary as in PacketHeader.
          case 24: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                24);
            int i = availablePorts == null ? 0 : availablePorts.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(availablePorts, 0, newArray, 0, i);
            }
            // Example: 1 existing port and a run of 2 give a length of 3; index 1 is read in the
            // loop and index 2 after it.
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = input.readUInt32();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readUInt32();
            availablePorts = newArray;
            break;
          }
          // Packed ports: the values are counted inside a pushed limit, then read again after a
          // rewind into an array of old length plus count.
          case 26: {
            int length = input.readRawVarint32();
            final int limit = input.pushLimit(length);
            int arrayLength = 0;
            final int startPos = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              input.readUInt32();
              arrayLength++;
            }
            // Runs even when the count is 0; the array built then has the same contents as before.
            input.rewindToPosition(startPos);
            int i = availablePorts == null ? 0 : availablePorts.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(availablePorts, 0, newArray, 0, i);
            }
            // Reads exactly as many values as were counted, so the second pass ends at the limit.
            for (; i < newArray.length; ++i) {
              newArray[i] = input.readUInt32();
            }
            availablePorts = newArray;
            input.popLimit(limit);
            break;
          }
          // Tag 34 is field 4; the forced point is created lazily and repeats merge into it.
          case 34: {
            if (forceLastConnectedAp == null) {
              forceLastConnectedAp = new AccessPoint();
            }
            input.readMessage(forceLastConnectedAp);
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static AccessPointsConfig parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new AccessPointsConfig().mergeFrom(input);
    }
  }

  /**
   * Envelope with a command string, int64 seqId, int32 errorCode, payloadData bytes, errorMsg
   * string, errorData bytes and a subBiz string. All seven fields are optional and none is written
   * at its default.
   */
  public static final class DownstreamPayload extends
      MessageNano {

    private static volatile DownstreamPayload[] _emptyArray;
    public String command;
    public long seqId;
    /**
     * An int32 varint, so a negative code costs 10 data bytes on the wire.
     */
    public int errorCode;
    /**
     * Field 4; the body's format is not interpreted here.
     */
    public byte[] payloadData;
    public String errorMsg;
    public byte[] errorData;
    public String subBiz;

    public DownstreamPayload() {
      clear();
    }

    public static DownstreamPayload[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new DownstreamPayload[0];
          }
        }
      }
      return _emptyArray;
    }

    public static DownstreamPayload parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new DownstreamPayload(), data);
    }

    /**
     * Strings become "" and byte fields the shared empty array, so sizing and writing can call
     * equals without null tests.
     */
    public DownstreamPayload clear() {
      command = "";
      seqId = 0L;
      errorCode = 0;
      payloadData = WireFormatNano.EMPTY_BYTES;
      errorMsg = "";
      errorData = WireFormatNano.EMPTY_BYTES;
      subBiz = "";
      cachedSize = -1;
      return this;
    }

    /**
     * Example: a 4-character ASCII command costs 1 tag + 1 length + 4 = 6 bytes, and errorCode −1
     * costs 1 + 10 = 11 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!command.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, command);
      }
      if (seqId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, seqId);
      }
      // Zero is the default error code and is never sent.
      if (errorCode != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, errorCode);
      }
      if (!Arrays.equals(payloadData, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, payloadData);
      }
      if (!errorMsg.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, errorMsg);
      }
      if (!Arrays.equals(errorData, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, errorData);
      }
      if (!subBiz.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, subBiz);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!command.equals("")) {
        output.writeString(1, command);
      }
      if (seqId != 0L) {
        output.writeInt64(2, seqId);
      }
      if (errorCode != 0) {
        output.writeInt32(3, errorCode);
      }
      if (!Arrays.equals(payloadData, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, payloadData);
      }
      if (!errorMsg.equals("")) {
        output.writeString(5, errorMsg);
      }
      if (!Arrays.equals(errorData, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, errorData);
      }
      if (!subBiz.equals("")) {
        output.writeString(7, subBiz);
      }
      super.writeTo(output);
    }

    /**
     * Tags 10 to 58 map to fields 1 to 7; each string or bytes field is replaced by its last
     * occurrence.
     */
    @Override
    public DownstreamPayload mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // readString decodes UTF-8; malformed sequences are handled by the library's decoder.
          case 10: {
            command = input.readString();
            break;
          }
          case 16: {
            seqId = input.readInt64();
            break;
          }
          case 24: {
            errorCode = input.readInt32();
            break;
          }
          // Field 4, length-delimited; a zero-length value leaves the field equal to empty and
          // unwritten next time.
          case 34: {
            payloadData = input.readBytes();
            break;
          }
          case 42: {
            errorMsg = input.readString();
            break;
          }
          case 50: {
            errorData = input.readBytes();
            break;
          }
          case 58: {
            subBiz = input.readString();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static DownstreamPayload parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new DownstreamPayload().mergeFrom(input);
    }
  }

  /**
   * Envelope with twelve optional fields mixing strings, scalars, bytes, a bool and four nested
   * messages; its retryCount is uint32 and its errorCode is int32.
   */
  public static final class UpstreamPayload extends
      MessageNano {

    private static volatile UpstreamPayload[] _emptyArray;
    public String command;
    public long seqId;
    /**
     * Field 3, uint32; negative Java values encode as five-byte unsigned varints.
     */
    public int retryCount;
    public byte[] payloadData;
    /**
     * UserInstance has no fields, so when set it encodes as just a tag and a zero length, 2 bytes.
     */
    public ImBasic.UserInstance userInstance;
    /**
     * Field 6 here, not field 3 as in DownstreamPayload.
     */
    public int errorCode;
    public ImBasic.SettingInfo settingInfo;
    public ImBasic.RequsetBasicInfo requestBasicInfo;
    public String subBiz;
    public ImBasic.FrontendInfo frontendInfo;
    public String kpn;
    /**
     * Field 12, bool; only true is written, costing 2 bytes.
     */
    public boolean anonymouseUser;

    public UpstreamPayload() {
      clear();
    }

    public static UpstreamPayload[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UpstreamPayload[0];
          }
        }
      }
      return _emptyArray;
    }

    public static UpstreamPayload parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UpstreamPayload(), data);
    }

    /**
     * Resets all twelve fields; every nested message becomes null.
     */
    public UpstreamPayload clear() {
      command = "";
      seqId = 0L;
      retryCount = 0;
      payloadData = WireFormatNano.EMPTY_BYTES;
      userInstance = null;
      errorCode = 0;
      settingInfo = null;
      requestBasicInfo = null;
      subBiz = "";
      frontendInfo = null;
      kpn = "";
      anonymouseUser = false;
      cachedSize = -1;
      return this;
    }

    /**
     * Example: command of 4 ASCII characters, seqId 1 and anonymouseUser true cost 6 + 2 + 2 = 10
     * bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!command.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, command);
      }
      if (seqId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, seqId);
      }
      if (retryCount != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, retryCount);
      }
      if (!Arrays.equals(payloadData, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, payloadData);
      }
      if (userInstance != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, userInstance);
      }
      if (errorCode != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, errorCode);
      }
      if (settingInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, settingInfo);
      }
      if (requestBasicInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(8, requestBasicInfo);
      }
      if (!subBiz.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(9, subBiz);
      }
      if (frontendInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(10, frontendInfo);
      }
      if (!kpn.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(11, kpn);
      }
      // Zero bytes are added for false, so false and absent read back the same.
      if (anonymouseUser != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(12, anonymouseUser);
      }
      return size;
    }

    /**
     * Writes fields 1 to 12 in order, with nested sizes taken from the preceding size pass.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!command.equals("")) {
        output.writeString(1, command);
      }
      if (seqId != 0L) {
        output.writeInt64(2, seqId);
      }
      if (retryCount != 0) {
        output.writeUInt32(3, retryCount);
      }
      if (!Arrays.equals(payloadData, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, payloadData);
      }
      if (userInstance != null) {
        output.writeMessage(5, userInstance);
      }
      if (errorCode != 0) {
        output.writeInt32(6, errorCode);
      }
      if (settingInfo != null) {
        output.writeMessage(7, settingInfo);
      }
      if (requestBasicInfo != null) {
        output.writeMessage(8, requestBasicInfo);
      }
      if (!subBiz.equals("")) {
        output.writeString(9, subBiz);
      }
      if (frontendInfo != null) {
        output.writeMessage(10, frontendInfo);
      }
      if (!kpn.equals("")) {
        output.writeString(11, kpn);
      }
      if (anonymouseUser != false) {
        output.writeBool(12, anonymouseUser);
      }
      super.writeTo(output);
    }

    /**
     * Tags 42, 58, 66 and 82 are the nested messages (fields 5, 7, 8, 10); 96 is field 12, the
     * bool, as a varint.
     */
    @Override
    public UpstreamPayload mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            command = input.readString();
            break;
          }
          case 16: {
            seqId = input.readInt64();
            break;
          }
          case 24: {
            retryCount = input.readUInt32();
            break;
          }
          case 34: {
            payloadData = input.readBytes();
            break;
          }
          case 42: {
            if (userInstance == null) {
              userInstance = new ImBasic.UserInstance();
            }
            input.readMessage(userInstance);
            break;
          }
          case 48: {
            errorCode = input.readInt32();
            break;
          }
          case 58: {
            if (settingInfo == null) {
              settingInfo = new ImBasic.SettingInfo();
            }
            input.readMessage(settingInfo);
            break;
          }
          // The nested type name is spelled RequsetBasicInfo in this code; it is created lazily
          // and merged.
          case 66: {
            if (requestBasicInfo == null) {
              requestBasicInfo = new ImBasic.RequsetBasicInfo();
            }
            input.readMessage(requestBasicInfo);
            break;
          }
          case 74: {
            subBiz = input.readString();
            break;
          }
          case 82: {
            if (frontendInfo == null) {
              frontendInfo = new ImBasic.FrontendInfo();
            }
            input.readMessage(frontendInfo);
            break;
          }
          case 90: {
            kpn = input.readString();
            break;
          }
          // readBool treats any nonzero varint as true.
          case 96: {
            anonymouseUser = input.readBool();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static UpstreamPayload parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new UpstreamPayload().mergeFrom(input);
    }
  }

  /**
   * Holds an ip string (field 1) and an int32 port (field 2); UpstreamPayload embeds it as field
   * 10.
   */
  public static final class FrontendInfo extends
      MessageNano {

    private static volatile FrontendInfo[] _emptyArray;
    public String ip;
    /**
     * Sent as an int32 varint: values up to 127 take 1 byte and 8080 takes 2, after a 1-byte tag.
     */
    public int port;

    public FrontendInfo() {
      clear();
    }

    public static FrontendInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FrontendInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public static FrontendInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new FrontendInfo(), data);
    }

    public FrontendInfo clear() {
      ip = "";
      port = 0;
      cachedSize = -1;
      return this;
    }

    /**
     * Example: ip of 9 ASCII characters and port 8080 cost (1 + 1 + 9) + (1 + 2) = 14 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!ip.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, ip);
      }
      if (port != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, port);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!ip.equals("")) {
        output.writeString(1, ip);
      }
      if (port != 0) {
        output.writeInt32(2, port);
      }
      super.writeTo(output);
    }

    /**
     * Tag 10 is the string, 16 the varint port; anything else is skipped.
     */
    @Override
    public FrontendInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            ip = input.readString();
            break;
          }
          case 16: {
            port = input.readInt32();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static FrontendInfo parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new FrontendInfo().mergeFrom(input);
    }
  }

  /**
   * A single int64 syncOffset (field 1); the zero value encodes to an empty message.
   */
  public static final class SyncCookie extends
      MessageNano {

    private static volatile SyncCookie[] _emptyArray;
    /**
     * Example: 1000 costs 1 tag + 2 varint bytes = 3, because 1000 lies between 128 and 16383.
     */
    public long syncOffset;

    public SyncCookie() {
      clear();
    }

    public static SyncCookie[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SyncCookie[0];
          }
        }
      }
      return _emptyArray;
    }

    public static SyncCookie parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SyncCookie(), data);
    }

    public SyncCookie clear() {
      syncOffset = 0L;
      cachedSize = -1;
      return this;
    }

    /**
     * Adds the field only when syncOffset is nonzero, matching writeTo.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (syncOffset != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, syncOffset);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (syncOffset != 0L) {
        output.writeInt64(1, syncOffset);
      }
      super.writeTo(output);
    }

    /**
     * Tag 8 is field 1 as a varint; a repeat overwrites the earlier value.
     */
    @Override
    public SyncCookie mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            syncOffset = input.readInt64();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static SyncCookie parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new SyncCookie().mergeFrom(input);
    }
  }

  /**
   * Push token: an int pushType, opaque token bytes and an isPassThrough bool. It appears singly
   * and as list elements in KeepAliveRequest and RegisterRequest.
   */
  public static final class PushServiceToken extends
      MessageNano {

    /**
     * Type codes 0 to 8 for pushType; 0 is the invalid marker and also the unwritten default.
     */
    public static final int kPushTypeInvalid = 0;
    public static final int kPushTypeAPNS = 1;
    public static final int kPushTypeXmPush = 2;
    public static final int kPushTypeJgPush = 3;
    public static final int kPushTypeGtPush = 4;
    public static final int kPushTypeOpPush = 5;
    public static final int kPushTypeVvPush = 6;
    public static final int kPushTypeHwPush = 7;
    public static final int kPushTypeFcm = 8;
    private static volatile PushServiceToken[] _emptyArray;
    /**
     * Field 1, int32; mergeFrom keeps codes outside the constants unchanged.
     */
    public int pushType;
    public byte[] token;
    /**
     * Field 3, bool; only true is written.
     */
    public boolean isPassThrough;

    public PushServiceToken() {
      clear();
    }

    /**
     * Both request classes' clear() methods call this, so its array is shared by every cleared
     * token list.
     */
    public static PushServiceToken[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PushServiceToken[0];
          }
        }
      }
      return _emptyArray;
    }

    public static PushServiceToken parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PushServiceToken(), data);
    }

    /**
     * Resets pushType to 0, token to the shared empty array and isPassThrough to false.
     */
    public PushServiceToken clear() {
      pushType = 0;
      token = WireFormatNano.EMPTY_BYTES;
      isPassThrough = false;
      cachedSize = -1;
      return this;
    }

    /**
     * Example: pushType 2, a 32-byte token and isPassThrough true cost 2 + 34 + 2 = 38 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (pushType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, pushType);
      }
      if (!Arrays.equals(token, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, token);
      }
      // A bool costs one tag byte plus one value byte.
      if (isPassThrough != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(3, isPassThrough);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (pushType != 0) {
        output.writeInt32(1, pushType);
      }
      if (!Arrays.equals(token, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, token);
      }
      if (isPassThrough != false) {
        output.writeBool(3, isPassThrough);
      }
      super.writeTo(output);
    }

    /**
     * Tags 8, 18 and 24 are fields 1, 2 and 3.
     */
    @Override
    public PushServiceToken mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            pushType = input.readInt32();
            break;
          }
          case 18: {
            token = input.readBytes();
            break;
          }
          // Any nonzero varint sets the flag to true.
          case 24: {
            isPassThrough = input.readBool();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static PushServiceToken parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new PushServiceToken().mergeFrom(input);
    }
  }

  /**
   * Ping request with an int32 pingType and a uint32 pingRound.
   */
  public static final class PingRequest extends
      MessageNano {

    /**
     * Codes for pingType; kInvalid equals 0 and is therefore never serialized.
     */
    public static final int kInvalid = 0;
    public static final int kPriorRegister = 1;
    public static final int kPostRegister = 2;
    private static volatile PingRequest[] _emptyArray;
    public int pingType;
    /**
     * Field 2, uint32, read into a Java int; zero is not sent.
     */
    public int pingRound;

    public PingRequest() {
      clear();
    }

    public static PingRequest[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PingRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public static PingRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PingRequest(), data);
    }

    public PingRequest clear() {
      pingType = 0;
      pingRound = 0;
      cachedSize = -1;
      return this;
    }

    /**
     * Example: pingType 1 and pingRound 3 cost 2 + 2 = 4 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (pingType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, pingType);
      }
      // computeUInt32Size treats pingRound as unsigned, so a negative Java value costs 5 bytes,
      // not 10.
      if (pingRound != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, pingRound);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (pingType != 0) {
        output.writeInt32(1, pingType);
      }
      if (pingRound != 0) {
        output.writeUInt32(2, pingRound);
      }
      super.writeTo(output);
    }

    /**
     * Tags 8 and 16 are fields 1 and 2 as varints.
     */
    @Override
    public PingRequest mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            pingType = input.readInt32();
            break;
          }
          case 16: {
            pingRound = input.readUInt32();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static PingRequest parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new PingRequest().mergeFrom(input);
    }
  }

  /**
   * A formatKey string plus a repeated formatParam string list, written unpacked under field 2.
   */
  public static final class I18nCopyWriting extends
      MessageNano {

    private static volatile I18nCopyWriting[] _emptyArray;
    public String formatKey;
    /**
     * Never null after clear(); it starts as the library's shared empty string array.
     */
    public String[] formatParam;

    public I18nCopyWriting() {
      clear();
    }

    public static I18nCopyWriting[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new I18nCopyWriting[0];
          }
        }
      }
      return _emptyArray;
    }

    public static I18nCopyWriting parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new I18nCopyWriting(), data);
    }

    /**
     * Resets formatKey to "" and formatParam to the shared empty string array.
     */
    public I18nCopyWriting clear() {
      formatKey = "";
      formatParam = WireFormatNano.EMPTY_STRING_ARRAY;
      cachedSize = -1;
      return this;
    }

    /**
     * Sums formatKey, then each non-null parameter string.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!formatKey.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, formatKey);
      }
      // dataCount counts only non-null elements because writeTo skips nulls; each counted element
      // costs one tag byte (18). Example: {"a", null, "bc"} gives data (1+1) + (1+2) = 5 and count
      // 2, so 7 bytes.
      if (formatParam != null && formatParam.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (String element : formatParam) {
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano
                .computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        // Multiplying by the count, not the array length, keeps the size equal to what writeTo
        // emits.
        size += 1 * dataCount;
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!formatKey.equals("")) {
        output.writeString(1, formatKey);
      }
      // Null entries are skipped, so the parsed array can be shorter than the one written from.
      if (formatParam != null && formatParam.length > 0) {
        for (int i = 0; i < formatParam.length; i++) {
          String element = formatParam[i];
          if (element != null) {
            output.writeString(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    /**
     * Tag 10 is formatKey; tag 18 starts a run of formatParam strings that is appended to the
     * existing array.
     */
    @Override
    public I18nCopyWriting mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            formatKey = input.readString();
            break;
          }
          // Counts consecutive tag-18 entries, then builds an array of old length plus that count
          // with the old strings first.
          case 18: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                18);
            int i = formatParam == null ? 0 : formatParam.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
              System.arraycopy(formatParam, 0, newArray, 0, i);
            }
            // Reads a tag between strings; the last string is read after the loop so the next
            // different tag reaches the outer loop.
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = input.readString();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readString();
            formatParam = newArray;
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static I18nCopyWriting parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new I18nCopyWriting().mergeFrom(input);
    }
  }

  public static final class SdkOption extends
      MessageNano {

    /**
     * Shared zero-length SdkOption array, created lazily under the library lock.
     */
    private static volatile SdkOption[] _emptyArray;
    public int reportIntervalSeconds;
    public String reportSecurity;
    /**
     * Field 3, an int32 varint.
     */
    public int lz4CompressionThresholdBytes;
    /**
     * Repeated strings at field 4, written unpacked; null slots are skipped.
     */
    public String[] netCheckServers;

    public SdkOption() {
      clear();
    }

    public static SdkOption[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SdkOption[0];
          }
        }
      }
      return _emptyArray;
    }

    public static SdkOption parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SdkOption(), data);
    }

    /**
     * Resets all four fields; the list becomes the shared empty string array.
     */
    public SdkOption clear() {
      reportIntervalSeconds = 0;
      reportSecurity = "";
      lz4CompressionThresholdBytes = 0;
      netCheckServers = WireFormatNano.EMPTY_STRING_ARRAY;
      cachedSize = -1;
      return this;
    }

    /**
     * Example: reportIntervalSeconds 60 and two 10-character ASCII servers cost 2 + 2 × (1 + 1 +
     * 10) = 26 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (reportIntervalSeconds != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, reportIntervalSeconds);
      }
      if (!reportSecurity.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, reportSecurity);
      }
      if (lz4CompressionThresholdBytes != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, lz4CompressionThresholdBytes);
      }
      // As in I18nCopyWriting, the tag count uses only non-null elements so sizing matches
      // writing.
      if (netCheckServers != null && netCheckServers.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (String element : netCheckServers) {
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        size += 1 * dataCount;
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (reportIntervalSeconds != 0) {
        output.writeInt32(1, reportIntervalSeconds);
      }
      if (!reportSecurity.equals("")) {
        output.writeString(2, reportSecurity);
      }
      if (lz4CompressionThresholdBytes != 0) {
        output.writeInt32(3, lz4CompressionThresholdBytes);
      }
      if (netCheckServers != null && netCheckServers.length > 0) {
        for (int i = 0; i < netCheckServers.length; i++) {
          String element = netCheckServers[i];
          if (element != null) {
            output.writeString(4, element);
          }
        }
      }
      super.writeTo(output);
    }

    /**
     * Tags 8, 18 and 24 are fields 1 to 3; 34 starts a run of list strings.
     */
    @Override
    public SdkOption mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            reportIntervalSeconds = input.readInt32();
            break;
          }
          case 18: {
            reportSecurity = input.readString();
            break;
          }
          case 24: {
            lz4CompressionThresholdBytes = input.readInt32();
            break;
          }
          // Appends the counted run of tag-34 strings after any existing entries.
          case 34: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                34);
            int i = netCheckServers == null ? 0 : netCheckServers.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
              System.arraycopy(netCheckServers, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = input.readString();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readString();
            netCheckServers = newArray;
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static SdkOption parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new SdkOption().mergeFrom(input);
    }
  }

  /**
   * Sixteen optional fields: fourteen strings plus int64 uid and int64 clientIp. Field 16 needs a
   * two-byte tag, and its clientIp is an int64, unlike the string clientIp in RequsetBasicInfo and
   * the fixed32 one in PingResponse.
   */
  public static final class ZtCommonInfo extends
      MessageNano {

    private static volatile ZtCommonInfo[] _emptyArray;
    public String kpn;
    public String kpf;
    public String subBiz;
    public long uid;
    public String did;
    /**
     * Field 6, int64 varint; a negative value costs 10 data bytes.
     */
    public long clientIp;
    public String appVer;
    public String ver;
    public String lat;
    public String lon;
    public String mod;
    public String net;
    public String sys;
    public String c;
    public String language;
    public String countryCode;

    public ZtCommonInfo() {
      clear();
    }

    public static ZtCommonInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ZtCommonInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public static ZtCommonInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ZtCommonInfo(), data);
    }

    /**
     * Sets every string to "" so the equals tests in sizing and writing need no null checks.
     */
    public ZtCommonInfo clear() {
      kpn = "";
      kpf = "";
      subBiz = "";
      uid = 0L;
      did = "";
      clientIp = 0L;
      appVer = "";
      ver = "";
      lat = "";
      lon = "";
      mod = "";
      net = "";
      sys = "";
      c = "";
      language = "";
      countryCode = "";
      cachedSize = -1;
      return this;
    }

    /**
     * Adds each non-empty string and nonzero long in field order.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!kpn.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, kpn);
      }
      if (!kpf.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, kpf);
      }
      if (!subBiz.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, subBiz);
      }
      if (uid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(4, uid);
      }
      if (!did.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, did);
      }
      if (clientIp != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(6, clientIp);
      }
      if (!appVer.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, appVer);
      }
      if (!ver.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(8, ver);
      }
      if (!lat.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(9, lat);
      }
      if (!lon.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(10, lon);
      }
      if (!mod.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(11, mod);
      }
      if (!net.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(12, net);
      }
      if (!sys.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(13, sys);
      }
      if (!c.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(14, c);
      }
      if (!language.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(15, language);
      }
      // Field 16's tag, 130, needs two varint bytes, unlike fields 1 to 15; computeStringSize
      // accounts for this. Example: a 2-character ASCII value costs 2 + 1 + 2 = 5 bytes.
      if (!countryCode.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(16, countryCode);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!kpn.equals("")) {
        output.writeString(1, kpn);
      }
      if (!kpf.equals("")) {
        output.writeString(2, kpf);
      }
      if (!subBiz.equals("")) {
        output.writeString(3, subBiz);
      }
      if (uid != 0L) {
        output.writeInt64(4, uid);
      }
      if (!did.equals("")) {
        output.writeString(5, did);
      }
      if (clientIp != 0L) {
        output.writeInt64(6, clientIp);
      }
      if (!appVer.equals("")) {
        output.writeString(7, appVer);
      }
      if (!ver.equals("")) {
        output.writeString(8, ver);
      }
      if (!lat.equals("")) {
        output.writeString(9, lat);
      }
      if (!lon.equals("")) {
        output.writeString(10, lon);
      }
      if (!mod.equals("")) {
        output.writeString(11, mod);
      }
      if (!net.equals("")) {
        output.writeString(12, net);
      }
      if (!sys.equals("")) {
        output.writeString(13, sys);
      }
      if (!c.equals("")) {
        output.writeString(14, c);
      }
      if (!language.equals("")) {
        output.writeString(15, language);
      }
      if (!countryCode.equals("")) {
        output.writeString(16, countryCode);
      }
      super.writeTo(output);
    }

    /**
     * Tags 10 to 122 step by 8 through fields 1 to 15; tags 32 and 48 are the two int64 varints.
     */
    @Override
    public ZtCommonInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            kpn = input.readString();
            break;
          }
          case 18: {
            kpf = input.readString();
            break;
          }
          case 26: {
            subBiz = input.readString();
            break;
          }
          case 32: {
            uid = input.readInt64();
            break;
          }
          case 42: {
            did = input.readString();
            break;
          }
          case 48: {
            clientIp = input.readInt64();
            break;
          }
          case 58: {
            appVer = input.readString();
            break;
          }
          case 66: {
            ver = input.readString();
            break;
          }
          case 74: {
            lat = input.readString();
            break;
          }
          case 82: {
            lon = input.readString();
            break;
          }
          case 90: {
            mod = input.readString();
            break;
          }
          case 98: {
            net = input.readString();
            break;
          }
          case 106: {
            sys = input.readString();
            break;
          }
          case 114: {
            c = input.readString();
            break;
          }
          case 122: {
            language = input.readString();
            break;
          }
          // 130 equals 16 shifted left three bits, OR-ed with wire type 2.
          case 130: {
            countryCode = input.readString();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static ZtCommonInfo parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new ZtCommonInfo().mergeFrom(input);
    }
  }

  /**
   * Twelve optional fields: an int32 clientType and clientPort, seven strings and three nested
   * messages. Its clientIp and clientIpV6 are strings, unlike the numeric and bytes forms in other
   * messages.
   */
  public static final class RequsetBasicInfo extends
      MessageNano {

    private static volatile RequsetBasicInfo[] _emptyArray;
    public int clientType;
    public String deviceId;
    /**
     * Field 3, a string; "" means unset.
     */
    public String clientIp;
    public String appVersion;
    public String channel;
    public ImBasic.AppInfo appInfo;
    public ImBasic.DeviceInfo deviceInfo;
    public ImBasic.EnvInfo envInfo;
    /**
     * Field 9, an int32 varint.
     */
    public int clientPort;
    public String location;
    public String kpf;
    public String clientIpV6;

    public RequsetBasicInfo() {
      clear();
    }

    public static RequsetBasicInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RequsetBasicInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public static RequsetBasicInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new RequsetBasicInfo(), data);
    }

    /**
     * Resets the strings to "", the ints to 0 and the nested messages to null.
     */
    public RequsetBasicInfo clear() {
      clientType = 0;
      deviceId = "";
      clientIp = "";
      appVersion = "";
      channel = "";
      appInfo = null;
      deviceInfo = null;
      envInfo = null;
      clientPort = 0;
      location = "";
      kpf = "";
      clientIpV6 = "";
      cachedSize = -1;
      return this;
    }

    /**
     * Example: clientType 1 and a 7-character ASCII channel cost 2 + 9 = 11 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (clientType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, clientType);
      }
      if (!deviceId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, deviceId);
      }
      if (!clientIp.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, clientIp);
      }
      if (!appVersion.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, appVersion);
      }
      if (!channel.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, channel);
      }
      if (appInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, appInfo);
      }
      if (deviceInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, deviceInfo);
      }
      if (envInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(8, envInfo);
      }
      if (clientPort != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(9, clientPort);
      }
      if (!location.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(10, location);
      }
      if (!kpf.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(11, kpf);
      }
      if (!clientIpV6.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(12, clientIpV6);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (clientType != 0) {
        output.writeInt32(1, clientType);
      }
      if (!deviceId.equals("")) {
        output.writeString(2, deviceId);
      }
      if (!clientIp.equals("")) {
        output.writeString(3, clientIp);
      }
      if (!appVersion.equals("")) {
        output.writeString(4, appVersion);
      }
      if (!channel.equals("")) {
        output.writeString(5, channel);
      }
      if (appInfo != null) {
        output.writeMessage(6, appInfo);
      }
      if (deviceInfo != null) {
        output.writeMessage(7, deviceInfo);
      }
      if (envInfo != null) {
        output.writeMessage(8, envInfo);
      }
      if (clientPort != 0) {
        output.writeInt32(9, clientPort);
      }
      if (!location.equals("")) {
        output.writeString(10, location);
      }
      if (!kpf.equals("")) {
        output.writeString(11, kpf);
      }
      if (!clientIpV6.equals("")) {
        output.writeString(12, clientIpV6);
      }
      super.writeTo(output);
    }

    /**
     * Tags 50, 58 and 66 are the nested messages (fields 6 to 8); 72 is clientPort as a varint.
     */
    @Override
    public RequsetBasicInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            clientType = input.readInt32();
            break;
          }
          case 18: {
            deviceId = input.readString();
            break;
          }
          case 26: {
            clientIp = input.readString();
            break;
          }
          case 34: {
            appVersion = input.readString();
            break;
          }
          case 42: {
            channel = input.readString();
            break;
          }
          case 50: {
            if (appInfo == null) {
              appInfo = new ImBasic.AppInfo();
            }
            input.readMessage(appInfo);
            break;
          }
          case 58: {
            if (deviceInfo == null) {
              deviceInfo = new ImBasic.DeviceInfo();
            }
            input.readMessage(deviceInfo);
            break;
          }
          case 66: {
            if (envInfo == null) {
              envInfo = new ImBasic.EnvInfo();
            }
            input.readMessage(envInfo);
            break;
          }
          case 72: {
            clientPort = input.readInt32();
            break;
          }
          case 82: {
            location = input.readString();
            break;
          }
          case 90: {
            kpf = input.readString();
            break;
          }
          case 98: {
            clientIpV6 = input.readString();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static RequsetBasicInfo parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new RequsetBasicInfo().mergeFrom(input);
    }
  }

  /**
   * One access point: an int32 addressType, a uint32 port, fixed32 ipV4 and quic, bytes ipV6 and
   * quicV6, and a domain string. Nothing here checks that the field matching addressType is the
   * one that is set.
   */
  public static final class AccessPoint extends
      MessageNano {

    /**
     * Because kIPV4 is 0, a point typed this way omits addressType on the wire entirely.
     */
    public static final int kIPV4 = 0;
    public static final int kIPV6 = 1;
    public static final int kDomain = 2;
    public static final int kQuic = 3;
    public static final int kQuicV6 = 4;
    private static volatile AccessPoint[] _emptyArray;
    public int addressType;
    /**
     * Field 2, uint32; a port of 443 costs 1 tag + 2 varint bytes.
     */
    public int port;
    /**
     * Field 3, fixed32: always 4 data bytes when nonzero.
     */
    public int ipV4;
    /**
     * Field 4, raw bytes; empty means unset.
     */
    public byte[] ipV6;
    public String domain;
    /**
     * Field 6, also fixed32, held in a Java int.
     */
    public int quic;
    public byte[] quicV6;

    public AccessPoint() {
      clear();
    }

    public static AccessPoint[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AccessPoint[0];
          }
        }
      }
      return _emptyArray;
    }

    public static AccessPoint parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AccessPoint(), data);
    }

    /**
     * Resets every field; both byte fields share the empty array.
     */
    public AccessPoint clear() {
      addressType = 0;
      port = 0;
      ipV4 = 0;
      ipV6 = WireFormatNano.EMPTY_BYTES;
      domain = "";
      quic = 0;
      quicV6 = WireFormatNano.EMPTY_BYTES;
      cachedSize = -1;
      return this;
    }

    /**
     * Example: addressType 0, port 443 and a nonzero ipV4 cost 0 + 3 + 5 = 8 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (addressType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, addressType);
      }
      if (port != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, port);
      }
      // A fixed32 field costs 1 tag + 4 bytes regardless of value.
      if (ipV4 != 0) {
        size += CodedOutputByteBufferNano.computeFixed32Size(3, ipV4);
      }
      if (!Arrays.equals(ipV6, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, ipV6);
      }
      if (!domain.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, domain);
      }
      // The same fixed-width cost applies to quic.
      if (quic != 0) {
        size += CodedOutputByteBufferNano.computeFixed32Size(6, quic);
      }
      if (!Arrays.equals(quicV6, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(7, quicV6);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (addressType != 0) {
        output.writeInt32(1, addressType);
      }
      if (port != 0) {
        output.writeUInt32(2, port);
      }
      if (ipV4 != 0) {
        output.writeFixed32(3, ipV4);
      }
      if (!Arrays.equals(ipV6, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, ipV6);
      }
      if (!domain.equals("")) {
        output.writeString(5, domain);
      }
      if (quic != 0) {
        output.writeFixed32(6, quic);
      }
      if (!Arrays.equals(quicV6, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(7, quicV6);
      }
      super.writeTo(output);
    }

    /**
     * Tags 8 and 16 are varints; 29 and 53 are fields 3 and 6 as fixed32; 34, 42 and 58 are
     * length-delimited.
     */
    @Override
    public AccessPoint mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            addressType = input.readInt32();
            break;
          }
          case 16: {
            port = input.readUInt32();
            break;
          }
          // 29 equals 3 shifted left three bits, OR-ed with wire type 5.
          case 29: {
            ipV4 = input.readFixed32();
            break;
          }
          case 34: {
            ipV6 = input.readBytes();
            break;
          }
          case 42: {
            domain = input.readString();
            break;
          }
          // 53 equals 6 shifted left three bits, OR-ed with wire type 5.
          case 53: {
            quic = input.readFixed32();
            break;
          }
          case 58: {
            quicV6 = input.readBytes();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static AccessPoint parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new AccessPoint().mergeFrom(input);
    }
  }

  /**
   * A locale string and a sint32 timezone; UpstreamPayload embeds it as field 7.
   */
  public static final class SettingInfo extends
      MessageNano {

    private static volatile SettingInfo[] _emptyArray;
    public String locale;
    /**
     * sint32 uses zigzag encoding, so small negative values stay short.
     */
    public int timezone;

    public SettingInfo() {
      clear();
    }

    public static SettingInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SettingInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public static SettingInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SettingInfo(), data);
    }

    public SettingInfo clear() {
      locale = "";
      timezone = 0;
      cachedSize = -1;
      return this;
    }

    /**
     * Sums locale, then timezone, when each is non-default.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!locale.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, locale);
      }
      // Example: −480 zigzags to 959, which takes 2 varint bytes, while int32 encoding would take
      // 10.
      if (timezone != 0) {
        size += CodedOutputByteBufferNano.computeSInt32Size(2, timezone);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!locale.equals("")) {
        output.writeString(1, locale);
      }
      if (timezone != 0) {
        output.writeSInt32(2, timezone);
      }
      super.writeTo(output);
    }

    /**
     * Tag 10 is locale and tag 16 is timezone; the types must match because readSInt32 reverses
     * the zigzag.
     */
    @Override
    public SettingInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            locale = input.readString();
            break;
          }
          // A timezone sent as a plain int32 would decode to a different number, since the zigzag
          // decode is always applied.
          case 16: {
            timezone = input.readSInt32();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static SettingInfo parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new SettingInfo().mergeFrom(input);
    }
  }

  /**
   * An int networkType with three codes and raw apnName bytes.
   */
  public static final class EnvInfo extends
      MessageNano {

    /**
     * kInvalid equals 0, so that type is never written.
     */
    public static final int kInvalid = 0;
    public static final int kWIFI = 1;
    public static final int kCellular = 2;
    private static volatile EnvInfo[] _emptyArray;
    public int networkType;
    /**
     * Field 2 as bytes, not a string; no character decoding is applied.
     */
    public byte[] apnName;

    public EnvInfo() {
      clear();
    }

    public static EnvInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new EnvInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public static EnvInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new EnvInfo(), data);
    }

    public EnvInfo clear() {
      networkType = 0;
      apnName = WireFormatNano.EMPTY_BYTES;
      cachedSize = -1;
      return this;
    }

    /**
     * Example: networkType 1 and a 5-byte apnName cost 2 + 7 = 9 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (networkType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, networkType);
      }
      if (!Arrays.equals(apnName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, apnName);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (networkType != 0) {
        output.writeInt32(1, networkType);
      }
      if (!Arrays.equals(apnName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, apnName);
      }
      super.writeTo(output);
    }

    /**
     * Tags 8 and 18 are fields 1 and 2.
     */
    @Override
    public EnvInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            networkType = input.readInt32();
            break;
          }
          case 18: {
            apnName = input.readBytes();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static EnvInfo parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new EnvInfo().mergeFrom(input);
    }
  }

  /**
   * Device description: an int32 platformType, six strings and imeiMd5 bytes, all optional.
   */
  public static final class DeviceInfo extends
      MessageNano {

    /**
     * Platform codes 0 to 10, followed by kPlatformNum equal to 11, the number of codes declared
     * before it.
     */
    public static final int kInvalid = 0;
    public static final int kAndroid = 1;
    public static final int kiOS = 2;
    public static final int kWindows = 3;
    public static final int WECHAT_ANDROID = 4;
    public static final int WECHAT_IOS = 5;
    public static final int H5 = 6;
    public static final int H5_ANDROID = 7;
    public static final int H5_IOS = 8;
    public static final int H5_WINDOWS = 9;
    public static final int H5_MAC = 10;
    /**
     * Not a platform value itself; mergeFrom would accept it like any other int.
     */
    public static final int kPlatformNum = 11;
    private static volatile DeviceInfo[] _emptyArray;
    /**
     * Field 1, int32; codes are not range-checked.
     */
    public int platformType;
    public String osVersion;
    public String deviceModel;
    public byte[] imeiMd5;
    public String deviceId;
    public String softDid;
    public String kwaiDid;
    public String manufacturer;
    public String deviceName;

    public DeviceInfo() {
      clear();
    }

    public static DeviceInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new DeviceInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public static DeviceInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new DeviceInfo(), data);
    }

    /**
     * Resets every field, with strings set to "" and imeiMd5 to the shared empty array.
     */
    public DeviceInfo clear() {
      platformType = 0;
      osVersion = "";
      deviceModel = "";
      imeiMd5 = WireFormatNano.EMPTY_BYTES;
      deviceId = "";
      softDid = "";
      kwaiDid = "";
      manufacturer = "";
      deviceName = "";
      cachedSize = -1;
      return this;
    }

    /**
     * Example: platformType 1 and a 2-character osVersion cost 2 + 4 = 6 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (platformType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, platformType);
      }
      if (!osVersion.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, osVersion);
      }
      if (!deviceModel.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, deviceModel);
      }
      if (!Arrays.equals(imeiMd5, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, imeiMd5);
      }
      if (!deviceId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, deviceId);
      }
      if (!softDid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, softDid);
      }
      if (!kwaiDid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, kwaiDid);
      }
      if (!manufacturer.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(8, manufacturer);
      }
      if (!deviceName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(9, deviceName);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (platformType != 0) {
        output.writeInt32(1, platformType);
      }
      if (!osVersion.equals("")) {
        output.writeString(2, osVersion);
      }
      if (!deviceModel.equals("")) {
        output.writeString(3, deviceModel);
      }
      if (!Arrays.equals(imeiMd5, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, imeiMd5);
      }
      if (!deviceId.equals("")) {
        output.writeString(5, deviceId);
      }
      if (!softDid.equals("")) {
        output.writeString(6, softDid);
      }
      if (!kwaiDid.equals("")) {
        output.writeString(7, kwaiDid);
      }
      if (!manufacturer.equals("")) {
        output.writeString(8, manufacturer);
      }
      if (!deviceName.equals("")) {
        output.writeString(9, deviceName);
      }
      super.writeTo(output);
    }

    /**
     * Tags 8 to 74 follow fields 1 to 9; only tag 34 (field 4) reads bytes rather than a string.
     */
    @Override
    public DeviceInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            platformType = input.readInt32();
            break;
          }
          case 18: {
            osVersion = input.readString();
            break;
          }
          case 26: {
            deviceModel = input.readString();
            break;
          }
          case 34: {
            imeiMd5 = input.readBytes();
            break;
          }
          case 42: {
            deviceId = input.readString();
            break;
          }
          case 50: {
            softDid = input.readString();
            break;
          }
          case 58: {
            kwaiDid = input.readString();
            break;
          }
          case 66: {
            manufacturer = input.readString();
            break;
          }
          case 74: {
            deviceName = input.readString();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static DeviceInfo parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new DeviceInfo().mergeFrom(input);
    }
  }

  /**
   * Four strings plus a string-to-string extensionInfo map stored as field 11.
   */
  public static final class AppInfo extends
      MessageNano {

    private static volatile AppInfo[] _emptyArray;
    public String appName;
    public String appVersion;
    public String appChannel;
    public String sdkVersion;
    /**
     * Null until the first map entry is parsed or the caller assigns one; clear() resets it to
     * null, not to an empty map.
     */
    public Map<String, String> extensionInfo;

    public AppInfo() {
      clear();
    }

    public static AppInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AppInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public static AppInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AppInfo(), data);
    }

    /**
     * Dropping the map reference leaves a map the caller still holds unchanged.
     */
    public AppInfo clear() {
      appName = "";
      appVersion = "";
      appChannel = "";
      sdkVersion = "";
      extensionInfo = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Sums the four strings, then the map entries.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!appName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, appName);
      }
      if (!appVersion.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, appVersion);
      }
      if (!appChannel.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, appChannel);
      }
      if (!sdkVersion.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, sdkVersion);
      }
      // Field 11, with key and value both of type 9, protobuf's string type; each entry is a
      // separate field-11 message holding the key as field 1 and the value as field 2. Example:
      // one entry "k" to "v" costs 1 tag + 1 length + 6 inner bytes, 8 bytes.
      if (extensionInfo != null) {
        size += InternalNano.computeMapFieldSize(extensionInfo, 11, 9, 9);
      }
      return size;
    }

    /**
     * Writes the strings in order 1 to 4, then one field-11 entry per map pair.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!appName.equals("")) {
        output.writeString(1, appName);
      }
      if (!appVersion.equals("")) {
        output.writeString(2, appVersion);
      }
      if (!appChannel.equals("")) {
        output.writeString(3, appChannel);
      }
      if (!sdkVersion.equals("")) {
        output.writeString(4, sdkVersion);
      }
      // Null skips the map; an empty map writes nothing, since it has no entries.
      if (extensionInfo != null) {
        InternalNano.serializeMapField(output, extensionInfo, 11, 9, 9);
      }
      super.writeTo(output);
    }

    /**
     * Tags 10 to 34 are the four strings; tag 90 is one map entry.
     */
    @Override
    public AppInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      // The factory is looked up once per parse and used by mergeMapEntry to create the map on the
      // first entry.
      MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            appName = input.readString();
            break;
          }
          case 18: {
            appVersion = input.readString();
            break;
          }
          case 26: {
            appChannel = input.readString();
            break;
          }
          case 34: {
            sdkVersion = input.readString();
            break;
          }
          // Key tag 10 and value tag 18 are fields 1 and 2 inside the entry; the null argument is
          // the value object used only for message-typed values. An entry repeating an existing
          // key replaces its value.
          case 90: {
            extensionInfo = InternalNano.mergeMapEntry(input, extensionInfo, mapFactory, 9, 9, null, 10, 18);
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static AppInfo parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new AppInfo().mergeFrom(input);
    }
  }

  /**
   * Share-platform codes 0 to 11 as plain ints, with 0 as the invalid marker; declaring them on
   * the interface makes them visible to any implementer.
   */
  public static final int kSharePlatformInvalid = 0;
  public static final int kSharePlatformWechat = 1;
  public static final int kSharePlatformWechatMoments = 2;
  public static final int kSharePlatformQQ = 3;
  public static final int kSharePlatformQzone = 4;
  public static final int kSharePlatformWeibo = 5;
  public static final int kSharePlatformKuaishou = 6;
  public static final int kSharePlatformFacebook = 7;
  public static final int kSharePlatformTwitter = 8;
  public static final int kSharePlatformGoogle = 9;
  public static final int kSharePlatformKakao = 10;
  public static final int kSharePlatformZalo = 11;

  /**
   * An int32 appId and an int64 uid, with library types fully qualified instead of imported;
   * encoding and decoding follow the same rules as the other classes.
   */
  public static final class User extends
      com.google.protobuf.nano.MessageNano {
    /**
     * Shared zero-length array, built on first use under the library's lazy-init lock.
     */
    private static volatile User[] _emptyArray;
    public static User[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new User[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional int32 appId = 1;
    public int appId;

    // optional int64 uid = 2;
    public long uid;

    public User() {
      clear();
    }

    /**
     * Resets both fields to zero and marks the size stale.
     */
    public User clear() {
      appId = 0;
      uid = 0L;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes appId, then uid, skipping zeros.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.appId != 0) {
        output.writeInt32(1, this.appId);
      }
      if (this.uid != 0L) {
        output.writeInt64(2, this.uid);
      }
      super.writeTo(output);
    }

    /**
     * Example: appId 1 and uid 1 cost 2 + 2 = 4 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.appId != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(1, this.appId);
      }
      if (this.uid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(2, this.uid);
      }
      return size;
    }

    /**
     * Tags 8 and 16 are fields 1 and 2 as varints.
     */
    @Override
    public User mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // The default branch sits before the cases, which changes nothing, since a Java switch
        // matches by value, not by position.
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            this.appId = input.readInt32();
            break;
          }
          case 16: {
            this.uid = input.readInt64();
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array, throwing on malformed input.
     */
    public static User parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new User(), data);
    }

    public static User parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new User().mergeFrom(input);
    }
  }

  /**
   * A message with no fields: sizing and writing defer to the base class, and parsing discards
   * every field.
   */
  public static final class UserInstance extends
      com.google.protobuf.nano.MessageNano {
    private static volatile UserInstance[] _emptyArray;
    /**
     * Returns the shared zero-length array, creating it once.
     */
    public static UserInstance[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UserInstance[0];
          }
        }
      }
      return _emptyArray;
    }

    public UserInstance() {
      clear();
    }

    /**
     * Only the size cache needs resetting.
     */
    public UserInstance clear() {
      cachedSize = -1;
      return this;
    }

    /**
     * Delegating to the base writes nothing further; a parent that holds this still writes its tag
     * and a zero length.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      super.writeTo(output);
    }

    /**
     * Returns the base size, so the embedded form costs only the parent's tag and length byte.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    /**
     * Every tag is skipped until input ends or an end-group tag appears.
     */
    @Override
    public UserInstance mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    /**
     * Parses a byte array into a new instance; any fields it carries are dropped.
     */
    public static UserInstance parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new UserInstance(), data);
    }

    public static UserInstance parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new UserInstance().mergeFrom(input);
    }
  }
}
