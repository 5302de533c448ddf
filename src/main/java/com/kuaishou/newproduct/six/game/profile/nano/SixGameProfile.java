/*
 * Defines protocol buffer nano messages for a user profile and the requests and replies that fetch
 * or update it, all nested in one interface alongside a few int constants. UserProfile holds a
 * BasicProfile, which holds a CoreProfile, plus an AccountInfo carrying a list of
 * ThirdPartyProfile entries. Every nested class extends MessageNano and follows one cycle: clear()
 * sets defaults, computeSerializedSize() and writeTo() emit fields in number order and skip
 * defaults, and mergeFrom() reads tags until the input ends. computeSerializedSize() must count
 * exactly the bytes writeTo() emits, because enclosing messages write that count as a length
 * prefix.
 */
package com.kuaishou.newproduct.six.game.profile.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface SixGameProfile {
    int FEMALE = 2;
    int MALE = 1;
    int UNSET = 0;

    /**
     * Message with two optional submessages, basicProfile as field 1 and accountInfo as field 2;
     * null stands for an absent field and is what clear() restores.
     */
    public static final class UserProfile extends MessageNano {
        /**
         * Volatile, so a thread that sees a non-null reference in the unlocked check also sees a
         * fully built array.
         */
        private static volatile UserProfile[] _emptyArray;
        public AccountInfo accountInfo;
        public BasicProfile basicProfile;

        /**
         * Returns one shared zero-length array, built lazily under the library's global lock. The
         * first null check avoids taking the lock once the array exists, and the second stops two
         * racing threads from each creating one. Every caller gets the same instance.
         */
        public static UserProfile[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserProfile[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear() so a fresh message starts from the same defaults that a reset gives.
         */
        public UserProfile() {
            clear();
        }

        public UserProfile clear() {
            this.basicProfile = null;
            this.accountInfo = null;
            // A negative cached size tells MessageNano that the stored size is unknown, so it is
            // recomputed before the next use instead of reusing a figure from before the reset.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Adds tag, length prefix and body size for each non-null submessage. It asks each child
         * for its size, so the whole tree is sized recursively.
         */
        protected int computeSerializedSize() {
            int size = 0;
            BasicProfile basicProfile = this.basicProfile;
            if (basicProfile != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, basicProfile);
            }
            AccountInfo accountInfo = this.accountInfo;
            // With both fields null the result is 0, and writeTo() then writes nothing.
            return accountInfo != null ? size + CodedOutputByteBufferNano.computeMessageSize(2, accountInfo) : size;
        }

        /**
         * Writes field 1 before field 2, matching the order used to size the message; null
         * submessages are left out entirely.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            BasicProfile basicProfile = this.basicProfile;
            if (basicProfile != null) {
                output.writeMessage(1, basicProfile);
            }
            AccountInfo accountInfo = this.accountInfo;
            if (accountInfo != null) {
                output.writeMessage(2, accountInfo);
            }
        }

        /**
         * Merges into the current contents rather than replacing them: later scalar values
         * overwrite earlier ones, and a submessage that appears again is merged into the existing
         * object.
         */
        public UserProfile mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // readTag() returns 0 once the buffer or the current length limit is used up,
                // which is the normal end of a message.
                if (tag == 0) {
                    return this;
                }
                // A tag is the field number shifted left three bits, ORed with the wire type, so
                // 10 is field 1 with wire type 2 (length-delimited).
                if (tag == 10) {
                    // The object is created only on the first occurrence; a second occurrence of
                    // field 1 merges into the same BasicProfile.
                    if (this.basicProfile == null) {
                        this.basicProfile = new BasicProfile();
                    }
                    input.readMessage(this.basicProfile);
                } else if (tag != 18) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    if (this.accountInfo == null) {
                        this.accountInfo = new AccountInfo();
                    }
                    input.readMessage(this.accountInfo);
                }
            }
        }

        /**
         * MessageNano.mergeFrom() wraps the bytes, runs mergeFrom(), and requires that the last
         * tag read was 0. Truncated or malformed bytes, or a stop on an end-group tag, raise
         * InvalidProtocolBufferNanoException.
         */
        public static UserProfile parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (UserProfile) MessageNano.mergeFrom(new UserProfile(), data);
        }

        /**
         * Reads from the stream's current position until the stream or its active limit runs out,
         * then returns the new message.
         */
        public static UserProfile parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserProfile().mergeFrom(input);
        }
    }

    /**
     * Message with a repeated ThirdPartyProfile list as field 1 and an int64 registerTime as field
     * 2.
     */
    public static final class AccountInfo extends MessageNano {
        private static volatile AccountInfo[] _emptyArray;
        public long registerTime;
        public ThirdPartyProfile[] thirdPartyProfile;

        public static AccountInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AccountInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AccountInfo() {
            clear();
        }

        public AccountInfo clear() {
            // Repeated fields default to the shared empty array rather than null, so readers can
            // loop over them without a null check.
            this.thirdPartyProfile = ThirdPartyProfile.emptyArray();
            this.registerTime = 0;
            this.cachedSize = -1;
            return this;
        }

        protected int computeSerializedSize() {
            int size = 0;
            ThirdPartyProfile[] thirdPartyProfile = this.thirdPartyProfile;
            // Each element is its own tag, length and body. Null slots are skipped here and in
            // writeTo(), so they take no bytes and disappear from the output.
            if (thirdPartyProfile != null && thirdPartyProfile.length > 0) {
                int i = 0;
                while (true) {
                    ThirdPartyProfile[] profiles = this.thirdPartyProfile;
                    if (i >= profiles.length) {
                        break;
                    }
                    ThirdPartyProfile element = profiles[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                    i++;
                }
            }
            long registerTime = this.registerTime;
            // A registerTime of 0 is left out, so zero and unset encode alike. For example, 1000
            // costs one tag byte plus a two-byte varint, 3 bytes in all; a negative value takes a
            // ten-byte varint, 11 bytes in all.
            return registerTime != 0 ? size + CodedOutputByteBufferNano.computeInt64Size(2, registerTime) : size;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            ThirdPartyProfile[] thirdPartyProfile = this.thirdPartyProfile;
            if (thirdPartyProfile != null && thirdPartyProfile.length > 0) {
                int i = 0;
                while (true) {
                    ThirdPartyProfile[] profiles = this.thirdPartyProfile;
                    if (i >= profiles.length) {
                        break;
                    }
                    ThirdPartyProfile element = profiles[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                    i++;
                }
            }
            long registerTime = this.registerTime;
            if (registerTime != 0) {
                output.writeInt64(2, registerTime);
            }
        }

        /**
         * Appends decoded list entries to any already present and keeps the last registerTime
         * seen.
         */
        public AccountInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // Looks ahead and counts how many consecutive tag-10 fields start here,
                    // including the one just read, then rewinds to the first element's body. This
                    // lets one array allocation hold the whole run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    ThirdPartyProfile[] thirdPartyProfile = this.thirdPartyProfile;
                    // Existing elements are kept at the front of the grown array, so repeated
                    // merges append rather than overwrite.
                    int index = thirdPartyProfile == null ? 0 : thirdPartyProfile.length;
                    ThirdPartyProfile[] newArray = new ThirdPartyProfile[(index + arrayLength)];
                    if (index != 0) {
                        System.arraycopy(this.thirdPartyProfile, 0, newArray, 0, index);
                    }
                    // Every element except the last is followed by reading the next tag, which is
                    // known to be another 10. The last element is read after the loop without that
                    // extra readTag(), so the outer loop sees the next field's tag. For example,
                    // with 2 existing entries and a run of 3, the array has 5 slots, the loop
                    // fills slots 2 and 3, and slot 4 is filled afterwards.
                    while (index < newArray.length - 1) {
                        newArray[index] = new ThirdPartyProfile();
                        input.readMessage(newArray[index]);
                        input.readTag();
                        index++;
                    }
                    newArray[index] = new ThirdPartyProfile();
                    input.readMessage(newArray[index]);
                    this.thirdPartyProfile = newArray;
                } else if (tag != 16) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Tag 16 is field 2 as a varint. The last occurrence in the input wins.
                    this.registerTime = input.readInt64();
                }
            }
        }

        public static AccountInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (AccountInfo) MessageNano.mergeFrom(new AccountInfo(), data);
        }

        public static AccountInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AccountInfo().mergeFrom(input);
        }
    }

    /**
     * Message with an int32 type as field 1 and a string value as field 2.
     */
    public static final class ThirdPartyProfile extends MessageNano {
        public static final int INVALID = 0;
        public static final int PHONE = 3;
        public static final int QQ = 1;
        public static final int WECHAT = 2;
        private static volatile ThirdPartyProfile[] _emptyArray;
        public int type;
        public String value;

        public static ThirdPartyProfile[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThirdPartyProfile[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ThirdPartyProfile() {
            clear();
        }

        public ThirdPartyProfile clear() {
            this.type = 0;
            // value must stay non-null, because size and write call value.equals("") on it and
            // would throw a NullPointerException on null.
            this.value = "";
            this.cachedSize = -1;
            return this;
        }

        protected int computeSerializedSize() {
            int size = 0;
            int i = this.type;
            // A type of 0 is left out, so a decoded 0 is indistinguishable from an absent field.
            if (i != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, i);
            }
            // String size is the tag, a varint length and the UTF-8 bytes; for "abc" that is 1 + 1
            // + 3 = 5 bytes. The empty string is left out.
            return !this.value.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(2, this.value) : size;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i = this.type;
            if (i != 0) {
                output.writeInt32(1, i);
            }
            if (!this.value.equals("")) {
                output.writeString(2, this.value);
            }
        }

        public ThirdPartyProfile mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 8 is field 1 as a varint; readInt32() reads the varint and keeps its low 32
                // bits.
                if (tag == 8) {
                    this.type = input.readInt32();
                } else if (tag != 18) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Tag 18 is field 2, length-delimited; the bytes are decoded as UTF-8.
                    this.value = input.readString();
                }
            }
        }

        public static ThirdPartyProfile parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ThirdPartyProfile) MessageNano.mergeFrom(new ThirdPartyProfile(), data);
        }

        public static ThirdPartyProfile parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ThirdPartyProfile().mergeFrom(input);
        }
    }

    /**
     * Message with an optional CoreProfile as field 1 and an int32 birthday as field 2.
     */
    public static final class BasicProfile extends MessageNano {
        private static volatile BasicProfile[] _emptyArray;
        public int birthday;
        public CoreProfile coreProfile;

        public static BasicProfile[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BasicProfile[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BasicProfile() {
            clear();
        }

        public BasicProfile clear() {
            this.coreProfile = null;
            this.birthday = 0;
            this.cachedSize = -1;
            return this;
        }

        protected int computeSerializedSize() {
            int size = 0;
            CoreProfile coreProfile = this.coreProfile;
            if (coreProfile != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, coreProfile);
            }
            int birthday = this.birthday;
            // birthday is left out when 0. A small positive value such as 5 costs 2 bytes (tag
            // plus one varint byte), while a negative int32 is sign-extended to a ten-byte varint.
            return birthday != 0 ? size + CodedOutputByteBufferNano.computeInt32Size(2, birthday) : size;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            CoreProfile coreProfile = this.coreProfile;
            if (coreProfile != null) {
                output.writeMessage(1, coreProfile);
            }
            int birthday = this.birthday;
            if (birthday != 0) {
                output.writeInt32(2, birthday);
            }
        }

        public BasicProfile mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // Created only on first sight, so a repeated field 1 merges into the same
                    // CoreProfile rather than replacing it.
                    if (this.coreProfile == null) {
                        this.coreProfile = new CoreProfile();
                    }
                    input.readMessage(this.coreProfile);
                } else if (tag != 16) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.birthday = input.readInt32();
                }
            }
        }

        public static BasicProfile parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (BasicProfile) MessageNano.mergeFrom(new BasicProfile(), data);
        }

        public static BasicProfile parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BasicProfile().mergeFrom(input);
        }
    }

    /**
     * Message of four scalars: uid (int64, field 1), name (string, field 2), avatar (string, field
     * 3) and gender (int32, field 4).
     */
    public static final class CoreProfile extends MessageNano {
        private static volatile CoreProfile[] _emptyArray;
        public String avatar;
        public int gender;
        public String name;
        public long uid;

        public static CoreProfile[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CoreProfile[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CoreProfile() {
            clear();
        }

        public CoreProfile clear() {
            this.uid = 0;
            // name and avatar must stay non-null, since size and write compare them with ""
            // through equals.
            this.name = "";
            this.avatar = "";
            this.gender = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Adds each field that differs from its default. For uid 5, name "ab", avatar "" and
         * gender 1, the total is 2 + 4 + 0 + 2 = 8 bytes.
         */
        protected int computeSerializedSize() {
            int size = 0;
            long uid = this.uid;
            if (uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, uid);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.avatar.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.avatar);
            }
            int i = this.gender;
            return i != 0 ? size + CodedOutputByteBufferNano.computeInt32Size(4, i) : size;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            long uid = this.uid;
            if (uid != 0) {
                output.writeInt64(1, uid);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.avatar.equals("")) {
                output.writeString(3, this.avatar);
            }
            int i = this.gender;
            if (i != 0) {
                output.writeInt32(4, i);
            }
        }

        public CoreProfile mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // The tags are 8 (field 1 varint), 18 and 26 (fields 2 and 3, length-delimited)
                // and 32 (field 4 varint). Any tag other than these four goes to
                // parseUnknownField().
                if (tag == 8) {
                    this.uid = input.readInt64();
                } else if (tag == 18) {
                    this.name = input.readString();
                } else if (tag == 26) {
                    this.avatar = input.readString();
                } else if (tag != 32) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.gender = input.readInt32();
                }
            }
        }

        public static CoreProfile parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CoreProfile) MessageNano.mergeFrom(new CoreProfile(), data);
        }

        public static CoreProfile parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CoreProfile().mergeFrom(input);
        }
    }

    /**
     * Message with two doubles, longitude as field 1 and latitude as field 2, each sent as a fixed
     * 64-bit value.
     */
    public static final class GeoLocation extends MessageNano {
        private static volatile GeoLocation[] _emptyArray;
        public double latitude;
        public double longitude;

        public static GeoLocation[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GeoLocation[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GeoLocation() {
            clear();
        }

        public GeoLocation clear() {
            this.longitude = 0.0d;
            this.latitude = 0.0d;
            this.cachedSize = -1;
            return this;
        }

        protected int computeSerializedSize() {
            int size = 0;
            // Compares raw bit patterns instead of using ==, so -0.0 (whose sign bit is set) and
            // NaN differ from +0.0 and are written. Only a positive zero is left out. Each written
            // double costs 9 bytes: one tag byte plus eight data bytes.
            if (Double.doubleToLongBits(this.longitude) != Double.doubleToLongBits(0.0d)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(1, this.longitude);
            }
            return Double.doubleToLongBits(this.latitude) != Double.doubleToLongBits(0.0d) ? size + CodedOutputByteBufferNano.computeDoubleSize(2, this.latitude) : size;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (Double.doubleToLongBits(this.longitude) != Double.doubleToLongBits(0.0d)) {
                output.writeDouble(1, this.longitude);
            }
            if (Double.doubleToLongBits(this.latitude) != Double.doubleToLongBits(0.0d)) {
                output.writeDouble(2, this.latitude);
            }
        }

        public GeoLocation mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 9 is field 1 with wire type 1 (64-bit), and tag 17 is field 2 with the same
                // wire type; readDouble() reads eight little-endian bytes.
                if (tag == 9) {
                    this.longitude = input.readDouble();
                } else if (tag != 17) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.latitude = input.readDouble();
                }
            }
        }

        public static GeoLocation parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GeoLocation) MessageNano.mergeFrom(new GeoLocation(), data);
        }

        public static GeoLocation parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GeoLocation().mergeFrom(input);
        }
    }

    /**
     * Message holding only a repeated CoreProfile list as field 1.
     */
    public static final class ProfileCoreGetResponse extends MessageNano {
        private static volatile ProfileCoreGetResponse[] _emptyArray;
        public CoreProfile[] coreProfile;

        public static ProfileCoreGetResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ProfileCoreGetResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ProfileCoreGetResponse() {
            clear();
        }

        public ProfileCoreGetResponse clear() {
            // Starts from the shared empty array, so a cleared reply has a zero-length list rather
            // than null.
            this.coreProfile = CoreProfile.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        protected int computeSerializedSize() {
            int size = 0;
            CoreProfile[] coreProfile = this.coreProfile;
            if (coreProfile != null && coreProfile.length > 0) {
                int i = 0;
                while (true) {
                    CoreProfile[] profiles = this.coreProfile;
                    if (i >= profiles.length) {
                        break;
                    }
                    CoreProfile element = profiles[i];
                    if (element != null) {
                        // Each non-null element adds its own tag, length prefix and body; null
                        // slots add nothing and are also skipped by writeTo().
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                    i++;
                }
            }
            return size;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            CoreProfile[] coreProfile = this.coreProfile;
            if (coreProfile != null && coreProfile.length > 0) {
                int i = 0;
                while (true) {
                    CoreProfile[] profiles = this.coreProfile;
                    if (i >= profiles.length) {
                        break;
                    }
                    CoreProfile element = profiles[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                    i++;
                }
            }
        }

        public ProfileCoreGetResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // Counts the run of consecutive tag-10 entries and rewinds to the first body,
                    // so the grown array is allocated once per run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    CoreProfile[] coreProfile = this.coreProfile;
                    int index = coreProfile == null ? 0 : coreProfile.length;
                    CoreProfile[] newArray = new CoreProfile[(index + arrayLength)];
                    if (index != 0) {
                        System.arraycopy(this.coreProfile, 0, newArray, 0, index);
                    }
                    // As in AccountInfo, the tag between elements is consumed inside the loop and
                    // the last element is read alone, leaving the tag after the run for the outer
                    // loop.
                    while (index < newArray.length - 1) {
                        newArray[index] = new CoreProfile();
                        input.readMessage(newArray[index]);
                        input.readTag();
                        index++;
                    }
                    newArray[index] = new CoreProfile();
                    input.readMessage(newArray[index]);
                    this.coreProfile = newArray;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ProfileCoreGetResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ProfileCoreGetResponse) MessageNano.mergeFrom(new ProfileCoreGetResponse(), data);
        }

        public static ProfileCoreGetResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ProfileCoreGetResponse().mergeFrom(input);
        }
    }

    /**
     * Reply to Profile.Get: the user's full profile (field 1).
     */
    public static final class ProfileGetResponse extends MessageNano {
        /**
         * Null means the reply carries no profile; mergeFrom() creates it on the first tag 10 and
         * merges later occurrences into the same object.
         */
        public UserProfile profile;

        public ProfileGetResponse() {
            clear();
        }

        public ProfileGetResponse clear() {
            this.profile = null;
            this.cachedSize = -1;
            return this;
        }

        protected int computeSerializedSize() {
            int size = 0;
            // Contributes the profile's tag, length and nested size, which recursively includes
            // its BasicProfile and AccountInfo.
            if (this.profile != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.profile);
            }
            return size;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.profile != null) {
                output.writeMessage(1, this.profile);
            }
        }

        public ProfileGetResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    if (this.profile == null) {
                        this.profile = new UserProfile();
                    }
                    // readMessage() reads the length prefix and limits the nested parse to that
                    // many bytes, so the UserProfile cannot read past its own field.
                    input.readMessage(this.profile);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Decodes a complete buffer; bytes that do not end cleanly raise
         * InvalidProtocolBufferNanoException.
         */
        public static ProfileGetResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ProfileGetResponse) MessageNano.mergeFrom(new ProfileGetResponse(), data);
        }
    }

    /**
     * Message with no fields; it keeps MessageNano's inherited size and write methods.
     */
    public static final class ProfileGetRequest extends MessageNano {
        private static volatile ProfileGetRequest[] _emptyArray;

        public static ProfileGetRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ProfileGetRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ProfileGetRequest() {
            clear();
        }

        /**
         * Only the cached size needs resetting, because there are no fields to clear.
         */
        public ProfileGetRequest clear() {
            this.cachedSize = -1;
            return this;
        }

        public ProfileGetRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Skips every field it meets and stops at the end of input, or when
                // parseUnknownField() reports an end-group tag.
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ProfileGetRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ProfileGetRequest) MessageNano.mergeFrom(new ProfileGetRequest(), data);
        }

        public static ProfileGetRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ProfileGetRequest().mergeFrom(input);
        }
    }

    /**
     * Field-less reply, shaped like ProfileGetRequest: all input is skipped on read, and the size
     * and write methods are inherited.
     */
    public static final class ProfileUpdateResponse extends MessageNano {
        private static volatile ProfileUpdateResponse[] _emptyArray;

        public static ProfileUpdateResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ProfileUpdateResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ProfileUpdateResponse() {
            clear();
        }

        public ProfileUpdateResponse clear() {
            this.cachedSize = -1;
            return this;
        }

        public ProfileUpdateResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Any tag other than 0 is skipped as unknown; the loop ends when the input runs
                // out or an end-group tag is met.
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ProfileUpdateResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ProfileUpdateResponse) MessageNano.mergeFrom(new ProfileUpdateResponse(), data);
        }

        public static ProfileUpdateResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ProfileUpdateResponse().mergeFrom(input);
        }
    }

    /**
     * Message with an optional BasicProfile as field 1 and a repeated int32 list, fields, as field
     * 2. writeTo() emits the list unpacked, but mergeFrom() accepts both the unpacked and the
     * packed encoding.
     */
    public static final class ProfileUpdateRequest extends MessageNano {
        public static final int AVATAR = 3;
        public static final int BIRTHDAY = 4;
        public static final int GENDER = 2;
        public static final int INVALID = 0;
        public static final int NAME = 1;
        private static volatile ProfileUpdateRequest[] _emptyArray;
        public BasicProfile basicProfile;
        public int[] fields;

        public static ProfileUpdateRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ProfileUpdateRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ProfileUpdateRequest() {
            clear();
        }

        public ProfileUpdateRequest clear() {
            this.basicProfile = null;
            // Starts from the library's shared zero-length int array, so fields is never null
            // after clear().
            this.fields = WireFormatNano.EMPTY_INT_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        protected int computeSerializedSize() {
            int size = 0;
            BasicProfile basicProfile = this.basicProfile;
            if (basicProfile != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, basicProfile);
            }
            int[] fields = this.fields;
            // A null or empty list adds nothing, so only the BasicProfile's bytes, if any, are
            // counted.
            if (fields == null || fields.length <= 0) {
                return size;
            }
            int dataSize = 0;
            for (int i = 0; i < this.fields.length; i++) {
                dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.fields[i]);
            }
            // Each value adds its own varint size plus one byte for tag 16, which fits in a single
            // byte. For {1, 3} that is 1 + 1 data bytes plus 2 tag bytes, 4 in all; a value of -1
            // alone costs 10 + 1 = 11, because negative int32s are sign-extended to ten bytes.
            return size + dataSize + (this.fields.length * 1);
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            BasicProfile basicProfile = this.basicProfile;
            if (basicProfile != null) {
                output.writeMessage(1, basicProfile);
            }
            int[] fields = this.fields;
            if (fields != null && fields.length > 0) {
                int i = 0;
                while (true) {
                    int[] currentFields = this.fields;
                    if (i >= currentFields.length) {
                        break;
                    }
                    // Each value gets its own tag 16, the unpacked form that the size computation
                    // above assumes.
                    output.writeInt32(2, currentFields[i]);
                    i++;
                }
            }
        }

        public ProfileUpdateRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    if (this.basicProfile == null) {
                        this.basicProfile = new BasicProfile();
                    }
                    input.readMessage(this.basicProfile);
                } else if (tag == 16) {
                    // Handles the unpacked form: counts the run of consecutive tag-16 values, then
                    // reads them. A tag is consumed before every value except the first, since the
                    // outer loop already read that one.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int[] values = new int[arrayLength];
                    int i = 0;
                    int count = 0;
                    while (i < arrayLength) {
                        if (i != 0) {
                            input.readTag();
                        }
                        values[count] = input.readInt32();
                        i++;
                        count++;
                    }
                    if (count != 0) {
                        int[] fields = this.fields;
                        int existingLength = fields == null ? 0 : fields.length;
                        // When nothing is stored yet and every slot of the run was filled, the
                        // decoded array is adopted directly. Otherwise the old values are copied
                        // first and the new ones appended, so {4} merged with a run of {1, 3}
                        // gives {4, 1, 3}.
                        if (existingLength == 0 && count == values.length) {
                            this.fields = values;
                        } else {
                            int[] newArray = new int[(existingLength + count)];
                            if (existingLength != 0) {
                                System.arraycopy(this.fields, 0, newArray, 0, existingLength);
                            }
                            System.arraycopy(values, 0, newArray, existingLength, count);
                            this.fields = newArray;
                        }
                    }
                } else if (tag != 18) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // packed encoding: count the values first, then read them into the grown array
                    int limit = input.pushLimit(input.readRawVarint32());
                    // pushLimit() restricts reading to the packed payload, and
                    // getBytesUntilLimit() falls to 0 at its end. For the payload bytes 01 03, the
                    // first pass counts 2 values.
                    int arrayLength2 = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt32();
                        arrayLength2++;
                    }
                    // With an empty payload the stored array is left untouched and the position is
                    // already at the limit, so no rewind is needed.
                    if (arrayLength2 != 0) {
                        // Returns to the start of the payload so the second pass decodes the same
                        // varints into the newly sized array.
                        input.rewindToPosition(startPos);
                        int[] fields = this.fields;
                        int index = fields == null ? 0 : fields.length;
                        int[] newArray2 = new int[(index + arrayLength2)];
                        if (index != 0) {
                            System.arraycopy(this.fields, 0, newArray2, 0, index);
                        }
                        while (input.getBytesUntilLimit() > 0) {
                            newArray2[index] = input.readInt32();
                            index++;
                        }
                        this.fields = newArray2;
                    }
                    // Restores the enclosing limit so that the outer loop can read the fields that
                    // follow the packed block.
                    input.popLimit(limit);
                }
            }
        }

        public static ProfileUpdateRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ProfileUpdateRequest) MessageNano.mergeFrom(new ProfileUpdateRequest(), data);
        }

        public static ProfileUpdateRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ProfileUpdateRequest().mergeFrom(input);
        }
    }

    /**
     * Message holding only a repeated int64 uid list as field 1; it is written unpacked and read
     * in either form.
     */
    public static final class ProfileCoreGetRequest extends MessageNano {
        private static volatile ProfileCoreGetRequest[] _emptyArray;
        public long[] uid;

        public static ProfileCoreGetRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ProfileCoreGetRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ProfileCoreGetRequest() {
            clear();
        }

        public ProfileCoreGetRequest clear() {
            // Starts from the library's shared empty long array, so uid is never null after
            // clear().
            this.uid = WireFormatNano.EMPTY_LONG_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        protected int computeSerializedSize() {
            int size = 0;
            long[] uid = this.uid;
            if (uid == null || uid.length <= 0) {
                return size;
            }
            int dataSize = 0;
            for (int i = 0; i < this.uid.length; i++) {
                // computeRawVarint64Size() gives the same byte count as an int64 value without its
                // tag: up to 10 bytes, with negatives always taking 10. For {1, 300} that is 1 + 2
                // data bytes plus 2 one-byte tags, 5 in all.
                dataSize += CodedOutputByteBufferNano.computeRawVarint64Size(this.uid[i]);
            }
            return size + dataSize + (this.uid.length * 1);
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            long[] uid = this.uid;
            if (uid != null && uid.length > 0) {
                int i = 0;
                while (true) {
                    long[] currentUids = this.uid;
                    if (i >= currentUids.length) {
                        break;
                    }
                    // Each uid gets its own tag 8, matching the one byte per element counted in
                    // the size.
                    output.writeInt64(1, currentUids[i]);
                    i++;
                }
            }
        }

        public ProfileCoreGetRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    // Unpacked form: counts the run of consecutive tag-8 values and reads them,
                    // consuming a tag before each value except the first.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    long[] values = new long[arrayLength];
                    int i = 0;
                    int count = 0;
                    while (i < arrayLength) {
                        if (i != 0) {
                            input.readTag();
                        }
                        values[count] = input.readInt64();
                        i++;
                        count++;
                    }
                    long[] uid = this.uid;
                    int existingLength = uid == null ? 0 : uid.length;
                    // Copies into a new array when old entries exist or the run did not fill every
                    // slot. Otherwise the decoded array is adopted as it stands, so a first run of
                    // {7, 8} becomes uid directly.
                    if (existingLength != 0 || count != values.length) {
                        long[] newArray = new long[(existingLength + count)];
                        if (existingLength != 0) {
                            System.arraycopy(this.uid, 0, newArray, 0, existingLength);
                        }
                        System.arraycopy(values, 0, newArray, existingLength, count);
                        this.uid = newArray;
                    } else {
                        this.uid = values;
                    }
                } else if (tag != 10) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // packed encoding: count the values first, then read them into the grown array
                    int limit = input.pushLimit(input.readRawVarint32());
                    // Tag 10 is field 1 in length-delimited form, the packed encoding of the list.
                    // This first pass counts the varints inside the limit.
                    int arrayLength2 = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength2++;
                    }
                    // Rewinds even when no values were counted; in that case the new array is just
                    // a copy of the old one, and the reading loop does not run.
                    input.rewindToPosition(startPos);
                    long[] uid = this.uid;
                    int index = uid == null ? 0 : uid.length;
                    long[] newArray2 = new long[(index + arrayLength2)];
                    if (index != 0) {
                        System.arraycopy(this.uid, 0, newArray2, 0, index);
                    }
                    // Bounded by the array length rather than by bytes left, so it reads exactly
                    // the number of values counted in the first pass.
                    while (index < newArray2.length) {
                        newArray2[index] = input.readInt64();
                        index++;
                    }
                    this.uid = newArray2;
                    // Restores the outer limit so parsing continues after the packed block.
                    input.popLimit(limit);
                }
            }
        }

        public static ProfileCoreGetRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ProfileCoreGetRequest) MessageNano.mergeFrom(new ProfileCoreGetRequest(), data);
        }

        public static ProfileCoreGetRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ProfileCoreGetRequest().mergeFrom(input);
        }
    }
}
