/*
 * Defines three protobuf-nano wire messages for a money tree award: a request with no fields, a
 * response carrying an amount and two flags, and a pushed update carrying an amount and one flag.
 * Each class follows the same cycle: the constructor calls clear() to set defaults, and mergeFrom
 * reads tagged fields until the input ends. computeSerializedSize and writeTo emit only fields
 * that differ from their defaults, so a reader cannot tell a default value from an absent field.
 * The classes share no state except the library's lazy-init lock used by emptyArray().
 */
package com.kuaishou.newproduct.six.game.activity.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface SixGameActivity
{

    public static final class GetMoneyTreeAwardResponse extends
            MessageNano {

        /**
         * Created on the first emptyArray() call and then reused; volatile so the double-checked
         * lock in emptyArray hands a fully built array to other threads.
         */
        private static volatile GetMoneyTreeAwardResponse[] _emptyArray;

        public long amount;
        public boolean disabled;
        public boolean badge;

        public GetMoneyTreeAwardResponse()
        {
            clear();
        }

        /**
         * Returns the same zero-length array once it exists, so callers can use it as an empty
         * default without allocating. The second null check inside the lock stops two threads that
         * both saw null from each creating one.
         */
        public static GetMoneyTreeAwardResponse[] emptyArray()
        {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetMoneyTreeAwardResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Throws InvalidProtocolBufferNanoException when the bytes are not a well-formed message;
         * fields absent from the bytes keep the defaults set by the constructor.
         */
        public static GetMoneyTreeAwardResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new GetMoneyTreeAwardResponse(), data);
        }

        /**
         * Setting cachedSize to -1 marks the cached serialized size as stale, so the next size
         * query recomputes it instead of reusing a value from before the reset.
         */
        public GetMoneyTreeAwardResponse clear()
        {
            amount = 0L;
            disabled = false;
            badge = false;
            cachedSize = -1;
            return this;
        }

        /**
         * Must count exactly the fields writeTo emits, with the same field numbers and skip
         * conditions, or a length prefix computed from it would not match the bytes written.
         */
        @Override
        protected int computeSerializedSize()
        {
            int size = 0;
            // Zero and false are the defaults and are left off the wire; for example, amount 0
            // with both flags false serializes to zero bytes.
            if (amount != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, amount);
            }
            if (disabled != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, disabled);
            }
            if (badge != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, badge);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException
        {
            if (amount != 0L) {
                output.writeInt64(1, amount);
            }
            if (disabled != false) {
                output.writeBool(2, disabled);
            }
            if (badge != false) {
                output.writeBool(3, badge);
            }
        }

        /**
         * Each tag is the field number times eight plus the wire type, so 8, 16 and 24 are fields
         * 1, 2 and 3 as varints. readTag returns 0 at the end of input, which ends the loop. A
         * repeated tag overwrites the earlier value, so the last one wins.
         */
        @Override
        public GetMoneyTreeAwardResponse
        mergeFrom(CodedInputByteBufferNano input)
                throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Unknown tags are skipped, so a sender with extra fields still parses.
                    // parseUnknownField returns false on an end-group tag, which stops parsing
                    // here.
                    default: {
                        if (!WireFormatNano.parseUnknownField(
                                input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        amount = input.readInt64();
                        break;
                    }
                    case 16: {
                        disabled = input.readBool();
                        break;
                    }
                    case 24: {
                        badge = input.readBool();
                        break;
                    }
                }
            }
        }

        /**
         * Reads until the input reports tag 0, so the input must be bounded to this one message.
         */
        public static GetMoneyTreeAwardResponse parseFrom(
                CodedInputByteBufferNano input)
                throws IOException
        {
            return new GetMoneyTreeAwardResponse().mergeFrom(input);
        }
    }

    public static final class GetMoneyTreeAwardRequest extends
            MessageNano {

        private static volatile GetMoneyTreeAwardRequest[] _emptyArray;

        /**
         * With no fields, parsing only skips tags and an instance carries nothing but its message
         * type.
         */
        public GetMoneyTreeAwardRequest()
        {
            clear();
        }

        public static GetMoneyTreeAwardRequest[] emptyArray()
        {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetMoneyTreeAwardRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GetMoneyTreeAwardRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new GetMoneyTreeAwardRequest(), data);
        }

        /**
         * Only the size cache needs resetting, since there are no fields.
         */
        public GetMoneyTreeAwardRequest clear()
        {
            cachedSize = -1;
            return this;
        }

        @Override
        public GetMoneyTreeAwardRequest
        mergeFrom(CodedInputByteBufferNano input)
                throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(
                                input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GetMoneyTreeAwardRequest parseFrom(
                CodedInputByteBufferNano input)
                throws IOException
        {
            return new GetMoneyTreeAwardRequest().mergeFrom(input);
        }
    }

    public static final class MoneyTreeAwardUpdatePush extends
            MessageNano {

        /**
         * Same lazy shared zero-length array pattern as in the response class.
         */
        private static volatile MoneyTreeAwardUpdatePush[] _emptyArray;

        /**
         * Unlike the response this has no disabled flag, so badge is field 2 here rather than 3.
         */
        public long amount;
        public boolean badge;

        public MoneyTreeAwardUpdatePush()
        {
            clear();
        }

        public static MoneyTreeAwardUpdatePush[] emptyArray()
        {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MoneyTreeAwardUpdatePush[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static MoneyTreeAwardUpdatePush parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new MoneyTreeAwardUpdatePush(), data);
        }

        public MoneyTreeAwardUpdatePush clear()
        {
            amount = 0L;
            badge = false;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            int size = 0;
            if (amount != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, amount);
            }
            if (badge != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, badge);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException
        {
            if (amount != 0L) {
                output.writeInt64(1, amount);
            }
            if (badge != false) {
                output.writeBool(2, badge);
            }
        }

        @Override
        public MoneyTreeAwardUpdatePush
        mergeFrom(CodedInputByteBufferNano input)
                throws IOException
        {
            // Tag 8 is field 1 (amount) and tag 16 is field 2 (badge), both varints; end of input
            // (tag 0) and unknown tags are handled as in the response.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(
                                input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        amount = input.readInt64();
                        break;
                    }
                    case 16: {
                        badge = input.readBool();
                        break;
                    }
                }
            }
        }

        public static MoneyTreeAwardUpdatePush parseFrom(
                CodedInputByteBufferNano input)
                throws IOException
        {
            return new MoneyTreeAwardUpdatePush().mergeFrom(input);
        }
    }

}
