/*
 * Defines the lottery messages of one protobuf nano schema as classes nested in an interface, and
 * each class can serialize itself and parse itself from bytes. Writing goes through writeTo, which
 * emits a field only when it differs from its default. computeSerializedSize must count exactly
 * the same fields, so that the size the base class caches in cachedSize matches the bytes written.
 * Reading goes through parseFrom, which builds a cleared instance and calls mergeFrom, a loop that
 * dispatches on each wire tag until the input ends. Response and push messages embed LotteryItem,
 * LotteryHistoryItem and LotteryResult, either singly or as repeated arrays.
 */
package com.kuaishou.newproduct.six.game.coin.lottery.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Acts only as a container: classes nested in an interface are implicitly public and static, so
 * callers write NewProductCoinLottery.LotteryItem without any outer instance.
 */
public interface NewProductCoinLottery {

	/**
	 * Ten scalar fields, numbered 1 to 10 on the wire in declaration order; strings use wire type
	 * 2 (length-delimited), and every int32 and the int64 use varints.
	 */
	final class LotteryItem extends MessageNano {
		/**
		 * Shared zero-length array created lazily by emptyArray; it is volatile so that a thread
		 * seeing it non-null outside the lock also sees the fully built array.
		 */
		private static volatile LotteryItem[] _emptyArray;
		public String lotteryId;
		public String lotteryRoomId;
		public int bonus;
		public String title;
		public long lotteryTimeMs;
		public int betNumber;
		public int leftQuota;
		public int singleBetCoin;
		public String tips;
		public int iBetNumber;

		/**
		 * Runs clear so that every String field starts as "" rather than null; writeTo and
		 * computeSerializedSize call equals on those strings and would throw on null.
		 */
		public LotteryItem() {
			clear();
		}

		/**
		 * Returns one shared zero-length array per class. The field is checked once without the
		 * lock and again inside InternalNano.LAZY_INIT_LOCK, so concurrent first calls still
		 * create only one instance; sharing it is harmless because an empty array has no slots to
		 * change.
		 */
		public static LotteryItem[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new LotteryItem[0];
					}
				}
			}
			return _emptyArray;
		}

		public static LotteryItem parseFrom(byte[] data)
			throws InvalidProtocolBufferNanoException {
			// Parses a complete byte array into a fresh instance; malformed or truncated input
			// raises InvalidProtocolBufferNanoException.
			return MessageNano.mergeFrom(new LotteryItem(), data);
		}

		public static LotteryItem parseFrom(CodedInputByteBufferNano input)
			throws IOException {
			// Keeps consuming tags until readTag returns 0, so the stream must end or be limited
			// where this message ends; inside an enclosing message, readMessage sets such a limit
			// from the length prefix.
			return new LotteryItem().mergeFrom(input);
		}

		/**
		 * Resets every field to its proto default and sets cachedSize to -1, which marks the
		 * cached size as stale so it is recomputed before the next write; returns this so calls
		 * can chain.
		 */
		public LotteryItem clear() {
			lotteryId = "";
			lotteryRoomId = "";
			bonus = 0;
			title = "";
			lotteryTimeMs = 0L;
			betNumber = 0;
			leftQuota = 0;
			singleBetCoin = 0;
			tips = "";
			iBetNumber = 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
			throws IOException {
			// A field equal to its default is not written at all, so a reader cannot tell an
			// explicit empty string or zero from an absent field; both read back as the default
			// set by clear.
			if (!lotteryId.equals("")) {
				// Field 1 with wire type 2 gives the tag (1 << 3) | 2 = 10, the value mergeFrom
				// matches for lotteryId.
				output.writeString(1, lotteryId);
			}
			if (!lotteryRoomId.equals("")) {
				output.writeString(2, lotteryRoomId);
			}
			if (bonus != 0) {
				output.writeInt32(3, bonus);
			}
			if (!title.equals("")) {
				output.writeString(4, title);
			}
			if (lotteryTimeMs != 0L) {
				// The int64 goes out as field 5 here, but as field 6 in LotteryHistoryItem and
				// field 8 in LotteryResult; field numbers are per message and must not be copied
				// between these classes.
				output.writeInt64(5, lotteryTimeMs);
			}
			if (betNumber != 0) {
				output.writeInt32(6, betNumber);
			}
			if (leftQuota != 0) {
				output.writeInt32(7, leftQuota);
			}
			if (singleBetCoin != 0) {
				output.writeInt32(8, singleBetCoin);
			}
			if (!tips.equals("")) {
				output.writeString(9, tips);
			}
			if (iBetNumber != 0) {
				output.writeInt32(10, iBetNumber);
			}
		}

		@Override
		protected int computeSerializedSize() {
			// Each condition mirrors writeTo exactly. If one side adds or drops a field without
			// the other, the length prefix that writeMessage puts before an embedded LotteryItem
			// no longer matches its body, and the enclosing message cannot be read back.
			int size = 0;
			if (!lotteryId.equals("")) {
				// A string costs its tag, a length varint and its UTF-8 bytes: for lotteryId
				// "abc", 1 + 1 + 3 = 5.
				size += CodedOutputByteBufferNano.computeStringSize(1, lotteryId);
			}
			if (!lotteryRoomId.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, lotteryRoomId);
			}
			if (bonus != 0) {
				// For bonus 300, one tag byte plus a two-byte varint gives 3. A negative int32 is
				// sign-extended and always costs 10 value bytes, so 11 with the tag.
				size += CodedOutputByteBufferNano.computeInt32Size(3, bonus);
			}
			if (!title.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(4, title);
			}
			if (lotteryTimeMs != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(5, lotteryTimeMs);
			}
			if (betNumber != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(6, betNumber);
			}
			if (leftQuota != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(7, leftQuota);
			}
			if (singleBetCoin != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(8, singleBetCoin);
			}
			if (!tips.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(9, tips);
			}
			if (iBetNumber != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(10, iBetNumber);
			}
			return size;
		}

		@Override
		public LotteryItem mergeFrom(CodedInputByteBufferNano input)
			throws IOException {
			// Reads tags until readTag returns 0, which marks the end of the input or of the
			// current length limit. A field that appears twice overwrites the earlier value, so
			// merging into a filled instance replaces only the fields present in the input.
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					// The default branch comes before the field cases only in the text; the switch
					// still matches the listed cases first. Unknown tags are skipped, and
					// parseUnknownField returns false on an end-group tag, which also ends this
					// message.
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					// Each case value is the full tag, the field number shifted left by three plus
					// the wire type: 10 is field 1 length-delimited, and 24 is field 3 as a
					// varint.
					case 10: {
						lotteryId = input.readString();
						break;
					}
					case 18: {
						lotteryRoomId = input.readString();
						break;
					}
					case 24: {
						bonus = input.readInt32();
						break;
					}
					case 34: {
						title = input.readString();
						break;
					}
					// Tag 40 is field 5 as a varint, read as 64 bits so that values beyond the int
					// range are kept.
					case 40: {
						lotteryTimeMs = input.readInt64();
						break;
					}
					case 48: {
						betNumber = input.readInt32();
						break;
					}
					case 56: {
						leftQuota = input.readInt32();
						break;
					}
					case 64: {
						singleBetCoin = input.readInt32();
						break;
					}
					case 74: {
						tips = input.readString();
						break;
					}
					// Tag 80 is field 10 as a varint. Field 10 arriving with any other wire type
					// has a different tag, falls to the default branch and is skipped.
					case 80: {
						iBetNumber = input.readInt32();
						break;
					}
				}
			}
		}
	}

	/**
	 * Six fields on the wire. The first four match LotteryItem's first four in number and type,
	 * followed by a bool at 5 and the int64 at 6.
	 */
	final class LotteryHistoryItem extends MessageNano {
		private static volatile LotteryHistoryItem[] _emptyArray;
		public String lotteryId;
		public String lotteryRoomId;
		public int bonus;
		public String title;
		public boolean iWin;
		public long lotteryTimeMs;

		public LotteryHistoryItem() {
			clear();
		}

		public static LotteryHistoryItem[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new LotteryHistoryItem[0];
					}
				}
			}
			return _emptyArray;
		}

		public static LotteryHistoryItem parseFrom(byte[] data)
			throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new LotteryHistoryItem(), data);
		}

		public static LotteryHistoryItem parseFrom(CodedInputByteBufferNano input)
			throws IOException {
			return new LotteryHistoryItem().mergeFrom(input);
		}

		public LotteryHistoryItem clear() {
			lotteryId = "";
			lotteryRoomId = "";
			bonus = 0;
			title = "";
			iWin = false;
			lotteryTimeMs = 0L;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
			throws IOException {
			if (!lotteryId.equals("")) {
				output.writeString(1, lotteryId);
			}
			if (!lotteryRoomId.equals("")) {
				output.writeString(2, lotteryRoomId);
			}
			if (bonus != 0) {
				output.writeInt32(3, bonus);
			}
			if (!title.equals("")) {
				output.writeString(4, title);
			}
			// The bool is written only when true, as a field-5 varint; false is the default and is
			// omitted, and computeSerializedSize below omits it the same way.
			if (iWin) {
				output.writeBool(5, iWin);
			}
			if (lotteryTimeMs != 0L) {
				output.writeInt64(6, lotteryTimeMs);
			}
		}

		@Override
		protected int computeSerializedSize() {
			int size = 0;
			if (!lotteryId.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1, lotteryId);
			}
			if (!lotteryRoomId.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, lotteryRoomId);
			}
			if (bonus != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(3, bonus);
			}
			if (!title.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(4, title);
			}
			if (iWin) {
				// A true bool costs one tag byte and one value byte, 2 in all.
				size += CodedOutputByteBufferNano.computeBoolSize(5, iWin);
			}
			if (lotteryTimeMs != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(6, lotteryTimeMs);
			}
			return size;
		}

		@Override
		public LotteryHistoryItem mergeFrom(CodedInputByteBufferNano input)
			throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 10: {
						lotteryId = input.readString();
						break;
					}
					case 18: {
						lotteryRoomId = input.readString();
						break;
					}
					case 24: {
						bonus = input.readInt32();
						break;
					}
					case 34: {
						title = input.readString();
						break;
					}
					// Here tag 40 is iWin, not the int64 as in LotteryItem; readBool treats any
					// non-zero varint as true.
					case 40: {
						iWin = input.readBool();
						break;
					}
					case 48: {
						lotteryTimeMs = input.readInt64();
						break;
					}
				}
			}
		}
	}

	/**
	 * Holds a single string, offset, as field 1; when offset is empty nothing is written, so the
	 * encoded message is zero bytes long.
	 */
	final class CoinMyLotteryHistoryRequest extends MessageNano {
		private static volatile CoinMyLotteryHistoryRequest[] _emptyArray;
		public String offset;

		public CoinMyLotteryHistoryRequest() {
			clear();
		}

		public static CoinMyLotteryHistoryRequest[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CoinMyLotteryHistoryRequest[0];
					}
				}
			}
			return _emptyArray;
		}

		public static CoinMyLotteryHistoryRequest parseFrom(byte[] data)
			throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CoinMyLotteryHistoryRequest(), data);
		}

		public static CoinMyLotteryHistoryRequest parseFrom(CodedInputByteBufferNano input)
			throws IOException {
			return new CoinMyLotteryHistoryRequest().mergeFrom(input);
		}

		public CoinMyLotteryHistoryRequest clear() {
			offset = "";
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
			throws IOException {
			if (!offset.equals("")) {
				output.writeString(1, offset);
			}
		}

		@Override
		protected int computeSerializedSize() {
			int size = 0;
			if (!offset.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1, offset);
			}
			return size;
		}

		@Override
		public CoinMyLotteryHistoryRequest mergeFrom(CodedInputByteBufferNano input)
			throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 10: {
						offset = input.readString();
						break;
					}
				}
			}
		}
	}

	/**
	 * Carries a repeated LotteryHistoryItem list as field 1 and the string nextOffset as field 2.
	 */
	final class CoinMyLotteryHistoryResponse extends MessageNano {
		private static volatile CoinMyLotteryHistoryResponse[] _emptyArray;
		public LotteryHistoryItem[] lotteryHistoryItem;
		public String nextOffset;

		public CoinMyLotteryHistoryResponse() {
			clear();
		}

		public static CoinMyLotteryHistoryResponse[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CoinMyLotteryHistoryResponse[0];
					}
				}
			}
			return _emptyArray;
		}

		public static CoinMyLotteryHistoryResponse parseFrom(byte[] data)
			throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CoinMyLotteryHistoryResponse(), data);
		}

		public static CoinMyLotteryHistoryResponse parseFrom(CodedInputByteBufferNano input)
			throws IOException {
			return new CoinMyLotteryHistoryResponse().mergeFrom(input);
		}

		public CoinMyLotteryHistoryResponse clear() {
			// The list starts as the shared empty array rather than null, so callers can read its
			// length without a null check; mergeFrom replaces the array with a new one and never
			// writes into the shared instance.
			lotteryHistoryItem = LotteryHistoryItem.emptyArray();
			nextOffset = "";
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
			throws IOException {
			// Each element goes out as its own field-1 record, with one tag, length and body per
			// item. Null slots are skipped, so an array [a, null, b] serializes and reads back as
			// two items.
			if (lotteryHistoryItem != null && lotteryHistoryItem.length > 0) {
				for (int i = 0; i < lotteryHistoryItem.length; i++) {
					LotteryHistoryItem element = lotteryHistoryItem[i];
					if (element != null) {
						output.writeMessage(1, element);
					}
				}
			}
			if (!nextOffset.equals("")) {
				output.writeString(2, nextOffset);
			}
		}

		@Override
		protected int computeSerializedSize() {
			int size = 0;
			// Adds, for each non-null element, its tag, its length varint and the element's own
			// serialized size, skipping nulls exactly as writeTo does.
			if (lotteryHistoryItem != null && lotteryHistoryItem.length > 0) {
				for (int i = 0; i < lotteryHistoryItem.length; i++) {
					LotteryHistoryItem element = lotteryHistoryItem[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(1, element);
					}
				}
			}
			if (!nextOffset.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, nextOffset);
			}
			return size;
		}

		@Override
		public CoinMyLotteryHistoryResponse mergeFrom(CodedInputByteBufferNano input)
			throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 10: {
						// Counts how many consecutive field-1 records start here, the current one
						// included, and then rewinds the input so they can be read for real; the
						// count is at least 1.
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
						// New items are appended to any already present, so records from several
						// merges, or from runs that are not adjacent, add up. With 2 existing
						// items and a run of 3 records, newArray has 5 slots and reading starts at
						// index 2.
						int i = lotteryHistoryItem == null ? 0 : lotteryHistoryItem.length;
						LotteryHistoryItem[] newArray = new LotteryHistoryItem[i + arrayLength];
						if (i != 0) {
							System.arraycopy(lotteryHistoryItem, 0, newArray, 0, i);
						}
						// Every element except the last is followed by readTag, which consumes the
						// next identical tag that the count above proved is there; in the example,
						// indexes 2 and 3 take this path.
						for (; i < newArray.length - 1; i++) {
							newArray[i] = new LotteryHistoryItem();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						// The last element, index 4 in the example, is read without consuming a
						// following tag, so the outer loop's readTag fetches whatever comes next.
						newArray[i] = new LotteryHistoryItem();
						input.readMessage(newArray[i]);
						lotteryHistoryItem = newArray;
						break;
					}
					case 18: {
						nextOffset = input.readString();
						break;
					}
				}
			}
		}
	}

	/**
	 * Nine fields on the wire: winnerUid and lotteryTimeMs are int64 varints, iWin is a bool, and
	 * the rest are strings or int32 values.
	 */
	final class LotteryResult extends MessageNano {
		private static volatile LotteryResult[] _emptyArray;
		public String lotteryId;
		public String lotteryRoomId;
		public long winnerUid;
		public String winnerHeadUrl;
		public int winnerBetNumber;
		public boolean iWin;
		public int tipsMode;
		public long lotteryTimeMs;
		public int bonus;

		public LotteryResult() {
			clear();
		}

		public static LotteryResult[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new LotteryResult[0];
					}
				}
			}
			return _emptyArray;
		}

		public static LotteryResult parseFrom(byte[] data)
			throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new LotteryResult(), data);
		}

		public static LotteryResult parseFrom(CodedInputByteBufferNano input)
			throws IOException {
			return new LotteryResult().mergeFrom(input);
		}

		public LotteryResult clear() {
			lotteryId = "";
			lotteryRoomId = "";
			winnerUid = 0L;
			winnerHeadUrl = "";
			winnerBetNumber = 0;
			iWin = false;
			tipsMode = 0;
			lotteryTimeMs = 0L;
			bonus = 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
			throws IOException {
			if (!lotteryId.equals("")) {
				output.writeString(1, lotteryId);
			}
			if (!lotteryRoomId.equals("")) {
				output.writeString(2, lotteryRoomId);
			}
			if (winnerUid != 0L) {
				output.writeInt64(3, winnerUid);
			}
			if (!winnerHeadUrl.equals("")) {
				output.writeString(4, winnerHeadUrl);
			}
			if (winnerBetNumber != 0) {
				output.writeInt32(5, winnerBetNumber);
			}
			if (iWin) {
				output.writeBool(6, iWin);
			}
			if (tipsMode != 0) {
				output.writeInt32(7, tipsMode);
			}
			if (lotteryTimeMs != 0L) {
				output.writeInt64(8, lotteryTimeMs);
			}
			if (bonus != 0) {
				output.writeInt32(9, bonus);
			}
		}

		@Override
		protected int computeSerializedSize() {
			int size = 0;
			if (!lotteryId.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1, lotteryId);
			}
			if (!lotteryRoomId.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, lotteryRoomId);
			}
			if (winnerUid != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(3, winnerUid);
			}
			if (!winnerHeadUrl.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(4, winnerHeadUrl);
			}
			if (winnerBetNumber != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(5, winnerBetNumber);
			}
			if (iWin) {
				size += CodedOutputByteBufferNano.computeBoolSize(6, iWin);
			}
			if (tipsMode != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(7, tipsMode);
			}
			if (lotteryTimeMs != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(8, lotteryTimeMs);
			}
			if (bonus != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(9, bonus);
			}
			return size;
		}

		@Override
		public LotteryResult mergeFrom(CodedInputByteBufferNano input)
			throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 10: {
						lotteryId = input.readString();
						break;
					}
					case 18: {
						lotteryRoomId = input.readString();
						break;
					}
					case 24: {
						winnerUid = input.readInt64();
						break;
					}
					case 34: {
						winnerHeadUrl = input.readString();
						break;
					}
					case 40: {
						winnerBetNumber = input.readInt32();
						break;
					}
					case 48: {
						iWin = input.readBool();
						break;
					}
					case 56: {
						tipsMode = input.readInt32();
						break;
					}
					case 64: {
						lotteryTimeMs = input.readInt64();
						break;
					}
					case 72: {
						bonus = input.readInt32();
						break;
					}
				}
			}
		}
	}

	/**
	 * Has no fields, so it inherits the base writeTo and computeSerializedSize, which write
	 * nothing and report size 0.
	 */
	final class CoinMyNewestLotteryResultRequest extends MessageNano {
		private static volatile CoinMyNewestLotteryResultRequest[] _emptyArray;

		public CoinMyNewestLotteryResultRequest() {
			clear();
		}

		public static CoinMyNewestLotteryResultRequest[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CoinMyNewestLotteryResultRequest[0];
					}
				}
			}
			return _emptyArray;
		}

		public static CoinMyNewestLotteryResultRequest parseFrom(byte[] data)
			throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CoinMyNewestLotteryResultRequest(), data);
		}

		public static CoinMyNewestLotteryResultRequest parseFrom(CodedInputByteBufferNano input)
			throws IOException {
			return new CoinMyNewestLotteryResultRequest().mergeFrom(input);
		}

		public CoinMyNewestLotteryResultRequest clear() {
			cachedSize = -1;
			return this;
		}

		@Override
		public CoinMyNewestLotteryResultRequest mergeFrom(CodedInputByteBufferNano input)
			throws IOException {
			// With no known fields, every non-zero tag is skipped through parseUnknownField, so
			// any well-formed input parses without error and leaves nothing stored.
			while (true) {
				int tag = input.readTag();
				if (tag == 0) {
					return this;
				}
				else {
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
					}
				}
			}
		}
	}

	/**
	 * Pairs a bool at field 1 with an optional embedded LotteryResult at field 2; the two are set
	 * independently.
	 */
	final class CoinMyNewestLotteryResultResponse extends MessageNano {
		private static volatile CoinMyNewestLotteryResultResponse[] _emptyArray;
		public boolean hasNewest;
		/**
		 * Null until it is set or parsed, and clear resets it to null, so a new instance allocates
		 * no LotteryResult.
		 */
		public LotteryResult newestResult;

		public CoinMyNewestLotteryResultResponse() {
			clear();
		}

		public static CoinMyNewestLotteryResultResponse[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CoinMyNewestLotteryResultResponse[0];
					}
				}
			}
			return _emptyArray;
		}

		public static CoinMyNewestLotteryResultResponse parseFrom(byte[] data)
			throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CoinMyNewestLotteryResultResponse(), data);
		}

		public static CoinMyNewestLotteryResultResponse parseFrom(CodedInputByteBufferNano input)
			throws IOException {
			return new CoinMyNewestLotteryResultResponse().mergeFrom(input);
		}

		public CoinMyNewestLotteryResultResponse clear() {
			hasNewest = false;
			newestResult = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
			throws IOException {
			if (hasNewest) {
				output.writeBool(1, hasNewest);
			}
			// The embedded result is written whenever it is non-null, even if all its fields are
			// defaults, which produces tag 18 followed by a zero length; hasNewest is not derived
			// from it.
			if (newestResult != null) {
				output.writeMessage(2, newestResult);
			}
		}

		@Override
		protected int computeSerializedSize() {
			int size = 0;
			if (hasNewest) {
				size += CodedOutputByteBufferNano.computeBoolSize(1, hasNewest);
			}
			if (newestResult != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(2, newestResult);
			}
			return size;
		}

		@Override
		public CoinMyNewestLotteryResultResponse mergeFrom(CodedInputByteBufferNano input)
			throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 8: {
						hasNewest = input.readBool();
						break;
					}
					case 18: {
						// A second occurrence of field 2 merges into the existing LotteryResult
						// instead of replacing it, so fields from both occurrences combine and
						// later values win.
						if (newestResult == null) {
							newestResult = new LotteryResult();
						}
						input.readMessage(newestResult);
						break;
					}
				}
			}
		}
	}

	/**
	 * Two string fields, lotteryId at 1 and lotteryRoomId at 2, each omitted from the output when
	 * empty.
	 */
	final class CoinLotteryBetRequest extends MessageNano {
		private static volatile CoinLotteryBetRequest[] _emptyArray;
		public String lotteryId;
		public String lotteryRoomId;

		public CoinLotteryBetRequest() {
			clear();
		}

		public static CoinLotteryBetRequest[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CoinLotteryBetRequest[0];
					}
				}
			}
			return _emptyArray;
		}

		public static CoinLotteryBetRequest parseFrom(byte[] data)
			throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CoinLotteryBetRequest(), data);
		}

		public static CoinLotteryBetRequest parseFrom(CodedInputByteBufferNano input)
			throws IOException {
			return new CoinLotteryBetRequest().mergeFrom(input);
		}

		public CoinLotteryBetRequest clear() {
			lotteryId = "";
			lotteryRoomId = "";
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
			throws IOException {
			if (!lotteryId.equals("")) {
				output.writeString(1, lotteryId);
			}
			if (!lotteryRoomId.equals("")) {
				output.writeString(2, lotteryRoomId);
			}
		}

		@Override
		protected int computeSerializedSize() {
			int size = 0;
			if (!lotteryId.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1, lotteryId);
			}
			if (!lotteryRoomId.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, lotteryRoomId);
			}
			return size;
		}

		@Override
		public CoinLotteryBetRequest mergeFrom(CodedInputByteBufferNano input)
			throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 10: {
						lotteryId = input.readString();
						break;
					}
					case 18: {
						lotteryRoomId = input.readString();
						break;
					}
				}
			}
		}
	}

	/**
	 * Embeds an optional LotteryItem at field 1, followed by a bool at 2 and a string at 3.
	 */
	final class CoinLotteryBetResponse extends MessageNano {
		private static volatile CoinLotteryBetResponse[] _emptyArray;
		public LotteryItem lotteryItem;
		public boolean betInNewRoom;
		public String tips;

		public CoinLotteryBetResponse() {
			clear();
		}

		public static CoinLotteryBetResponse[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CoinLotteryBetResponse[0];
					}
				}
			}
			return _emptyArray;
		}

		public static CoinLotteryBetResponse parseFrom(byte[] data)
			throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CoinLotteryBetResponse(), data);
		}

		public static CoinLotteryBetResponse parseFrom(CodedInputByteBufferNano input)
			throws IOException {
			return new CoinLotteryBetResponse().mergeFrom(input);
		}

		public CoinLotteryBetResponse clear() {
			lotteryItem = null;
			betInNewRoom = false;
			tips = "";
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
			throws IOException {
			// Written whenever non-null; its length prefix comes from LotteryItem's
			// computeSerializedSize, which is why that method must match LotteryItem.writeTo.
			if (lotteryItem != null) {
				output.writeMessage(1, lotteryItem);
			}
			if (betInNewRoom) {
				output.writeBool(2, betInNewRoom);
			}
			if (!tips.equals("")) {
				output.writeString(3, tips);
			}
		}

		@Override
		protected int computeSerializedSize() {
			int size = 0;
			if (lotteryItem != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(1, lotteryItem);
			}
			if (betInNewRoom) {
				size += CodedOutputByteBufferNano.computeBoolSize(2, betInNewRoom);
			}
			if (!tips.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(3, tips);
			}
			return size;
		}

		@Override
		public CoinLotteryBetResponse mergeFrom(CodedInputByteBufferNano input)
			throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 10: {
						// When field 1 repeats, the record is merged into the existing
						// LotteryItem, as with the other embedded fields in this interface.
						if (lotteryItem == null) {
							lotteryItem = new LotteryItem();
						}
						input.readMessage(lotteryItem);
						break;
					}
					case 16: {
						betInNewRoom = input.readBool();
						break;
					}
					case 26: {
						tips = input.readString();
						break;
					}
				}
			}
		}
	}

	/**
	 * Another message without fields; through the inherited base methods it always encodes to zero
	 * bytes.
	 */
	final class CoinLotteryListRequest extends MessageNano {
		private static volatile CoinLotteryListRequest[] _emptyArray;

		public CoinLotteryListRequest() {
			clear();
		}

		public static CoinLotteryListRequest[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CoinLotteryListRequest[0];
					}
				}
			}
			return _emptyArray;
		}

		public static CoinLotteryListRequest parseFrom(byte[] data)
			throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CoinLotteryListRequest(), data);
		}

		public static CoinLotteryListRequest parseFrom(CodedInputByteBufferNano input)
			throws IOException {
			return new CoinLotteryListRequest().mergeFrom(input);
		}

		public CoinLotteryListRequest clear() {
			cachedSize = -1;
			return this;
		}

		@Override
		public CoinLotteryListRequest mergeFrom(CodedInputByteBufferNano input)
			throws IOException {
			while (true) {
				int tag = input.readTag();
				if (tag == 0) {
					return this;
				}
				else {
					// Any field sent to this type is skipped and dropped; a later writeTo does not
					// send it back out.
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
					}
				}
			}
		}
	}

	final class CoinLotteryListResponse extends MessageNano {
		private static volatile CoinLotteryListResponse[] _emptyArray;
		/**
		 * Repeated LotteryItem list at field 1, starting as the shared empty array set by clear.
		 */
		public LotteryItem[] lotteryItem;

		public CoinLotteryListResponse() {
			clear();
		}

		public static CoinLotteryListResponse[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CoinLotteryListResponse[0];
					}
				}
			}
			return _emptyArray;
		}

		public static CoinLotteryListResponse parseFrom(byte[] data)
			throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CoinLotteryListResponse(), data);
		}

		public static CoinLotteryListResponse parseFrom(CodedInputByteBufferNano input)
			throws IOException {
			return new CoinLotteryListResponse().mergeFrom(input);
		}

		public CoinLotteryListResponse clear() {
			lotteryItem = LotteryItem.emptyArray();
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
			throws IOException {
			// Writes one field-1 record per non-null element, and an empty or null array writes
			// nothing, so an empty list and an absent one encode the same way.
			if (lotteryItem != null && lotteryItem.length > 0) {
				for (int i = 0; i < lotteryItem.length; i++) {
					LotteryItem element = lotteryItem[i];
					if (element != null) {
						output.writeMessage(1, element);
					}
				}
			}
		}

		@Override
		protected int computeSerializedSize() {
			int size = 0;
			if (lotteryItem != null && lotteryItem.length > 0) {
				for (int i = 0; i < lotteryItem.length; i++) {
					LotteryItem element = lotteryItem[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(1, element);
					}
				}
			}
			return size;
		}

		@Override
		public CoinLotteryListResponse mergeFrom(CodedInputByteBufferNano input)
			throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 10: {
						// Uses the same read-ahead and append scheme as
						// CoinMyLotteryHistoryResponse. With an empty list and a run of 1 record,
						// newArray has 1 slot, the loop body never runs, and only the final read
						// below executes.
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
						int i = lotteryItem == null ? 0 : lotteryItem.length;
						LotteryItem[] newArray = new LotteryItem[i + arrayLength];
						if (i != 0) {
							System.arraycopy(lotteryItem, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++) {
							newArray[i] = new LotteryItem();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						newArray[i] = new LotteryItem();
						input.readMessage(newArray[i]);
						lotteryItem = newArray;
						break;
					}
				}
			}
		}
	}

	/**
	 * Wraps a single LotteryResult at field 1; an instance with a null result encodes to zero
	 * bytes.
	 */
	final class CoinLotteryResultPush extends MessageNano {
		private static volatile CoinLotteryResultPush[] _emptyArray;
		public LotteryResult lotteryResult;

		public CoinLotteryResultPush() {
			clear();
		}

		public static CoinLotteryResultPush[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CoinLotteryResultPush[0];
					}
				}
			}
			return _emptyArray;
		}

		public static CoinLotteryResultPush parseFrom(byte[] data)
			throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CoinLotteryResultPush(), data);
		}

		public static CoinLotteryResultPush parseFrom(CodedInputByteBufferNano input)
			throws IOException {
			return new CoinLotteryResultPush().mergeFrom(input);
		}

		public CoinLotteryResultPush clear() {
			lotteryResult = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
			throws IOException {
			if (lotteryResult != null) {
				output.writeMessage(1, lotteryResult);
			}
		}

		@Override
		protected int computeSerializedSize() {
			int size = 0;
			if (lotteryResult != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(1, lotteryResult);
			}
			return size;
		}

		@Override
		public CoinLotteryResultPush mergeFrom(CodedInputByteBufferNano input)
			throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 10: {
						// The LotteryResult is created only on the first field-1 record; later
						// records merge into the same object, so a push that carries the field
						// twice yields one combined result.
						if (lotteryResult == null) {
							lotteryResult = new LotteryResult();
						}
						input.readMessage(lotteryResult);
						break;
					}
				}
			}
		}
	}
}
